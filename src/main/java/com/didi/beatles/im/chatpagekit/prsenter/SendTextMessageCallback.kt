/*
 * Passes the outcome of a text send to an optional access callback. Each outcome is logged first,
 * and then the callback is posted to the UI thread through UiThreadHandler, so the callback never
 * runs on the sending thread.
 */
package com.didi.beatles.im.chatpagekit.prsenter

import com.didi.beatles.im.access.callback.IMAccessSendMessageCallback
import com.didi.beatles.im.module.IMSendMessageCallback
import com.didi.beatles.im.module.entity.IMMessage
import com.didi.beatles.im.utils.LogText
import com.didi.beatles.im.utils.IMLog
import com.didi.beatles.im.utils.UiThreadHandler

class SendTextMessageCallback(private val callback: IMAccessSendMessageCallback?) : IMSendMessageCallback {
    override fun onError(content: String, errNo: Int, errMsg: String) {
        IMLog.d("IMChatPagePresenter", LogText.join("[sendTextMessageNotInsertDb] onError  errNo=", errNo, " |errMsg=", errMsg, " |msgContent=", content))
        callback?.let { it ->
            UiThreadHandler.post {
                // On error, errNo becomes the status, followed by the message content and the
                // error text.
                it.onSendStatusChanged(errNo, content, errMsg)
            }
        }
    }

    override fun onSuccess(message: IMMessage) {
        IMLog.d("IMChatPagePresenter", LogText.join("[sendTextMessageNotInsertDb]  onSuccess"))
        callback?.let {
            UiThreadHandler.post {
                // On success, the status is 0 and the error text is null.
                it.onSendStatusChanged(0, message.content, null)
            }
        }
    }
}
