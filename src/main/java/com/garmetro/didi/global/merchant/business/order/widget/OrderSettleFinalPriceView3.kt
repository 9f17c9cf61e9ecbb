/*
 * Renders a settlement's final price row: a title with tips, the price text, an optional
 * collection label whose colors depend on the payment type, and an optional give-change line. The
 * constructor inflates the layout and then calls initView, which binds every child view and
 * applies fixed text styles. Later setData calls fill the views from an OrderFeeSettlePrice. The
 * label background is one mutable drawable held in mGdLabel and recolored on each setData call.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderFeeSettlePrice

import app.utils.ResourceHelper

@SuppressLint("ConstantName")
class OrderSettleFinalPriceView3 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    lateinit var mBgView: View
    lateinit var mOrderTitleAndIconView: OrderTitleAndIconView3
    lateinit var mTvPrice: TextView
    lateinit var mIvIcon: ImageView
    lateinit var mLlLabelContainer: LinearLayout
    lateinit var mTvLabelLeft: TextView
    lateinit var mRightLabelContainer: ViewGroup
    lateinit var mTvLabelRight: TextView
    lateinit var mGdLabel: GradientDrawable

    lateinit var mGiveChangeTitleAndIconView: OrderTitleAndIconView3

    init {
        LayoutInflater.from(context).inflate(R.layout.merchant_widget_order_settle_final_price_3, this)
        initView()
    }

    fun initView() {
        mBgView = findViewById(R.id.merchant_bg_container)
        mOrderTitleAndIconView = findViewById(R.id.merchant_title_and_icon)
        mIvIcon = findViewById(R.id.merchant_iv_image)
        mTvPrice = findViewById(R.id.merchant_tv_price)
        mLlLabelContainer = findViewById(R.id.merchant_ll_label_container)
        mTvLabelLeft = findViewById(R.id.merchant_tv_label_left)
        mRightLabelContainer = findViewById(R.id.merchant_right_label_container)
        mTvLabelRight = findViewById(R.id.merchant_tv_label_right)
        mGiveChangeTitleAndIconView = findViewById(R.id.merchant_custom_gotv_give_change)

        // mutate() gives this view its own drawable state, so the setColor calls in setData do not
        // recolor other users of the same drawable resource.
        mGdLabel = (ResourceHelper.getDrawableSafe(context, R.drawable.merchant_bg_order_settle_final_price_label_3) as GradientDrawable).mutate() as GradientDrawable

        // Title and icon share the same color and size
        val titleColor = ResourceHelper.getColor(
            mOrderTitleAndIconView.context,
            com.didi.go_design.R.color.go_alias_color_content_primary
        )
        val titleSize = ResourceHelper.getDimensionSafe(
            mOrderTitleAndIconView.context,
            com.didi.go_design.R.dimen.go_alias_font_size_36_24
        )
        mOrderTitleAndIconView.setTitleStyle(titleColor, titleSize)
        mOrderTitleAndIconView.setIconStyle(titleColor, titleSize)
        // The give-change row below uses the same primary color but a smaller size and
        // Typeface.NORMAL, which sets it apart from this heading.
        mOrderTitleAndIconView.setTypeFace(2)

        val giveChangeColor = ResourceHelper.getColor(
            mGiveChangeTitleAndIconView.context,
            com.didi.go_design.R.color.go_alias_color_content_primary
        )
        val giveChangeSize = ResourceHelper.getDimensionSafe(
            mGiveChangeTitleAndIconView.context,
            com.didi.go_design.R.dimen.go_alias_font_size_20_14
        )
        mGiveChangeTitleAndIconView.setTitleStyle(giveChangeColor, giveChangeSize)
        mGiveChangeTitleAndIconView.setIconStyle(giveChangeColor, giveChangeSize)
        mGiveChangeTitleAndIconView.setTypeFace(Typeface.NORMAL)
    }

    /**
     * Each call sets every piece of text, so a reused view never shows the previous model's title,
     * price or give-change line. When collectInfo is null, only the label row is hidden. The
     * background and mark icon then keep whatever an earlier call or the layout set.
     */
    fun setData(model: OrderFeeSettlePrice) {
        mOrderTitleAndIconView.setTitleAndTips(model.title, model.iDesc)
        mTvPrice.text = model.displayText
        val extendInfo = model.extendInfo
        val collectInfo = extendInfo?.collectInfo
        val giveChangeText = extendInfo?.giveChange?.displayText
        if (null == collectInfo) {
            mLlLabelContainer.visibility = GONE
        } else {
            mLlLabelContainer.visibility = VISIBLE
            // payType 3 selects one color set and any other value selects the other. That one
            // choice also picks the background and icon below, so the label, background and icon
            // always match.
            val textColor = if (collectInfo.payType == 3) {
                ResourceHelper.getColor(context, com.didi.go_design.R.color.go_alias_color_safe)
            } else {
                ResourceHelper.getColor(context, com.didi.go_design.R.color.go_alias_color_background_positive)
            }
            mGdLabel.setColor(textColor)

            mBgView.setBackgroundResource(if (collectInfo.payType == 3) {
                R.drawable.merchant_bg_order_settle_final_price_blue
            } else {
                R.drawable.merchant_bg_order_settle_final_price_green
            })

            mIvIcon.setImageResource(if (collectInfo.payType == 3) {
                R.drawable.merchant_ic_final_price_mark_blue
            } else {
                R.drawable.merchant_ic_final_price_mark_green
            })

            // The background is set again on every call because the shared mGdLabel has just been
            // recolored with textColor.
            mLlLabelContainer.background = mGdLabel
            mTvLabelLeft.text = collectInfo.collectType
            mTvLabelRight.text = collectInfo.collectMethod
            mTvLabelRight.setTextColor(textColor)
            // An empty or null collectMethod hides only the right part, so the left collectType
            // text can still show alone.
            mRightLabelContainer.visibility = if (!TextUtils.isEmpty(collectInfo.collectMethod)) {
                VISIBLE
            } else {
                View.GONE
            }
        }
        // The line shows only for non-null, non-empty text. The description is passed as the tips
        // and may itself be null.
        if (null != giveChangeText && giveChangeText.isNotEmpty()) {
            mGiveChangeTitleAndIconView.visibility = VISIBLE
            val giveChangeIcon = model.extendInfo?.giveChange?.description
            mGiveChangeTitleAndIconView.setTitleAndTips(giveChangeText, giveChangeIcon)
        } else {
            mGiveChangeTitleAndIconView.visibility = GONE
        }
    }
}
