/*
 * Handles a broadcast passed to onReceive. A Completion wraps the broadcast's pending result and
 * is started first. Then the SDK is initialized with an ActionCallback, and when initialization
 * reports start, that callback queues an ActionTask on the background pool. The task maps the
 * intent's action to a readable label and publishes a NamedEvent2 with the raw action and extras
 * on the event bus. The Completion is finished either at the end of the task or when
 * initialization reports stop.
 */
package com.alvotia.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ActionReceiver {
    private final String TAG = LogTags.tagFor(ActionReceiver.class);

    /**
     * When InstanceRegistry holds a SimpleCallback for this class, its execute result is cast and
     * returned, so a registered factory can supply the instance; otherwise every call builds a new
     * ActionReceiver.
     */
    public static ActionReceiver getInstance() {
        Callbacks.SimpleCallback simpleCallback = (Callbacks.SimpleCallback) InstanceRegistry.get(ActionReceiver.class);
        return simpleCallback == null ? new ActionReceiver() : (ActionReceiver) simpleCallback.execute();
    }

    /**
     * Each call builds a one-step task that runs nf on the background pool, with uncaught failures
     * handed to the MAIN init stage.
     */
    private static void enqueue(ThrowingFunction nf) {
        TaskBuilder.newBuilder()
                .setScheduler(ThreadPools.getBackgroundPool())
                .addStep(nf)
                .setUncaughtHandler(InitStages.MAIN)
                .execute();
    }

    public void onReceive(Context context, Intent intent, BroadcastReceiver.PendingResult pendingResult) {
        // The pending result is wrapped and started before the asynchronous SDK initialization;
        // finish is called later, by ActionTask or by ActionCallback.onStop.
        Completion completion = new Completion(context, "", pendingResult);
        completion.start();
        AlvotiaSdk.initialize(context.getApplicationContext(), new ActionCallback(this, intent, context, completion));
    }

    public static void post(ThrowingFunction nf) {
        enqueue(nf);
    }

    /**
     * onSuppressed gets the readable label, while the published event carries the raw action
     * string, not the label.
     */
    private void handleAction(Context context, String action, String actionLabel, Bundle bundle) {
        onSuppressed(context, actionLabel);
        ServiceLocator4.getEventBus().publish(new NamedEvent2(action, bundle));
    }

    public static void dispatchAction(ActionReceiver actionReceiver, Context context, String action, String actionLabel, Bundle bundle) {
        actionReceiver.handleAction(context, action, actionLabel, bundle);
    }

    private void onSuppressed(Context context, String actionLabel) {
    }

    /**
     * Static accessor for the private TAG, used by ActionTask when it logs a failure.
     */
    public static String getTag(ActionReceiver actionReceiver) {
        return actionReceiver.TAG;
    }

    /**
     * Carries the intent, context and completion captured in onReceive across the asynchronous SDK
     * initialization.
     */
    public class ActionCallback implements EventCallback {
        public final ActionReceiver owner;
        public final Intent intent;
        public final Context context;
        public final Completion completion;

        public ActionCallback(ActionReceiver actionReceiver, Intent intent, Context context, Completion completion) {
            this.owner = actionReceiver;
            this.intent = intent;
            this.context = context;
            this.completion = completion;
        }

        @Override
        public void onStart() {
            // Dispatch runs on the background pool rather than inside the initialization callback.
            post(new ActionTask(this));
        }

        @Override
        public void onStop() {
            // If initialization reports stop, the pending broadcast result is finished here
            // instead of by ActionTask.
            completion.finish();
        }

        @Override
        public void onMessage(String text) {
        }

        public class ActionTask extends ThrowingTask {
            public final ActionCallback callback;

            public ActionTask(ActionCallback actionCallback) {
                super();
                this.callback = actionCallback;
            }

            @Override
            public void execute() {
                try {
                    Intent intent = callback.intent;
                    // An intent without an action is skipped, but control still reaches the finish
                    // call below.
                    if (intent != null && intent.getAction() != null) {
                        String action = callback.intent.getAction();
                        Bundle extras = callback.intent.getExtras();
                        ActionReceiver actionReceiver = callback.owner;
                        Context context = callback.context;
                        // Ten known action strings map to fixed labels, and anything else is
                        // labelled as custom; for example, action "x" gives "[Custom Action: x]".
                        String remoteRequest = action.equals(PrefKeys.RemoteConfigActions.request()) ? "[Remote Config Request]" :
                                action.equals(PrefKeys.RemoteConfigActions.retry()) ? "[Remote Config Retry Request]" :
                                        action.equals(PrefKeys.EventActions.errorNotifierRequest()) ? "[Error Notifier Request]" :
                                                action.equals(PrefKeys.EventActions.errorNotifierRetry()) ? "[Error Notifier Retry Request]" :
                                                        action.equals(PrefKeys.EventActions.eventsRequest()) ? "[Events Request]" :
                                                                action.equals(PrefKeys.EventActions.eventsRetry()) ? "[Events Retry Request]" :
                                                                        action.equals(PrefKeys.EventActions.criticalEventsRequest()) ? "[Critical Events Request]" :
                                                                                action.equals(PrefKeys.EventActions.criticalEventsRetry()) ? "[Critical Events Retry Request]" :
                                                                                        action.equals(PrefKeys.DeviceDataActions.request()) ? "[Device Data Manager Request]" :
                                                                                                action.equals(PrefKeys.DeviceDataActions.retry()) ? "[Device Data Manager Retry Request]" :
                                                                                                        "[Custom Action: " + action + "]";

                        ActionReceiver.dispatchAction(actionReceiver, context, action, remoteRequest, extras);
                    }
                } catch (Throwable th) {
                    // A failure during dispatch is logged with the receiver's tag and then
                    // swallowed; if logging also throws, the completion is finished before that
                    // error is rethrown, so the broadcast result is still released.
                    try {
                        ServiceLocator4.getErrorLogger()
                                .log(ActionReceiver.getTag(callback.owner), th, InitStages.MAIN);
                    } catch (Throwable th2) {
                        callback.completion.finish();
                        throw th2;
                    }
                }
                // Reached after a dispatch, a skipped intent or a logged failure, so finish runs
                // once on every path that does not throw.
                callback.completion.finish();
            }
        }
    }
}
