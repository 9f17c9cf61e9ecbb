/*
 * A non-clickable View that hands drawing, sizing, enabled styling and checked-state animation to
 * a CheckableAtom chosen by setType. The view itself keeps the checked flag and asks the atom to
 * animate whenever that flag changes. Until setType runs, atom is null and every atom call is
 * skipped.
 */
package com.didi.go_design.widget.selector

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable

internal class CustomSelectorAtom(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : View(context, attrs, defStyleAttr), Checkable {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private var atom: CheckableAtom? = null
    private var checked = false
    private var type = 0

    init {
        // 自身不响应点击
        isClickable = false
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Ends any running atom animation once the view leaves the window.
        atom?.cancelAnimation()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        atom?.draw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        atom?.getSize()?.also {
            setMeasuredDimension(
                View.resolveSize(it.first, widthMeasureSpec),
                View.resolveSize(it.second, heightMeasureSpec)
            )
        }
    }

    override fun setChecked(checked: Boolean) {
        this.checked = checked
        if (checked) {
            atom?.animateToChecked()
        } else {
            atom?.animateToUnchecked()
        }
    }

    override fun setEnabled(enabled: Boolean) {
        // The atom is told before super.setEnabled, so it can still compare against the
        // container's old isEnabled value.
        atom?.setEnabled(enabled)
        super.setEnabled(enabled)
    }

    fun setType(type: Int) {
        this.type = type
        // 1 gives the checkbox atom, 2 the switch atom, and any other value the radio atom. The
        // new atom is bound with the current checked flag.
        atom = when (type) {
            1 -> GOCheckBoxAtom()
            2 -> GOSwitchAtom()
            else -> GORadioAtom()
        }
        atom?.bind(this, isChecked)
        invalidate()
    }

    override fun toggle() {
        setChecked(!checked)
    }

    internal fun refreshCheckBox() {
        // Acts only when the atom is the checkbox atom; for any other type this does nothing.
        atom.takeIf {
            it is GOCheckBoxAtom
        }?.also {
            (it as GOCheckBoxAtom).applyCheckedState()
        }
    }
}
