/*
 * Verifies a phone number by SMS code using Firebase phone auth. onCreate reads the country code
 * and number from the intent, requests a code for their concatenation and starts a 30-second
 * resend countdown. PhoneVerificationCallbacks, ResendCodeClickListener, SubmitCodeClickListener
 * and ResendCountdownTimer each receive this activity and drive the later steps. A submitted code
 * passes through submitCode, which builds a credential from verificationId and signs in, and the
 * sign-in task reports to VerifyCodeCompleteListener. The countdown is cancelled in onDestroy.
 */
package com.norrifen.geet.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import app.navigation.ApiService;
import app.network.ServiceLocator;

import com.chaos.view.PinView;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.norrifen.geet.R;

import java.util.concurrent.TimeUnit;

public class CodeVerifyActivity extends AppCompatActivity{

    PinView pinView;
    ProgressBar progressBar;
    TextView resendText;
    String countryCode;
    String number;
    private CountDownTimer countDownTimer;

    ApiService apiService;

    TextView numberText;
    TextView countTimerText;

    Button verifyButton;

    /**
     * Must hold the id of the pending verification before a code is submitted, because
     * verifyCredential builds the credential from it.
     */
    String verificationId;
    String smsCode;

    private PhoneAuthProvider.OnVerificationStateChangedCallbacks verificationCallbacks =
            new PhoneVerificationCallbacks(this);



    /**
     * Requires at least 6 characters; an empty or shorter code marks the PinView with an error and
     * keeps focus there instead of calling Firebase.
     */
    final void submitCode(String enteredCode){
        if (enteredCode.isEmpty() || enteredCode.length() < 6) {
            pinView.setError("Enter code...");
            pinView.requestFocus();
        } else
            verifyCredential(enteredCode);

    }

    private void verifyCredential(String code) {
        progressBar.setVisibility(View.VISIBLE);
        // Any exception while building the credential or starting sign-in is printed and shown as
        // a long toast with its message.
        try {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
            signInWithCredential(credential);
        }
        catch (Exception e) {
            e.printStackTrace();
          Toast.makeText(getApplicationContext(), "" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        }
    }

    private void createCountDownTimer()
    {
        // 30000 ms in total with a tick every 1000 ms, so about thirty ticks; each call replaces
        // the timer held in the field.
        countDownTimer = new ResendCountdownTimer(this, 30000, 1000);
    }

    private void startCountDownTimer()
    {
       if (countDownTimer != null)
            countDownTimer.start();
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_code_verify);


        pinView=(PinView) findViewById(R.id.pinView);

        progressBar=(ProgressBar) findViewById(R.id.progressBarVerifyCode);
        resendText=(TextView) findViewById(R.id.resendTxt);
        resendText.setVisibility(View.GONE);
        resendText.setOnClickListener(new ResendCodeClickListener(this));

        apiService = ServiceLocator.getInstance().get(ApiService.class);

        numberText=(TextView) findViewById(R.id.numberTxt);
        countTimerText=(TextView) findViewById(R.id.countTimerTxt);
        verifyButton=(Button) findViewById(R.id.verifyBtn);

        verifyButton.setOnClickListener(new SubmitCodeClickListener(this));




        // Example: code "+1" and number "5550100" display as "+15550100", and that displayed text
        // is the number sent to Firebase.
        Intent intent= getIntent();
        if(intent!=null){

            countryCode= intent.getStringExtra("code");
            number=intent.getStringExtra("number");

            numberText.setText(countryCode+number);

            requestVerificationCode(numberText.getText().toString());
            createCountDownTimer();
            startCountDownTimer();
        }



    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it does not keep ticking against the views of a destroyed
        // activity.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }

    void resendVerificationCode(String number) {
        // Hides the resend link and restarts the countdown before the new request, which uses the
        // same callbacks and 30-second timeout as the first request.
        resendText.setVisibility(View.GONE);
        createCountDownTimer();
        startCountDownTimer();
        PhoneAuthProvider.getInstance().verifyPhoneNumber(number, 30,
                TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD,
                verificationCallbacks);
    }

    private void requestVerificationCode(String number) {
        PhoneAuthProvider.getInstance().verifyPhoneNumber(number, 30, TimeUnit.SECONDS,
                TaskExecutors.MAIN_THREAD, verificationCallbacks);
    }

    private void signInWithCredential(PhoneAuthCredential credential) {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        Task<AuthResult> authResultTask = mAuth.signInWithCredential(credential);


        // The activity-scoped listener is removed when the activity stops, so the result is not
        // delivered to a stopped screen.
        authResultTask.addOnCompleteListener(this, new VerifyCodeCompleteListener(this));
    }




}
