/*
 * A LinearLayout that reports touch events handled by it or its children to one optional listener,
 * without changing the dispatch result.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.contact

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import annotations.ExposedApi

/**
 * [ConsumerTouchLinerLayout] consume当前事件
 */
class ConsumerTouchLinerLayout @ExposedApi
@JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    /**
     * 该事件需要被消耗, 消耗监听
     */
    private var consumerListener: ((ev: MotionEvent) -> Unit)? = null

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val dispatchTouchEvent = super.dispatchTouchEvent(ev)
        if (dispatchTouchEvent) {
            // The listener runs only when super.dispatchTouchEvent returned true, after normal
            // dispatch has finished, and the result is returned unchanged.
            consumerListener?.invoke(ev)
        }
        return dispatchTouchEvent
    }

    /**
     * 设置事件被消耗, 需要处理的逻辑
     *
     * @param listener                 监听事件
     */
    fun setOnConsumerListener(listener: (ev: MotionEvent) -> Unit) {
        // A new listener replaces any earlier one.
        consumerListener = listener
    }
}
