package com.didi.global.merchant.foundation.ability.net;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/**
 * The tests' way to take an RPC's answer: a callback that keeps it in result[0] (the value, "ok" for an
 * answer without data, or the exception), and a wait of up to 10 s on the main looper for it (or for a condition).
 */
public final class RpcResults {

    private RpcResults() {
    }

    public static <T> BaseRpcCallback<T> callback(Object[] result) {
        return new BaseRpcCallback<T>() {
            @Override
            public void onRpcSuccess(T data) {
                result[0] = data == null ? "ok" : data;
            }

            @Override
            public void onRpcFailure(MRpcException exception) {
                result[0] = exception;
            }
        };
    }

    public static void waitFor(Object[] result) {
        long end = System.currentTimeMillis() + 10_000;
        while (result[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.yield();
        }
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        org.junit.Assert.assertTrue("timed out", condition.getAsBoolean());
    }
}
