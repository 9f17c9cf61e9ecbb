/*
 * Builds an IntentFilter one action at a time, registers one BroadcastReceiver against a stored
 * application context, and later unregisters it. Calls are chained: start saves the context in a
 * companion field and returns a new instance, addAction fills the filter, one register method
 * attaches the receiver, and unregister detaches it. Because appContext lives in the companion
 * object, every instance shares it, and each start call replaces the context for all of them. A
 * register call does nothing while a receiver is already held, so an instance registers again only
 * after unregister clears it.
 */
package com.didi.global.merchant.foundation.utility.support

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import com.didi.global.merchant.foundation.ability.tooth.util.BluetoothUtils

class ReceiverRegister {
    /**
     * Created on the first addAction call and reused by later calls, so actions accumulate in one
     * filter; unregister sets it back to null.
     */
    private var filter: IntentFilter? = null
    private var receiver: BroadcastReceiver? = null

    fun addAction(action: String?): ReceiverRegister {
        if (filter == null) {
            filter = IntentFilter()
        }
        filter?.addAction(action)
        return this
    }

    /**
     *
     * @param listenToBroadcastsFromOtherApps 是否接收其他app发送的broadcast。
     * 仅在android 14+ 的系统中生效,如果设置为true 则 android 14+的系统中使用[Context#RECEIVER_EXPORTED]模式注册接收器
     * 如果设置为false 则 android 14+的系统中使用[Context#RECEIVER_NOT_EXPORTED]模式注册接收器
     * android 14- 的系统中，该字段无意义，
     *
     */
    fun registerReceiver(receiver: BroadcastReceiver?, listenToBroadcastsFromOtherApps: Boolean = false): ReceiverRegister {
        // The field is set before registering, and a second register call is skipped until
        // unregister clears it.
        if (this.receiver == null) {
            this.receiver = receiver
            // On API 34 and above the three-argument overload receives the export flag; on older
            // versions the flag is never read.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) { // android 14+
                appContext?.registerReceiver(receiver, filter,
                        if (listenToBroadcastsFromOtherApps) Context.RECEIVER_EXPORTED else Context.RECEIVER_NOT_EXPORTED)
            } else {
                appContext?.registerReceiver(receiver, filter)
            }
        }
        return this
    }

    /**
     * 不带导出标志的注册方式，在任何系统版本上都直接调用 registerReceiver(receiver, filter)
     */
    fun registerReceiverLegacy(receiver: BroadcastReceiver?): ReceiverRegister {
        if (this.receiver == null) {
            this.receiver = receiver
            appContext?.registerReceiver(receiver, filter)
        }
        return this
    }

    fun unregister() {
        val receiver = this.receiver
        if (receiver != null) {
            // Any exception from unregisterReceiver is logged and swallowed, and finally clears
            // the field either way, so the instance can register again.
            try {
                appContext?.unregisterReceiver(receiver)
            } catch (e: Exception) {
                BluetoothUtils.logInfo("unRegisterReceiver fail e: " + e.message)
            } finally {
                this.receiver = null
            }
        }
        // After this, the next addAction starts from an empty IntentFilter, so all actions must be
        // added again before registering.
        if (filter != null) {
            this.filter = null
        }
    }

    companion object {
        @SuppressLint("StaticFieldLeak")
        private var appContext: Context? = null

        @JvmStatic
        fun start(context: Context?): ReceiverRegister {
            // Only the application context is kept, so a passed Activity is not held; a null
            // context leaves appContext null, and the safe calls then skip every register and
            // unregister.
            appContext = context?.applicationContext
            return ReceiverRegister()
        }

    }
}
