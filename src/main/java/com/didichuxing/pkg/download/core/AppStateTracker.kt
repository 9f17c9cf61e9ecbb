/*
 * Tracks whether the app process is in the foreground or the background by registering a
 * BaseAudioPlayer observer on the process lifecycle. That observer's onStart and onStop write the
 * shared state field and call every listener in the list. Nothing changes until initialize has
 * run. Because the list is read at each event, listeners added later still get later events.
 */
package com.didichuxing.pkg.download.core

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner

object AppStateTracker {
    /**
     * Reads as foreground until the first onStop arrives after initialize.
     */
    var state: Int = STATE_FOREGROUND
    var listeners = mutableListOf<AppStateChangeListener>()

    fun initialize() {
        if (isMainThread()) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(BaseAudioPlayer())
        } else {
            // Lifecycle observers must be added on the main thread, so a call from another thread
            // posts the registration to the main looper, and it happens later.
            Handler(Looper.getMainLooper()).post({
                ProcessLifecycleOwner.get().lifecycle.addObserver(BaseAudioPlayer())
            })
        }
    }

    fun isMainThread(): Boolean {
        return Looper.getMainLooper() == Looper.myLooper()
    }

    const val STATE_BACKGROUND = 0
    const val STATE_FOREGROUND = 1

    fun addListener(listener: AppStateChangeListener) {
        listeners.add(listener)
    }

    interface AppStateChangeListener {
        fun onForeground()
        fun onBackGround()
    }
}

/**
 * The process lifecycle observer of AppStateTracker: keeps its state and tells its listeners when
 * the app comes to the foreground or goes to the background.
 */
internal class BaseAudioPlayer : DefaultLifecycleObserver {

    override fun onStart(owner: LifecycleOwner) {
        AppStateTracker.state = AppStateTracker.STATE_FOREGROUND
        AppStateTracker.listeners.forEach { it.onForeground() }
    }

    override fun onStop(owner: LifecycleOwner) {
        AppStateTracker.state = AppStateTracker.STATE_BACKGROUND
        AppStateTracker.listeners.forEach { it.onBackGround() }
    }
}
