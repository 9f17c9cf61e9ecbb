package com.alvotia.core;

public interface ValueProvider2 {
    String getValue();
}
