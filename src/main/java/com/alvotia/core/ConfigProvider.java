package com.alvotia.core;

public interface ConfigProvider {
    Config2 getConfig();
}
