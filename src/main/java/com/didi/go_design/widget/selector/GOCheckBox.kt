/*
 * A GOSelectorButton whose type is 1, which is the value CustomSelectorAtom.setType maps to the
 * checkbox atom. It adds an indeterminate flag that applyIndeterminate sets and every setChecked
 * call clears.
 */
package com.didi.go_design.widget.selector

import android.content.Context
import android.util.AttributeSet

/**
 * GO CheckBox | 多选选择框
 */
class GOCheckBox(
    context: Context,
    attributeSet: AttributeSet?,
    defStyleAttr: Int
) : GOSelectorButton(context, attributeSet, defStyleAttr) {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    private var indeterminate: Boolean = false

    override fun getType(): Int {
        return 1
    }

    override fun isIndeterminate(): Boolean {
        return indeterminate
    }

    override fun setChecked(checked: Boolean) {
        super.setChecked(checked)
        indeterminate = false
    }

    override fun applyIndeterminate() {
        // The flag is set before the super call, so any code run by that call already sees
        // isIndeterminate as true.
        indeterminate = true
        super.applyIndeterminate()
    }
}
