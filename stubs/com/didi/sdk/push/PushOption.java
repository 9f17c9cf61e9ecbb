// Stands in for the push SDK's connection settings: the long-link host and who connects.
package com.didi.sdk.push;

import android.content.Context;

public final class PushOption {
    private final Context context;
    private final String ip;
    private final int port;
    private final int role;
    private final String phone;
    private final String appId;
    private final String token;

    private PushOption(Builder builder) {
        context = builder.context;
        ip = builder.ip;
        port = builder.port;
        role = builder.role;
        phone = builder.phone;
        appId = builder.appId;
        token = builder.token;
    }

    public Context getContext() {
        return context;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public int getRole() {
        return role;
    }

    public String getPhone() {
        return phone;
    }

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }

    public static final class Builder {
        private Context context;
        private String ip;
        private int port;
        private int role;
        private String phone;
        private String appId;
        private String token;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder ip(String ip) {
            this.ip = ip;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder role(int role) {
            this.role = role;
            return this;
        }

        public Builder phone(String phone) {
            this.phone = phone;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public PushOption build() {
            return new PushOption(this);
        }
    }
}
