package com.alvotia.core;

public interface FlagSource {
    Boolean getFlag();
}
