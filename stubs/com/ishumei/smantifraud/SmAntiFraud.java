// Stand-in for the anti-fraud device-profile SDK: keeps the options, makes a local device id, reaches no server.
package com.ishumei.smantifraud;

import android.content.Context;

import java.util.UUID;

public final class SmAntiFraud {

    public interface IServerSmidCallback {
        void onError(int code);

        void onSuccess(String serverId);
    }

    public static final class SmOption {
        private String organization;
        private String appId;
        private String publicKey;
        private boolean usingHttps;
        private String url;
        private String confUrl;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setUsingHttps(boolean usingHttps) {
            this.usingHttps = usingHttps;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setConfUrl(String confUrl) {
            this.confUrl = confUrl;
        }
    }

    private static SmOption option;
    private static IServerSmidCallback serverIdCallback;
    private static String deviceId;

    private SmAntiFraud() {
    }

    public static synchronized void registerServerIdCallback(IServerSmidCallback callback) {
        serverIdCallback = callback;
    }

    public static synchronized boolean create(Context context, SmOption smOption) {
        if (context == null || smOption == null) {
            return false;
        }
        option = smOption;
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        return true;
    }

    public static synchronized String getDeviceId() {
        return deviceId == null ? "" : deviceId;
    }

    public static String getSDKVersion() {
        return "stand-in";
    }
}
