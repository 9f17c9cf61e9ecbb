/*
 * Single-character cell for entering a handover code: a bold, centred GOTextView inside a
 * FrameLayout whose background switches between active and default drawables. The text view is
 * created during construction, so gotvContent is set before any public method runs. Setting active
 * redraws the background only when the value changes, while setContent and clear replace the text
 * and reapply the background.
 */
package app.merchant.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.didi.app.nova.support.util.ViewUtils
import com.didi.go_design.R
import com.didi.go_design.widget.text.GOTextView

/**
 * Box showing a single character of the handover code; its background reflects the active state.
 */
class HandoverCodeBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    var active: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                updateBackground()
            }
        }
    lateinit var gotvContent: GOTextView
    private val content: String
        get() = gotvContent.text.toString()

    init {
        initView()
    }

    fun initView() {
        gotvContent = GOTextView(context).apply {
            ViewUtils.setTextSize(this, R.dimen.go_alias_font_size_64_40)
            ViewUtils.setTextColor(this, R.color.go_alias_color_content_primary)
            // Keeps the view's current typeface family and makes it bold.
            setTypeface(typeface, Typeface.BOLD)
        }
        val params = FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        this.addView(gotvContent, params)
        // Applies the default background at construction, because active starts false and its
        // setter only runs on a change.
        updateBackground()
    }

    fun updateBackground() {
        background = if (active) {
            ContextCompat.getDrawable(context, com.garmetro.didi.global.merchant.R.drawable.merchant_bg_confirm_handover_code_box_active)
        } else {
            ContextCompat.getDrawable(context, com.garmetro.didi.global.merchant.R.drawable.merchant_bg_confirm_handover_code_box_default)
        }
    }

    fun setContent(content: Char) {
        gotvContent.text = content.toString()
        updateBackground()
    }

    fun clear() {
        gotvContent.text = ""
        updateBackground()
    }

}
