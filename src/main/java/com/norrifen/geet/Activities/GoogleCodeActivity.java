/*
 * Collects and verifies a phone number for a user who signed in with Google or Facebook. onCreate
 * takes the login model and cookie from the intent according to its "type" extra. sendCode opens
 * CodeVerifyActivity for request 2001 with the chosen country code and the typed number. When that
 * returns OK with MESSAGE "true", the login is saved in the "User_info" preferences. registerUser
 * then posts the id, name, email, verified number and country through ApiService.editProfile and
 * reports to the Google or Facebook callback.
 */
package com.norrifen.geet.Activities;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.navigation.ApiService;
import app.network.ServiceLocator;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hbb20.CountryCodePicker;
import com.norrifen.geet.Models.FbModel.FbLoginModel;
import com.norrifen.geet.Models.GoogleModel.GoogleModel;
import com.norrifen.geet.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleCodeActivity extends AppCompatActivity {

    GoogleModel googleModel;
    FbLoginModel facebookModel;
    String cookie;
    CountryCodePicker countryCodePicker;
    EditText cellNumberEdit;


    ApiService apiService;

    /**
     * A null googleModel is taken to mean a Facebook login, so facebookModel must be set in that
     * case; the cookie is read back from the preferences, not from the field.
     */
    private void registerUser(String cellNumber){


        if(googleModel==null) {
            apiService = ServiceLocator.getInstance().get(ApiService.class);


            apiService.editProfile(getCookie(),
                    buildRegisterJson(facebookModel.getData().getId(), facebookModel.getData().getName(), facebookModel.getData().getEmail(), cellNumber)).enqueue(new FacebookPhoneUpdateCallback(this));

        }else{

            apiService = ServiceLocator.getInstance().get(ApiService.class);


            apiService.editProfile(getCookie(),
                    buildRegisterJson(googleModel.getData().getId(), googleModel.getData().getName(), googleModel.getData().getEmail(), cellNumber)).enqueue(new GooglePhoneUpdateCallback(this));

        }
    }


    /**
     * Reads the same private preferences and key that saveUserPrefs writes.
     */
    private String getCookie(){

        SharedPreferences pref = getSharedPreferences("User_info", MODE_PRIVATE);


        return pref.getString("Cookie", "");
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 2001 is the request code that sendCode passes to startActivityForResult; other codes and
        // non-OK results are ignored.
        if (requestCode == 2001) {
            if (resultCode == Activity.RESULT_OK) {

                String message=data.getStringExtra("MESSAGE");
                String number=data.getStringExtra("NUMBER");


                // MESSAGE must be present on an OK result, since equals is called on it; any value
                // but "true" shows the retry toast.
                if(message.equals("true")){

                    Toast.makeText(getApplicationContext(), "Phone number verified successfully.", Toast.LENGTH_SHORT).show();


                    if(googleModel!=null) {

                        // Saving must come before registerUser, which reads the cookie back
                        // through getCookie; apply updates the in-memory preferences at once, so
                        // that read sees the new value.
                        saveUserPrefs(googleModel.getData().getEmail(), cookie, googleModel.getData().getName(),true);
                    }
                    else{
                        saveUserPrefs(facebookModel.getData().getEmail(), cookie, facebookModel.getData().getName(),true);
                    }

                   registerUser(number);


                }
                else{

                    Toast.makeText(getApplicationContext(), "Could not verify the user. Try again", Toast.LENGTH_LONG).show();
                }





            }
        }


    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_google_code);

        countryCodePicker=(CountryCodePicker) findViewById(R.id.ccpSendCode);
        cellNumberEdit=(EditText) findViewById(R.id.editText_CellNumber);

        apiService = ServiceLocator.getInstance().get(ApiService.class);



        Intent intent = getIntent();

        // The intent must carry a "type" extra, or equals throws; a type other than "google" or
        // "facebook" leaves both models and the cookie null.
        if(intent!=null && intent.getStringExtra("type").equals("google")) {
            googleModel = (GoogleModel) intent.getSerializableExtra("googlemodel");
            cookie = intent.getStringExtra("cookie");
        }else if(intent!=null &&  intent.getStringExtra("type").equals("facebook")) {
            facebookModel = (FbLoginModel) intent.getSerializableExtra("facebookmodel");
            cookie = intent.getStringExtra("cookie");
        }



    }


    public void sendCode(View v){
        String cellNumber=cellNumberEdit.getText().toString();

        // Only an empty entry is rejected here; no length or format check is made before the code
        // request.
        if(cellNumber.equals("")){
            Toast.makeText(getApplicationContext(), "Please enter your phone number", Toast.LENGTH_LONG).show();
        }
        else{


            Intent intent = new Intent(this, CodeVerifyActivity.class);

            // These extras match what CodeVerifyActivity reads: the country code with its plus
            // sign, for example "+44", and the bare typed number.
            intent.putExtra("code", countryCodePicker.getSelectedCountryCodeWithPlus());
            intent.putExtra("number", cellNumber);

            startActivityForResult(intent, 2001);


        }
    }
    /**
     * Builds the same body as the profile edit plus "country", whose value is the country name
     * selected in the picker at the time of the call.
     */
    private JsonObject buildRegisterJson(String user_id, String user_name, String user_email, String user_cellNumber){
        JSONObject parent = new JSONObject();
        JsonObject object = new JsonObject();

        try {
            parent.put("_id", user_id);
            parent.put("name", user_name);
            parent.put("email", user_email);
            parent.put("mobileNo", user_cellNumber);
            parent.put("country", countryCodePicker.getSelectedCountryName());

            object = (JsonObject) new JsonParser().parse(parent.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }


    /**
     * Marks the user as logged in and writes the email, cookie, name and the isFacebookUser flag
     * exactly as passed; apply writes them to disk asynchronously.
     */
    private void saveUserPrefs(String email, String cookie, String name,boolean isFacebookUser){

        SharedPreferences pref = getSharedPreferences("User_info", MODE_PRIVATE);

        SharedPreferences.Editor editor = pref.edit();

        editor.putString("Email", email);
        editor.putString("Cookie", cookie);
        editor.putString("Name", name);
        editor.putBoolean("isLogin", true);
        editor.putBoolean("isFacebookUser",isFacebookUser);
        editor.apply();

    }
}
