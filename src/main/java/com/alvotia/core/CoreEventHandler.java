package com.alvotia.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

public class CoreEventHandler implements Thread.UncaughtExceptionHandler {
    private final String TAG = LogTags.tagFor(CoreEventHandler.class);
    private static final String STATE_EXTRA = "state";

    public static CoreEventHandler getInstance() {
        Callbacks.SimpleCallback creator = (Callbacks.SimpleCallback) InstanceRegistry.get(CoreEventHandler.class);
        return creator == null ? new CoreEventHandler() : (CoreEventHandler) creator.execute();
    }

    private void flushSession() {
        ServiceLocator4.getSessionManager().flush();
    }

    @Override
    public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
        ServiceLocator4.getErrorLogger().log(TAG, e, Severity.ERROR);
    }

    private void dispatchAction(Context ctx, Intent intent) {
        if (!Severity.ERROR.isLoggable()) return;

        final String action = intent.getAction();
        if (action == null) return;

        if (action.equals(Intent.ACTION_AIRPLANE_MODE)) {
            // Airplane mode switched on is forwarded as a package-local intent
            if (intent.getBooleanExtra(STATE_EXTRA, false)) {
                intent = new Intent(PrefKeys.INTENTS.actionState());
                intent.setPackage(ctx.getPackageName());
            }

            dispatchIntent(ctx, intent);
        } else if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            dispatchIntent(ctx, intent);
            flushSession();
        } else if (action.equals(PrefKeys.ACTIONS.actionOne())
                || action.equals(PrefKeys.ACTIONS.actionTwo())
                || action.equals(PrefKeys.ACTIONS.actionThree())
                || action.equals(PrefKeys.ACTIONS.actionFour())
                || action.equals(PrefKeys.ACTIONS.actionFive())) {

            dispatchIntent(ctx, intent);
        } else if (action.equals(PrefKeys.ACTIONS.actionSix())
                || action.equals(PrefKeys.ACTIONS.actionSeven())
                || action.equals(PrefKeys.ACTIONS.actionEight())) {

            dispatchIntent(ctx, intent);
            trackBroadcast(ctx, action, intent.getExtras());
        }
    }

    private void dispatchIntent(Context ctx, @NonNull Intent intent) {
        String event = intent.getAction();
        if (event == null) return;

        if (!ServiceLocator.getXegService().isEnabled()) return;

        ServiceLocator.getKgService().dispatch(event, intent.getExtras());
    }

    private static void enqueueTask(ThrowingTask task) {
        Task3.newBuilder()
                .executor(ThreadPools.getBackgroundPool())
                .task(task)
                .severity(Severity.WARNING)
                .start();
    }

    public void handleReceive(Context context, Intent intent, BroadcastReceiver.PendingResult result) {
        Completion completion = new Completion(context, "", result);
        completion.start();

        SdkInitializer.initialize(context, new DispatchCallback(this, context, intent, completion));
    }

    private void trackBroadcast(Context ctx, String action, Bundle extras) {
        ValueSource valueSource = ServiceLocator4.getValueSource();
        long now = System.currentTimeMillis();
        Long senderTimestamp = null;
        if (extras != null && extras.containsKey(PrefKeys.TimingKeys.getTimestampKey())) {
            senderTimestamp = extras.getLong(PrefKeys.TimingKeys.getTimestampKey());
        }

        Long duration = senderTimestamp != null ? now - senderTimestamp : null;
        String packageName = extras != null ? extras.getString(PrefKeys.TimingKeys.getSourceKey()) : null;

        DeviceSignature signature = new DeviceSignature.Builder()
                .setEvent(action)
                .setTime(now)
                .setStart(senderTimestamp)
                .setDelta(duration)
                .setSource(packageName)
                .setTime(valueSource.getCount())
                .build();

        ServiceLocator4.getEventBus().record(signature);
    }

    public static void submitTask(ThrowingTask r) {
        enqueueTask(r);
    }

    public static void runDispatch(CoreEventHandler handler, Context context, Intent intent) {
        handler.dispatchAction(context, intent);
    }

    private class DispatchCallback implements Listener {
        private final CoreEventHandler handler;
        private final Context context;
        private final Intent intent;
        private final Completion completion;

        private DispatchCallback(CoreEventHandler handler, Context context, Intent intent, Completion completion) {
            this.handler = handler;
            this.context = context;
            this.intent = intent;
            this.completion = completion;
        }

        @Override
        public void onStart() {
            CoreEventHandler.submitTask(new DispatchRunnable(this));
        }

        @Override
        public void onStop() {
            completion.finish();
        }

        @Override
        public void onMessage(String message) {
        }

        private class DispatchRunnable extends ThrowingTask {
            private final DispatchCallback callback;

            DispatchRunnable(DispatchCallback callback) {
                this.callback = callback;
            }

            @Override
            public void execute() {
                // The pending broadcast is finished exactly once, whatever happens
                try {
                    CoreEventHandler.runDispatch(callback.handler, callback.context, callback.intent);
                } catch (Throwable throwable) {
                    try {
                        callback.handler.uncaughtException(Thread.currentThread(), throwable);
                    } finally {
                        callback.completion.finish();
                    }
                    return;
                }

                callback.completion.finish();
            }
        }
    }
}
