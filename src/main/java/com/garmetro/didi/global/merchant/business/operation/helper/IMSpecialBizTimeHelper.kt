/*
 * Handles an IM holiday-reminder message by fetching popup configuration and choosing between a
 * newer two-step dialog flow and a legacy double-button dialog. When the configuration is in the
 * gray rollout and not yet consumed, the first popup offers jump, business-time and close buttons,
 * and the business-time button opens a second confirm dialog that submits business-day settings
 * through BizDayDomain. Otherwise the legacy dialog is built from the message itself. Each step
 * reports clicks and exposures to MerchantTrackHelper, and the dialogs are shown from network
 * callbacks, so the passed Context must still be usable when the response arrives.
 */
package com.garmetro.didi.global.merchant.business.operation.helper

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import app.repo.RepoProvider
import app.ui.attr.TextAttr2
import app.utils.ResourceHelper
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.global.merchant.foundation.widget.toast.MerchantToast
import com.didi.go_design.R
import com.didi.go_design.widget.button.GOButton
import com.didi.go_design.widget.dialog.GODialog
import com.didi.go_design.widget.toast.ToastHelper
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.business.operation.domain.BizDayDomain
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.entity.PopupConfigEntity
import com.garmetro.didi.global.merchant.business.operation.entity.PopupDialogEntity
import com.garmetro.didi.global.merchant.business.operation.entity.ToastEntity
import com.garmetro.didi.global.merchant.common.im.IMDialogHelper2
import com.garmetro.didi.global.merchant.common.im.model.IMContent
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import dialog2.ConfirmCallback
import logging.Logger2
import java.io.IOException

/**
 * Stateless singleton apart from the logger, so every call builds its own dialogs and callbacks.
 */
object IMSpecialBizTimeHelper {
    private val logger: Logger2 = Logger2.getLogger()
    /**
     * Nothing is shown when the query fails, when the gray config is hit but already consumed, or
     * when the popup list is null or has fewer than two entries.
     */
    fun processHolidayReminder(msg: IMContent, context: Context, scopeContext: ScopeContext) {
        logger.info("processHolidayReminder");

        // Failures are logged and then left to the base callback's default handling; no dialog
        // appears.
        ShopOperationDomain.queryOperationDetail(scopeContext, object : BaseRpcCallback<PopupConfigEntity>() {
            override fun onRpcFailure(e: MRpcException?) {
                logger.error("requestHolidayReminder error: $e")
                super.onRpcFailure(e)
            }

            override fun onRpcSuccess(data: PopupConfigEntity) {
                if (data.isHitGrayConfig) {
                    if (!data.isConsumed) {
                        data.popupList?.let { popupList ->
                            if (popupList.size >= 2) {
                                logger.info("showFirstHolidayReminderDialog")
                                showHolidayPopupDialog(
                                    popupList[0],
                                    popupList[1],
                                    data.toastContent,
                                    context,
                                    scopeContext
                                )
                            }
                        }
                    }
                } else {
                    logger.info("showOldSpecialBizTimeDialog")
                    showOldSpecialBizTimeDialog(msg, scopeContext)
                }
            }
        })
    }

    private fun showHolidayPopupDialog(
        firstPopupData: PopupDialogEntity,
        secondPopupData: PopupDialogEntity,
        toastContent: String?,
        context: Context,
        scopeContext: ScopeContext
    ) {
        // Declared as a nullable var before the buttons because their click lambdas must refer to
        // it; they read it only at click time, after the builder result is assigned below.
        var dialog: GODialog? = null
        val confirm = firstPopupData.positiveBtn
        val cancel = firstPopupData.negativeBtn

        val root = LinearLayout(context)
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the footer fills the dialog width and
        // wraps its height.
        root.layoutParams = ViewGroup.LayoutParams(-1, -2)
        // The AppUtils.isSupported() result decides whether the footer buttons stack or sit side
        // by side, and the spacer shape below follows the same choice.
        root.orientation = if (AppUtils.isSupported()) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        val padding = ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_dialog_default_bottom_group_padding)
        root.setPadding(padding, padding, padding, padding)

        // Weight 1 lets the buttons share the row width evenly in horizontal mode; each button
        // gets its own copy in addPopupButton.
        val layoutParams = LinearLayout.LayoutParams(-1, -2, 1f)
        // Vertical mode uses an 8dp-tall full-width gap, horizontal mode an 8dp-wide gap of
        // wrapped height.
        val spaceSize = if (AppUtils.isSupported()) {
            LinearLayout.LayoutParams(-1, ResourceHelper.getDimensionPixelSize(context, R.dimen.go_dimen_8), 1f)
        } else {
            LinearLayout.LayoutParams(ResourceHelper.getDimensionPixelSize(context, R.dimen.go_dimen_8), -2)
        }

        // Both server buttons are optional, and each added one is followed by a spacer, so with
        // both present the order is confirm, gap, cancel, gap, close.
        confirm?.let {
            addPopupButton(
                context,
                layoutParams,
                root,
                confirm.content,
                0
            ) {
                dialog?.hide()
                // Hides the popup before routing to the URL carried by the positive button.
                Router2.getInstance().path(confirm.url).open()
                MerchantTrackHelper.trackVocationNewPopupChangeClick()
            }
            root.addView(Space(context), LinearLayout.LayoutParams(spaceSize))
        }
        cancel?.let {
            addPopupButton(context, layoutParams, root, cancel.content, 1) {
                dialog?.hide()
                MerchantTrackHelper.trackVocationNewPopupOutbuzi()
                // The negative button leads on to the second dialog, carrying the toast text to
                // show after a successful update.
                showBizTimeDialog(secondPopupData, toastContent, context, scopeContext)
            }
            root.addView(Space(context), LinearLayout.LayoutParams(spaceSize))
        }

        // The close button is always added last with a local string and only dismisses and tracks.
        addPopupButton(
            context,
            layoutParams,
            root,
            context.getString(com.garmetro.didi.global.merchant.R.string.FoodB_holidays_tmvs_wogI),
            1
        ) {
            dialog?.hide()
            // 弹窗关闭触发
            MerchantTrackHelper.trackVocationNewPopupClose()
        }
        dialog = GODialog.Builder(context)
            .setTitle(firstPopupData.title)
            .setContent(firstPopupData.content)
            .setFooter(root)
            .build()
        // Exposure is tracked after show, once per popup display.
        dialog.show()

        MerchantTrackHelper.trackVocationNewPopupSwitch()
    }

    /**
     * Creates a styled button, wires its click to the given function, appends it to root and
     * returns it.
     */
    private fun addPopupButton(
        context: Context,
        layoutParams: LinearLayout.LayoutParams,
        root: LinearLayout,
        content: String?,
        @GODialog.ButtonType buttonType: Int,
        function: (View) -> Unit
    ): View {
        val button = GOButton(context)
        button.setType(buttonType)
        button.setSizeSpec(2)
        button.setText(content)
        button.setOnClickListener {
            function.invoke(it)
        }
        // Copies the shared params so each button owns a separate LayoutParams instance.
        button.layoutParams = LinearLayout.LayoutParams(layoutParams)
        root.addView(button)
        return button
    }


    /**
     * Second step: a confirm dialog whose close control is disabled, so it closes through its own
     * buttons or a successful update.
     */
    private fun showBizTimeDialog(
        secondPopupData: PopupDialogEntity,
        toastContent: String?,
        context: Context,
        scopeContext: ScopeContext
    ) {
        var dialog: GODialog? = null
        val builder = GODialog.Builder(context)
            .setTitle(secondPopupData.title)
            .setContent(secondPopupData.content)
            .setBtnCloseable(false)

        val confirm = secondPopupData.positiveBtn
        val cancel = secondPopupData.negativeBtn
        // On click the business-time params are read; a missing params object or autoSwitch
        // becomes -1, and bizDay or bizHoliday may be passed as null.
        confirm?.let { conf ->
            builder.setMainButton(
                TextAttr2(conf.content, null,
                    onClick = {
                        val businessTime = conf.params
                        val bizHoliday = businessTime?.bizHolidayTime
                        val bizDay = businessTime?.bizDayTime
                        val autoSwitch = businessTime?.autoSwitch ?: -1
                        MerchantLoading.showDefault()
                        val shop = RepoProvider.getMerchantRepo().getCurrentShop()
                        BizDayDomain.updateBizDay(scopeContext, shop?.shopId, bizDay, bizHoliday, autoSwitch,object : BaseRpcCallback<Any?>() {
                            // On failure the loading indicator is hidden but the dialog stays
                            // open, so the user can retry or cancel.
                            override fun onRpcFailure(e: MRpcException?) {
                                MerchantLoading.hide()
                                super.onRpcFailure(e)
                                logger.error("closeManual fail: $e")
                            }

                            // Hides the dialog, then shows the success toast only when
                            // toastContent is non-null and not blank, for example "" or "  " shows
                            // nothing.
                            override fun onRpcSuccess(data: Any?) {
                                dialog?.hide()
                                if (toastContent != null) {
                                    toastContent.whenNotBlank {
                                        ToastHelper.showSuccess(toastContent)
                                    }
                                }
                                MerchantLoading.hide()
                            }
                        })
                        MerchantTrackHelper.trackVocationConfirmPopupOutbuziClick()
                    }))
        }
        // The sub button only dismisses and tracks; no request is made.
        cancel?.let { can ->
            builder.setSubButton(
                TextAttr2(can.content, null,
                    onClick = {
                        dialog?.hide()
                        MerchantTrackHelper.trackVocationConfirmPopupCancelClick()
                    })
            )
        }
        // Building after both buttons are set lets their lambdas see the assigned dialog.
        dialog = builder.build()
        dialog.show()

        MerchantTrackHelper.trackVocationConfirmPopupSwitch()
    }

    /**
     * Legacy flow: exposure is tracked first, then the dialog is built from the IM message
     * content.
     */
    private fun showOldSpecialBizTimeDialog(msg: IMContent, scopeContext: ScopeContext) {
        MerchantTrackHelper.trackVocationNewPopupSwitch()
        // Cancel queries operation info by the message batchid and shows the returned toast;
        // confirm routes to the message's positive button URL; the trailing lambda tracks closing.
        IMDialogHelper2.createDoubleButtonDialog(scopeContext, msg, object: ConfirmCallback() {
            override fun onCanceled() {
                MerchantTrackHelper.trackVocationNewPopupOutbuzi()
                MerchantLoading.showDefault()
                ShopOperationDomain.queryOperationInfo(scopeContext, msg.batchid, object : BaseRpcCallback<ToastEntity>() {

                    // Only this IOException failure path hides the loading indicator and logs the
                    // message.
                    override fun onFailure(exception: IOException) {
                        super.onFailure(exception)
                        MerchantLoading.hide()
                        logger.error("getBizTimeDialogInfo fail" + exception.message)
                    }
                    override fun onRpcSuccess(data: ToastEntity) {
                        MerchantLoading.hide()
                        // An empty toast string from the response is skipped rather than shown as
                        // a blank toast.
                        if (!StringUtils.isEmpty(data.toast)) {
                            MerchantToast.show(data.toast)
                        }

                    }
                })
            }

            override fun onConfirmed() {
                MerchantTrackHelper.trackVocationNewPopupChangeClick()
                Router2.getInstance().path(msg.sodaButtons.mPositiveBtn.mUrl).open()
            }
        }, true) { _ ->
            MerchantTrackHelper.trackVocationNewPopupClose()
        }
    }
}
