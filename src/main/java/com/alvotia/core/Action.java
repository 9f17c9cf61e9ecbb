package com.alvotia.core;

public interface Action {
    void perform();
}
