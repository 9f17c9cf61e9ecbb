package com.alvotia.core;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * setCount must run before countDown, or counter is null and countDown throws. onZero fires only
 * on the exact step to zero, never again below it.
 */
public abstract class CountdownAction {
    private AtomicInteger counter;

    public void countDown() {
        if (counter.decrementAndGet() == 0) {
            onZero();
        }
    }

    public void setCount(int count) { counter = new AtomicInteger(count); }

    public abstract void onZero();
}
