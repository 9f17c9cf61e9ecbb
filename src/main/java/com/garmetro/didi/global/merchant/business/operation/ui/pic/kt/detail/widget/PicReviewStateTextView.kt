/*
 * Text view drawn as a review-status badge. The two presets pass a string, a background drawable
 * and a color resource to applyState. applyState also pads the text from two dimensions read
 * lazily once, so padding appears only after a state is first shown.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.R

/**
 * 审核状态组件
 *
 *
 * @param context [Context]
 * @param attrs   [AttributeSet]
 */
class PicReviewStateTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /** 左右内边距 */
    private val paddingLr by lazy {
        // The dimension is read on first access and truncated by toInt; paddingTb below works the
        // same way.
        resources.getDimension(R.dimen.merchant_pad_4_app_10_px).toInt()
    }

    /** 上下内边距 */
    private val paddingTb by lazy {
        resources.getDimension(R.dimen.merchant_pad_6_app_10_px).toInt()
    }

    fun showFailedState() {
        applyState(
            com.garmetro.didi.global.merchant.R.string.merchant_store_manage_pic_review_fail,
            com.garmetro.didi.global.merchant.R.drawable.merchant_bg_review_fail,
            2131101637
        )
    }

    fun showUnderReviewState() {
        applyState(
            com.garmetro.didi.global.merchant.R.string.merchant_store_manage_pic_under_review,
            com.garmetro.didi.global.merchant.R.drawable.merchant_bg_under_review,
            R.color.merchant_color_333333
        )
    }

    /**
     * textColor is a color resource id, not a color value, because it goes to
     * ViewUtils.setTextColorRes. Padding is reapplied on every call with the same cached values.
     */
    fun applyState(
        @StringRes textResId: Int, @DrawableRes bgDrawableRes: Int, textColor: Int
    ) {
        text = context.getString(textResId)
        val lr = paddingLr
        val tb = paddingTb
        setPadding(lr, tb, lr, tb)
        ViewUtils.setTextColorRes(this, textColor)
        ViewUtils.setBackgroundRes(this, bgDrawableRes)
    }
}
