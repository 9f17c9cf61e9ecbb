/*
 * Keeps app-wide dialog and floating controllers in top-level properties that only the register
 * and clear functions can set, and turns a batch submission result into user feedback.
 * handleSubmitResult sends failures to reportOrderConfirmErrors or else runs the success callback.
 * Each failure item shows a dialog or a toast, or stops the loop and forces a logout; one
 * monitoring event is then tracked with the last errno seen. Failure dialogs are pushed onto the
 * DialogController passed in and closed by their confirm button.
 */
package com.garmetro.didi.global.merchant.business.order.util

import android.view.View
import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler
import com.didi.app.nova.skeleton.conductor.changehandler.SimpleChangeHandler
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage
import com.garmetro.didi.global.merchant.business.order.model.RefundBatchResult
import com.garmetro.didi.global.merchant.business.order.model.RefundFailItem
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import app.json2.JsonParser2
import app.dialog.page2.DialogPageModel
import dialog.DialogViews

/**
 * Both controllers start as null and change only through the register and clear functions below.
 */
var dialogController: DialogController? = null
    private set
var floatingController: FloatingController? = null
    private set

fun clearDialogController() {
    dialogController = null
}

fun clearFloatingController() {
    floatingController = null
}

fun registerDialogController(dc: DialogController) {
    dialogController = dc
}

fun registerFloatingController(fc: FloatingController) {
    floatingController = fc
}

/**
* 处理批量确认结果
 */
fun handleSubmitResult(
    dialogController: DialogController?, data: RefundBatchResult,
    successCallback: (() -> Unit)? = null
) {
    if (data.hasFailIds()) {
        // extraInfo is passed in as the submitted ids string used for tracking.
        reportOrderConfirmErrors(dialogController, data.extraInfo, data.failIds)
    } else if (successCallback != null) {
        successCallback()
    }
}

/**
 * 上报确认报错情况，弹窗提示
 */
fun reportOrderConfirmErrors(
    dialogController: DialogController?,
    submitIds: String,
    failItems: List<RefundFailItem>, traceId: String?=null
) {
    // errno ends as the errno of the last item handled, or of the type 2 item that stopped the
    // loop, and stays 0 when failItems is empty.
    var errno = 0
    var needLogout = false
    for (item in failItems) {
        errno = item.errno
        when (item.type) {
            // 需要跳转登录
            2 -> {
                needLogout = true
                // break skips all later items, e.g. types 1, 2, 1 show one dialog, skip the third
                // item and then log out.
                break
            }
            // 需要展示弹窗
            1 -> {
                // Every type 1 item pushes its own dialog, so several failures can stack several
                // dialogs.
                showConfirmFailDialog(dialogController, item.errmsg)
            }
            // 需要弹 Toast
            else -> {
                ToastHelper.show(item.errmsg)
            }
        }
    }
    // Tracked once per call, even for an empty list, and always before any logout.
    MerchantTrackHelper.trackBizMonitorWithIds(
        "order_confirm_error", errno,
        "failIds ${JsonParser2.toJson(failItems)}", submitIds, traceId
    )
    if (needLogout) {
        MerchantLoginService.getInstance().logout()
    }
}

/**
 * 确认订单失败展示弹窗
 */
fun showConfirmFailDialog(dialogController: DialogController?, message: String) {
    val model = DialogPageModel()
    // The generic failure text is the message and the server's errmsg is the title.
    model.setMessage(AppContextHolder.getAppContext().getString(R.string.merchant_common_fail_request))
    model.setTitle(message)
    // Not cancelable, so only the confirm button closes the dialog.
    model.setCancelable(false)
    model.addButton(
        AppContextHolder.getAppContext().getString(com.garmetro.didi.global.merchant.R.string.merchant_common_confirm),
        DialogViews.buttonTextStyle()
    ) { v -> onDialogActionClick(dialogController, v) }
    val page: DialogPage = object : DialogPage() {
        override fun getPushHandler(): ControllerChangeHandler? {
            return SimpleChangeHandler(false)
        }
    }
    page.init(model)
    // The page is built before this check; with no controller only an error is tracked and no
    // dialog appears.
    if (null == dialogController) {
        MerchantTrackHelper.trackBizError("order", "order_confirm_fail_dialog_null", "", "")
        return
    }
    dialogController.pushPage(page)
}

/**
 * Confirm closes the controller that pushed the dialog and does nothing when it is null.
 */
private fun onDialogActionClick(dialogController: DialogController?, v: View) {
    dialogController?.close()
}
