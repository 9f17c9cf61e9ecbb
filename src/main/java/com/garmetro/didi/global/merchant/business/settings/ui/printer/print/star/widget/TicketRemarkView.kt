/*
 * Builds the remark block of a printed ticket. bindRemark joins the order remark and, when cutlery
 * is needed, the cutlery text into one string. It hides the whole view when that string is empty,
 * and otherwise fills the remark text and a dash divider sized to the paper width. Both text views
 * are found once after inflation and reused on every bind.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.didi.global.merchant.R
import com.didi.rfusion.utils.RFFontUtils
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFTextView
import app.print.entity.TicketDataEntity

class TicketRemarkView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attributeSet, defStyleAttr) {

    lateinit var remarkText: RFTextView
    lateinit var divideLine: RFTextView

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null)

    init {
        LayoutInflater.from(context)
            .inflate(com.garmetro.didi.global.merchant.R.layout.merchant_ticket_remark_view, this)
        remarkText = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_rtv_ticket_remark)
        divideLine = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_remark_divide_line)
    }

    fun bindRemark(printSize: Int, entity: TicketDataEntity) {
        // Shown up front; the empty check below may hide it again.
        visibility = LinearLayout.VISIBLE

        // 订单备注
        var remarkContent = entity.remarkDisplay?.let {
            it.text + it.remark
        } ?: ""
        // 餐具数量
        entity.cutleryDisplay?.let {
            if (it.isNeeded()) {
                // With no remark yet, the cutlery text gets orderRemarkTitle (or nothing) as its
                // prefix; otherwise it goes on a new line after the remark, e.g. "Note: no onion"
                // and "2 sets" give "Note: no onion\n2 sets".
                val noteContent = if (TextUtils.isEmpty(remarkContent)) {
                    (it.orderRemarkTitle ?: "")
                } else {
                    "$remarkContent\n"
                }
                remarkContent = noteContent + it.text
            }
        }

        if (TextUtils.isEmpty(remarkContent)) {
            visibility = LinearLayout.GONE
        } else {
            visibility = LinearLayout.VISIBLE

            // Only exactly 58 picks the shorter dash line; every other size gets the longer one.
            divideLine.text = if (58 == printSize) {
                "--------------------------------"
            } else {
                "--------------------------------------------------"
            }
            remarkText.apply {
                text = remarkContent
                // The unit is raw pixels, so the dimension value is applied as read, with no
                // further density scaling.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.merchant_ticket_px_52))
                typeface = RFFontUtils.getTypeface(context, 2)
            }
        }
    }
}
