package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * "View order" fold row: a name and an arrow that points up while expanded. A tap flips the state
 * and reports the new expanded state.
 */
class OrderExpandView2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    fun interface CallBack {
        fun onClick(expand: Boolean)
    }

    private val nameView = TextView(context)
    private val arrowView = ImageView(context)
    private var expand = false
    private var clickBack: ((Boolean) -> Unit)? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
        addView(nameView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        arrowView.setImageResource(android.R.drawable.arrow_down_float)
        addView(arrowView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener {
            setExpand(!expand)
            clickBack?.invoke(expand)
        }
    }

    fun setExpand(expand: Boolean) {
        this.expand = expand
        arrowView.rotation = if (expand) 180f else 0f
    }

    fun setExpandName(name: String?) {
        nameView.text = name
    }

    fun setClickBack(clickBack: (Boolean) -> Unit) {
        this.clickBack = clickBack
    }
}
