/*
 * Lazily starts one background HandlerThread named "Alvotia" on the first call, under a class
 * lock, and hands its Looper to every later caller.
 */
package com.alvotia.core;

import android.os.HandlerThread;
import android.os.Looper;

public class LooperHolder {
    private static Looper looper;

    public static Looper getLooper() {
        synchronized (LooperHolder.class) {
            if (looper == null) {
                HandlerThread handlerThread = new HandlerThread("Alvotia");
                handlerThread.start();
                looper = handlerThread.getLooper();
            }
        }
        return looper;
    }
}
