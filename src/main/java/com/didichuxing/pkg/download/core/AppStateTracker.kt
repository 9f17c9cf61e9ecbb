package com.didichuxing.pkg.download.core

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner

/**
 * Register the process lifecycle observer once per call. Lifecycle observers must be added on the
 * main thread, so calls from other threads post the registration to the main looper.
 */
object AppStateTracker {
    var state: Int = STATE_BACKGROUND
    var listeners = mutableListOf<AppStateChangeListener>()

    fun initialize() {
        if (isMainThread()) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(BaseAudioPlayer())
        } else {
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
