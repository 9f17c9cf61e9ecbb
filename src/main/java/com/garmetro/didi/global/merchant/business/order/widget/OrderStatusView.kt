package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.util.AttributeSet
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.business.order.model.OrderSummaryModel

/**
 * 订单状态: the display title in its colour, followed by the time left while the order counts down.
 */
class OrderStatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : GOTextView(context, attrs, defStyleAttr) {

    private var model: OrderSummaryModel? = null

    private val tickRunnable = Runnable { render() }

    fun setData(data: OrderSummaryModel) {
        removeCallbacks(tickRunnable)
        model = data
        setTextColor(resources.getColor(data.textColor))
        render()
    }

    private fun render() {
        val data = model ?: return
        val curTime = System.currentTimeMillis() / 1000
        if (!data.countingDown || data.endCountDown <= curTime) {
            text = data.displayTitle
            return
        }
        text = "${data.displayTitle.orEmpty()} ${LocalizationUtils.DateUtils.countDownTime(curTime, data.endCountDown)}"
        postDelayed(tickRunnable, 1000)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        removeCallbacks(tickRunnable)
        render()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(tickRunnable)
    }
}
