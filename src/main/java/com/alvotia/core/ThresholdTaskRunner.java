/*
 * Runs two task lists once the threshold is above the count held by a RetryCounter. Pending tasks
 * run on the calling thread, and completed tasks then run on the background pool. After that, the
 * counter is set to the threshold, so later execute calls do nothing until the count falls below
 * it again. In each list, only tasks whose id is above the current count run.
 */
package com.alvotia.core;

import java.util.ArrayList;
import java.util.List;

public class ThresholdTaskRunner {
    private static final String TAG = LogTags.tagFor(ThresholdTaskRunner.class);

    private int threshold;
    private List<TaskEntry> pendingTasks;
    private List<TaskEntry> completedTasks;
    private RetryCounter timeSource;

    public ThresholdTaskRunner(int threshold, RetryCounter timeSource) {
        this.threshold = threshold;
        this.timeSource = timeSource;
        pendingTasks = new ArrayList<>();
        completedTasks = new ArrayList<>();
    }

    public void execute() {
        if (isThresholdExceeded()) {
            runDueTasks(pendingTasks);
            TaskBuilder.newBuilder()
                    .setScheduler(ThreadPools.getBackgroundPool())
                    .addStep(new Runnable() {
                        @Override
                        public void run() {
                            runDueTasks(completedTasks);
                            timeSource.setRetryCount(threshold);
                        }
                    })
                    .execute();
        }
    }

    public void addPendingTask(TaskEntry task) {
        pendingTasks.add(task);
    }

    /**
     * Strictly greater: with threshold 3 this is false for a count of 3 and true for a count of 2.
     */
    public boolean isThresholdExceeded() {
        return threshold > timeSource.getRetryCount();
    }

    public void addCompletedTask(TaskEntry task) {
        completedTasks.add(task);
    }

    private void runDueTasks(List<TaskEntry> tasks) {
        for (TaskEntry task : tasks) {
            // With a count of 1, tasks with ids 2 and 3 run and the task with id 1 is skipped.
            if (task.getId() > timeSource.getRetryCount()) {
                // Each task's exceptions are caught, so one failing task does not stop the rest of
                // the list.
                try {
                    task.getTask().run();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
