/*
 * Completes logout for a SettingsFragment once the server reports success. It clears the login
 * flag in the "User_info" preferences, resets the HomeScreen player and clears the playlists. It
 * then opens Signin with task flags and finishes the current activity. A network failure only
 * shows a toast, and a null body or a success code other than 1 changes nothing.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.norrifen.geet.Activities.HomeScreen;
import com.norrifen.geet.Activities.Signin;
import com.norrifen.geet.Models.LogOutPojoClass.LogOutPojo;
import com.norrifen.geet.Utils.MyApplication;
import com.norrifen.geet.Utils.PlaylistManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class SettingsLogOutCallback implements Callback<LogOutPojo> {

    final SettingsFragment fragment;

    SettingsLogOutCallback(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Call<LogOutPojo> call, Response<LogOutPojo> response) {
        LogOutPojo responseModel = response.body();
        if (responseModel != null) {
            if (responseModel.getSuccess() == 1) {
                // Uses the application context, so the flag is cleared even if the fragment has
                // detached. Only isLogin is changed; other stored values such as the cookie stay.
                SharedPreferences settings = MyApplication.appContext.getSharedPreferences("User_info", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putBoolean("isLogin", false);
                // apply writes to disk asynchronously, so the call does not block this callback.
                editor.apply();

                // getActivity may be null or may not be a HomeScreen. Either exception is logged,
                // and logout continues.
                try {
                    ((HomeScreen) this.fragment.getActivity()).resetPlayer();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                PlaylistManager.getInstance().clearPlaylists();
                // Without an activity there is nothing to start Signin from. The preference and
                // playlist cleanup above still stands, but navigation is skipped.
                if (this.fragment.getActivity() == null) {
                    return;
                }
                Intent intent = new Intent(this.fragment.getContext(), Signin.class);
                // These flags, together with finish() below, take the current screen away, so Back
                // does not return to it.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                this.fragment.getActivity().startActivity(intent);
                this.fragment.getActivity().finish();
            }
        }
    }

    @Override
    public void onFailure(Call<LogOutPojo> call, Throwable t) {
        // Uses the application context because the fragment may be gone by the time the call
        // fails.
        Toast.makeText(MyApplication.appContext, "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
    }
}
