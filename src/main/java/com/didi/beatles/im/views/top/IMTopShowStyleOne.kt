/*
 * Builds a trip summary card showing a time, start and end points, and an info line that may act
 * as a link, from the generic body of an IMTopShowData. layoutView inflates the layout and caches
 * its views, so it must run before setData. setData converts the body into an IMTopShowBodyOne by
 * serializing it to JSON with Gson and parsing it back. If that conversion or the binding throws,
 * the parent group is asked to hide.
 */
package com.didi.beatles.im.views.top

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.didi.beatles.im.access.card.HighlightHelper
import com.didi.beatles.im.api.entity.IMTopShowBodyOne
import com.didi.beatles.im.api.entity.IMTopShowData
import com.didi.beatles.im.library.R
import com.didi.beatles.im.utils.IMCommonUtil
import com.didi.beatles.im.views.buttonView.IMTopShowGroup
import com.didi.beatles.im.views.buttonView.IMTopViewKit
import com.google.gson.Gson

/**
 * The parent LinearLayout is used only as the layout-params source when inflating, and the
 * callback is used only to hide the group on failure.
 */
class IMTopShowStyleOne(val context: Context, private val parentViewGroup: LinearLayout,private val parentCallBack: IMTopShowGroup.TopShowGroupCallBack?) : IMTopViewKit(context, parentViewGroup) {

    var mRootView: ConstraintLayout? = null

    private var mTimeTv: TextView? = null
    private var mStartAddressPointTv: TextView? = null
    private var mEndAddressPointTv: TextView? = null
    private var mLinkGP: Group? = null
    private var mLinkIv: ImageView? = null
    private var mLinkInfoTv: TextView? = null


    private var mInfoTv: TextView? = null


    override fun layoutView(): View? {
        mRootView = LayoutInflater.from(context).inflate(R.layout.im_top_show_view_style_one, parentViewGroup, false) as? ConstraintLayout
        mTimeTv = mRootView?.findViewById(R.id.time_tv)
        mStartAddressPointTv = mRootView?.findViewById(R.id.start_address_point_tv)
        mEndAddressPointTv = mRootView?.findViewById(R.id.end_address_point_tv)

        mLinkGP = mRootView?.findViewById(R.id.link_gp)
        mLinkInfoTv = mRootView?.findViewById(R.id.link_info_tv)
        mLinkIv = mRootView?.findViewById(R.id.link_iv)

        mInfoTv = mRootView?.findViewById(R.id.info_tv)

        return mRootView
    }

    /**
     * Opens the link with this view's context through the common URI launcher.
     */
    private fun startLink(link: String?) {
        IMCommonUtil.startUriActivity(context, link)
    }

    override fun setData(data: IMTopShowData) {
        val body = data.body
        try {
            val bodyGson = Gson()
            // The JSON round trip turns whatever object type the body holds into the typed class.
            // A body that does not match makes Gson throw, which lands in the catch below.
            val bodyOne = bodyGson.fromJson<IMTopShowBodyOne>(bodyGson.toJson(body), IMTopShowBodyOne::class.java)

            // When the time is empty, the time view keeps the text from the layout. Otherwise the
            // highlight markup is rendered in black at size 15.
            if (!TextUtils.isEmpty(bodyOne.time)) {
                mTimeTv?.text = HighlightHelper.processIMHighlightWithSize(bodyOne.time, Color.BLACK, 15)
            }
            mStartAddressPointTv?.text = bodyOne.startPoint
            mEndAddressPointTv?.text = bodyOne.endPoint

            // A link and info shows the link group, with the info as clickable text. Info alone
            // hides the link group and shows the plain info view. Empty info matches neither
            // branch, so both keep their layout visibility.
            if (!TextUtils.isEmpty(bodyOne.linkNative) && !TextUtils.isEmpty(bodyOne.info)) {
                mLinkGP?.visibility = View.VISIBLE

                mLinkInfoTv?.text = bodyOne.info

                mLinkInfoTv?.setOnClickListener {
                    startLink(bodyOne.linkNative)
                }
            } else if (!TextUtils.isEmpty(bodyOne.info)){
                mLinkGP?.visibility = View.GONE
                mInfoTv?.visibility = View.VISIBLE
                mInfoTv?.text = bodyOne.info
            }

        } catch (e: Exception) {
            // parentCallBack may be null, in which case the card is not hidden and the exception
            // is only printed.
            parentCallBack?.hideGroup()
            e.printStackTrace()
        }
    }
}
