package com.didichuxing.view

import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Text, look and click action of one text or button of the upgrade sheet.
 */
class WidgetModel {
    var text: String? = null
    var bgResId: Int = 0
    var textColorResId: Int = 0
    var onClickListener: UpgradeBottomSheet.OnClickListener? = null

    fun bind(view: TextView) {
        view.text = text
        if (bgResId != 0) {
            view.setBackgroundResource(bgResId)
        }
        if (textColorResId != 0) {
            view.setTextColor(ContextCompat.getColor(view.context, textColorResId))
        }
        onClickListener?.let { listener -> view.setOnClickListener { listener.onClick(it) } }
    }
}
