/*
 * Shows one shared loading dialog carrying a text message or a percentage, through a single lazily
 * created ProgressLoading in the companion. Each show call goes through initConfig, which closes
 * any tracked dialog, stores the new scope context, controller and a fresh LoadingDialog, then
 * pushes that dialog with its text if the page is alive. hide closes it and drops all three
 * references.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.widget

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.kotlin.ext.runIfNoNulls
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.skeleton.dialog.BaseDialogPage
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController

internal class ProgressLoading {

    private var dialog: LoadingDialog? = null
    private var scopeContext: ScopeContext? = null
    private var dialogController: DialogController? = null

    companion object {
        private const val MAX_PROGRESS = 99
        private val instanceLazy = lazy { createInstance() }
        /**
         * Every caller shares this instance, so a show from one page replaces whatever dialog
         * another page opened.
         */
        private val sLoading: ProgressLoading by instanceLazy
        private fun createInstance() = ProgressLoading()
        /**
         * Returns true only when runIfNoNulls actually ran the block, since initialized is set
         * nowhere else; on false the show overloads skip the update.
         */
        private fun initConfig(scopeContext: ScopeContext?, dialogController: DialogController?): Boolean {
            var initialized = false
            runIfNoNulls(scopeContext, dialogController) {
                sLoading.showLoading(scopeContext!!, dialogController!!)
                initialized = true
                true
            }
            return initialized
        }

        fun hide() = sLoading.run {
            dismissDialog()
            clearFields()
        }

        fun show(scopeContext: ScopeContext?, dialogController: DialogController?, message: String) {
            if (!initConfig(scopeContext, dialogController)) {
                return
            }
            sLoading.updateMessage(message)
        }

        fun show(scopeContext: ScopeContext?, dialogController: DialogController?, progress: Int) {
            if (!initConfig(scopeContext, dialogController)) {
                return
            }
            // Caps the value at 99: 150 shows as "99%" and 42 as "42%"; there is no lower bound,
            // so -5 shows as "-5%".
            val showProgress = if (progress >= MAX_PROGRESS) MAX_PROGRESS else progress
            sLoading.updateMessage("$showProgress%")
        }
    }

    private fun clearFields() {
        dialog = null
        scopeContext = null
        dialogController = null
    }

    private fun dismissDialog() {
        dialog?.also { dialogController?.close() }
    }

    /**
     * The previous dialog is closed and forgotten before the fresh LoadingDialog and new
     * references replace it.
     */
    private fun showLoading(scopeContext: ScopeContext, dialogController: DialogController) {
        dismissDialog()
        clearFields()
        dialog = LoadingDialog()
        this.scopeContext = scopeContext
        this.dialogController = dialogController
    }

    /**
     * False when no scope context is stored, for example after hide, so updateMessage then does
     * nothing.
     */
    private fun isPageAlive() = scopeContext?.let { !it.activity!!.isDestroyed } ?: false

    private fun updateMessage(message: String) = if (isPageAlive()) {
        dialog?.let { newDialog ->
            dialogController?.let { dialogController ->
                newDialog.apply { this.message = message }
                // message is assigned before the push because LoadingDialog reads it only in
                // onCreate.
                dialogController.pushPage(newDialog)
            }
        }
        Unit
    } else {
        Unit
    }

    /**
     * The text is copied into the TextView once, so changing message after onCreate has no visible
     * effect.
     */
    class LoadingDialog : BaseDialogPage() {
        var message: String? = null

        override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View =
            inflater.inflate(R.layout.merchant_layout_loading_progress, container, false)

        override fun onCreate(view: View) {
            super.onCreate(view)
            val dialogLoadingView = view.findViewById<TextView>(R.id.merchant_tv_loading_progress)
            message?.whenNotBlank {
                dialogLoadingView?.text = it
            }
        }

    }

}
