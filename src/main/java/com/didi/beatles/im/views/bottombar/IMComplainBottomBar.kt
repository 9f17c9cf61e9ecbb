/*
 * Builds the complaint flow's bottom bar: onCreateView inflates the layout and wires its two
 * buttons, which forward clicks to the listener set through setComplainBottomBarListener. The
 * listener can be set before or after inflation, because each click reads the field at click time.
 * With no listener set, clicks do nothing.
 */
package com.didi.beatles.im.views.bottombar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.beatles.im.library.R

/**
 * 投诉的底部操作栏
 * */
class IMComplainBottomBar : IMBaseBottomBar() {

    private lateinit var mCancelComplain: TextView

    private lateinit var mFinishComplain: TextView

    private fun initViews(view: View) {
        mCancelComplain = view.findViewById(R.id.im_complain_cancel)
        mFinishComplain = view.findViewById(R.id.im_complain_next)

        mCancelComplain.setOnClickListener { v: View? ->
            mComplainBottomBarListener?.doCancel()
        }

        mFinishComplain.setOnClickListener { v: View? ->
            mComplainBottomBarListener?.doNext()
        }
    }

   override fun onCreateView(inflater: LayoutInflater?,
                              rootView: ViewGroup?
    ): View {
       // The inflater must be non-null. attachToRoot is false, so the caller is the one that adds
       // the returned view to a parent.
       val view = inflater!!.inflate(R.layout.bts_im_complain_bottom_bar,
                        rootView, false)!!
       initViews(view)
       return view
    }

    /**
     * @description 底部栏的点击事件监听
     */
    interface ComplainBottomBarListener {
        //取消
        fun doCancel()

        fun doNext()
    }


    private var mComplainBottomBarListener: ComplainBottomBarListener? = null

    fun setComplainBottomBarListener(listener: ComplainBottomBarListener?) {
        mComplainBottomBarListener = listener
    }
}
