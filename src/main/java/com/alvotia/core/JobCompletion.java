/*
 * Runs after a job. When the job id equals Constants2.JobIds.getId() the scheduled jobs are
 * resynced; otherwise that job is unscheduled. In both cases the job is then reported finished
 * without a reschedule.
 */
package com.alvotia.core;

public class JobCompletion implements Runnable {
    public final JobTask task;
    public final int jobId;

    public JobCompletion(JobTask task, int jobId) {
        this.task = task;
        this.jobId = jobId;
    }

    @Override
    public void run() {
        if (Constants2.JobIds.getId() == this.jobId) {
            JobScheduleManager.getInstance(this.task.context).syncJobs();
        } else {
            JobScheduleManager.getInstance(this.task.context).unscheduleJob(this.jobId);
        }

        task.service.jobFinished(task.parameters, false);
    }
}
