/*
 * Holds the settings of a close control for a title bar: an @StringRes icon id, an optional color
 * and an optional click listener. Values are set on a Builder and copied once, when build passes
 * the builder to the constructor.
 */
package com.garmetro.didi.global.merchant.common.titleBar.attrs

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import com.didi.app.nova.skeleton.title.TitleBarAttr

class MerchantCloseAttr(builder: Builder) : TitleBarAttr {
    val iconResId = builder.iconResId

    val colorResId = builder.colorResId

    val listener = builder.listener

    class Builder(@StringRes val iconResId: Int) {

        /**
         * Stays null unless color is called.
         */
        @ColorRes
        var colorResId: Int? = null


        var listener: View.OnClickListener? = null


        fun color(@ColorRes colorResId: Int): Builder {
            this.colorResId = colorResId
            return this
        }

        fun click(listener: View.OnClickListener?): Builder {
            this.listener = listener
            return this
        }

        fun build(): MerchantCloseAttr {
            return MerchantCloseAttr(this)
        }

    }
}
