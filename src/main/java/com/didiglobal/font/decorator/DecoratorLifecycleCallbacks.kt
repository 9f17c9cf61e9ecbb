/*
 * Activity lifecycle callback that runs DecoratorInjector.injectDecorators once for each activity
 * as it is created; it ignores every other lifecycle event.
 */
package com.didiglobal.font.decorator

import android.app.Activity
import android.app.Application
import android.os.Bundle

class DecoratorLifecycleCallbacks : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        // This fires from the activity's super.onCreate, so layouts inflated after that point go
        // through the injected factory.
        DecoratorInjector.injectDecorators(activity)
    }


    override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
    }
    
    override fun onActivityPostCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
