/*
 * Reports the result of a password update with toasts on the application context. Success 1 shows
 * the server's message, success 0 a fixed network-error text, and a missing body or a failed call
 * the connection-error text.
 */
package com.norrifen.geet.Activities;

import android.widget.Toast;

import com.norrifen.geet.Models.UpdatePasswordModel.UpdatePasswordModel;
import com.norrifen.geet.Utils.MyApplication;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

class UpdatePasswordCallback implements Callback<UpdatePasswordModel> {

    final Profile profile;

    UpdatePasswordCallback(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void onResponse(Call<UpdatePasswordModel> call, Response<UpdatePasswordModel> response) {
        UpdatePasswordModel updatePasswordModel = response.body();
        // Error statuses give no body, so they land here and reuse the toast in onFailure.
        if (updatePasswordModel == null) {
            onFailure(call, new HttpException(response));
            return;
        }

        if (updatePasswordModel.getSuccess() == 1) {
            Toast.makeText(MyApplication.appContext, updatePasswordModel.getMessage(), Toast.LENGTH_SHORT).show();
        } else if (updatePasswordModel.getSuccess() == 0) {
            Toast.makeText(MyApplication.appContext, "Could not update password due to network error.", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailure(Call<UpdatePasswordModel> call, Throwable t) {
        Toast.makeText(MyApplication.appContext, "Could not connect to the network. Try again", Toast.LENGTH_SHORT).show();
    }


}
