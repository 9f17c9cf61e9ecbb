/*
 * Shows a plugin-supplied view above the bottom bar, chosen by a numeric plugin id. refresh stores
 * the callback and empties the container. It then looks up the plugin service by id and asks it
 * for a view. Finally it binds that view with the id, payload and callback and adds it.
 */
package com.didi.beatles.im.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.didi.beatles.im.library.R
import com.didi.beatles.im.protocol.plugin.bottombar.IIMBottomTopPluginView
import com.didi.beatles.im.protocol.plugin.bottombar.IIMBottomTopViewActionCallback
import com.didi.beatles.im.protocol.plugin.bottombar.IMBarTopViewPluginService
import com.didi.beatles.im.protocol.service.IMSpiServiceProvider

class IMBottomBarTopViewContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null): FrameLayout(context, attrs) {

    private var listener: IIMBottomTopViewActionCallback? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.im_bottom_bar_topview_container, this)
        initView()
    }

    private fun initView() {

    }

    fun refresh(barPluginId: Int,
                payload: String?,
                productId: Int,
                sid: Long,
                sOrderId: String?,
                listener: IIMBottomTopViewActionCallback?) {

        this.listener = listener

        // Clearing first means a missing service or a null view leaves the container empty instead
        // of showing the previous plugin's view.
        removeAllViews()

        // The lookup key is the plugin id as a string, for example 3 becomes "3".
        val service: IMBarTopViewPluginService? = IMSpiServiceProvider.getService(IMBarTopViewPluginService::class.java, barPluginId.toString())
        if (service == null) {
            return
        }

        // The returned view must implement IIMBottomTopPluginView, or the cast on the next line
        // throws ClassCastException.
        val barTopView = service.getBarTopView(context) ?: return
        (barTopView as IIMBottomTopPluginView).onBind(barPluginId, payload, listener)
        addView(barTopView)
    }
}
