/*
 * Builds a clickable title-bar image and can attach a one-time popup tip to it. Builder collects
 * the icon, click listener, width and popup settings, and ImageAttr copies them once in its
 * constructor. inflateView then creates the ImageView and shows any tip through
 * MerchantGlobalTips, and createFallbackLayoutParams sizes the view. After a tip is shown,
 * popupText is cleared, so a later inflateView on the same instance shows no tip.
 */
package com.garmetro.didi.global.merchant.common.widget.title

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.LinearLayoutCompat
import app.titlebar2.TitleViewProvider
import com.didi.app.nova.support.util.ViewUtils
import com.didi.rfusion.dimension.R
import com.didi.rfusion.utils.ResourceUtils
import com.garmetro.didi.global.merchant.common.widget.overlaytips.MerchantGlobalTips

class ImageAttr(builder: Builder) : TitleViewProvider() {

    @DrawableRes
    var iconRes: Int = builder.iconRes
    /**
     * Takes precedence over iconRes in inflateView. iconRes is used only when this is null, and it
     * stays 0 when the Builder was created from a Drawable.
     */
    var icon: Drawable? = builder.icon
    var listener: View.OnClickListener? = builder.listener
    /**
     * Set to null once the tip has been shown, which stops the popup from appearing again for this
     * instance.
     */
    var popupText = builder.popupText
    var popupIcon = builder.popupIcon
    /**
     * Width in pixels. Null means WRAP_CONTENT in createFallbackLayoutParams.
     */
    var width = builder.width

    var popupArrowLocation = builder.popupArrowLocation

    override fun inflateView(context: Context, inflater: LayoutInflater, parent: ViewGroup): View {
        val iv = ImageView(context)
        iv.scaleType = ImageView.ScaleType.FIT_XY
        iv.adjustViewBounds = true
        if (icon != null) {
            iv.setImageDrawable(icon)
        } else {
            iv.setImageResource(iconRes)
        }
        iv.setOnClickListener(listener)
        // The popup tip is shown once, as soon as the view has been laid out
        if (iv.isLaidOut && !iv.isLayoutRequested) {
            if (!TextUtils.isEmpty(popupText)) {
                MerchantGlobalTips.Builder()
                    .setText(popupText)
                    .apply { popupIcon?.let { setIcon(it) } }
                    .setType(1)
                    .setDismissable(true)
                    .setDismissClickOut(false)
                    .setEnableTransition(false)
                    .apply {
                        popupArrowLocation?.let { setArrowLocation(it) }
                    }
                    .build()
                    .show(iv)
                popupText = null
            }
        } else {
            // The listener stays on the view until its first layout pass. It then removes itself
            // before showing the tip, so later relayouts of the same view do not show it again.
            iv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    // If popupText is null or empty at this point, no tip is shown. The listener
                    // has already been removed, so it will not check again for this view.
                    if (!TextUtils.isEmpty(popupText)) {
                        MerchantGlobalTips.Builder()
                            .setText(popupText)
                            .apply { popupIcon?.let { setIcon(it) } }
                            .setType(1)
                            .setDismissable(true)
                            .setDismissClickOut(false)
                            .setEnableTransition(false)
                            .apply {
                                popupArrowLocation?.let { setArrowLocation(it) }
                            }
                            .build()
                            .show(iv)
                        popupText = null
                    }
                }
            })
        }
        return iv
    }

    override fun inflateNewView(context: Context, inflater: LayoutInflater, parent: ViewGroup): View? {
        return null
    }

    override fun createFallbackLayoutParams(context: Context): ViewGroup.LayoutParams {
        // The width is truncated toward zero, so 36.7f becomes 36. The height always comes from
        // the rf_dimen_40 dimension.
        val layoutParams = LinearLayoutCompat.LayoutParams(
            width?.toInt() ?: ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewUtils.getDimension(context, R.dimen.rf_dimen_40).toInt()
        )
        // The start and end margins come from the rf_dimen_16 and rf_dimen_24 dimensions, resolved
        // without the passed context.
        layoutParams.marginStart = ResourceUtils.getDimension3(R.dimen.rf_dimen_16).toInt()
        layoutParams.marginEnd = ResourceUtils.getDimension3(R.dimen.rf_dimen_24).toInt()
        return layoutParams
    }

    class Builder {
        @DrawableRes
        var iconRes: Int = 0
        var icon: Drawable? = null
        var listener: View.OnClickListener? = null
        var popupText: String? = null
        var popupIcon: Int? = null
        var width: Float? = null

        var popupArrowLocation: Int? = null

        /**
         * Each constructor sets only one icon source. The other keeps its default of 0 or null.
         */
        constructor(@DrawableRes res: Int) {
            this.iconRes = res
        }

        constructor(drawable: Drawable?) {
            this.icon = drawable
        }

        fun click(listener: View.OnClickListener?) = apply {
            this.listener = listener
        }

        /**
         * Any of the three may be null. A null or empty text means no popup, and a null icon or
         * arrow location skips the matching setter on the tips builder.
         */
        fun setPopupElement(popupText: String?, popupIcon: Int?, popupArrowLocation: Int?) = apply {
            this.popupText = popupText
            this.popupIcon = popupIcon
            this.popupArrowLocation = popupArrowLocation
        }

        fun setWidth(width: Float) = apply {
            this.width = width
        }

        fun build() = ImageAttr(this)
    }
}
