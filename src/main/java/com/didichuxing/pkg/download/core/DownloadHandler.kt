/*
 * Queues package-update work on the main thread. Each send method posts a message whose obj is an
 * event name, and handleMessage turns that name into a DownloadService.instance.getUpdates call. A
 * config-update message runs once. The poll message schedules itself again after each run, so one
 * schedulePoll starts a repeating loop that only cancelAll stops. The force flag travels in arg1
 * as 1, and any other value means not forced.
 */
package com.didichuxing.pkg.download.core

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.didichuxing.pkg.download.log.LogUtils

internal class DownloadHandler : Handler(Looper.getMainLooper()) {

    companion object {
        private const val MSG_CONFIG_UPDATE = 100
        private const val MSG_POLL = 101
        private const val EVENT_INIT = "init"
        private const val EVENT_FRONT_END_SWITCH = "front_end_switch"
        const val EVENT_EXTERNAL_CALL_UPDATE = "external_call_update"
        private const val EVENT_POLL = "poll"
        private const val EVENT_NET_SWITCH = "net_switch"
        private const val DEFAULT_POLL_INTERVAL = 180 * 1000L        //默认3分钟轮询一次

    }

    fun sendFrontEndSwitch() {
        obtainMessage().also {
            it.what = MSG_CONFIG_UPDATE
            it.obj = EVENT_FRONT_END_SWITCH
            sendMessage(it)
        }
    }

    fun sendNetSwitch(force: Boolean = false) {
        obtainMessage().also {
            it.what = MSG_CONFIG_UPDATE
            it.obj = EVENT_NET_SWITCH
            if (force) {
                it.arg1 = 1
            }
            sendMessage(it)
        }
    }

    fun sendInit() {
        obtainMessage().also {
            it.what = MSG_CONFIG_UPDATE
            it.obj = EVENT_INIT
            sendMessage(it)
        }
    }

    fun schedulePoll() {
        obtainMessage().also {
            it.what = MSG_POLL
            it.obj = EVENT_POLL
            // pollInterval is taken as seconds, and null, zero or negative values fall back to the
            // default. For example, 60 gives 60000 ms, while 0 or null gives 180000 ms.
            val delay =
                DownloadMgr.pkgConfig.pollInterval?.takeIf { it > 0 }?.let { it * 1000L }
                    ?: DEFAULT_POLL_INTERVAL
            sendMessageDelayed(it, delay)
        }
    }

    fun cancelAll() {
        // A null token removes every pending message and callback, including the already queued
        // next poll.
        removeCallbacksAndMessages(null)
    }

    fun updateConfig(event: String, force: Boolean = false) {
        LogUtils.log("DownloadHandler $event updateConfig")
        DownloadService.instance.getUpdates(event, force)
    }

    override fun handleMessage(msg: Message) {
        super.handleMessage(msg)
        when (msg.what) {
            MSG_CONFIG_UPDATE -> {
                (msg.obj as? String)?.let { updateConfig(it, msg.arg1 == 1) }
            }
            MSG_POLL -> {
                (msg.obj as? String)?.let {
                    // The next poll is queued only after this update call returns, so the interval
                    // counts from the end of each run.
                    updateConfig(it)
                    schedulePoll()
                }
            }
        }
    }
}
