/*
 * Runs the sign-in screen, which has three routes to a session. The first is email and password
 * checked by the backend. The second is a Facebook SDK login whose token is posted to the backend.
 * The third is Google sign-in, whose server auth code is exchanged for a token. Each route ends in
 * a helper callback class that calls back into this activity's package-visible progressBar,
 * saveSession and goToHome. A successful login writes the session to the "User_info" preferences
 * and replaces this screen with HomeScreen.
 */
package com.norrifen.geet.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.network.ServiceLocator;
import app.navigation.ApiService;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrifen.geet.Models.GoogleModel.GoogleModel;
import com.norrifen.geet.Models.Login.LoginPojo;
import com.norrifen.geet.R;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Response;

public class Signin extends AppCompatActivity {
    EditText emailField, passwordField;
    Button loginButton;
    TextView signupLink, forgotPasswordLink;
    CallbackManager callbackManager;
    GoogleApiClient googleApiClient;
    GoogleSignInClient googleSignInClient;
    /**
     * LoginClickListener fills these from the text fields just before login() reads them.
     */
    String email, password;
    ApiService apiService;
    ProgressBar progressBar;

    /**
     * Used both when requesting the server auth code in onCreate and as client_id when exchanging
     * that code, so the two steps name the same client.
     */
    String googleClientId = "your-client-id.apps.googleusercontent.com";

    public com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.auth.AuthResult> firebaseSignInListener = new FirebaseSignInListener(this);


    private JsonObject buildFacebookTokenJson(String token) {
        JsonObject jsonObject = new JsonObject();
        try {
            JSONObject obj = new JSONObject();
            obj.put("access_token", token);

            jsonObject = (JsonObject) new JsonParser().parse(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds the same payload as buildFacebookTokenJson, a single access_token key converted to
     * Gson. An empty object is returned if put throws.
     */
    private JsonObject buildAccessTokenJson(String token) {
        JsonObject jsonObject = new JsonObject();
        try {
            JSONObject obj = new JSONObject();
            obj.put("access_token", token);
            jsonObject = (JsonObject) new JsonParser().parse(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


    final void sendPasswordReset(String email) {
        apiService.forgotPassword(email).enqueue(new ForgotPasswordCallback(this));
    }

    private void initViews() {
        apiService = ServiceLocator.getInstance().create(ApiService.class);
        emailField = findViewById(R.id.editText_email);
        passwordField = findViewById(R.id.editText_password);
        loginButton = findViewById(R.id.btnLogin);
        progressBar = findViewById(R.id.progressBarLogin);
        progressBar.setVisibility(View.GONE);
        signupLink = findViewById(R.id.signup);
        forgotPasswordLink = findViewById(R.id.forgotTxt);
        callbackManager = CallbackManager.Factory.create();

        // Any earlier Facebook session is logged out each time the screen is created, so the next
        // Facebook login starts fresh.
        if (LoginManager.getInstance() != null) {
            LoginManager.getInstance().logOut();
        }

        // Registered on callbackManager, which only sees SDK results when onActivityResult
        // forwards them below.
        LoginManager.getInstance().registerCallback(this.callbackManager,
                new FacebookLoginCallback(this));
    }

    final void goToHome() {
        // finish() removes the sign-in screen, so pressing back from HomeScreen does not return
        // here.
        startActivity(new Intent(this, HomeScreen.class));
        finish();
    }

    final void login() {
        // Uses the email and password already validated by LoginClickListener. LoginCallback hides
        // the progress bar that listener left visible.
        apiService.login(buildLoginJson(email, password)).enqueue(new LoginCallback(this));
    }

    private void setListeners() {
        loginButton.setOnClickListener(new LoginClickListener(this));
        signupLink.setOnClickListener(new SignupClickListener(this));
        forgotPasswordLink.setOnClickListener(new ForgotPasswordClickListener(this));
    }

    public void loginWithFb(View v) {
        // The SDK result returns through onActivityResult and callbackManager to
        // FacebookLoginCallback.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email", "public_profile"));
    }

    public void login_google(View v) {
        Intent signInIntent = googleSignInClient.getSignInIntent();
        // onActivityResult checks request code 100 to route this result to handleGoogleSignIn.
        startActivityForResult(signInIntent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a request code of 100 with RESULT_OK goes to Google handling. A cancelled or failed
        // Google result falls through to callbackManager like any other result, so no Google error
        // toast is shown.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleGoogleSignIn(task);

        } else {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initViews();
        setListeners();
        // requestServerAuthCode asks for a one-time code for googleClientId, which
        // exchangeGoogleAuthCode later trades for a token. requestEmail and the extra scope add to
        // what the user is asked to grant.
        GoogleSignInOptions.Builder gsoBuilder = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN);
        gsoBuilder.requestEmail();
        gsoBuilder.requestScopes(new Scope("https://www.googleapis.com/auth/drive.appdata"));
        gsoBuilder.requestServerAuthCode(googleClientId);
        GoogleSignInOptions gso = gsoBuilder.build();


        GoogleApiClient.Builder builder = new GoogleApiClient.Builder(this.getApplicationContext());
        // enableAutoManage ties connecting and disconnecting to this activity's lifecycle and
        // reports failures to GoogleConnectionFailedListener.
        builder.enableAutoManage(this, new GoogleConnectionFailedListener(this));
        builder.addApi(Auth.GOOGLE_SIGN_IN_API, gso);
        this.googleApiClient = builder.build();
        googleSignInClient = GoogleSignIn.getClient(this, gso);
    }

    /**
     * Posts a Google access token to the backend as {"access_token": token}. GoogleLoginCallback
     * hides the progress bar and finishes the login.
     */
    public void loginWithToken(String token) {
        Call<GoogleModel> call = apiService.googleLogin(buildAccessTokenJson(token));
        call.enqueue(new GoogleLoginCallback(this));
    }

    /**
     * Called only by LoginCallback after it has checked that the body is not null. A success value
     * of 1 saves the session with isFacebookUser false and opens HomeScreen. Any other value shows
     * the credential error toast.
     */
    void handleLoginResponse(Response<LoginPojo> response) {
        LoginPojo pojo = response.body();
        if (pojo.getSuccess() == 1) {
            String cookie = response.headers().get("Set-Cookie");
            this.saveSession(pojo.getData().getEmail(), cookie, pojo.getData().getName(), false);
            this.goToHome();
        } else {
            Toast.makeText(this, "Incorrect email/password combination. Try again", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * apply() writes in the background. isLogin is set to true for every saved session, and the
     * Facebook flag is overwritten each time so an earlier value does not linger.
     */
    final void saveSession(String email, String cookie, String name, boolean isFacebookUser) {
        SharedPreferences prefs = getSharedPreferences("User_info", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Email", email);
        editor.putString("Cookie", cookie);
        editor.putString("Name", name);
        editor.putBoolean("isLogin", true);
        editor.putBoolean("isFacebookUser", isFacebookUser);
        editor.apply();
    }


    private JsonObject buildLoginJson(String email, String password) {
        JsonObject jsonObject = new JsonObject();
        try {
            JSONObject obj = new JSONObject();
            obj.put("userId", email);
            obj.put("password", password);
            jsonObject = (JsonObject) new JsonParser().parse(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private void handleGoogleSignIn(Task<GoogleSignInAccount> completedTask) {
        try {
            this.progressBar.setVisibility(View.VISIBLE);
            // getResult throws ApiException when sign-in failed. The catch below then hides the
            // progress bar shown just above and shows a toast.
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            this.exchangeGoogleAuthCode(account.getServerAuthCode());
        } catch (ApiException e) {
            e.printStackTrace();
            this.progressBar.setVisibility(View.GONE);
            Toast.makeText(getApplicationContext(), "Could not login using google. Try again", Toast.LENGTH_SHORT).show();
        }
    }

    void loginWithFacebookToken(AccessToken accessToken) {
        this.progressBar.setVisibility(View.VISIBLE);
        // The backend reply goes to FbLoginCallback. FacebookLoginCallback only handles the SDK
        // result that leads to this call.
        this.apiService.facebookLogin(buildFacebookTokenJson(accessToken.getToken()))
                .enqueue(new FbLoginCallback(this));
    }

    /**
     * Uses its own com.squareup.okhttp client rather than the Retrofit ApiService to post the code
     * to the token endpoint named by the google_token_url resource.
     */
    public void exchangeGoogleAuthCode(String authCode) {

        // posts the code as a form to Google's token endpoint
        com.squareup.okhttp.OkHttpClient client = new com.squareup.okhttp.OkHttpClient();
        com.squareup.okhttp.FormEncodingBuilder formBodyBuilder = new com.squareup.okhttp.FormEncodingBuilder();
        // These fields form the OAuth 2.0 authorization-code grant: grant type, client
        // credentials, redirect_uri and the one-time code.
        formBodyBuilder.add("grant_type", "authorization_code");
        formBodyBuilder.add("client_id", this.googleClientId);
        formBodyBuilder.add("client_secret", "your-client-secret");
        formBodyBuilder.add("redirect_uri", "");
        formBodyBuilder.add("code", authCode);
        com.squareup.okhttp.RequestBody req = formBodyBuilder.build();
        String url = getString(R.string.google_token_url);
        com.squareup.okhttp.Request.Builder requestBuilder = new com.squareup.okhttp.Request.Builder();
        requestBuilder.url(url);
        requestBuilder.post(req);
        com.squareup.okhttp.Request request = requestBuilder.build();
        // The reply is handled asynchronously by AccessTokenCallback, which is given this
        // activity.
        client.newCall(request).enqueue(new AccessTokenCallback(this));
    }

}
