/*
 * Adapts GOActionSheetFloating to ActionSheetPopup. It creates one floating in init and passes the
 * view, the mask flags and both callbacks to it. show attaches that floating to the ScopeContext,
 * and hide forwards to it.
 */
package com.didi.go_design.widget.actionSheet

import com.didi.app.nova.skeleton.ScopeContext
import com.didi.go_design.widget.floating.GOFloating

class GOActionSheetPhone(
    private val scopeContext: ScopeContext,
    private val actionSheetView: GOActionSheetView,
    private val maskCloseable: Boolean,
    private val showMask: Boolean,
    private val onClose: (() -> Unit)?,
    private val onCancelClick: (() -> Unit)?
) : ActionSheetPopup {

    private var floating: GOActionSheetFloating

    init {
        floating = GOActionSheetFloating(
            actionSheetView,
            maskCloseable,
            showMask,
            onCancelClick,
            onClose
        )
    }

    /**
     * Installs a hide listener that forwards to animationListener. A null callback gives a
     * listener that does nothing.
     */
    override fun setDismissCallback(animationListener: (() -> Unit)?) {
        floating.setOnHideListener(object : GOFloating.OnHideListener {
            override fun onHide() {
                animationListener?.invoke()
            }
        })
    }

    override fun hide() {
        floating.hide()
    }

    override fun show() {
        floating.attachTo(scopeContext)
    }
}
