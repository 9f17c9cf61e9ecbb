/*
 * Holds the fixed settings of a tip bubble, which are gathered through a mutable Builder whose
 * fields start at the constructor's defaults: type 0, the four flags true and the rest null. The
 * constructor is internal, so code outside the module must go through Builder.build, which copies
 * each builder field into the matching property. Displaying the tip is handed off: show passes the
 * anchoring view and this instance to the shared MerchantGlobalTipsManager.
 */
package com.garmetro.didi.global.merchant.common.widget.overlaytips

import android.view.View
import androidx.annotation.DrawableRes

/**
 * Description:RFUI全局气泡
 */
class MerchantGlobalTips internal constructor(
    val text: CharSequence?,
    @DrawableRes val iconRes: Int?,
    val type:Int = 0,
    val arrowLocation:Int?,
    val goTipArrowLocation:Int?,
    val onCloseClickListener: ((View)->Unit)?,
    val dismissable: Boolean = true,
    val dismissClickOut: Boolean = true,
    val enableTransition: Boolean = true,
    val showCloseIcon: Boolean = true
) {

    /**
     * Each setter stores one value and returns the same builder so calls can be chained. Changing
     * the builder after build leaves tips already built untouched, because build copies the
     * current values.
     */
    class Builder {
        @DrawableRes
        var mIconRes: Int? = null
        var mText:CharSequence? = null
        var mType:Int = 0
        var mArrowLocation:Int? = null
        var mOnCloseClickListener:((View)->Unit)? = null
        var mGOTipArrowLocation:Int? = null
        var mDismissable: Boolean = true
        var mDismissClickOut: Boolean = true
        var mEnableTransition: Boolean = true
        var mShowCloseIcon: Boolean = true

        fun setText(text:CharSequence?):Builder {
            this.mText = text
            return this
        }

        /**
         * The setters take non-null values, so once the icon or an arrow location is set, the
         * builder cannot clear it back to null; only a new Builder starts from null again.
         */
        fun setIcon(@DrawableRes iconRes:Int):Builder {
            this.mIconRes = iconRes
            return this
        }

        fun setType(type:Int):Builder {
            this.mType = type
            return this
        }

        fun setArrowLocation(arrowLocation:Int):Builder {
            this.mArrowLocation = arrowLocation
            return this
        }

        fun setGOTipArrowLocation(arrowLocation:Int):Builder {
            this.mGOTipArrowLocation = arrowLocation
            return this
        }

        fun setDismissClickOut(dismissClickOut:Boolean):Builder {
            this.mDismissClickOut = dismissClickOut
            return this
        }

        fun setEnableTransition(enableTransition:Boolean):Builder {
            this.mEnableTransition = enableTransition
            return this
        }

        fun setDismissable(dismissable:Boolean):Builder {
            this.mDismissable = dismissable
            return this
        }

        fun setOnCloseClickListener(onCloseClickListener:((View)->Unit)):Builder{
            this.mOnCloseClickListener = onCloseClickListener
            return this
        }

        fun setShowCloseIcon(showCloseIcon:Boolean):Builder{
            this.mShowCloseIcon = showCloseIcon
            return this
        }
        /**
         * Named arguments map each builder field to its property one to one. build can be called
         * repeatedly to produce several tips from the current settings.
         */
        fun build():MerchantGlobalTips {
            return MerchantGlobalTips(
                text = mText,
                iconRes = mIconRes,
                type = mType,
                arrowLocation = mArrowLocation,
                goTipArrowLocation = mGOTipArrowLocation,
                onCloseClickListener = mOnCloseClickListener,
                dismissable = mDismissable,
                dismissClickOut = mDismissClickOut,
                enableTransition = mEnableTransition,
                showCloseIcon = mShowCloseIcon
            )
        }
    }

    /**
     * depView is the view the tip is shown against. The manager singleton does the display work,
     * so this object keeps no view state of its own.
     */
    fun show(depView:View) {
        MerchantGlobalTipsManager.instance.showRFTip(depView,this)
    }
    fun dismiss(depView: View) {
        MerchantGlobalTipsManager.instance.showGOTip(depView,this)
    }

}
