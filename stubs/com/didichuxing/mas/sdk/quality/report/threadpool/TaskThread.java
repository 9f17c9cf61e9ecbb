// Stand-in for the quality SDK's worker thread: a plain thread the SDK's one-off tasks run on.
package com.didichuxing.mas.sdk.quality.report.threadpool;

public class TaskThread extends Thread {
}
