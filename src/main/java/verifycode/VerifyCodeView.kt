/*
 * Shows one character of a verification code centered in a frame, and swaps the frame background
 * between filled and empty drawables. The constructor runs initView, which builds the text child
 * that content, clear and updateBackground rely on. clear and setContent each change the text and
 * then refresh the background, so the two stay in step.
 */
package verifycode

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import com.didi.app.nova.support.util.ViewUtils
import com.didi.go_design.R
import com.didi.go_design.widget.text.GOTextView
import annotations.ExposedApi

class VerifyCodeView @ExposedApi
@JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    // Assigned in initView; reading it before then throws, because it is lateinit.
    lateinit var gotvContent: GOTextView

    private val content: String
        get() = gotvContent.text.toString()

    init {
        initView()
    }

    fun initView() {
        gotvContent = GOTextView(context).apply {
            ViewUtils.setTextSizeRes(this, R.dimen.go_alias_font_size_64_40)
            ViewUtils.setTextColorRes(this, R.color.go_alias_color_content_primary)
        }
        val layoutParams: LayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.CENTER
        }
        this@VerifyCodeView.addView(gotvContent, layoutParams)
        updateBackground()
    }

    fun updateBackground() {
        val content = this.content
        // The literal text "null" counts as empty, just as an empty string does.
        val background = if (content.isNotEmpty() && content != "null") {
            context.getDrawable(com.garmetro.didi.global.merchant.R.drawable.merchant_bg_verify_code_item_filled)
        } else {
            context.getDrawable(com.garmetro.didi.global.merchant.R.drawable.merchant_bg_verify_code_item_empty)
        }
        this.background = background
    }

    fun clear() {
        gotvContent.text = ""
        updateBackground()
    }

    fun setContent(content: Char) {
        gotvContent.text = content.toString()
        updateBackground()
    }
}
