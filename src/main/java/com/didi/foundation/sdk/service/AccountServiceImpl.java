package com.didi.foundation.sdk.service;

import spi.ServiceProvider;

/**
 * Asks the app's provider on every call, so the answer follows the current account.
 */
@ServiceProvider(AccountServiceProvider.class)
public class AccountServiceImpl implements AccountServiceProvider {

    private volatile AccountProvider provider;

    @Override
    public void setAccountProvider(AccountProvider provider) {
        this.provider = provider;
    }

    @Override
    public String getCityId() {
        AccountProvider current = provider;
        return current == null ? null : current.getCityId();
    }
}
