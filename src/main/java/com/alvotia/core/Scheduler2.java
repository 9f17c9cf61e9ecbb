package com.alvotia.core;

public interface Scheduler2 {
    void schedule();

    void cancel();

    void clear();
}
