package com.didi.soda.router;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.Serializable;

/**
 * One route to open: the full url, the class the path resolves to, the extras and the scope that
 * asked for it.
 */
public class Request {

    public final String url;
    public final String path;
    public final Class<?> target;
    public final Bundle extras;
    public final Object caller;

    public Request(String url, String path, Class<?> target, Bundle extras, Object caller) {
        this.url = url;
        this.path = path;
        this.target = target;
        this.extras = extras;
        this.caller = caller;
    }

    public String getUrl() {
        return url;
    }

    public String uri() {
        return url;
    }

    public String getPath() {
        return path;
    }

    @Nullable
    public Class getTarget() {
        return target;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Bundle getBundle() {
        return extras;
    }

    public Bundle extra() {
        return extras;
    }

    @Nullable
    public Object getCaller() {
        return caller;
    }

    @NonNull
    @Override
    public String toString() {
        return "Request{url=" + url + ", target=" + (target != null ? target.getName() : null)
                + ", extras=" + extras + "}";
    }

    /**
     * Collects the path and the extras of a route and opens it through Router2.
     */
    public static class Builder {

        public String path;
        public final Bundle extras = new Bundle();
        public Object caller;

        public Builder path(String path) {
            this.path = path;
            return this;
        }

        public Builder params(@Nullable Bundle params) {
            if (params != null) {
                extras.putAll(params);
            }
            return this;
        }

        public Builder putString(String key, String value) {
            extras.putString(key, value);
            return this;
        }

        public Builder putBoolean(String key, boolean value) {
            extras.putBoolean(key, value);
            return this;
        }

        public Builder putParcelable(String key, Parcelable value) {
            extras.putParcelable(key, value);
            return this;
        }

        public Builder putSerializable(String key, Serializable value) {
            extras.putSerializable(key, value);
            return this;
        }

        /**
         * The scope context or page that opens the route; a page opened for it hands its result back
         * to it.
         */
        public Builder setFromPage(Object caller) {
            this.caller = caller;
            return this;
        }

        /**
         * Kept for callers; http and https urls open in the web page with or without it.
         */
        public Builder httpCompat(boolean httpCompat) {
            return this;
        }

        public void open() {
            open(null);
        }

        public void open(@Nullable RouterCallback callback) {
            Router2.open(this, callback);
        }
    }
}
