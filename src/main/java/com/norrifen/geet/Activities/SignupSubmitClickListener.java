/*
 * Validates the signup form on Signup and, when every check passes, opens CodeVerifyActivity with
 * the entered details. The field values are copied into Signup's own fields first, so they stay
 * there even when a check fails.
 */
package com.norrifen.geet.Activities;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

class SignupSubmitClickListener implements View.OnClickListener {
    final Signup signup;

    SignupSubmitClickListener(Signup signup)
    {
        this.signup = signup;
    }
    @Override
    public void onClick(View v) {

        signup.name=signup.nameField.getText().toString();
        signup.email=signup.emailField.getText().toString();
        signup.password=signup.passwordField.getText().toString();
        signup.confirmPassword= signup.confirmPasswordField.getText().toString();
        signup.cellNumber= signup.cellNumberField.getText().toString();

        // Checks run in this order, and the first failure shows its toast and stops, so a password
        // mismatch is reported before a blank name.
        if(!signup.password.equals(signup.confirmPassword))
        {
            Toast.makeText(signup,"Password must be equal to the confirm password", Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(signup.name)) {
            Toast.makeText(signup,"Name cannot be blank", Toast.LENGTH_SHORT).show();
            return;
        }

        if( !Signup.isValidEmail(signup.email)) {
            Toast.makeText(signup,"Please enter a valid email", Toast.LENGTH_SHORT).show();
            return;
        }

        // Length is counted in chars: "abc12345" (8) passes and "abc1234" (7) fails.
        if(signup.password.length()<8) {
            Toast.makeText(signup.getApplicationContext(),"Password must be 8 characters long",Toast.LENGTH_LONG).show();
            return;
        }

        Intent intent=new Intent(signup,CodeVerifyActivity.class);
        intent.putExtra("name",signup.name);
        intent.putExtra("email",signup.email);
        intent.putExtra("password",signup.password);
        // The country name and the code with its plus sign are read from the picker at click time.
        intent.putExtra("country",signup.countryCodePicker.getSelectedCountryName());
        intent.putExtra("code",signup.countryCodePicker.getSelectedCountryCodeWithPlus());
        intent.putExtra("number",signup.cellNumber);

        // The result comes back to Signup with request code 2001.
        signup.startActivityForResult(intent,2001);


    }
}
