// Stand-in for Firebase Auth: sends a verification code by SMS (the stand-in's gateway writes it to the log).
package com.google.firebase.auth;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.firebase.FirebaseException;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public class PhoneAuthProvider {
    private static final String SMS_TAG = "SmsGateway";
    // E.164: "+", country code and number, at most 15 digits (spaces, dashes and brackets aside).
    private static final String PHONE_NUMBER_PATTERN = "\\+[1-9][0-9]{6,14}";

    private static PhoneAuthProvider instance;
    private static final Map<String, SentCode> sentCodes = new ConcurrentHashMap<>();

    private final SecureRandom random = new SecureRandom();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static PhoneAuthProvider getInstance() {
        if (instance == null) {
            instance = new PhoneAuthProvider();
        }
        return instance;
    }

    public static PhoneAuthCredential getCredential(String verificationId, String smsCode) {
        return new PhoneAuthCredential(verificationId, smsCode);
    }

    static SentCode sentCode(String verificationId) {
        return verificationId == null ? null : sentCodes.get(verificationId);
    }

    public void verifyPhoneNumber(String phoneNumber, long timeout, TimeUnit unit, final Executor executor,
            final OnVerificationStateChangedCallbacks callbacks) {
        if (!phoneNumber.replaceAll("[\\s()-]", "").matches(PHONE_NUMBER_PATTERN)) {
            final FirebaseException error = new FirebaseAuthInvalidCredentialsException(
                    "The format of the phone number provided is incorrect: " + phoneNumber);
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    callbacks.onVerificationFailed(error);
                }
            });
            return;
        }
        // Unlike Firebase, which sends the SMS from its servers and may auto-retrieve it, this
        // stub writes the six-digit code to the log and keeps it only in the in-process sentCodes
        // map, so codes are lost when the process ends.
        final String verificationId = UUID.randomUUID().toString();
        String code = String.format(Locale.US, "%06d", random.nextInt(1000000));
        sentCodes.put(verificationId, new SentCode(phoneNumber, code));
        Log.i(SMS_TAG, "SMS to " + phoneNumber + ": your verification code is " + code);
        executor.execute(new Runnable() {
            @Override
            public void run() {
                callbacks.onCodeSent(verificationId, new ForceResendingToken());
            }
        });
        // Unlike Firebase, this stub never calls onVerificationCompleted, so
        // onCodeAutoRetrievalTimeOut always follows onCodeSent once the timeout passes.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                executor.execute(new Runnable() {
                    @Override
                    public void run() {
                        callbacks.onCodeAutoRetrievalTimeOut(verificationId);
                    }
                });
            }
        }, unit.toMillis(timeout));
    }

    static class SentCode {
        final String phoneNumber;
        final String code;

        SentCode(String phoneNumber, String code) {
            this.phoneNumber = phoneNumber;
            this.code = code;
        }
    }

    public static class ForceResendingToken {
        ForceResendingToken() {
        }
    }

    public abstract static class OnVerificationStateChangedCallbacks {
        public abstract void onVerificationCompleted(PhoneAuthCredential credential);

        public abstract void onVerificationFailed(FirebaseException exception);

        public void onCodeSent(String verificationId, ForceResendingToken forceResendingToken) {
        }

        public void onCodeAutoRetrievalTimeOut(String verificationId) {
        }
    }
}
