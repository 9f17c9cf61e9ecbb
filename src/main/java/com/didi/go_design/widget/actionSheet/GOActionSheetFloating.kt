/*
 * A GOFloating page that holds an action sheet view. onCreate puts the view in as content with an
 * empty title and hidden header. It also wires the view's cancel button and applies the mask
 * options, where null means true. A cancel tap hides the floating and then runs onCancelClose, and
 * onClose runs when the page is destroyed.
 */
package com.didi.go_design.widget.actionSheet

import android.view.View
import app.utils.ResourceHelper
import com.didi.go_design.R
import com.didi.go_design.widget.floating.GOFloating

class GOActionSheetFloating(
    var actionSheetView: GOActionSheetView? = null,
    private var maskCloseable: Boolean? = null,
    private var showMask: Boolean? = null,
    private var onCancelClose: (() -> Unit)? = null,
    private var onClose: (() -> Unit)? = null
) : GOFloating() {

    override fun onCreate(view: View) {
        super.onCreate(view)
        setTitle("")
        actionSheetView?.let { content ->
            setContent(content)
        }
        actionSheetView?.setOnCancelClick(cancelClick = {
            handleCancelClick(it)
        })
        floatingHeader.setHeaderVisibility(View.GONE)
        isMaskCloseable = maskCloseable ?: true
        setContainerMinHeight(ResourceHelper.getDimensionPixelSize(baseContext, R.dimen.go_comp_action_sheet_min_height_floating))
        isShowMask = showMask ?: true
    }

    /**
     * hide() runs before the callback, so the callback sees the sheet already dismissing.
     */
    private fun handleCancelClick(view: View) {
        hide()
        onCancelClose?.invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        onClose?.invoke()
    }

}
