/*
 * Shows a horizontal, centered badge made of an optional text and an optional icon, both inflated
 * from a layout. Each setter first sets its view's visibility and then recomputes the badge's
 * background, padding, icon margin and, when the icon changes, the text's maximum width. The
 * content is read as one of three shapes: empty, a single character with no icon, or anything
 * else. Only the last shape gets horizontal padding, end truncation and spacing between icon and
 * text.
 */
package com.didi.go_design.widget.badge

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.didi.go_design.R
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView
import app.utils.ResourceHelper

class GOBadge : LinearLayout {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        init(attributeSet)
    }

    private lateinit var badgeText: GOTextView
    private lateinit var badgeIcon: GOIconView

    /**
     * Zero means no maximum has been set, and updateMaxWidth then does nothing.
     */
    private var maxWidth: Int = 0

    private fun getMultiContentHorizontalPadding(): Int = ResourceHelper.getDimensionPixelSize(
        context,
        R.dimen.go_comp_badge_horizontal_padding
    )

    /**
     * Only multi-content badges are limited. The text may use maxWidth minus the padding on both
     * sides, and when an icon shows, also minus the icon spacing and the font size. For example,
     * maxWidth 100 with padding 8 gives 84; spacing 4 plus font size 12 then leaves 68.
     */
    internal fun updateMaxWidth() {
        if (maxWidth == 0 || isEmptyContent() || isSingleTextContent()) return
        badgeText.ellipsize = TextUtils.TruncateAt.END
        var maxW = maxWidth - getMultiContentHorizontalPadding() * 2
        if (badgeIcon.text.isNotEmpty()) {
            maxW -= ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_badge_text_icon_spacing) + ResourceHelper.getDimensionPixelSize(
                context,
                R.dimen.go_comp_badge_font_size
            )
        }
        badgeText.maxWidth = maxW
    }

    fun init(attributeSet: AttributeSet?) {
        initView()
        applyAttributes(attributeSet)
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.go_badge, this)
        badgeText = findViewById(R.id.go_badge_text)
        badgeIcon = findViewById(R.id.go_badge_icon)

        // 恒定为水平的
        orientation = HORIZONTAL
        // 内容都是居中的
        gravity = Gravity.CENTER
    }

    /**
     * 单独设置最大宽度，是用于外部设置好
     */
    internal fun setBadgeMaxWidth(maxWidth: Int) {
        badgeText.ellipsize = TextUtils.TruncateAt.END
        this.maxWidth = maxWidth
        updateMaxWidth()
    }

    fun setIcon(@StringRes icon: Int) {
        setIcon(ResourceHelper.getStringRes(context, icon))
    }

    fun setText(@StringRes text: Int) {
        setText(ResourceHelper.getStringRes(context, text))
    }

    fun applyAttributes(attributeSet: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            R.styleable.GOBadge
        )
        val text = typedArray.getString(R.styleable.GOBadge_go_badge_text)
        val icon = typedArray.getString(R.styleable.GOBadge_go_badge_icon)
        // The typed array is recycled once both values are read. A missing text still goes through
        // setText, so the text view is hidden.
        typedArray.recycle()
        setText(text)
        // Without an icon attribute, the icon view keeps whatever state the layout gave it.
        icon?.let {
            setIcon(it)
        }
        updateBackground()
    }

    fun isEmptyContent(): Boolean = badgeText.text.isNullOrEmpty() && badgeIcon.text.isNullOrEmpty()

    fun isSingleTextContent(): Boolean = kotlin.run {
        val iconText = badgeIcon.text
        val textLength = badgeText.text.length
        // Only a single character with no icon counts; two or more characters, or any icon, do
        // not.
        return (iconText.isNullOrEmpty() && textLength == 1)
    }

    fun updateBackground() {

        // Empty and single-text badges get their own backgrounds and no horizontal padding.
        // Everything else gets the general background with padding on both sides.
        val drawable = when {
            isEmptyContent() -> R.drawable.go_badge_empty_content_background
            isSingleTextContent() -> R.drawable.go_badge_single_text_content_background
            else -> R.drawable.go_badge_background
        }
        background = ResourceHelper.getDrawableSafe(context, drawable)

        var padding = if (isEmptyContent() || isSingleTextContent()) 0 else getMultiContentHorizontalPadding()
        setPadding(padding, 0, padding, 0)

    }

    fun updateIconMargin() {
        if (isEmptyContent() || isSingleTextContent()) return
        if (badgeIcon.visibility == View.GONE) return
        // The cast assumes the icon is a direct child of this LinearLayout.
        val iconLp = badgeIcon.layoutParams as LayoutParams

        val textLength = badgeText.text?.length ?: 0
        // The spacing separates the icon from the text, so it drops to 0 when there is no text.
        iconLp.marginEnd = if (textLength != 0) ResourceHelper.getDimensionPixelSize(
            context,
            R.dimen.go_comp_badge_text_icon_spacing
        ) else 0
    }

    fun setIcon(icon: String?) {
        if (icon.isNullOrEmpty()) {
            badgeIcon.visibility = View.GONE
        } else {
            badgeIcon.visibility = View.VISIBLE
        }
        badgeIcon.text = icon
        updateBackground()
        // An icon change alters the space left for the text, so the maximum width is recomputed
        // together with the background and the margin.
        updateMaxWidth()
        updateIconMargin()
    }

    fun setText(text: String?) {
        if (text.isNullOrEmpty()) {
            badgeText.visibility = View.GONE
        } else {
            badgeText.visibility = View.VISIBLE
        }
        badgeText.text = text
        updateBackground()
        updateIconMargin()
    }
}
