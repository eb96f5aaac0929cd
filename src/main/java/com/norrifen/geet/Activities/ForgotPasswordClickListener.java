/*
 * Builds and shows the "Forgot Password" dialog when the link on Signin is tapped. The dialog
 * holds a single-line email field inside a vertical LinearLayout, and its Submit button's handler
 * reads that field.
 */
package com.norrifen.geet.Activities;

import android.support.v7.app.AlertDialog;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

class ForgotPasswordClickListener implements View.OnClickListener{
    /**
     * Package-visible because ForgotPasswordDialogListener reaches Signin through this field to
     * send the reset or show its toast.
     */
    final Signin signin;


    ForgotPasswordClickListener(Signin signin){
        this.signin = signin;
    }

    @Override
    public void onClick(View v) {
        // This field is also passed to the dialog listener, which reads its text only when Submit
        // is pressed, not when the dialog is built.
        final EditText emailField = new EditText(this.signin);
        AlertDialog.Builder editTextDialog = new AlertDialog.Builder(this.signin);

        //creating layout
        LinearLayout layout = new LinearLayout(this.signin);
        layout.setOrientation(LinearLayout.VERTICAL);

        //creating edit text layout params
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // Margins are in pixels: 50 on the left and right and 100 below, which keeps the field
        // away from the dialog edges and the button row.
        layoutParams.setMargins(50,0,50,100);
        emailField.setLayoutParams(layoutParams);
        emailField.setGravity(Gravity.TOP | Gravity.START);

        //setting max lines and input type of edit text
        emailField.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        emailField.setLines(1);
        emailField.setMaxLines(1);

        layout.addView(emailField,layoutParams);

        editTextDialog.setMessage("Enter your registered email address.");
        editTextDialog.setTitle("Forgot Password");
        editTextDialog.setView(layout);

        //edit text dialog button
        editTextDialog.setPositiveButton("Submit", new ForgotPasswordDialogListener(this, emailField));
        // No negative button is set, so the Submit listener runs only when the user presses
        // Submit.
        editTextDialog.show();
    }
}
