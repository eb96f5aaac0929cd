// Stand-in for Firebase Auth: proof of identity given to FirebaseAuth.signInWithCredential.
package com.google.firebase.auth;

public abstract class AuthCredential {
}
