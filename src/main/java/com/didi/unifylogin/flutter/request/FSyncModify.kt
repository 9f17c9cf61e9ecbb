/*
 * Forwards a Flutter request to the registered sync-modify listener and reports back either the
 * plain string "success" or the failure message.
 */
package com.didi.unifylogin.flutter.request

import android.content.Context
import com.didi.unifylogin.listener.LoginListenerHolder
import com.didi.unifylogin.listener.LoginListeners
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import store.LoginStore

class FSyncModify(context: Context, call: MethodCall, result: MethodChannel.Result) :
    BaseFlutterRequest(context, call, result) {

    val syncModifyCallback = object : LoginListeners.SyncModifyCallback {

        override fun fail(errMsg: String?) {
            // A null error message is sent as "fail".
            sendResult(errMsg ?: "fail")
        }

        override fun success() {
            // The store is told the cell changed before Flutter hears of success.
            LoginStore.getInstance().notifyCellModified()
            sendResult("success")
        }

    }

    override fun handleRequest() {
        // The safe call skips the request when no listener is registered.
        LoginListenerHolder.getSyncModifyListener()?.onSyncModify(context, "", syncModifyCallback)
    }

}
