package com.alvotia.core;

import androidx.annotation.NonNull;

public class RequestSettings implements Describable {

    @Override
    @NonNull
    public String toString() {
        return super.toString();
    }

    private final String name;
    private final String endpoint;
    private final long requestTimeoutMillis;
    private final long intervalMillis;
    private final int maxRetries;
    private final int attempts;
    private final long expiresAt;
    private final String token;

    private RequestSettings(Builder builder) {
        name = builder.name;
        endpoint = builder.endpoint;
        requestTimeoutMillis = builder.requestTimeoutMillis;
        intervalMillis = builder.intervalMillis;
        maxRetries = builder.maxRetries;
        attempts = builder.attempts;
        expiresAt = builder.expiresAt;
        token = builder.token;
    }

    public String getName() {
        return name;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public int getAttempts() {
        return attempts;
    }

    public long getRequestTimeoutMillis() {
        return requestTimeoutMillis;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public String getToken() {
        return token;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) return true;

        if (object == null || getClass() != object.getClass()) return false;

        RequestSettings that = (RequestSettings) object;

        if (requestTimeoutMillis != that.requestTimeoutMillis) return false;
        if (intervalMillis != that.intervalMillis) return false;
        if (maxRetries != that.maxRetries) return false;
        if (attempts != that.attempts) return false;
        if (expiresAt != that.expiresAt) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (endpoint != null ? !endpoint.equals(that.endpoint) : that.endpoint != null) return false;
        return token != null ? token.equals(that.token) : that.token == null;
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (endpoint != null ? endpoint.hashCode() : 0);
        result = 31 * result + (int) (requestTimeoutMillis ^ (requestTimeoutMillis >>> 32));
        result = 31 * result + (int) (intervalMillis ^ (intervalMillis >>> 32));
        result = 31 * result + maxRetries;
        result = 31 * result + attempts;
        result = 31 * result + (int) (expiresAt ^ (expiresAt >>> 32));
        result = 31 * result + (token != null ? token.hashCode() : 0);
        return result;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private String name;
        private String endpoint;
        private long requestTimeoutMillis;
        private long intervalMillis;
        private int maxRetries;
        private int attempts;
        private long expiresAt;
        private String token;

        private Builder() {

        }

        public static int getAttempts(Builder builder) {
            return builder.attempts;
        }

        public static String getEndpoint(Builder builder) {
            return builder.endpoint;
        }

        public static long getExpiresAt(Builder builder) {
            return builder.expiresAt;
        }

        public static long getRequestTimeoutMillis(Builder builder) {
            return builder.requestTimeoutMillis;
        }

        public static long getIntervalMillis(Builder builder) {
            return builder.intervalMillis;
        }

        public static int getMaxRetries(Builder builder) {
            return builder.maxRetries;
        }

        public static String getName(Builder builder) {
            return builder.name;
        }

        public static String getToken(Builder builder) {
            return builder.token;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAttempts(int attempts) {
            this.attempts = attempts;
            return this;
        }

        public Builder setEndpoint(String endpoint) {
            this.endpoint = endpoint;
            return this;
        }

        public Builder setExpiresAt(long expiresAt) {
            this.expiresAt = expiresAt;
            return this;
        }

        public Builder setMaxRetries(int maxRetries) {
            this.maxRetries = maxRetries;
            return this;
        }

        public Builder setIntervalMillis(long intervalMillis) {
            this.intervalMillis = intervalMillis;
            return this;
        }

        public Builder setRequestTimeoutMillis(long requestTimeoutMillis) {
            this.requestTimeoutMillis = requestTimeoutMillis;
            return this;
        }

        public RequestSettings build() {
            return new RequestSettings(this);
        }
    }
}
