/*
 * Forwards Android activity lifecycle events to every listener in a shared static queue, using one
 * callback installed on the Application. registerCallbacks installs that callback and then adds
 * AppStateMonitor's instance as a listener. Other code can add listeners through addListener at
 * any time. Each event walks the queue in insertion order. Save-instance-state events are not
 * forwarded.
 */
package com.didichuxing.mas.sdk.quality.report.backend;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import java.util.Iterator;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 生命周期注册监听类
 */
public class ActivityLifecycleRegister {
    /**
     * A concurrent queue lets listeners be added from any thread while callbacks iterate it,
     * without ConcurrentModificationException. Its iterator may or may not see a listener added
     * mid-iteration.
     */
    public static Queue<ActivityLifecycleListener> listeners = new ConcurrentLinkedQueue<ActivityLifecycleRegister.ActivityLifecycleListener>();

    /**
     * 获取列表
     *
     * @return 监听列表
     */
    public static Queue getListeners() {
        // Returns the live queue rather than a copy, typed as a raw Queue, so callers must cast
        // its elements.
        return listeners;
    }

    /**
     * 添加监听器
     *
     * @param listener 监听器
     */
    public static void addListener(ActivityLifecycleListener listener) {
        // There is no duplicate check, so a listener added twice receives each event twice.
        // ConcurrentLinkedQueue rejects null with a NullPointerException.
        listeners.add(listener);
    }

    /**
     * 将代理注册到application中
     *
     * @param app 应用程序上下文
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static void registerCallbacks(Application app) {
        // Each forwarding method iterates the queue as it is at call time and casts every element
        // to ActivityLifecycleListener.
        Application.ActivityLifecycleCallbacks callback = new Application.ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Iterator it = getListeners().iterator();
                while (it.hasNext()) {
                    ((ActivityLifecycleListener) it.next()).onActivityCreated(activity, bundle);
                }
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Iterator it = getListeners().iterator();
                while (it.hasNext()) {
                    ((ActivityLifecycleListener) it.next()).onActivityDestroyed(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Iterator it = getListeners().iterator();
                while (it.hasNext()) {
                    ((ActivityLifecycleListener) it.next()).onActivityPaused(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Iterator it = getListeners().iterator();
                while (it.hasNext()) {
                    ((ActivityLifecycleListener) it.next()).onActivityResumed(activity);
                }
            }

            // ActivityLifecycleListener has no matching method, so this event reaches no listener.
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Iterator it = getListeners().iterator();
                while (it.hasNext()) {
                    ((ActivityLifecycleListener) it.next()).onActivityStarted(activity);
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Iterator it = getListeners().iterator();
                while (it.hasNext()) {
                    ((ActivityLifecycleListener) it.next()).onActivityStopped(activity);
                }
            }
        };
        // Each call registers another callback and adds AppStateMonitor again, which multiplies
        // delivered events, so this is meant to run once per process.
        app.registerActivityLifecycleCallbacks(callback);
        // 注册APP状态统计
        addListener(AppStateMonitor.getInstance());
    }

    /**
     * Receives six of the seven Application lifecycle events on the thread that invokes the
     * callbacks.
     */
    public interface ActivityLifecycleListener {
        void onActivityCreated(Activity activity, Bundle bundle);

        void onActivityDestroyed(Activity activity);

        void onActivityPaused(Activity activity);

        void onActivityResumed(Activity activity);

        void onActivityStarted(Activity activity);

        void onActivityStopped(Activity activity);
    }
}
