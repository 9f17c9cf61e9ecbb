// Stand-in for the app-quality SDK's crash tester: raises a real Java crash for a crash drill.
package com.didichuxing.mas.sdk.quality.init;

public final class CrashTester {

    private CrashTester() {
    }

    /**
     * Throws on the calling thread, or on a new thread when onCurrentThread is false.
     */
    public static void testJavaCrash(boolean onCurrentThread) {
        if (onCurrentThread) {
            throw new RuntimeException("CrashTester: java crash");
        }
        new Thread(() -> {
            throw new RuntimeException("CrashTester: java crash");
        }, "CrashTester").start();
    }
}
