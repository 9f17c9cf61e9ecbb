/*
 * Each lifecycle callback schedules one step on the async executor, so the method returns at once
 * and the work runs later off the caller's thread. start sends the stop broadcast and posts
 * SdkStoppedEvent; stop sends the start broadcast, posts SdkStartedEvent and clears a stored
 * preference.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;

public class SdkInitializer2 implements LifecycleListener {

    private static final String TAG = LogTags.tagFor(SdkInitializer2.class);


    @Override
    public void start(@NonNull final Context context) {

        TaskBuilder.newBuilder()
                .setScheduler(ThreadPools.getAsyncExecutor())
                .addStep(new ThrowingTask() {
                             @Override
                             public void execute() {

                                 // Any Throwable is swallowed, so a failed broadcast skips the
                                 // event post and the caller never learns of it.
                                 try {
                                     BroadcastSender.Helper.sendStop(context);
                                     ServiceLocator4.getEventBus().post(new SdkStoppedEvent());

                                 } catch (Throwable ignored) {

                                 }
                             }
                         }

                ).execute();

    }

    @Override
    public void stop(@NonNull final Context context) {

        TaskBuilder.newBuilder()
                .setScheduler(ThreadPools.getAsyncExecutor())
                .addStep(new ThrowingTask() {
                             @Override
                             public void execute() {

                                 try {

                                     BroadcastSender.Helper.sendStart(context);
                                     ServiceLocator4.getEventBus().post(new SdkStartedEvent());

                                     // Runs last, so it is skipped if the broadcast or the post
                                     // throws; it stores null under the value of PrefKeys.KEY.
                                     ServiceLocator4.getKeyValueStore().putString(PrefKeys.KEY.getValue(), null);
                                 } catch (Throwable ignored) {

                                 }
                             }
                         }

                ).execute();


    }
}
