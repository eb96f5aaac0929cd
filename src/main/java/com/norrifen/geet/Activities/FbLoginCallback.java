/*
 * Handles the server reply to a Facebook login and hides the spinner first in every case. With a
 * success flag of 1, a new user is sent to GoogleCodeActivity with the session cookie, the login
 * type and the model. An existing user has the session saved and goes to the home screen. Other
 * flags show a login error, and a null body does nothing further.
 */
package com.norrifen.geet.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.norrifen.geet.Models.FbModel.FbLoginModel;

class FbLoginCallback implements retrofit2.Callback<FbLoginModel> {
    final Signin signin;

    FbLoginCallback(Signin signin)
    {
        this.signin = signin;
    }
    @Override
    public void onResponse(retrofit2.Call<FbLoginModel> call, retrofit2.Response<FbLoginModel> response) {
        FbLoginModel loginModel=response.body();
        signin.progressBar.setVisibility(View.GONE);
        if(loginModel!=null)
        {
            if(loginModel.getSuccess()==1)
            {


                if(loginModel.getData().getNewUser())
                {
                    Intent intent=new Intent(signin, GoogleCodeActivity.class);
                    // Headers.get returns only the last Set-Cookie value, or null if the header is
                    // absent.
                    String cookie=response.headers().get("Set-Cookie");
                    intent.putExtra("cookie",cookie);
                    intent.putExtra("type","facebook");
                    // putExtra accepts an object only if it is Serializable or Parcelable, so
                    // FbLoginModel must implement one of these.
                    intent.putExtra("facebookmodel",loginModel);
                    signin.startActivity(intent);
                }
                else
                {
                    String cookie=response.headers().get("Set-Cookie");
                    signin.saveSession(loginModel.getData().getEmail(),cookie,loginModel.getData().getName(),true);
                    signin.goToHome();
                }
            }
            else
            {
                Toast.makeText(signin.getApplicationContext(),"Could not login. Please try again later.",Toast.LENGTH_SHORT).show();

            }
        }
    }

    @Override
    public void onFailure(retrofit2.Call<FbLoginModel> call, Throwable t) {
        signin.progressBar.setVisibility(View.GONE);
        // The exception message is appended to the toast text.
        Toast.makeText(signin,"Could not connect to the network. Try again,error="+t.getMessage(),Toast.LENGTH_SHORT).show();

    }
}
