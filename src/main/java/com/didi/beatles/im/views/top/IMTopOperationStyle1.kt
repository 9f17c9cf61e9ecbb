/*
 * Inflates an operation-style top banner and fills it from an IMTopOperationBody with a tip line,
 * a highlighted line, an optional comment line, a remote icon and a button that opens a link.
 * layoutView must run before bindData, because bindData writes only through the view references
 * cached there, and its ?. calls do nothing if those are still null. An exposure event is reported
 * on every bindData call and a click event on every button press.
 */
package com.didi.beatles.im.views.top

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.didi.beatles.im.IMContextInfoHelper
import com.didi.beatles.im.access.style.custom.IMTopOperationCusView
import com.didi.beatles.im.api.entity.IMTopOperationBody
import com.didi.beatles.im.library.R
import com.didi.beatles.im.omega.IMTraceUtil
import com.didi.beatles.im.utils.IMCommonUtil
import com.didi.beatles.im.utils.imageloader.BtsImageLoader

/**
 * 视图优化为运营化样式
 */
class IMTopOperationStyle1 : IMTopOperationCusView() {

    private var mRootViewStyle1: View? = null

    private var mTopOperationBtn: TextView? = null
    private var mTopTv: TextView? = null
    private var mTopHighLightTv: TextView? = null
    private var mBottomCommonTv: TextView? = null

    private var mTopIconImg: ImageView? = null

    override fun showGuideView(guideText: String?) {
    }

    override fun layoutView(parent: ViewGroup): View? {
        // Inflated with attachToRoot false, so the caller is responsible for adding the returned
        // root to its parent.
        mRootViewStyle1 = LayoutInflater.from(parent.context).inflate(R.layout.bts_im_follow_layout_style1, parent, false)
        mTopTv = mRootViewStyle1?.findViewById(R.id.top_tv)
        mTopHighLightTv = mRootViewStyle1?.findViewById(R.id.top_highlight_tv)
        mBottomCommonTv = mRootViewStyle1?.findViewById(R.id.bottom_common_tv)
        mTopIconImg = mRootViewStyle1?.findViewById(R.id.im_top_icon)
        mTopOperationBtn = mRootViewStyle1?.findViewById(R.id.im_top_btn)
        return mRootViewStyle1
    }

    override fun bindData(data: IMTopOperationBody) {

        // Reported on each bind, so binding the same view again reports the exposure again.
        IMTraceUtil.addBusinessEvent("beat_p_im_trip_detail_sw").report()

        mTopTv?.text = data.tipText
        mTopHighLightTv?.text = data.highlight
        // A null or empty comment hides the row with GONE, so it takes no space in the layout.
        if (!TextUtils.isEmpty(data.comment)) {
            mBottomCommonTv?.visibility = View.VISIBLE
            mBottomCommonTv?.text = data.comment
        } else {
            mBottomCommonTv?.visibility = View.GONE
        }

        BtsImageLoader.getInstance().loadInto(data.icon, mTopIconImg)

        mTopOperationBtn?.run {
            text = data.btnText
            // Each bind replaces the previous listener, so a click always opens the link from the
            // most recent data.
            setOnClickListener {
                IMTraceUtil.addBusinessEvent("beat_p_im_trip_detail_ck").report()
                // Launches with the context from IMContextInfoHelper, not with the button's own
                // context.
                IMCommonUtil.startUriActivity(IMContextInfoHelper.getContext(), data.btnLink)
            }
        }
    }
}
