/*
 * Static checks used before network work: email and URL syntax tests built on Android's Patterns,
 * and a test for an active connection.
 */
package com.norrifen.geet.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Patterns;
import android.webkit.URLUtil;

import java.net.MalformedURLException;
import java.net.URL;

public class NetworkUtils {

    public final static boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            // Empty or null input returns false before the pattern runs; otherwise the whole
            // string must match, not just part of it.
            return android.util.Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public static boolean isValidUrl(String url){

        try {
            // Constructing a URL throws for strings without a known protocol, which returns false
            // through the catch; the two pattern checks must then both pass.
            URL _url = new URL(url);
            if (URLUtil.isValidUrl(url) && Patterns.WEB_URL.matcher(url).matches()){
                return true;
            } else {
                return false;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isNetworkAvailable(Context ctx){
        ConnectivityManager connectivityManager = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        boolean isAvailable = false;
        if (connectivityManager != null){
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A network that is still connecting counts as available; no active network gives
            // false.
            if (networkInfo != null && networkInfo.isConnectedOrConnecting()){
                isAvailable = true;
            }
        }
        return isAvailable;
    }
}
