/*
 * Builds and shows a dialog that holds a message and can switch between three states: normal
 * action buttons, a percentage progress bar, or a failure notice with its own buttons. The Builder
 * collects a title, a message and up to two buttons per state, then create() copies them into a
 * new instance. The view fields exist only after show() inflates the content, so setState and
 * setProgress must come after show(). A button click passes the dialog to its callback, which can
 * then change the state or dismiss it.
 */
package com.didi.global.merchant.foundation.upgrade

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.R as MerchantR
import com.didi.rfusion.R
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didi.rfusion.widget.progress.RFProgress
import com.didi.app.nova.support.util.ViewUtils

/**
 * Holds the settings between calls; each show() builds a fresh RFCommonDialog and content view
 * from them.
 */
class VersionUpgradeDialog(val context: Context) {
    companion object {
        /**
         * These are the values setState handles; any other value is stored but leaves every view
         * as it was.
         */
        const val STATE_NORMAL = 0
        const val STATE_PROGRESS = 1
        const val STATE_FAILED = 2

        /**
         * createActionButton gives TYPE_POSITIVE the brand colour, and any other value gets the
         * grey colour.
         */
        const val TYPE_POSITIVE = 1
        const val TYPE_NEGATIVE = 2
    }

    /**
     * These are bound in createContentView during show(); reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rtvMessage: RFTextView
    private lateinit var rfProgress: RFProgress
    private lateinit var llActions: LinearLayout
    private lateinit var clActionsContainer: ConstraintLayout
    private lateinit var llDownLoadFail: LinearLayout

    var title: String? = null
    var message: String? = null
    /**
     * Starts at STATE_NORMAL, and show() re-applies it once the views exist.
     */
    private var state: Int = STATE_NORMAL

    /**
     * Stays null until show(); dismiss, setCancelable2 and setTitle2 pass their change on only
     * when it is set.
     */
    var commonDialog: RFCommonDialog? = null

    /**
     * setState renders this list; setNormalActions replaces its contents without redrawing.
     */
    val normalActions by lazy {
        ArrayList<DialogBtnModel>()
    }

    val failActions by lazy {
        ArrayList<DialogBtnModel>()
    }

    /**
     * Defaults to true here, while the Builder defaults to false and always overwrites it.
     */
    var cancelable: Boolean = true

    /**
     * Clears the row, then adds a divider between neighbouring buttons, so n actions give 2n-1
     * children, for example button, divider, button for two actions. An empty list leaves the row
     * empty.
     */
    private fun renderActions(actions: List<DialogBtnModel>) {
        llActions.removeAllViews()
        for ((index, action) in actions.withIndex()) {
            val view = createActionButton(action)
            llActions.addView(view)

            // check should add divider.
            if (index != actions.size - 1) {
                // add divider.
                llActions.addView(createDivider())
            }
        }
    }

    /**
     * Width is rf_dimen_1 and height fills the row; no background is set here.
     */
    private fun createDivider(): View {
        val view = View(context)
        val width = ViewUtils.getDimension(view.context, R.dimen.rf_dimen_1).toInt()
        view.layoutParams = LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.MATCH_PARENT)
        return view
    }

    /**
     * Inflates against llActions without attaching, so the view receives layout params from the
     * XML.
     */
    private fun createActionButton(model: DialogBtnModel): RFTextView {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.rf_layout_dialog_action, llActions, false) as RFTextView
        view.text = model.title
        val color = if (model.type == TYPE_POSITIVE) {
            R.color.rf_color_brands_1_100
        } else {
            R.color.rf_color_gery_2_40
        }
        ViewUtils.setTextColorRes(view, color)
        // Passes the dialog itself, not the view, to the callback.
        view.setOnClickListener {
            model.onClick?.invoke(this)
        }

        // Width 0 with weight 1 makes every button share the row equally, while the inflated
        // height is kept.
        val layoutParams = LinearLayout.LayoutParams(0, view.layoutParams.height)
        layoutParams.weight = 1f
        view.layoutParams = layoutParams
        return view
    }

    /**
     * Inflates with no parent and binds all five lateinit views, so any later view access depends
     * on this call.
     */
    private fun createContentView(): View {
        val view = LayoutInflater.from(context).inflate(MerchantR.layout.merchant_widget_upgrade_dialog_content, null, false)
        view.apply {
            rtvMessage = this.findViewById(MerchantR.id.merchant_custom_rftv_message)
            rfProgress = this.findViewById(MerchantR.id.merchant_custom_rfp_process)
            llActions = this.findViewById(MerchantR.id.merchant_ll_actions)
            clActionsContainer = this.findViewById(MerchantR.id.merchant_cl_action_container)
            llDownLoadFail = this.findViewById(MerchantR.id.merchant_ll_download_fail)
        }
        return view
    }

    fun dismiss() {
        commonDialog?.dismiss()
    }

    fun setNormalActions(actions: List<DialogBtnModel>) {
        normalActions.clear()
        normalActions.addAll(actions)
    }

    /**
     * Keeps the flag for the next show() and also applies it to a dialog that is already built.
     */
    fun setCancelable2(value: Boolean) {
        this.cancelable = value
        commonDialog?.setCancelable(value)
    }

    fun setFailActions(actions: List<DialogBtnModel>) {
        failActions.clear()
        failActions.addAll(actions)
    }

    /**
     * Only stored, because rtvMessage is written once, in show().
     */
    fun setMessage2(message: String?) {
        this.message = message
    }

    /**
     * Clamps to 0..100 and then sets the bar fraction and tip text; for example 150 becomes 1.0
     * with tip "100" plus the percent string, and -5 becomes 0.0 with tip "0".
     */
    fun setProgress(progress: Int) {
        var p = progress
        if (p < 0) p = 0
        else if (p > 100) p = 100
        val f = (p.toFloat() / 100)
        rfProgress.setProgress(f)
        val text = "$p"
        rfProgress.setTipsText(text + (rfProgress.context.getString(MerchantR.string.merchant_common_percent)))
    }

    fun setTitle2(title: String?) {
        this.title = title
        commonDialog?.setTitle(title)
    }

    /**
     * createContentView runs inside the builder chain, so the views are bound before rtvMessage is
     * assigned.
     */
    fun show(scopeContext: ScopeContext) {
        commonDialog = RFCommonDialog.Builder()
            .setTitle(title)
            .setView(createContentView())
            .setCancelable(cancelable)
            .create()
        rtvMessage.text = message
        commonDialog!!.showIn(scopeContext, "")
        // Runs after the dialog is shown, so the stored state decides which sections are visible.
        setState(state)
    }

    /**
     * Stores the state before touching the views, so the value stays even if a view is not yet
     * bound.
     */
    fun setState(state: Int) {
        this.state = state
        if (state == STATE_NORMAL) {
            rfProgress.visibility = View.GONE
            clActionsContainer.visibility = View.VISIBLE
            llDownLoadFail.visibility = View.GONE
            renderActions(normalActions)
        } else if (state == STATE_PROGRESS) {
            rfProgress.visibility = View.VISIBLE
            clActionsContainer.visibility = View.GONE
            llDownLoadFail.visibility = View.GONE
            // Entering the progress state always restarts the bar at 0.
            setProgress(0)
        } else if (state == STATE_FAILED) {
            rfProgress.visibility = View.GONE
            clActionsContainer.visibility = View.VISIBLE
            llDownLoadFail.visibility = View.VISIBLE
            renderActions(failActions)
        }
    }

    /**
     * The onClick callback may be null, in which case a click does nothing.
     */
    data class DialogBtnModel(
        val title: String?,
        val type: Int, // 1 TYPE_POSITIVE
        // 2 TYPE_NEGATIVE
        val onClick: ((VersionUpgradeDialog) -> Unit)?
    )

    class Builder {
        private var title: String? = null
        private var message: String? = null

        // normal layout.
        private var negativeBtnModel: DialogBtnModel? = null
        private var positiveBtnModel: DialogBtnModel? = null

        // fail layout
        private var cancelBtnModel: DialogBtnModel? = null
        private var retryBtnModel: DialogBtnModel? = null

        private var cancelable: Boolean = false

        /**
         * create dialog instance.
         */
        fun create(context: Context): VersionUpgradeDialog {
            // Adds buttons in a fixed order, negative then positive and cancel then retry, and
            // skips null ones, so each list holds 0 to 2 actions.
            val dialog = VersionUpgradeDialog(context)
            dialog.setTitle2(title)
            dialog.setMessage2(message)
            // setNormalActions
            val normalList = ArrayList<DialogBtnModel>()
            negativeBtnModel?.let {
                normalList.add(it)
            }
            positiveBtnModel?.let {
                normalList.add(it)
            }
            dialog.setNormalActions(normalList)
            // setFailActions
            val failList = ArrayList<DialogBtnModel>()
            cancelBtnModel?.let {
                failList.add(it)
            }
            retryBtnModel?.let {
                failList.add(it)
            }
            dialog.setFailActions(failList)
            dialog.setCancelable2(cancelable)
            return dialog
        }

        /**
         * set title.
         */
        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        /**
         * set message.
         */
        fun setMessage(message: String?): Builder {
            this.message = message
            return this
        }

        /**
         * set negative button.
         */
        fun setNegativeButton(text: String?, onClick: ((VersionUpgradeDialog) -> Unit)?): Builder {
            // The negative and cancel buttons share TYPE_NEGATIVE, and the positive and retry
            // buttons share TYPE_POSITIVE.
            this.negativeBtnModel = DialogBtnModel(text, TYPE_NEGATIVE, onClick)
            return this
        }

        /**
         * set positive button.
         */
        fun setPositiveButton(text: String?, onClick: ((VersionUpgradeDialog) -> Unit)?): Builder {
            this.positiveBtnModel = DialogBtnModel(text, TYPE_POSITIVE, onClick)
            return this
        }

        /**
         * 设置取消按钮信息
         */
        fun setCancelButton(text: String?, onClick: ((VersionUpgradeDialog) -> Unit)?): Builder {
            // Goes only to the failure state's buttons, with TYPE_NEGATIVE colouring.
            this.cancelBtnModel = DialogBtnModel(text, TYPE_NEGATIVE, onClick)
            return this
        }

        /**
         * 设置重试按钮信息
         */
        fun setRetryButton(text: String?, onClick: ((VersionUpgradeDialog) -> Unit)?): Builder {
            // Goes only to the failure state's buttons, with TYPE_POSITIVE colouring.
            this.retryBtnModel = DialogBtnModel(text, TYPE_POSITIVE, onClick)
            return this
        }

        /**
         * set cancelable.
         */
        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }
    }
}
