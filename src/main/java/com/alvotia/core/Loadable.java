package com.alvotia.core;

public interface Loadable {
    void load();
}
