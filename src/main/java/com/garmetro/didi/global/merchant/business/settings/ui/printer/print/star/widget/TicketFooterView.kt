/*
 * Shows the footer of a printed ticket, made of an order time line and a customer CPF line. Each
 * line is filled from a TicketDataEntity and set to GONE when its value is empty. The views are
 * looked up once in init and reused by every setData call.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.print.entity.TicketDataEntity
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R

class TicketFooterView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0)
    : LinearLayout(context, attributeSet, defStyleAttr) {

    var orderTimeView: GOTextView? = null
    var customerCpfView: GOTextView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.merchant_ticket_footer_view, this)
        orderTimeView = this.findViewById(R.id.merchant_go_tv_order_time)
        customerCpfView = this.findViewById(R.id.merchant_go_tv_customer_cpf)
    }

    @SuppressLint("SetTextI18n")
    public fun setData(entity: TicketDataEntity?) {
        // A null entity or a missing createTimeDisplay leaves createTime null, which hides the
        // time line.
        val createTimeDisplay = entity?.createTimeDisplay
        if (!TextUtils.isEmpty(createTimeDisplay?.createTime)) {
            orderTimeView?.visibility = View.VISIBLE
            // The label text and the time are joined with no separator.
            orderTimeView?.text = createTimeDisplay?.text + createTimeDisplay?.createTime
        } else {
            orderTimeView?.visibility = View.GONE
        }

        val cpfInfo = entity?.customer?.cpf
        // A null entity or customer also leaves cpfInfo null, so the CPF line is hidden.
        if (!TextUtils.isEmpty(cpfInfo)) {
            customerCpfView?.visibility = View.VISIBLE
            customerCpfView?.text = cpfInfo
        } else {
            customerCpfView?.visibility = View.GONE
        }
    }
}
