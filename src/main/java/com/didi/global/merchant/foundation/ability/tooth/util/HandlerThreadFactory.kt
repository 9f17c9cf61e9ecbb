/*
 * Provides handlers shared across the process: one for the main thread and one for each of three
 * background threads. Each background thread is a started HandlerThread named with a "Bluetooth-"
 * prefix. All three are created when the companion object is first used.
 */
package com.didi.global.merchant.foundation.ability.tooth.util

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper

class HandlerThreadFactory {

  /**
   * Constructing this class always throws, so only the companion members can be used.
   */
  init {
    throw InstantiationError("Must not instantiate this class")
  }

  companion object {

    private val mainHandler: Handler = Handler(Looper.getMainLooper())
    private val workThread = HandlerThreadWrapper("work")
    private val timerThread = HandlerThreadWrapper("timer")
    private val workDelayThread = HandlerThreadWrapper("work-delay")

    @JvmStatic
    fun getWorkThreadHandler(): Handler = workThread.handler

    val timerThreadHandler: Handler
      get() = timerThread.handler

    /**
     * Returns the work-delay thread's handler, which is a different thread from the one
     * getWorkThreadHandler returns.
     */
    @JvmStatic
    fun getWorkHandler(): Handler = workDelayThread.handler

    @JvmStatic
    fun getDefaultMainHandler(): Handler = mainHandler
  }

  class HandlerThreadWrapper(threadName: String) {

    val handler: Handler

    init {
      val handlerThread = HandlerThread("Bluetooth-$threadName")
      handlerThread.start()
      this.handler = Handler(handlerThread.looper)
    }
  }
}
