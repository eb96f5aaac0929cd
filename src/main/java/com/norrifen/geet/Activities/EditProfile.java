/*
 * Lets the user edit the name and email of a profile whose values arrive as intent extras, while
 * the cell number is shown but disabled. onCreate sets up the toolbar and views, reads the extras
 * and fills the fields. It then gives the save button an EditProfileSaveListener holding this
 * activity, which can reach getCookie and buildProfileJson.
 */
package com.norrifen.geet.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import app.navigation.ApiService;
import app.network.ServiceLocator;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norrifen.geet.Models.EditProfileModel.EditProfileModel;
import com.norrifen.geet.R;

import org.json.JSONException;
import org.json.JSONObject;

public class EditProfile extends AppCompatActivity {

    String cellNumber;
    String email;
    Button saveButton;
    String id;
    ProgressBar progressBar;
    String name;
    EditText cellEdit;
    EditText emailEdit;
    EditText nameEdit;
    EditProfileModel profileModel;
    ApiService apiService;

    Toolbar toolbar;

    /**
     * Returns the stored session cookie from the private "User_info" preferences, or an empty
     * string when none is saved.
     */
    final String getCookie(){
        SharedPreferences pref = getSharedPreferences("User_info", MODE_PRIVATE);
        return pref.getString("Cookie", "");
    }



    /**
     * Expects the Name, Email, CellNumber and id keys written by ProfileEditClickListener; an
     * intent with no extras gives a null bundle, and the first getString then throws.
     */
    private void readIntentExtras(){
        Intent i = getIntent();
        Bundle bundle = i.getExtras();
        name = bundle.getString("Name");
        email = bundle.getString("Email");
        cellNumber = bundle.getString("CellNumber");
        id = bundle.getString("id");

    }

    private void initViews(){
        if(getSupportActionBar() != null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // The toolbar becomes the action bar only here, so the up arrow is enabled again on it
        // after setSupportActionBar.
        toolbar = (Toolbar) findViewById(R.id.toolbarProfile);
        toolbar.setTitle("Edit Profile");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        nameEdit = (EditText) findViewById(R.id.ed_name);
        emailEdit = (EditText) findViewById(R.id.ed_email);
        cellEdit = (EditText) findViewById(R.id.ed_cell);
        cellEdit.setEnabled(false);
        saveButton = (Button) findViewById(R.id.btn_SaveChange);

        apiService = ServiceLocator.getInstance().get(ApiService.class);
        progressBar = (ProgressBar) findViewById(R.id.prog);
        progressBar.setVisibility(View.GONE);

    }

    private void populateFields(){
        nameEdit.setText(name);
        emailEdit.setText(email);
        cellEdit.setText(cellNumber);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);

        // The views must exist and the extras must be read before populateFields runs, or the
        // fields are filled with nulls.
        initViews();
        readIntentExtras();

        populateFields();

        saveButton.setOnClickListener(new EditProfileSaveListener(this));
    }






    /**
     * The toolbar's up arrow arrives as android.R.id.home and closes this screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    final JsonObject buildProfileJson(String user_id, String user_name, String user_email, String user_cellNumber){
        JSONObject parent = new JSONObject();
        JsonObject object = new JsonObject();

        try {
            parent.put("_id", user_id);
            parent.put("name", user_name);
            parent.put("email", user_email);
            parent.put("mobileNo", user_cellNumber);

            object = (JsonObject) new JsonParser().parse(parent.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

}
