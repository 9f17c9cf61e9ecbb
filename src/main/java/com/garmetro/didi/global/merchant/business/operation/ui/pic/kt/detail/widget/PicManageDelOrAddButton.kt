/*
 * A main button whose label follows editMode: the delete string while editing and the add-picture
 * string otherwise. A click hands the current mode to clickListener, so the host decides between
 * deleting and adding.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.widget

import android.content.Context
import android.util.AttributeSet
import com.didi.global.merchant.R
import com.didi.rfusion.widget.button.RFMainButton

/**
 * 删除/添加 按钮
 *
 *
 * @param context [Context]
 * @param attrs   [AttributeSet] 参数自定义
 * */
class PicManageDelOrAddButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RFMainButton(context, attrs, defStyleAttr) {
    /**
     * This init block runs before the editMode initializer below, but the Boolean backing field
     * already defaults to false, so the add label is set.
     */
    init {
        updateButtonText()
        setOnClickListener {
            clickListener?.invoke(editMode)
        }
    }

    fun exitEditMode() {
        editMode = false
    }

    fun enterEditMode() {
        editMode = true
    }

    fun updateButtonText() {
        val stringResource = if (editMode) {
            R.string.merchant_common_delete
        } else {
            com.garmetro.didi.global.merchant.R.string.merchant_store_manage_pic_add_pic
        }
        text = context.getString(stringResource)
    }

    fun isEditMode(): Boolean {
        return editMode
    }

    /**
     * The setter returns early when the value is unchanged, so the text is rewritten only on a
     * real toggle; the initializer assigns the field directly and skips the setter.
     */
    var editMode = false
        set(value) {
            if (field == value) {
                return
            }
            field = value
            updateButtonText()
        }

    /**
     * Receives editMode as it is at click time, so true means the delete label was showing.
     */
    var clickListener: ((Boolean) -> Unit)? = null

}
