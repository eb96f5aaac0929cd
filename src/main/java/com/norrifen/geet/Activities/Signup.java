/*
 * Collects sign-up details and registers a new account with the backend. register() builds the
 * request from the name, email, password and cellNumber fields, plus the dialing code and country
 * name chosen in the CountryCodePicker. The reply goes to SignupResponseCallback. An activity
 * result with request code 2001, RESULT_OK and MESSAGE "true" counts as phone verification and
 * also calls register(). handleLoginResponse saves the cookie and user to "User_info" and replaces
 * this screen with HomeScreen.
 */
package com.norrifen.geet.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import app.network.ServiceLocator;
import app.navigation.ApiService;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hbb20.CountryCodePicker;
import com.norrifen.geet.Models.Login.LoginPojo;
import com.norrifen.geet.Models.SignUpModel.SignUpModels;
import com.norrifen.geet.Models.SingleRow;
import com.norrifen.geet.R;
import retrofit2.Call;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class Signup extends AppCompatActivity {
    EditText nameField, emailField, passwordField, confirmPasswordField, cellNumberField;
    ArrayList<String> countryNames;
    ArrayList<SingleRow> countryRows;
    Button signupButton;
    ImageView backButton;
    String name, email, password, cellNumber, confirmPassword;
    ApiService apiService;
    ProgressBar progressBar;
    CountryCodePicker countryCodePicker;

    private void initViews() {
        countryNames = new ArrayList<>();
        countryRows = new ArrayList<>();
        apiService = ServiceLocator.getInstance().create(ApiService.class);
        progressBar = findViewById(R.id.progressBarSignUp);
        progressBar.setVisibility(View.GONE);
        nameField = findViewById(R.id.editText_name);
        emailField = findViewById(R.id.editText_email);
        passwordField = findViewById(R.id.editText_Password);
        confirmPasswordField = findViewById(R.id.editText_ConfirmPassword);
        cellNumberField = findViewById(R.id.editText_CellNumber);
        signupButton = findViewById(R.id.btnSignUp);
        backButton = findViewById(R.id.back);
        countryCodePicker = findViewById(R.id.ccp);
        // Binds the phone field to the picker, so the picker reads the number against the selected
        // country.
        countryCodePicker.registerCarrierNumberEditText(cellNumberField);
    }

    private void goToHome() {
        startActivity(new Intent(this, HomeScreen.class));
        finish();
    }

    private void setListeners() {
        signupButton.setOnClickListener(new SignupSubmitClickListener(this));
        backButton.setOnClickListener(new SignupCancelListener(this));
    }

    public void register() {
        // Only the email is lowercased; name, password and cellNumber go unchanged.
        // getSelectedCountryCodeWithPlus gives a value such as "+44".
        Call<SignUpModels> call = apiService.signUp(buildRegisterJson(name, email.toLowerCase(), password, countryCodePicker.getSelectedCountryCodeWithPlus(), cellNumber, countryCodePicker.getSelectedCountryName()));
        progressBar.setVisibility(View.VISIBLE);
        call.enqueue(new SignupResponseCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled result is ignored without
        // any message.
        if (resultCode == RESULT_OK && requestCode == 2001) {
            String message = data.getStringExtra("MESSAGE");
            // MESSAGE is compared as the string "true", not read as a boolean. Any other value
            // neither registers nor shows a toast.
            if (message.equals("true")) {
                Toast.makeText(getApplicationContext(), "Phone number verified successfully", Toast.LENGTH_SHORT).show();
                register();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        initViews();
        setListeners();
    }

    public static boolean isValidEmail(String email) {
        Pattern pattern = Pattern.compile("^[a-zA-Z0-9_+&*-]+(?:\\."+
                "[a-zA-Z0-9_+&*-]+)*@" +
                "(?:[a-zA-Z0-9-]+\\.)+[a-z" +
                "A-Z]{2,7}$");
        // Null returns false before matching. The empty string also fails, because at least one
        // character is required before the @.
        if (email == null)
            return false;
        return pattern.matcher(email).matches();
    }

    void handleLoginResponse(retrofit2.Response<LoginPojo> response) {
        LoginPojo pojo = response.body();
        // A null body is ignored silently and the user stays on this screen. A non-null body
        // counts as success without its success code being read.
        if (pojo != null) {
            String cookie = response.headers().get("Set-Cookie");
            this.saveSession(pojo.getData().getEmail(), cookie, pojo.getData().getName());
            this.goToHome();
        }
    }

    private void saveSession(String email, String cookie, String name) {
        SharedPreferences prefs = getSharedPreferences("User_info", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("Email", email);
        editor.putString("Cookie", cookie);
        editor.putString("Name", name);
        editor.putBoolean("isLogin", true);
        // Accounts saved here are always stored as non-Facebook, so Profile keeps the password
        // controls visible.
        editor.putBoolean("isFacebookUser", false);
        editor.apply();
    }

    final JsonObject buildLoginJson(String email, String password) {
        JsonObject jsonObject = new JsonObject();
        try {
            JSONObject obj = new JSONObject();
            // Same payload as Signin's login request: the email goes under userId, with the
            // password beside it.
            obj.put("userId", email);
            obj.put("password", password);
            jsonObject = (JsonObject) new JsonParser().parse(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private JsonObject buildRegisterJson(String name, String email, String password, String countryCode,
                                         String mobileNo, String country) {
        Log.d("country", country);
        JsonObject jsonObject = new JsonObject();
        try {
            JSONObject obj = new JSONObject();
            obj.put("name", name);
            obj.put("email", email);
            obj.put("password", password);
            obj.put("mobileNo", mobileNo);
            obj.put("countryCode", countryCode);
            // The country is sent both as its dialing code and as its name, both taken from the
            // picker in register().
            obj.put("country", country);
            jsonObject = (JsonObject) new JsonParser().parse(obj.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
