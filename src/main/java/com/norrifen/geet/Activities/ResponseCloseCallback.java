/*
 * Callback for requests whose reply is not used. It only closes the raw body and ignores failures.
 */
package com.norrifen.geet.Activities;

class ResponseCloseCallback implements retrofit2.Callback<okhttp3.ResponseBody> {
    final HomeScreen screen;

    ResponseCloseCallback(HomeScreen screen)
    {
        this.screen = screen;
    }
    @Override
    public void onResponse(retrofit2.Call<okhttp3.ResponseBody> call, retrofit2.Response<okhttp3.ResponseBody> response) {
        okhttp3.ResponseBody responseBody = response.body();
        // The body is closed so the connection is released. A non-2xx response has a null body
        // here, so nothing is closed.
        if (responseBody != null)
            responseBody.close();

    }

    @Override
    public void onFailure(retrofit2.Call<okhttp3.ResponseBody> call, Throwable t) {
        // failures are ignored
    }
}
