/*
 * Makes a BasePage a Jetpack LifecycleOwner by mirroring each page callback into a
 * LifecycleRegistry, so lifecycle-aware components can observe the page. Each override sends its
 * event before calling super.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.base

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.didi.global.merchant.foundation.skeleton.page.BasePage

public abstract class LifecyclePage : BasePage(), LifecycleOwner {
    /**
     * Created with this page as its owner; the lifecycle property below returns this same
     * instance.
     */
    @JvmField
    public val lifecycleRegistry = LifecycleRegistry(this)

    public override fun onCreate(view: View) {
        // Sending ON_CREATE before super.onCreate puts observers in the CREATED state before the
        // page's own setup runs.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
        super.onCreate(view)
    }

    public override fun onDestroy() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.onDestroy()
    }

    public override fun onPause() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        super.onPause()
    }

    public override fun onResume() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        super.onResume()
    }

    public override fun onStart() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        super.onStart()
    }

    public override fun onStop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        super.onStop()
    }

    public override val lifecycle: LifecycleRegistry = lifecycleRegistry
}
