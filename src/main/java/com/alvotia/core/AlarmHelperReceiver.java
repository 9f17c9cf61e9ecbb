package com.alvotia.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

@Keep
public class AlarmHelperReceiver extends BroadcastReceiver {
    private static final String TAG = LogTags.tagFor(AlarmHelperReceiver.class);

    private static void postToAlvotiaThread(ThrowingTask task) {
        TaskBuilder.newBuilder()
                .setScheduler(ThreadPools.getAsyncExecutor())
                .addStep(task)
                .execute();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!EnabledState.isEnabled()) {
            return;
        }

        final Context appContext = context.getApplicationContext();
        final String action = intent.getAction();
        final Completion completion = new Completion(context, "AlarmHelperReceiver", goAsync());

        completion.start();

        postToAlvotiaThread(new ThrowingTask() {
            @Override
            public void execute() {
                try {
                    RegionConfigManager.getInstance().init(appContext);

                    if (PrefKeys.Actions.alarmAction().equals(action)) {
                        TaskBuilder.newBuilder()
                                .addStep(new Runnable() {
                                    @Override
                                    public void run() {
                                        AlarmScheduler.getInstance(appContext).processDueAlarms();
                                        completion.finish();
                                    }
                                })
                                .execute();
                    }
                } catch (Throwable throwable) {
                    completion.finish();
                }
            }
        });
    }
}
