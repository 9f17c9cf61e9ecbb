package com.didi.foundation.sdk.login;

/**
 * Per-app sign-in parameters: the app id, the log and web-page listeners, the default country.
 */
public class LoginParams {

    private final int appId;
    private final LoginCallbacks.LogListener logListener;
    private final LoginCallbacks.WebViewListener webViewListener;
    private final int defCountryId;
    private final boolean useDebugCustomBaseUrl;

    private LoginParams(Builder builder) {
        appId = builder.appId;
        logListener = builder.logListener;
        webViewListener = builder.webViewListener;
        defCountryId = builder.defCountryId;
        useDebugCustomBaseUrl = builder.useDebugCustomBaseUrl;
    }

    public static class Builder {
        private final int appId;
        private LoginCallbacks.LogListener logListener;
        private LoginCallbacks.WebViewListener webViewListener;
        private int defCountryId;
        private boolean useDebugCustomBaseUrl;

        public Builder(int appId) {
            this.appId = appId;
        }

        public Builder setLogListener(LoginCallbacks.LogListener logListener) {
            this.logListener = logListener;
            return this;
        }

        public Builder setWebViewListener(LoginCallbacks.WebViewListener webViewListener) {
            this.webViewListener = webViewListener;
            return this;
        }

        public Builder setDefCountryId(int defCountryId) {
            this.defCountryId = defCountryId;
            return this;
        }

        public Builder setUseDebugCustomBaseUrl(boolean useDebugCustomBaseUrl) {
            this.useDebugCustomBaseUrl = useDebugCustomBaseUrl;
            return this;
        }

        public LoginParams build() {
            return new LoginParams(this);
        }
    }
}
