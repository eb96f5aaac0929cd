/*
 * Handles the backend reply to Signin.loginWithToken. A new user is sent to GoogleCodeActivity
 * with the cookie and the model attached. An existing user has the session saved and goes to
 * HomeScreen. A non-1 success value shows a toast.
 */
package com.norrifen.geet.Activities;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.norrifen.geet.Models.GoogleModel.GoogleModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class GoogleLoginCallback implements Callback<GoogleModel> {
    private final Signin signin;

    GoogleLoginCallback(Signin signin) {
        this.signin = signin;
    }

    @Override
    public void onResponse(Call<GoogleModel> call, Response<GoogleModel> response) {
        GoogleModel model = response.body();
        // The progress bar is hidden before the null check, so an empty body does not leave the
        // spinner running. Such a reply then ends without any message.
        this.signin.progressBar.setVisibility(View.GONE);
        if (model == null) return;
        if (model.getSuccess() == 1) {
            //handle as signup/login
            if (model.getData().getNewUser()) {
                Intent intent = new Intent(this.signin, GoogleCodeActivity.class);
                // The raw Set-Cookie header goes in as the "cookie" extra. Putting the model in an
                // Intent requires GoogleModel to be Serializable or Parcelable.
                intent.putExtra("cookie", response.headers().get("Set-Cookie"));
                intent.putExtra("type", "google");
                intent.putExtra("googlemodel", model);
                this.signin.startActivity(intent);
            } else {
                String cookie = response.headers().get("Set-Cookie");
                // Passing true stores isFacebookUser as true. For this account, Profile then hides
                // the password row and its edit button.
                this.signin.saveSession(model.getData().getEmail(), cookie, model.getData().getName(), true);
                this.signin.goToHome();
            }
        } else {
            this.signin.progressBar.setVisibility(View.GONE);
            Toast.makeText(this.signin.getApplicationContext(), "Could not login using google. Try again", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<GoogleModel> call, Throwable t) {
        this.signin.progressBar.setVisibility(View.GONE);
        Toast.makeText(this.signin.getApplicationContext(), "Could not connect to the network. Try again", Toast.LENGTH_LONG).show();
    }
}
