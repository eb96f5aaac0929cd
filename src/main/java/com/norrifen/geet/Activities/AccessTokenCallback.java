/*
 * OkHttp callback that reads an access token from a JSON response body and hands it to the sign-in
 * screen through loginWithToken. A transport failure and an unparseable body both end in the same
 * network-error toast. OkHttp runs these callbacks off the main thread, so the toast is posted
 * through runOnUiThread.
 */
package com.norrifen.geet.Activities;

import android.util.Log;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class AccessTokenCallback implements com.squareup.okhttp.Callback
{
    final Signin signin;

    AccessTokenCallback(Signin signin)
    {
        this.signin = signin;
    }

    @Override
    public void onFailure(com.squareup.okhttp.Request call, IOException e)
    {
        signin.runOnUiThread(new NetworkErrorToast(signin));

    }

    @Override
    public void onResponse(com.squareup.okhttp.Response response) throws IOException
    {
        try
        {
            // Reading the body as a string consumes it, so it can be read only once.
            JSONObject ret=new JSONObject( response.body().string());

            // The object is printed with an indent of 5 and parsed again before access_token is
            // read. If that key is missing, getString throws a JSONException, which the catch
            // below turns into the error toast.
            String mystring=ret.toString(5);
            mystring=new JSONObject(mystring).getString("access_token");
            Log.d("rowan_access_token","access token received");
            signin.loginWithToken(mystring);
        }
        catch (JSONException e) {
            e.printStackTrace();
            signin.runOnUiThread(new NetworkErrorToast(signin));
        }
    }
}
