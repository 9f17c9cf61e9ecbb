package com.didi.foundation.sdk.service;

/**
 * Answers the current account's city for the foundation code; the app sets where it comes from.
 */
public interface AccountServiceProvider {

    interface AccountProvider {
        String getCityId();
    }

    void setAccountProvider(AccountProvider provider);

    String getCityId();
}
