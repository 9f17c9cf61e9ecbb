/*
 * Holds text and icon styling plus a click callback for a title-bar item, filled in through a
 * fluent Builder. Each property is copied from the builder once, in the constructor, so changing
 * the builder after build() does not affect an attribute already built.
 */
package com.garmetro.didi.global.merchant.common.widget.title

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import com.didi.app.nova.skeleton.title.TitleBarAttr

class MerchantTextIconAttr(builder: Builder): TitleBarAttr {

    var text = builder.mText
    @DimenRes
    var textSize = builder.mTextSize
    @ColorRes
    var textColor = builder.mTextColor

    var icon = builder.mIcon
    @DimenRes
    var iconSize = builder.mIconSize
    @ColorRes
    var iconColor = builder.mIconColor
    var onClickListener = builder.mOnClickListener

    class Builder {
        var mText: String? = null
        /**
         * The size and color fields hold resource ids rather than pixel or color values. Each
         * stays 0 if its setter is never called.
         */
        var mTextSize: Int = 0
        var mTextColor: Int = 0

        var mIcon: String? = null
        var mIconSize: Int = 0
        var mIconColor: Int = 0

        /**
         * Null until setOnClickListener is called. That setter accepts only a non-null lambda, so
         * the callback cannot be cleared through the builder.
         */
        var mOnClickListener: ((View) -> Unit)? = null

        fun setText(text: String?) = apply {
            this.mText = text
        }

        fun setTextSize(@DimenRes textSize: Int) = apply {
            this.mTextSize = textSize
        }

        fun setTextColor(@ColorRes textColor: Int) = apply {
            this.mTextColor = textColor
        }

        fun setIcon(icon: String?) = apply {
            this.mIcon = icon
        }

        fun setIconSize(@DimenRes iconSize: Int) = apply {
            this.mIconSize = iconSize
        }

        fun setIconColor(@ColorRes iconColor: Int) = apply {
            this.mIconColor = iconColor
        }

        fun setOnClickListener(listener: (View) -> Unit) = apply {
            this.mOnClickListener = listener
        }

        fun build() = MerchantTextIconAttr(this)
    }
}
