/*
 * Shows a text tag on a rounded grey background with a close icon; the layout is inflated into the
 * view itself, and a tap on the icon calls whatever onDeleteClick holds at that moment.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import annotations.ExposedApi

/**
 * 可删除标签View
 * 标签文案内容，可完全自定义
 * 还有一个可点击的关闭button
 */
class DeletableTagView @ExposedApi @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private lateinit var rftvTag: RFTextView
    private lateinit var rfivDelete: RFIconView
    /**
     * Read at click time, so it may be set or replaced after construction; when null, taps on the
     * close icon do nothing.
     */
    var onDeleteClick: (() -> Unit)? = null

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.merchant_widget_deletable_tag, this, true)

        rftvTag = findViewById(R.id.merchant_custom_rftv_tag)
        rfivDelete = findViewById(R.id.merchant_custom_rfiv_close)

        rfivDelete.setOnClickListener { this.onDeleteClick?.invoke() }

        background = context.getDrawable(R.drawable.merchant_bg_gery_7_97_r4)
    }

    fun setContent(content: String) {
        rftvTag.text = content
    }
}
