/*
 * Tracks the app's live activities and whether any of them is visible, using activity lifecycle
 * callbacks installed by registerLifecycleCallbacks; nothing is recorded before that call. Created
 * activities are pushed on a stack and removed when destroyed. A count of started minus stopped
 * activities feeds a BehaviorProcessor with true when the count rises to one and false when it
 * falls to zero. isForeground reads that value and subscribeForeground streams its changes.
 */
package com.didi.global.merchant.foundation.utility.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;

import functions.Consumer2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.schedulers.Schedulers;
import logging.Logger2;

import java.util.Stack;

public final  class MerchantActivityManager {

    public static final String TAG = "MerchantActivityManagerTAG";

    private Logger2 logger = Logger2.getLogger(TAG);

    private Stack<Activity> activityStack;

    /**
     * Counts activities that have started and not yet stopped. When one activity opens another,
     * the platform starts the new one before stopping the old, so the count stays above zero and
     * no background event fires in between.
     */
    private int activityCount;

    /**
     * Holds the last foreground flag and replays it to new subscribers. It has no value until the
     * first activity starts.
     */
    private BehaviorProcessor<Boolean> foregroundSubject = BehaviorProcessor.create();

    public static MerchantActivityManager getInstance() {
        return InnerHolder.getInstance();
    }

    @Nullable
    public Context getTopActivityContext() {
        // The top is the most recently created activity not yet destroyed. It may be paused or
        // stopped, so it is not necessarily the visible one.
        if (activityStack != null && !activityStack.empty()) {
            Activity activity = activityStack.peek();
            return activity;
        }
        return null;
    }

    private void pushActivity(Activity activity) {
        if (activity == null) {
            return;
        }
        activityStack.add(activity);
    }

    private void popActivity(Activity activity) {
        if (activity == null) {
            return;
        }

        // Removes the activity wherever it sits in the stack, because activities can be destroyed
        // out of order.
        activityStack.remove(activity);
    }

    public void registerLifecycleCallbacks(Application application) {
        if (application == null) {
            return;
        }

        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                logger.debug("onActivityCreated: " + activity);
                pushActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityCount++;
                if (activityCount == 1) {
                    foregroundSubject.onNext(true);
                    logger.info("foreground");
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityCount--;
                if (activityCount == 0) {
                    foregroundSubject.onNext(false);
                    logger.info("background");
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                logger.debug("onActivityDestroyed: " + activity);
                popActivity(activity);
            }
        });
    }

    public boolean hasActivityOf(Class clazz) {
        if (activityStack != null && !activityStack.empty()) {
            for (int i = 0; i < activityStack.size(); i++) {
                Activity target = activityStack.get(i);
                // Matches by simple class name only, so an activity with the same simple name in
                // another package also counts.
                if (target.getClass().getSimpleName().equals(clazz.getSimpleName())) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean isForeground() {
        if (foregroundSubject == null) {
            return false;
        }

        Boolean value = foregroundSubject.getValue();
        // Before any activity has started, the processor holds no value, and this reports not in
        // foreground.
        if (value == null) {
            return false;
        }

        return value;
    }

    public Disposable subscribeForeground(Consumer2<Boolean> consumer) {
        // Each subscriber first receives the current flag, if there is one, and then every later
        // change on the main thread. Errors go to ErrorLogConsumer. The caller owns the returned
        // Disposable and must dispose it to stop receiving.
        return foregroundSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer,new ErrorLogConsumer());
    }

    private MerchantActivityManager() {
        activityStack = new Stack<>();
    }

    private static final class InnerHolder {
        private static final MerchantActivityManager INSTANCE = new MerchantActivityManager();

        public static MerchantActivityManager getInstance() {
            return INSTANCE;
        }
    }
}
