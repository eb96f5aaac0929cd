/*
 * Drives the settings screen. After the layout is inflated, initViews looks up the rows and fills
 * the language spinner, and then setListeners attaches one listener object per row, each holding
 * this fragment. Logging out goes through logOut, which may first sign out of the Google client,
 * then asks the server to end the session and hands the reply to SettingsLogOutCallback.
 */
package app.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.norrifen.geet.R;

import app.navigation.ApiService;
import app.network.ServiceLocator;

public class SettingsFragment extends BaseFragment {

    Spinner languageSpinner;
    LinearLayout accountLayout, shareLayout, rateAppLayout;
    TextView logOutView, aboutView;
    ApiService api;

    /**
     * With this single entry, position 0 is the only choice the spinner can offer its selection
     * listener.
     */
    private static final String LANGUAGES[] = new String[]{"English"};


    private String getCookie() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("User_info", Context.MODE_PRIVATE);
        // Returns an empty string when no cookie is stored; like isFacebookUser, it needs the
        // fragment attached so that getContext is not null.
        return sharedPreferences.getString("Cookie", "");

    }

    private boolean isFacebookUser() {
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("User_info", Context.MODE_PRIVATE);
        // Defaults to false when the flag was never saved.
        return sharedPreferences.getBoolean("isFacebookUser", false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        return layoutInflater.inflate(R.layout.fragment_settings, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // setListeners must come after initViews, since it dereferences the views found there.
        setListeners();
    }

    public void initViews(View view) {

        languageSpinner = view.findViewById(R.id.SpinnerLanguage);
        accountLayout = view.findViewById(R.id.txtAccount);
        rateAppLayout = view.findViewById(R.id.txtRateapp);


        // Shows each LANGUAGES string as a spinner row, using the platform's stock item and
        // dropdown layouts.
        ArrayAdapter languagesAdapter = new ArrayAdapter(getContext(), android.R.layout.simple_spinner_item, LANGUAGES);
        languagesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        languageSpinner.setAdapter(languagesAdapter);
        logOutView = view.findViewById(R.id.txtLogOut);
        shareLayout = view.findViewById(R.id.txtShare);
        aboutView = view.findViewById(R.id.txtAboutus);


    }


    private void setListeners() {

        languageSpinner.setOnItemSelectedListener(new SettingsLanguageListener(this));
        accountLayout.setOnClickListener(new OpenProfileClickListener(this));
        logOutView.setOnClickListener(new SettingsLogoutClickListener(this));
        shareLayout.setOnClickListener(new ShareAppClickListener(this));
        aboutView.setOnClickListener(new OpenAboutClickListener(this));
        rateAppLayout.setOnClickListener(new RateAppClick(this));
    }

    final void logOut() {
        if (isFacebookUser()) {
            // Sign out of the Google client before ending the server session
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).build();
            com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(getActivity(), gso).signOut();
        }

        // api is assigned only here, just before the logout request that sends the stored cookie.
        api = ServiceLocator.getClient().create(ApiService.class);
        api.logout(getCookie()).enqueue(new SettingsLogOutCallback(this));

    }

}
