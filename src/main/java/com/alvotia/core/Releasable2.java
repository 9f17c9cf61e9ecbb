package com.alvotia.core;

public interface Releasable2 {

    void release();
}
