/*
 * Renders one labelled settings row inside this RelativeLayout: a title, a content text or a
 * second-line tip, an arrow icon and a divider, all inflated from
 * merchant_item_operation_delivery_edit. The inflation in init must finish before any setter runs,
 * because every setter writes to a lateinit child that init binds. Callers then shape the row
 * through setters that change text, colour, size and visibility. setSecondLineText and
 * setArrowHidden also move children by editing their RelativeLayout rules.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.delivery.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.didi.global.merchant.foundation.kotlin.ext.applyTextColor
import com.didi.global.merchant.foundation.kotlin.ext.gone
import com.didi.global.merchant.foundation.kotlin.ext.invisible
import com.didi.global.merchant.foundation.kotlin.ext.visible

class DeliveryLineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    private lateinit var rlRoot : RelativeLayout
    private lateinit var mTvTile: RFTextView
    private lateinit var mTvContent: RFTextView
    private lateinit var mRivArrow: RFIconView
    private lateinit var mViewLin: View
    private lateinit var mSecondLineText : RFTextView
    init {
        init()
    }

    private fun init() {
        // Passing this as the root attaches the inflated views to this view, so findViewById on
        // res finds them as this view's own children.
        val res =
            LayoutInflater.from(context).inflate(R.layout.merchant_item_operation_delivery_edit, this)
        rlRoot = res.findViewById(R.id.merchant_rl_delivery_root)
        mTvTile = res.findViewById(R.id.merchant_custom_delivery_label)
        mTvContent = res.findViewById(R.id.merchant_custom_delivery_content)
        mRivArrow = res.findViewById(R.id.merchant_custom_rfiv_business_day)
        mViewLin = res.findViewById(R.id.merchant_view_divider)
        mSecondLineText = res.findViewById(R.id.merchant_custom_text_tips)

        // Of the two branches given to ChannelSwitch.selectByAppFlag, the first does nothing and
        // the second pushes the divider down with a merchant_2px top padding.
        ChannelSwitch.selectByAppFlag(null, { }, {
            val dimen2 = ResourceUtils.getDimension2(context,
                com.didi.global.merchant.R.dimen.merchant_2px
            )
            mViewLin.setPadding(0, dimen2.toInt(), 0, 0)
        })
    }

    fun setContent(content: String?) {
        mTvContent.text = content
    }

    fun setContentColor(textColor: Int) {
        mTvContent.applyTextColor(textColor)
    }

    /**
     * Swaps the single-line content for the tips text and anchors the divider below the tips, so
     * the divider sits under the taller block.
     */
    fun setSecondLineText(text: String) {
        mSecondLineText.text = text
        mTvContent.gone()
        mSecondLineText.visible()
        val lp = mViewLin.layoutParams as LayoutParams
        lp.addRule(BELOW, R.id.merchant_custom_text_tips)
    }

    fun setSecondLineTextColor(textColor: Int) {
        mSecondLineText.applyTextColor(textColor)
    }

    fun setTitle(title: String?) {
        mTvTile.text = title
    }

    fun setTitleSize(size:Float) {
        // The size is read as raw pixels, not sp, so callers pass an already scaled value, such as
        // a dimension read from resources.
        mTvTile.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    /**
     * Hiding uses gone, so the arrow frees its space. When AppUtils.isTestEnvironment() is true,
     * the content is also re-anchored so it no longer points at the arrow.
     */
    fun setArrowHidden(isHidden: Boolean) {
        if (isHidden) {
            mRivArrow.gone()
            if(AppUtils.isTestEnvironment()){
                val layoutParams = mTvContent.layoutParams as LayoutParams
                // START_OF is removed first so the content ties only to the parent's right edge,
                // with a merchant_40px end margin filling the place the arrow held.
                layoutParams.removeRule(START_OF)
                layoutParams.addRule(ALIGN_PARENT_RIGHT)
                layoutParams.marginEnd = ResourceUtils.getDimension2(context, com.didi.global.merchant.R.dimen.merchant_40px).toInt()
                mTvContent.layoutParams = layoutParams
            }
        } else {
            mRivArrow.visible()
            if(AppUtils.isTestEnvironment()){
                val layoutParams = mTvContent.layoutParams as LayoutParams
                // Mirrors the hidden branch: it drops the right-edge rule, places the content
                // start-of the arrow and zeroes the end margin so the content sits against the
                // arrow.
                layoutParams.removeRule(ALIGN_PARENT_RIGHT)
                layoutParams.addRule(START_OF, mRivArrow.id)
                layoutParams.marginEnd = ResourceUtils.getDimension2(context, com.didi.global.merchant.R.dimen.merchant_0px).toInt()
                mTvContent.layoutParams = layoutParams
            }
        }
    }

    fun hideLine() {
        // The divider is made invisible, not gone, so it keeps its space and the row height stays
        // the same.
        mViewLin.invisible()
    }

    fun setTitleBold() {
        mTvTile.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
    }

}
