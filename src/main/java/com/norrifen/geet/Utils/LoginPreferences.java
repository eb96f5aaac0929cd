/*
 * Wraps the private "User_info" preferences file and reports whether the stored "isLogin" flag is
 * set, treating a missing flag as logged out.
 */
package com.norrifen.geet.Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class LoginPreferences {
    SharedPreferences prefs;
    SharedPreferences.Editor editor;

    public LoginPreferences(Context context) {
        prefs = context.getSharedPreferences("User_info", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public Boolean isLoggedIn() {
        return prefs.getBoolean("isLogin", false);
    }
}
