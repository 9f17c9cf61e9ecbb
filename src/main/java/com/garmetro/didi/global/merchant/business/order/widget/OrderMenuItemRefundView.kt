/*
 * A menu item row that swaps the base container's content for a stepper used to pick a refund
 * count. The stepper stays hidden until a count listener is set. setCount also becomes the
 * stepper's maximum, while setDefaultCount and setMinCount set its current and minimum values.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.didi.rfusion.widget.stepper.RFStepper
import kotlin.jvm.JvmOverloads

class OrderMenuItemRefundView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : BaseOrderMenuItemView(context, attrs, defStyle) {
    lateinit var rfsMenuCount: RFStepper

    var onCountChangedListener: ((Int) -> Unit)? = null
        set(value) {
            field = value
            // Clearing the listener with null hides the stepper again, so only rows with a
            // listener show it.
            rfsMenuCount.visibility = if (value == null) GONE else VISIBLE
        }

    override fun initSubclassViews() {
        rfsMenuCount = RFStepper(context)
        rfsMenuCount.setOnStepperChangedListener(object : RFStepper.OnStepperChangedListener {
            override fun onStepperChanged(sourceType: Int, oldValue: Int, resultValue: Int) {
                // Only the new value is forwarded; sourceType and oldValue are dropped.
                onCountChangedListener?.invoke(resultValue)
            }
        })
        rfsMenuCount.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // Clears whatever the base view put in the container, leaving the stepper as its only
        // child.
        llContainer.removeAllViews()
        llContainer.addView(rfsMenuCount)
        rfsMenuCount.visibility = GONE
    }

    override fun setCount(count: Int) {
        super.setCount(count)
        // The item count caps the stepper, so no more than count units can be chosen.
        rfsMenuCount.setMaxValue(count)
    }

    fun setDefaultCount(count: Int) {
        rfsMenuCount.setCurValue(count)
    }

    fun setMinCount(count: Int) {
        rfsMenuCount.setMinValue(count)
    }
}
