/*
 * JobService entry point. Each started job is wrapped in a JobTask and run on ThreadPools' async
 * executor, unless EnabledState reports the SDK as off.
 */
package com.alvotia.core;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.RequiresApi;

@Keep
@RequiresApi(26)
public class JobTriggeredService extends JobService {
    private static final String TAG = LogTags.tagFor(JobTriggeredService.class);

    private static void postToAlvotiaThread(ThrowingTask task) {
        TaskBuilder.newBuilder()
                .setScheduler(ThreadPools.getAsyncExecutor())
                .addStep(task)
                .execute();
    }

    @Override
    public boolean onStartJob(final JobParameters jobParams) {
        try {
            // Returning false tells JobScheduler the job is already done, so a disabled run ends
            // at once.
            if (!EnabledState.isEnabled()) {
                return false;
            }

            Context context = this.getApplicationContext();
            JobTask task = new JobTask(this, context, jobParams);
            postToAlvotiaThread(task);
            // true means the work continues off the main thread, and the job stays active until
            // jobFinished is called; an exception thrown here returns true as well.
            return true;
        } catch (Throwable throwable) {
            return true;
        }
    }

    @Override
    public boolean onStopJob(final JobParameters jobParams) {
        // true asks JobScheduler to reschedule a job that was stopped early.
        return true;
    }
}
