package com.alvotia.core;

public interface ConsentListener {
    CollectorConfig getConfig();

    CollectorConfig getPendingConfig();

    void onConsentChanged();

    void onConsentReset();

    CollectorConfig getDefaultConfig();
}
