/*
 * Extension helpers that fill GO design widgets from attribute objects. When a resource id is
 * present, it takes precedence over the plain value.
 */
package ui.extensions

import android.view.View
import androidx.annotation.StringRes
import app.ui.attr.IconAttr2
import app.ui.attr.TextAttr2
import app.utils.ResourceHelper
import com.didi.go_design.widget.button.GOButton
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView

fun GOIconView.bindIcon(iconAttr: IconAttr2) {
    iconAttr.resId?.let {
        setText(it)
    } ?: setText(iconAttr.icon)

    iconAttr.colorResId?.let { setTextColor(it) }
    // A missing or empty icon hides the view entirely.
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    setOnClickListener(iconAttr.onClick)
}

fun View.setPaddingAll(horizontalPadding: Int, verticalPadding: Int) {
    setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
}

fun GOButton.bindButton(textAttr: TextAttr2) {
    textAttr.resId?.let { setText(ResourceHelper.getStringRes(context, it)) }
        ?: setText(textAttr.text)
    // The button is always made visible, even when its text is empty.
    visibility = View.VISIBLE

    setOnClickListener(textAttr.onClick)
}

fun GOTextView.bindText(text: String?, @StringRes textRes: Int?) {
    textRes?.let { setText(it) } ?: setText(text)
    // Visibility is decided from the text actually set, whether it came from the resource or the
    // string.
    visibility = if (getText().isNullOrEmpty()) View.GONE else View.VISIBLE
}

fun GOTextView.bindTextAttr(textAttr: TextAttr2) {
    // Unlike bindText, this leaves visibility unchanged and also attaches the click listener.
    textAttr.resId?.let { setText(it) } ?: setText(textAttr.text)
    setOnClickListener(textAttr.onClick)
}
