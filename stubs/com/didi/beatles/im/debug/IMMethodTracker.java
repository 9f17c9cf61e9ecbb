// Stand-in for the IM SDK's debug tracker of page steps: logs each step.
package com.didi.beatles.im.debug;

import com.didi.beatles.im.utils.IMLog;

public final class IMMethodTracker {
    private final String tag;

    private IMMethodTracker(String tag) {
        this.tag = tag;
    }

    public static IMMethodTracker newInstance(String tag) {
        return new IMMethodTracker(tag);
    }

    public void track() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        IMLog.d(tag, stack.length > 3 ? stack[3].getMethodName() : "track");
    }
}
