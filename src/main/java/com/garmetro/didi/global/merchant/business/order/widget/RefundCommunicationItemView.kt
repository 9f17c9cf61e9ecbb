/*
 * Shows one communication row with a title, a subtitle and an icon, each hidden when its value is
 * null or empty. setEnabled also swaps the title and subtitle between two sets of grey text
 * colours, so a disabled row looks greyed out; the icon colour is not changed.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.didi.app.nova.support.util.ViewUtils

class RefundCommunicationItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    private lateinit var rftvTitle: RFTextView
    private lateinit var rftvSubTitle: RFTextView
    private lateinit var rfivIcon: RFIconView

    init {
        initView()
    }

    private fun initView() {
        // Passing true for attachToRoot adds the inflated children directly to this
        // ConstraintLayout.
        LayoutInflater.from(context)
            .inflate(R.layout.merchant_layout_refund_communication_item, this, true)
        rftvTitle = findViewById(R.id.merchant_custom_rftv_title)
        rftvSubTitle = findViewById(R.id.merchant_custom_rftv_subtitle)
        rfivIcon = findViewById(R.id.merchant_custom_rfiv_icon)
    }

    fun setTitle(title: String?) {
        // isNullOrEmpty hides the title for null and "", and the stale text stays in the hidden
        // view.
        if (title.isNullOrEmpty()) {
            rftvTitle.visibility = View.GONE
        } else {
            rftvTitle.visibility = View.VISIBLE
            rftvTitle.text = title
        }
    }

    fun setSubtitle(subtitle: String?) {
        if (subtitle.isNullOrEmpty()) {
            rftvSubTitle.visibility = View.GONE
        } else {
            rftvSubTitle.visibility = View.VISIBLE
            rftvSubTitle.text = subtitle
        }
    }

    /**
     * The icon glyph comes from a string resource set as the icon view's text. Null hides the icon
     * instead of clearing it.
     */
    fun setIcon(@StringRes iconId: Int?) {
        if (iconId != null) {
            rfivIcon.visibility = View.VISIBLE
            rfivIcon.setText(iconId)
        } else {
            rfivIcon.visibility = View.GONE
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // super updates this view's own enabled state. View.setEnabled does not pass the state on
        // to children, so only the recolouring below changes how the children look.
        super.setEnabled(enabled)
        if (enabled) {
            ViewUtils.setTextColorRes(rftvTitle, com.didi.rfusion.R.color.rf_color_gery_1_0)
            ViewUtils.setTextColorRes(rftvSubTitle, com.didi.rfusion.R.color.rf_color_gery_3_60)
        } else {
            ViewUtils.setTextColorRes(rftvTitle, com.didi.rfusion.R.color.rf_color_gery_4_80)
            ViewUtils.setTextColorRes(rftvSubTitle, com.didi.rfusion.R.color.rf_color_gery_4_80)
        }
    }

}
