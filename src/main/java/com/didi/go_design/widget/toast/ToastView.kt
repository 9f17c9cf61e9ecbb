/*
 * A FrameLayout that inflates go_toast and holds a text view, a string-based icon view and an
 * image view. The icon and the image are mutually exclusive, and the icon wins. setIcon always
 * hides the image, and setImg shows the image only while the icon is hidden, so callers must set
 * the icon before the image. After either one changes visibility, updateMaxWidth recomputes the
 * text's left margin and maximum width to leave room for whichever is shown.
 */
package com.didi.go_design.widget.toast

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.StringRes
import app.utils.ResourceHelper
import com.didi.go_design.R
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView

class ToastView : FrameLayout {
    /**
     * All three constructors inflate the same layout and bind these views, so they are safe to use
     * right after construction.
     */
    lateinit var textView: GOTextView
    lateinit var iconView: GOIconView
    lateinit var imageView: ImageView

    constructor(context: Context) : super(context){
        LayoutInflater.from(context).inflate(R.layout.go_toast, this, true)
        textView = this.findViewById<GOTextView>(R.id.go_toast_text)
        iconView = this.findViewById<GOIconView>(R.id.go_toast_icon)
        imageView = this.findViewById<ImageView>(R.id.go_toast_img)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs){
        LayoutInflater.from(context).inflate(R.layout.go_toast, this, true)
        textView = this.findViewById<GOTextView>(R.id.go_toast_text)
        iconView = this.findViewById<GOIconView>(R.id.go_toast_icon)
        imageView = this.findViewById<ImageView>(R.id.go_toast_img)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
        LayoutInflater.from(context).inflate(R.layout.go_toast, this, true)
        textView = this.findViewById<GOTextView>(R.id.go_toast_text)
        iconView = this.findViewById<GOIconView>(R.id.go_toast_icon)
        imageView = this.findViewById<ImageView>(R.id.go_toast_img)
    }

    fun setIcon(icon: String?){
        // Null or empty text hides the icon, which lets a following setImg show the image instead.
        if (!icon.isNullOrEmpty()) {
            iconView.visibility = VISIBLE
        } else {
            iconView.visibility = GONE
        }
        imageView.visibility = GONE
        iconView.setText(icon)
        updateMaxWidth()
    }

    /**
     * Loads the string resource and delegates, so the same visibility and width rules apply.
     */
    fun setIcon(@StringRes iconResId: Int) {
        val icon = ResourceHelper.getStringRes(context, iconResId)
        setIcon(icon)
    }

    fun setImg(drawable: Drawable?) {
        // When this returns early, updateMaxWidth is skipped, and the width from the last setIcon
        // call stays in effect.
        if (iconView.visibility == VISIBLE || drawable == null) {
            imageView.visibility = GONE
            return
        }
        imageView.visibility = VISIBLE
        imageView.setImageDrawable(drawable)
        updateMaxWidth()
    }

    fun setText(text: String){
        textView.setText(text)
    }

    fun applyTextMargin(needMargin: Boolean){
        // The margin is zero when neither the icon nor the image is shown, so the text sits flush
        // against the padding.
        val margin = if (needMargin) ResourceHelper.getDimensionPixelSize(context, R.dimen.go_toast_text_margin_left) else 0
        // Keeps any existing params and falls back to wrap-content ones. The result must be
        // MarginLayoutParams for the cast to succeed.
        val params = textView.layoutParams.run {
            this ?: MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        } as MarginLayoutParams
        params.setMargins(margin, 0, 0, 0)
        textView.layoutParams = params
    }

    fun updateMaxWidth() {
        val maxWidth = ResourceHelper.getDimensionPixelSize(context, R.dimen.go_toast_max_width)
        val marginLeft = ResourceHelper.getDimensionPixelSize(context, R.dimen.go_toast_text_margin_left)
        val paddingLeft = ResourceHelper.getDimensionPixelSize(context, R.dimen.go_toast_horizontal_padding)
        // Padding applies on both sides. For example, with a max width of 300 and padding of 16,
        // the text gets 268. With an icon, a margin of 8 and an icon size of 20, it gets 240.
        var maxTextWidth = maxWidth - paddingLeft * 2
        if (iconView.visibility == VISIBLE || imageView.visibility == VISIBLE) {
            applyTextMargin(true)
            maxTextWidth = maxTextWidth - marginLeft - ResourceHelper.getDimensionPixelSize(context, R.dimen.go_toast_img_icon_size)
        } else {
            applyTextMargin(false)
        }
        textView.maxWidth = maxTextWidth
    }
}
