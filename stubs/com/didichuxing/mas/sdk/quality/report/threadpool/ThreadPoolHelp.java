// Stand-in for the quality SDK's thread bookkeeping: a task's thread takes the task's name.
package com.didichuxing.mas.sdk.quality.report.threadpool;

public final class ThreadPoolHelp {

    private ThreadPoolHelp() {
    }

    public static void register(Thread thread, String name) {
        thread.setName(name);
    }
}
