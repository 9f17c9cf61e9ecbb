/*
 * Hosts a top banner chosen by the data's style. setData picks an IMTopViewKit, swaps the kit's
 * layout into the group and then hands the kit the data. The callback given to the kit clears
 * every child of this group when the kit asks to hide.
 */
package com.didi.beatles.im.views.buttonView

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.beatles.im.api.entity.IMTopShowData
import com.didi.beatles.im.library.R
import com.didi.beatles.im.utils.IMLog
import com.didi.beatles.im.views.top.IMTopShowStyleOne

/**
 * @description IM顶部展示的button group
 */
class IMTopShowGroup @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    companion object {
        const val TAG = "IMTopShowGroup"
    }

    var mRootView: LinearLayout?

    private var mIMTopViewKit: IMTopViewKit? = null

    var mListener: TopShowGroupCallBack? = null

    interface TopShowGroupCallBack {
        fun hideGroup()
    }


    init {
        // With attachToRoot true, inflate returns this group itself, so mRootView refers to this
        // LinearLayout and the inflated children sit directly in it.
        mRootView = LayoutInflater.from(context).inflate(R.layout.im_top_show_layout, this, true) as? LinearLayout
        mListener = object : TopShowGroupCallBack {
            override fun hideGroup() {
                IMLog.d(TAG, "[hideGroup]")
                (this@IMTopShowGroup).removeAllViews()
            }

        }
    }

    /**
     * 设置数据
     */
    fun setData(dataResponse: IMTopShowData) {
        IMLog.d("IMTopShowGroup [setData] $dataResponse")
        // Only style 1 creates a kit. For any other style, the kit from an earlier call, if there
        // is one, is reused with the new data.
        when (dataResponse.style) {
            1 -> {
                mIMTopViewKit = mRootView?.let { IMTopShowStyleOne(context, it, mListener) }
            }
        }
        // The children are replaced only when the kit returns a view; otherwise the current
        // children stay.
        val layout = mIMTopViewKit?.layoutView()
        layout?.let {
            mRootView?.removeAllViews()
            mRootView?.addView(it)
        }
        mIMTopViewKit?.setData(dataResponse)
    }

}
