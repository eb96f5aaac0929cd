// Stand-in for Google Play services: client holding the APIs an activity uses (the stand-in never fails to connect).
package com.google.android.gms.common.api;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.common.ConnectionResult;

import java.util.HashMap;
import java.util.Map;

public class GoogleApiClient {
    private final Map<Api<?>, Object> apis;
    private final OnConnectionFailedListener connectionFailedListener;

    GoogleApiClient(Map<Api<?>, Object> apis, OnConnectionFailedListener connectionFailedListener) {
        this.apis = apis;
        this.connectionFailedListener = connectionFailedListener;
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult connectionResult);
    }

    public static class Builder {
        private final Map<Api<?>, Object> apis = new HashMap<>();
        private OnConnectionFailedListener connectionFailedListener;

        public Builder(Context context) {
        }

        public Builder enableAutoManage(FragmentActivity activity, OnConnectionFailedListener listener) {
            this.connectionFailedListener = listener;
            return this;
        }

        public <O> Builder addApi(Api<O> api, O options) {
            apis.put(api, options);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(apis, connectionFailedListener);
        }
    }
}
