/*
 * Switch selector: getType() is fixed to SWITCH, so the base reads the GOSwitch attributes and
 * always places the icon on the right. It is never indeterminate, so every click toggles it.
 */
package com.didi.go_design.widget.selector

import android.content.Context
import android.util.AttributeSet

/**
 * 组件: 开关
 *
 */
class GOSwitch : GOSelectorButton {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context, attributeSet, defStyleAttr
    )

    override fun isIndeterminate(): Boolean {
        return false
    }

    override fun getType(): Int {
        return GOSelectorConstant.SelectorType.SWITCH
    }
}
