// Stand-in for the app store referrer library's client: the store's referrer service is absent on this machine, so a
// connection reports it unavailable.
package com.miui.referrer.api;

import android.content.Context;

public class GetAppsReferrerClient {

    public static final int OK = 0;
    public static final int SERVICE_UNAVAILABLE = 1;

    public static final Companion Companion = new Companion();

    public void startConnection(GetAppsReferrerStateListener listener) {
        listener.onGetAppsReferrerSetupFinished(SERVICE_UNAVAILABLE);
    }

    public boolean isReady() {
        return false;
    }

    public GetAppsReferrerDetails getInstallReferrer() {
        throw new IllegalStateException("not connected to the store's referrer service");
    }

    public void endConnection() {
    }

    public static final class Companion {

        public Builder newBuilder(Context context) {
            return new Builder();
        }
    }

    public static final class Builder {

        public GetAppsReferrerClient build() {
            return new GetAppsReferrerClient();
        }
    }
}
