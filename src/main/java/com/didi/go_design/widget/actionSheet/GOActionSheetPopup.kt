/*
 * Wraps a GOActionSheetView in a GODialog that is built once, at construction, with the mask
 * options, a capped content height and an empty footer. Tapping the sheet's cancel button hides
 * the dialog and then calls onCancelClick. Dismissing the dialog calls onClose.
 */
package com.didi.go_design.widget.actionSheet

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.didi.go_design.R
import com.didi.go_design.widget.dialog.GODialog
import app.utils.ResourceHelper

class GOActionSheetPopup(
    val context: Context,
    val goActionSheetView: GOActionSheetView,
    private val maskCloseable: Boolean,
    private val showMask: Boolean,
    private val onClose: (()->Unit)? ,
    private val onCancelClick: (()->Unit)?
) :
    ActionSheetPopup {


    private val dialog: GODialog

    init {
        dialog = GODialog.Builder(context)
            .setShowMask(showMask)
            .setMaskCloseable(maskCloseable)
            .setMaxContentHeight(ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_action_sheet_max_container_height))
            .setFooter(View(context).apply {
                // A height of zero keeps the footer slot filled while it takes no vertical space.
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,0)
            })
            .setCustomView(goActionSheetView)
            .build()

        // The dialog is hidden before the cancel callback runs, so the callback sees a dialog that
        // has already been asked to close.
        goActionSheetView.setOnCancelClick {
            dialog.hide()
            onCancelClick?.invoke()
        }

        // onClose is attached as the dismiss listener; setDismissCallback replaces it with one that
        // calls onClose and then the animation callback.
        dialog.setOnDismissListener {
            this.onClose?.invoke()
        }

    }

    /**
     * Each call replaces the previous dismiss listener, so only the latest animationListener runs;
     * passing null leaves only onClose.
     */
    override fun setDismissCallback(animationListener: (() -> Unit)?) {
        dialog.setOnDismissListener {
            this.onClose?.invoke()
            animationListener?.invoke()
        }
    }


    override fun hide() {
        dialog.hide()
    }

    override fun show() {
        dialog.show()
    }

}
