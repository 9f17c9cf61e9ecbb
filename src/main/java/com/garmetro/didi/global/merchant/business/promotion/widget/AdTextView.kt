/*
 * Wraps one text view in a constraint layout to show advertisement copy. Construction inflates the
 * layout and binds the text view, which setContent then fills.
 */
package com.garmetro.didi.global.merchant.business.promotion.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R

/**
 * 通用广告文本控件
 *
 */
class AdTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    lateinit var rtvContent: RFTextView


    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.merchant_widget_ad_text, this, true)
        rtvContent = findViewById(R.id.merchant_custom_rftv_content)
    }

    /**
     * A null content is passed straight to the text property instead of being skipped, so it
     * replaces any earlier text.
     */
    fun setContent(content: String?) {
        rtvContent.text = content
    }
}
