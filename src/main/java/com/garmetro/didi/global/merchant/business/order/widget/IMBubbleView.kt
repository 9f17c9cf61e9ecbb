package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.didi.go_design.widget.icon.GOIconView
import com.garmetro.didi.global.merchant.common.im.MerchantIMChat
import io.reactivex.disposables.Disposable

/**
 * IM entry of an order card: the chat icon with a dot while the merchant has unread messages.
 */
class IMBubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @get:JvmName("getGOIcon")
    val icon: GOIconView = GOIconView(context)

    private val bubble: View = View(context)

    private var peerUid: String? = null

    private var unreadDisposable: Disposable? = null

    init {
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        val size = (8 * resources.displayMetrics.density).toInt()
        bubble.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(Color.RED)
        }
        bubble.visibility = GONE
        addView(bubble, LayoutParams(size, size, Gravity.TOP or Gravity.END))
    }

    fun setPeerUid(uid: String?) {
        peerUid = uid
    }

    fun hideBubble() {
        bubble.visibility = GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        unreadDisposable = MerchantIMChat.getShared().observeUnreadCount { count ->
            bubble.visibility = if (peerUid != null && count > 0) VISIBLE else GONE
        }
    }

    override fun onDetachedFromWindow() {
        unreadDisposable?.dispose()
        unreadDisposable = null
        super.onDetachedFromWindow()
    }
}
