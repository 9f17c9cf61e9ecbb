/*
 * A row view that inflates a fixed layout with a title, an optional tip line, and edit and delete
 * buttons. Setters let callers fill the text, show or hide each button, and attach click
 * listeners. All four child views are looked up once in init, so every setter works directly on
 * those stored references.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.common.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.didi.global.merchant.foundation.widget.MerchantTextButton
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R

/**
 * 标准的Item样式  标题 + 底部提示文案
 */
class OperationItemWidget @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val editButton: MerchantTextButton

    private val deleteButton: MerchantTextButton

    private val tipsView: RFTextView

    private val titleView: RFTextView

    init {
        // Inflating with this as the root attaches the layout to the FrameLayout itself, and the
        // findViewById calls below rely on that order to find the new children.
        LayoutInflater.from(context).inflate(R.layout.merchant_widget_operation_item, this)
        titleView = findViewById(R.id.merchant_custom_rtv_title)
        tipsView = findViewById(R.id.merchant_custom_rtv_tips)
        deleteButton = findViewById(R.id.merchant_custom_mtb_delete)
        editButton = findViewById(R.id.merchant_custom_mtb_edit)
    }

    fun setOnDeleteClick(onClickListener: OnClickListener?) {
        deleteButton.setOnClickListener(onClickListener)
    }

    fun setOnEditClick(onClickListener: OnClickListener?) {
        editButton.setOnClickListener(onClickListener)
    }

    fun setTips(text: String?) {
        // A null or empty tip collapses the line with GONE so it takes no space, and the text is
        // still assigned afterward.
        tipsView.visibility = if (TextUtils.isEmpty(text)) View.GONE else View.VISIBLE
        tipsView.text = text
    }

    fun setTitle(text: String?) {
        titleView.text = text
    }

    fun setVisibleDelete(visible: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button gives up its space in the row.
        deleteButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setVisibleEdit(visible: Boolean) {
        editButton.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
