package com.alvotia.core;

public interface LineReader {
    public String getValue();
}
