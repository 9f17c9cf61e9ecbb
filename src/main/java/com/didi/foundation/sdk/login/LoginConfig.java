package com.didi.foundation.sdk.login;

import com.didi.unifylogin.listener.LoginListeners;

/**
 * Look of the sign-in pages: law hint and page, country switch, email entrance, theme.
 */
public class LoginConfig {

    private final int lawHintResId;
    private final String lawUrl;
    private final boolean defLawSelected;
    private final boolean canSwitchCountry;
    private final boolean showEmailLoginEntrance;
    private final int theme;
    private final LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate;

    private LoginConfig(Builder builder) {
        lawHintResId = builder.lawHintResId;
        lawUrl = builder.lawUrl;
        defLawSelected = builder.defLawSelected;
        canSwitchCountry = builder.canSwitchCountry;
        showEmailLoginEntrance = builder.showEmailLoginEntrance;
        theme = builder.theme;
        loginBaseActivityDelegate = builder.loginBaseActivityDelegate;
    }

    public int getLawHintResId() {
        return lawHintResId;
    }

    public String getLawUrl() {
        return lawUrl;
    }

    public boolean isDefLawSelected() {
        return defLawSelected;
    }

    public boolean isCanSwitchCountry() {
        return canSwitchCountry;
    }

    public boolean isShowEmailLoginEntrance() {
        return showEmailLoginEntrance;
    }

    public int getTheme() {
        return theme;
    }

    public LoginListeners.LoginBaseActivityDelegate getLoginBaseActivityDelegate() {
        return loginBaseActivityDelegate;
    }

    public static class Builder {
        private int lawHintResId;
        private String lawUrl;
        private boolean defLawSelected;
        private boolean canSwitchCountry;
        private boolean showEmailLoginEntrance;
        private int theme;
        private LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate;

        public Builder setLawHintResId(int lawHintResId) {
            this.lawHintResId = lawHintResId;
            return this;
        }

        public Builder setLawUrl(String lawUrl) {
            this.lawUrl = lawUrl;
            return this;
        }

        public Builder setDefLawSelected(boolean defLawSelected) {
            this.defLawSelected = defLawSelected;
            return this;
        }

        public Builder setCanSwitchCountry(boolean canSwitchCountry) {
            this.canSwitchCountry = canSwitchCountry;
            return this;
        }

        public Builder setShowEmailLoginEntrance(boolean showEmailLoginEntrance) {
            this.showEmailLoginEntrance = showEmailLoginEntrance;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate delegate) {
            this.loginBaseActivityDelegate = delegate;
            return this;
        }

        public LoginConfig build() {
            return new LoginConfig(this);
        }
    }
}
