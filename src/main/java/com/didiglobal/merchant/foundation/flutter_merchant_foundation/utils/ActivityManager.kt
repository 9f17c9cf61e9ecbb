/*
 * Keeps a stack of live activities and a foreground flag, both driven by the lifecycle callbacks
 * that registerLifecycleCallbacks installs on the application. Creation pushes an activity and
 * destruction removes it, so the stack holds created but not yet destroyed activities in creation
 * order. Start and stop events adjust a counter that sets the foreground flag. getTopContext and
 * hasActivityOfClass only read the stack.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.util.Stack

object ActivityManager {
    private val activityStack = Stack<Activity>()
    private var foreground: Boolean = false
    /**
     * Public and writable. The flag flips only on the 0→1 and 1→0 transitions. Example: A starts
     * (1, foreground), B starts (2), A stops (1, still foreground), B stops (0, background).
     */
    var startedActivityCount: Int = 0

    fun getIsForeground() = foreground

    fun pushActivity(activity: Activity?) {
        activity?.let {
            activityStack.add(activity)
        }
    }

    /**
     * Returns null on an empty stack instead of letting peek throw EmptyStackException. Otherwise
     * it returns the most recently created activity that is still alive.
     */
    fun getTopContext(): Context? =
            if (activityStack.empty()) null else activityStack.peek()

    fun registerLifecycleCallbacks(application: Application?) {
        application?.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                pushActivity(activity)
            }

            override fun onActivityDestroyed(activity: Activity) {
                removeActivity(activity)
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityResumed(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            // The app is in the foreground while at least one activity is started.
            override fun onActivityStarted(activity: Activity) {
                startedActivityCount++
                if (startedActivityCount == 1) {
                    foreground = true
                }
            }

            override fun onActivityStopped(activity: Activity) {
                startedActivityCount--
                if (startedActivityCount == 0) {
                    foreground = false
                }
            }
        })
    }

    /**
     * Matching uses simple names only, so a same-named class from another package also counts as a
     * match.
     */
    fun hasActivityOfClass(clazz: Class<*>): Boolean {
        if (activityStack.empty()) {
            return false
        }
        activityStack.iterator().let {
            while (it.hasNext()) {
                val activity = it.next()
                if (activity.javaClass.simpleName == clazz.simpleName) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Stack.remove drops the first element equal to the activity. An activity that is not present
     * is ignored, and so is null.
     */
    fun removeActivity(activity: Activity?) {
        activity?.let {
            activityStack.remove(activity)
        }
    }
}
