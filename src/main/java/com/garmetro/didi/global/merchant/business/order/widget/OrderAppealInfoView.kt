/*
 * Shows an appeal's status line, made of an icon glyph and a label in a shared colour, plus an
 * optional description below. setData sets the label, shows or hides the description, then calls
 * applyStatus, which maps status codes 1, 2 and 3 to a colour and glyph. Any other code leaves
 * whatever colour and glyph were set before. applyStatus and setColor are public, so callers can
 * also restyle the view without a full entity.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderAppealInfoEntity

class OrderAppealInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var statusIcon: GOIconView
    private lateinit var statusText: GOTextView
    private lateinit var descText: GOTextView

    init {
        initView()
    }

    private fun initView() {
        // With a non-null root and no attach flag, inflate attaches the layout to this view, so
        // the lookups below find its children.
        LayoutInflater.from(context).inflate(
            R.layout.merchant_widget_order_appeal_info_view, this
        )
        statusIcon = findViewById(R.id.merchant_custom_goiv_icon_status)
        statusText = findViewById(R.id.merchant_custom_gotv_status_text)
        descText = findViewById(R.id.merchant_custom_gotv_desc)
    }

    fun setData(data: OrderAppealInfoEntity) {
        statusText.text = data.statusText
        // The description view is hidden only when StringUtils.isEmpty reports the description
        // empty. Otherwise it is shown and filled.
        if (StringUtils.isEmpty(data.description)) {
            descText.visibility = View.GONE
        } else {
            descText.visibility = View.VISIBLE
            descText.text = data.description
        }
        // Runs after the text is set, so the status colour applies to the new label.
        applyStatus(data.status)

    }

    /**
     * 1 uses the primary content colour with an outlined warning glyph. 2 uses the light positive
     * foreground colour with a filled OK glyph. 3 uses the negative background colour with the
     * glyph whose resource id is written as a literal. For example, status 2 turns both the label
     * and the icon the positive colour.
     */
    fun applyStatus(status: Int) {
        when (status) {
            1 -> {
                setColor(
                    statusText, com.didi.go_design.R.color.go_alias_color_content_primary
                )
                setColor(
                    statusIcon, com.didi.go_design.R.color.go_alias_color_content_primary
                )
                statusIcon.setText(com.didi.go_design.R.string.go_icon_messagewarn1_outlined)
            }
            2 -> {
                setColor(
                    statusText, com.didi.go_design.R.color.go_alias_color_foreground_positive_light
                )
                setColor(
                    statusIcon, com.didi.go_design.R.color.go_alias_color_foreground_positive_light
                )
                statusIcon.setText(
                    com.didi.go_design.R.string.go_icon_ok1_filled
                )
            }
            3 -> {
                setColor(
                    statusText, com.didi.go_design.R.color.go_alias_color_background_negative
                )
                setColor(
                    statusIcon, com.didi.go_design.R.color.go_alias_color_background_negative
                )
                statusIcon.setText(
                    2131887493
                )
            }
        }
    }

    /**
     * The icon can be passed here because GOIconView is a TextView, so one helper colours both the
     * icon and the label from a colour resource id.
     */
    fun setColor(view: TextView, color: Int) {
        ViewUtils.setTextColorRes(view, color)
    }
}
