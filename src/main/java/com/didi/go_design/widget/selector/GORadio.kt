/*
 * A selector button that is never indeterminate and whose toggle only acts while unchecked, so
 * toggling can check it but never uncheck it.
 */
package com.didi.go_design.widget.selector

import android.content.Context
import android.util.AttributeSet

class GORadio @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : GOSelectorButton(
    context,
    attrs,
    defStyle
) {

    override fun getType(): Int = 0

    override fun isIndeterminate(): Boolean = false

    override fun toggle() {
        if (!isChecked()) super.toggle()
    }
}
