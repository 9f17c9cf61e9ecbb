/*
 * Base for graph tasks that wait for their parent tasks before they run. The latch and
 * pendingCount are both sized from getDependsTaskList at construction. Each parent completion
 * calls onWaitReleased. waitToNotify blocks until the count reaches zero or the timeout passes,
 * and skipWait releases every remaining wait at once. pendingCount follows the latch so the log
 * can tell a timely release from a timeout.
 */
package com.didi.globallink.task;

import com.didi.globallink.StrategyExecuteListener;
import com.didi.globallink.executor.TaskExecutorManager;

import velvivo.VelviVoLog;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public abstract class StrategyTask implements taskgraph.Task {
    public static long DEFAULT_TIMEOUT_MS = 5000;
    public boolean canceled;
    /**
     * With the default empty dependency list the count is zero, so waitToNotify returns at once.
     */
    public CountDownLatch waitLatch = new CountDownLatch(getDependsTaskList() == null ? 0 : getDependsTaskList().size());
    public int pendingCount = getDependsTaskList() != null ? getDependsTaskList().size() : 0;

    public abstract void execute(StrategyExecuteListener listener);

    @Override
    public String describe() {
        return getClass().getSimpleName() +
                ": " +
                "\n" +
                "isRunOnMainThread: " +
                isRunOnMainThread() +
                "\n" +
                "DependsTaskListCount: " +
                (getDependsTaskList() == null ? 0 : getDependsTaskList().size()) +
                "\n";
    }

    @Override
    public List<Class<? extends StrategyTask>> getDependsTaskList() {
        return Collections.emptyList();
    }

    @Override
    public Executor getExecutor() {
        return TaskExecutorManager.getInstance().getCachedExecutor();
    }

    public boolean isRunOnMainThread() {
        return true;
    }

    public long getDefaultTimeout() {
        return DEFAULT_TIMEOUT_MS;
    }

    public boolean isCanceled() {
        return canceled;
    }

    public void setCanceled(boolean canceled) {
        this.canceled = canceled;
    }

    // Releases every remaining wait at once instead of waiting for the parent tasks.
    public void skipWait() {
        // The loop bound is copied at entry, so a pendingCount of 3 counts down three times and
        // leaves both counts at zero.
        long size = pendingCount;
        VelviVoLog.log(buildLogMessage("skipWait", "current wait count: " + pendingCount));
        while (size > 0) {
            pendingCount--;
            waitLatch.countDown();
            size--;
        }
    }

    public void onWaitReleased() {
        VelviVoLog.log(buildLogMessage("notify", "current wait count: " + pendingCount));
        pendingCount--;
        waitLatch.countDown();
    }

    public void waitToNotify(long timeoutMs) {
        try {
            long start = System.currentTimeMillis();
            VelviVoLog.log(buildLogMessage("waitToNotify", "wait start time: " + start));
            waitLatch.await(timeoutMs, TimeUnit.MILLISECONDS);
            // The result of await is not checked. The log compares pendingCount with zero to say
            // whether the parents finished in time or the wait was cut short by the timeout.
            VelviVoLog.log(buildLogMessage("wait end and start run", "wait cost time: " + (System.currentTimeMillis() - start) + "ms") + "\n" + (pendingCount == 0 ? "父任务执行在限制时间内" : "父任务执行超时，提前唤醒--"));
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public String buildLogMessage(String op, @androidx.annotation.Nullable String args) {
        // With op "notify" and args "x" this gives the describe() text followed by "op:
        // notify\targs: x\n". A null args ends with just a newline.
        return describe() + "op: " + op + "\t" + (args != null ? "args: " + args + "\n" : "\n");
    }

}
