/*
 * Ghost button with preset states for picture-management actions. Every preset calls updateState
 * with an enabled flag, a label and a type: cancel and select pass 1, delete and add pass 0. The
 * disabled variants reuse the select and delete labels.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.widget

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.StringRes
import com.didi.rfusion.widget.button.RFGhostButton
import com.garmetro.didi.global.merchant.R

/**
 * 图片管理状态按钮
 */
class PicManageStateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RFGhostButton(context, attrs, defStyleAttr) {
    /**
     * spec is set once at construction; updateState changes only enabled, text and type.
     */
    init {
        spec = 1
    }

    fun setCancelState() {
        updateState(
            true,
            R.string.merchant_store_manage_pic_cancel,
            1
        )
    }

    fun setSelectState() {
        updateState(
            true,
            R.string.merchant_store_manage_pic_select,
            1
        )
    }

    fun setSelectDisabledState() {
        updateState(
            false,
            R.string.merchant_store_manage_pic_select,
            1
        )
    }

    fun setDeleteState() {
        updateState(
            true,
            R.string.merchant_store_manage_pic_del,
            0
        )
    }

    fun setDeleteDisabledState() {
        updateState(
            false,
            R.string.merchant_store_manage_pic_del,
            0
        )
    }

    fun setAddState() {
        updateState(
            true,
            R.string.merchant_store_manage_pic_add,
            0
        )
    }

    /**
     * Sets all three properties on every call, so switching presets never keeps the enabled flag,
     * label or type of the previous state.
     */
    fun updateState(
        enabled: Boolean,
        @StringRes stringResId: Int,
        buttonTheme: Int
    ) {
        isEnabled = enabled
        text = context.getString(stringResId)
        type = buttonTheme
    }
}
