/*
 * Shows a horizontal banner with center text and left and right icon views, colored by a type
 * (positive, warning or error), and notifies a listener when the banner is hidden. The constructor
 * inflates the layout, looks up the three child views and then reads the XML attributes, so the
 * lateinit views exist before any setter runs. setType sets the background and content colors
 * together, while setTextColor tints all three children with one color. Setting visibility to GONE
 * fires the registered close callback.
 */
package com.didi.go_design.widget.noticebar

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.view.OneShotPreDrawListener
import app.ui.attr.IconAttr2
import app.utils.ResourceHelper
import com.didi.go_design.R
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.noticebar.GONoticeBarConstant.GONoticeBarType.ERROR
import com.didi.go_design.widget.noticebar.GONoticeBarConstant.GONoticeBarType.POSITIVE
import com.didi.go_design.widget.noticebar.GONoticeBarConstant.GONoticeBarType.Type
import com.didi.go_design.widget.noticebar.GONoticeBarConstant.GONoticeBarType.WARNING
import com.didi.go_design.widget.text.GOTextView
import android.widget.LinearLayout
import ui.extensions.bindIcon
import ui.extensions.setPaddingAll

class GONoticeBar @SuppressLint("CustomViewStyleable") @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {

    /**
     * Holds one of the GONoticeBarType values, with 0 meaning POSITIVE. It is declared above the
     * init block, so its zero initializer runs first and does not overwrite the value that
     * applyAttributes sets.
     */
    private var type: Int = 0

    init {
        // Inflating must come first because initView's findViewById lookups need the children, and
        // applyAttributes calls setters that use them.
        LayoutInflater.from(context).inflate(R.layout.go_notice_bar, this)
        initView()
        applyAttributes(attributeSet)
    }

    lateinit var noticeBarText: GOTextView
    lateinit var noticeBarLeftIcon: GOIconView
    lateinit var noticeBarRightIcon: GOIconView

    /**
     * Maps the type to a color resource and resolves it; any value outside the three constants,
     * for example 5, falls back to the error background.
     */
    private fun getBackgroundColorByType(): Int {
        val color = when (type) {
            ERROR -> R.color.go_comp_notice_bar_error_type_background_color

            WARNING -> R.color.go_comp_notice_bar_warning_type_background_color

            POSITIVE -> R.color.go_comp_notice_bar_positive_type_background_color

            else -> R.color.go_comp_notice_bar_error_type_background_color
        }
        return ResourceHelper.getColor(context, color)
    }

    /**
     * Uses the same mapping for the text and icon color; for example, type 1 (WARNING) yields the
     * warning content color.
     */
    private fun getContentColorByType(): Int {
        val color = when (type) {
            ERROR -> R.color.go_comp_notice_bar_error_type_content_color

            WARNING -> R.color.go_comp_notice_bar_warning_type_content_color

            POSITIVE -> R.color.go_comp_notice_bar_positive_type_content_color

            else -> R.color.go_comp_notice_bar_error_type_content_color
        }
        return ResourceHelper.getColor(context, color)
    }

    fun initView() {
        noticeBarText = findViewById(R.id.go_notice_bar_text)
        noticeBarLeftIcon = findViewById(R.id.go_notice_bar_left_icon)
        noticeBarRightIcon = findViewById(R.id.go_notice_bar_right_icon)
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        val horizontalPadding = ResourceHelper.getDimensionPixelSize(
            context, R.dimen.go_comp_notice_bar_horizontal_padding
        )
        val verticalPadding = ResourceHelper.getDimensionPixelSize(
            context, R.dimen.go_comp_notice_bar_vertical_padding
        )
        setPaddingAll(horizontalPadding, verticalPadding)
        // Stretch to the parent's full width once laid out
        OneShotPreDrawListener.add(this) {
            // Reassigning the params, rather than only changing their width, requests a new layout
            // at full width.
            val lp = layoutParams
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams = lp
        }
    }

    /**
     * Unlike the String overload, a resource id always makes the icon visible.
     */
    fun setLeftIcon(@StringRes resId: Int) {
        noticeBarLeftIcon.setText(resId)
        noticeBarLeftIcon.visibility = View.VISIBLE
    }

    /**
     * This overload does not change the icon's visibility here.
     */
    fun setLeftIcon(iconAttr: IconAttr2) {
        noticeBarLeftIcon.bindIcon(iconAttr)
    }

    /**
     * Null or empty text hides the icon with GONE, so it takes no space; applyAttributes calls
     * this, so an icon with no XML value starts hidden.
     */
    fun setLeftIcon(textContent: String?) {
        noticeBarLeftIcon.text = textContent
        noticeBarLeftIcon.visibility = if (noticeBarLeftIcon.text.isNullOrEmpty()) View.GONE
        else View.VISIBLE
    }

    fun setMaxLines(lines: Int) {
        // Zero or negative values are ignored, so the previous max lines stays in effect.
        if (lines > 0) {
            noticeBarText.maxLines = lines
        }
    }

    fun setRightIcon(@StringRes resId: Int) {
        noticeBarRightIcon.setText(resId)
        noticeBarRightIcon.visibility = View.VISIBLE
    }

    fun setRightIcon(iconAttr: IconAttr2) {
        noticeBarRightIcon.bindIcon(iconAttr)
    }

    /**
     * Follows the same hide-on-empty rule as the left icon.
     */
    fun setRightIcon(textContent: String?) {
        noticeBarRightIcon.text = textContent
        noticeBarRightIcon.visibility = if (noticeBarRightIcon.text.isNullOrEmpty()) {
            View.GONE
        } else View.VISIBLE
    }

    fun setText(@StringRes resId: Int) {
        noticeBarText.setText(resId)
    }

    fun setText(spannableString: SpannableString?) {
        noticeBarText.text = spannableString
    }

    fun setText(text: String?) {
        noticeBarText.text = text
    }

    /**
     * Tints both icons as well as the text, so the icons follow the content color.
     */
    fun setTextColor(@ColorInt color: Int) {
        noticeBarLeftIcon.setTextColor(color)
        noticeBarRightIcon.setTextColor(color)
        noticeBarText.setTextColor(color)
    }

    /**
     * Replaces both colors, including any custom text or background color set in XML or through
     * setTextColor earlier.
     */
    fun setType(@Type type: Int) {
        this.type = type
        setBackgroundColor(getBackgroundColorByType())
        setTextColor(getContentColorByType())
    }

    /**
     * Any caller hiding the bar with GONE fires onClose, not only a close action; INVISIBLE does
     * not fire it.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility == View.GONE) {
            onCloseListener?.onClose()
        }
    }

    private fun applyAttributes(attributeSet: AttributeSet?) {
        val typeArray = context.obtainStyledAttributes(
            attributeSet, R.styleable.GONoticeBar
        )
        // The type is read before the colors so their defaults come from it; if no type is given
        // it is 0, POSITIVE.
        type = typeArray.getInt(R.styleable.GONoticeBar_go_notice_bar_type, 0)
        val content = typeArray.getString(R.styleable.GONoticeBar_go_notice_bar_text)
        val leftIcon = typeArray.getString(R.styleable.GONoticeBar_go_notice_bar_left_icon)
        val rightIcon = typeArray.getString(R.styleable.GONoticeBar_go_notice_bar_right_icon)
        // An explicit XML color wins over the type's color; for example, a custom text color with
        // type ERROR keeps the custom color.
        val textColor = typeArray.getColor(
            R.styleable.GONoticeBar_go_notice_bar_text_color,
            getContentColorByType()
        )
        val backgroundColor = typeArray.getColor(
            R.styleable.GONoticeBar_go_notice_bar_background_color,
            getBackgroundColorByType()
        )
        // All values are copied out before recycle, because the TypedArray must not be read after
        // it.
        typeArray.recycle()
        setText(content)
        setLeftIcon(leftIcon)
        setRightIcon(rightIcon)
        setTextColor(textColor)
        setBackgroundColor(backgroundColor)
    }

    /**
     * Stays null until a listener is set; setVisibility reads it with a safe call, so hiding the
     * bar without a listener does nothing extra.
     */
    private var onCloseListener: OnCloseListener? = null

    fun setOnCloseListener(onCloseListener: OnCloseListener?) {
        this.onCloseListener = onCloseListener
    }

    /**
     * Callback for the bar becoming GONE.
     */
    interface OnCloseListener {
        fun onClose()
    }
}
