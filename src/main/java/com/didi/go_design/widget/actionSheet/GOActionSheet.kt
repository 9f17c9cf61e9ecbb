/*
 * Builds an action sheet from its options and shows it through one of two ActionSheetPopup
 * implementations. The init block first builds a GOActionSheetView with the texts, item limit and
 * action rows. It then uses FeatureFlags.isSupported() to choose a Context-based
 * GOActionSheetPopup or a ScopeContext-based GOActionSheetPhone. hide, show and
 * setAnimationEndListener only forward to that chosen controller. The nested Builder collects the
 * options: both mask flags and autoClickClose default to true, and maxItemNum defaults to null.
 */
package com.didi.go_design.widget.actionSheet

import android.content.Context
import app.utils.FeatureFlags
import com.didi.app.nova.skeleton.ScopeContext

class GOActionSheet(
    val context: Context,
    val scopeContext: ScopeContext,
    val maskCloseable: Boolean,
    val showMask: Boolean,
    val onClose: (() -> Unit)?,
    val onClick: ((String, Int, GOActionSheet) -> Unit)?,
    val onCancelClick: (() -> Unit)?,
    val actions: List<GOActionSheetData>?,
    val description: String?,
    val cancelText: String?,
    val autoClickClose: Boolean,
    val maxItemNum: Int? = 5
) {

    /**
     * Assigned once, at the end of init. The click lambda reads this property when a click
     * happens, which is after init has finished, so the value it sees is never null.
     */
    private var controller: ActionSheetPopup? = null

    init {
        val view = GOActionSheetView(context).apply {
            setCancelText(cancelText)
            setDescription(description)
            // A null or non-positive value is ignored by the view, which keeps its own default of
            // 5. For example, Builder passes null when setMaxItemNum was never called, so 5 rows
            // show.
            setMaxItemNum(this@GOActionSheet.maxItemNum)
            // Called after setMaxItemNum on purpose, because setActions cuts the list using the
            // limit in effect at that moment.
            setActions(actions) { key: String, ind: Int ->
                if (autoClickClose) {
                    // When autoClickClose is set, the sheet is hidden before the caller's callback
                    // runs.
                    controller?.hide()
                }
                // Passes this sheet to the callback so that, with autoClickClose off, the callback
                // can call hide() itself.
                onClick?.invoke(key, ind, this@GOActionSheet)
            }
        }
        controller = if (FeatureFlags.isSupported()) {
            GOActionSheetPopup(
                context,
                view,
                maskCloseable,
                showMask,
                onClose,
                onCancelClick
            )
        } else {
            GOActionSheetPhone(
                scopeContext,
                view,
                maskCloseable,
                showMask,
                onClose,
                onCancelClick
            )
        }
    }

    fun hide() {
        controller?.hide()
    }

    /**
     * The callback goes to the controller's dismiss hook. On the GOActionSheetPhone path, that
     * hook runs when the floating is hidden.
     */
    fun setAnimationEndListener(animationListener: (() -> Unit)?) {
        controller?.setDismissCallback(animationListener)
    }

    fun show() {
        controller?.show()
    }

    class Builder(private val context: Context, private val scopeContext: ScopeContext) {

        private var description: String? = null
        private var cancelText: String? = null
        private var actions: List<GOActionSheetData>? = null
        private var maskCloseable: Boolean = true
        private var showMask: Boolean = true
        private var maxItemNum: Int? = null
        private var onClose: (() -> Unit)? = null
        private var onClick: ((String, Int, GOActionSheet) -> Unit)? = null
        private var onCancelClick: (() -> Unit)? = null
        private var autoClickClose = true

        /**
         * Each call creates a new sheet with its own view and controller, using the values set so
         * far.
         */
        fun build() = GOActionSheet(
            context, scopeContext, maskCloseable, showMask, onClose, onClick, onCancelClick, actions, description, cancelText, autoClickClose, maxItemNum
        )

        fun setActions(actions: List<GOActionSheetData>): Builder {
            this.actions = actions
            return this
        }

        fun setAutoClickClose(autoClickClose: Boolean): Builder {
            this.autoClickClose = autoClickClose
            return this
        }

        fun setCancelText(cancelText: String?): Builder {
            this.cancelText = cancelText
            return this
        }

        fun setDescription(description: String?): Builder {
            this.description = description
            return this
        }

        fun setMaskCloseable(maskCloseable: Boolean): Builder {
            this.maskCloseable = maskCloseable
            return this
        }

        fun setMaxItemNum(maxItemNum: Int?): Builder {
            this.maxItemNum = maxItemNum
            return this
        }

        fun setOnCancelClick(onCancelClick: (() -> Unit)?): Builder {
            this.onCancelClick = onCancelClick
            return this
        }

        fun setOnClick(onClick: ((String, Int, GOActionSheet) -> Unit)?): Builder {
            this.onClick = onClick
            return this
        }

        fun setOnClose(onClose: (() -> Unit)?): Builder {
            this.onClose = onClose
            return this
        }

        fun setShowMask(showMask: Boolean): Builder {
            this.showMask = showMask
            return this
        }
    }

}
