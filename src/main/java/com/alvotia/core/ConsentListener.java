package com.alvotia.core;

public interface ConsentListener {
    CollectorConfig getConfig();

    CollectorConfig getSecondaryConfig();

    void register();

    void refresh();

    CollectorConfig getDefaultConfig();
}
