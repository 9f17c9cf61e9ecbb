/*
 * Holds one shared user info and Apollo config for the plugin. Listeners write these fields and
 * the Apollo init helper reads them. The getters never return null: when a field is unset they
 * return a fresh default model, so callers can read its properties without checks.
 */
package com.didi.flutter.uni_apollo.config;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import uni.apollo.ApolloConfigModel;
import app.uni.config.CommonConfigModel;

public class UniApolloFlutterConfigHelper {
    @Nullable
    public CommonConfigModel userInfo;
    @Nullable
    public ApolloConfigModel apolloConfig;

    public UniApolloFlutterConfigHelper() {
    }

    /**
     * Holder class idiom: INSTANCE is built when the holder is first loaded, on the first
     * getInstance call, and class loading runs that once.
     */
    public static class UniApolloConfigStorageHolder {
        private static final UniApolloFlutterConfigHelper INSTANCE = new UniApolloFlutterConfigHelper();

        private UniApolloConfigStorageHolder() {
        }

        public static UniApolloFlutterConfigHelper getInstance() {
            return INSTANCE;
        }
    }

    public static UniApolloFlutterConfigHelper getInstance() {
        return UniApolloConfigStorageHolder.getInstance();
    }

    @NonNull
    public ApolloConfigModel getApolloConfig() {
        // The default is not stored, so each call while unset returns a new object, and edits to
        // it are lost.
        if (apolloConfig == null) {
            return new ApolloConfigModel();
        }
        return apolloConfig;
    }

    @NonNull
    public CommonConfigModel getUserInfo() {
        if (userInfo == null) {
            return new CommonConfigModel();
        }
        return userInfo;
    }

    public void setApolloConfig(@Nullable ApolloConfigModel apolloConfig) {
        this.apolloConfig = apolloConfig;
    }

    public void setUserInfo(@Nullable CommonConfigModel userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Both fields are overwritten even when an argument is null.
     */
    public void setConfigs(@Nullable CommonConfigModel userInfo, @Nullable ApolloConfigModel apolloConfig) {
        this.userInfo = userInfo;
        this.apolloConfig = apolloConfig;
    }
}
