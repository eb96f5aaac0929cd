// Stand-in for Firebase Auth: signs in with a phone credential when its code is the one sent for its verification id.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    public static FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    public Task<AuthResult> signInWithCredential(AuthCredential credential) {
        if (credential instanceof PhoneAuthCredential) {
            PhoneAuthCredential phoneCredential = (PhoneAuthCredential) credential;
            PhoneAuthProvider.SentCode sent = PhoneAuthProvider.sentCode(phoneCredential.verificationId);
            if (sent != null && sent.code.equals(phoneCredential.getSmsCode())) {
                // One user per phone number.
                String uid = UUID.nameUUIDFromBytes(sent.phoneNumber.getBytes(StandardCharsets.UTF_8)).toString();
                return Tasks.forResult(new AuthResult(new FirebaseUser(uid)));
            }
        }
        return Tasks.forException(new FirebaseAuthInvalidCredentialsException(
                "The verification code is invalid for this verification id"));
    }
}
