/*
 * Image-loader callback. Once the image loads, it sends an image message with the bitmap's size
 * through the presenter's message module and pushes the resulting messages to the presenter's
 * view; failure is only logged.
 */
package com.didi.beatles.im.chatpagekit.prsenter

import android.graphics.Bitmap
import com.didi.beatles.im.utils.IMLog
import com.didi.beatles.im.utils.imageloader.Callback

class SendImageMessageCallback(private val imageUrl: String?, private val imageFid: String?, private val presenter: IMChatPagePresenter) : Callback {
    override fun onStart() {}
    override fun onFailed() {
        IMLog.d("IMChatPagePresenter", "[sendImageMessage] image send fail")
    }

    override fun onSuccess(bitmap: Bitmap?) {
        val bitmapWidth = if (bitmap == null) null else bitmap.width
        val bitmapHeight = if (bitmap == null) null else bitmap.height
        // A null url, fid or bitmap skips the send without any log; for example, a null bitmap
        // gives a null width.
        if (imageUrl != null && imageFid != null && bitmapWidth != null && bitmapHeight != null) {
            // The module, business param and session are read from the presenter when the call is
            // made.
            presenter.mImMessageModule?.sendImageMessageNoDown(imageUrl, imageFid, bitmapWidth, bitmapHeight, presenter.mIMBusinessParam, presenter.mSession
            ) { iMessages -> presenter.mView?.push(iMessages) }
        }
    }
}
