/*
 * Work item for one JobTriggeredService run: it primes AppContextHolder with the job's context and
 * queues a JobCompletion for the job id through TaskBuilder.
 */
package com.alvotia.core;

import android.app.job.JobParameters;
import android.content.Context;
import android.os.BaseBundle;

public class JobTask extends ThrowingTask {
    public final JobTriggeredService service;
    public final Context context;
    public final JobParameters parameters;

    public JobTask(JobTriggeredService service, Context context, JobParameters parameters) {
        this.service = service;
        this.context = context;
        this.parameters = parameters;
    }

    @Override
    public void execute() {
        // Any Throwable in these steps is swallowed, and in that case no JobCompletion is queued
        // for the job.
        try {
            AppContextHolder.init(context);

            BaseBundle extras;

            // Falls back to the transient extras when the persisted extras are empty.
            if (this.parameters.getExtras().isEmpty()) {
                extras = this.parameters.getTransientExtras();
            } else {
                extras = this.parameters.getExtras();
            }

            String jobKey = extras.getString(Constants2.ExtraKeys.getJobKey());

            int jobId = this.parameters.getJobId();

            Runnable completionTask = new JobCompletion(this, jobId);

            TaskBuilder.newBuilder().addStep(completionTask).execute();
        } catch (Throwable ignored) {
        }
    }
}
