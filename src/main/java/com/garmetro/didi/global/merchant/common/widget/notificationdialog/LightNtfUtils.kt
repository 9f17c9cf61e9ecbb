/*
 * Builds the LightNtfModel notifications that callers pass to LightNtfManager: order address
 * changes, store growth tasks, connection, printer and charging errors, turnaround time, automatic
 * switching, time prediction and plain messages. Each factory fills a builder, then attaches
 * close, action or remove callbacks. These callbacks run side effects such as routing, toasts,
 * repository flags and tracking, and several of them hide the model through
 * LightNtfManager.hideModel. Some actions pass two lambdas to ChannelSwitch.selectByAppFlag, which
 * picks one of them to run.
 */
package com.garmetro.didi.global.merchant.common.widget.notificationdialog

import android.content.Context
import android.text.TextUtils
import app.uni.model.ApiResult
import app.modules.StoreGrowthCyreVioModel
import app.data.order.LightNtfData
import app.printer.StarPrinter
import app.repo.RepoProvider
import com.didi.flutter_merchant_manager.merchant_uni_api.operation.biz_time.BizTimePlugin
import com.didi.global.merchant.foundation.repo.ErrorRepo
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.go_design.widget.toast.ToastHelper
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.entity.StoreGrowthRemindEntity
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.model.OrderStatusModel2
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.flutter.PluginRegistry

object LightNtfUtils {
    /**
     * These marker annotations are kept only in source, have no members and place no limit on the
     * Int constants below.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class Type

    @Retention(AnnotationRetention.SOURCE)
    annotation class AddMode

    @Retention(AnnotationRetention.SOURCE)
    annotation class BrightnessMode

    /**
     * These are the add-mode values; createNetworkErrorModel passes 2, the queue value, as a
     * literal.
     */
    const val ADD_MODE_APPEND = 0

    const val ADD_MODE_QUEUE = 2

    const val ADD_MODE_REPLACE = 1

    /**
     * createActionModel and createEntityModel both pass 1, the light value, to setBrightnessMode.
     */
    const val BRIGHTNESS_MODE_AUTO = 0

    const val BRIGHTNESS_MODE_LIGHT = 1

    const val ICON_PREFIX = "rf_icon_"

    const val KEY_JUMP_TO_AUTO_SWITCH = "key_jump_to_auto_switch"

    const val NO_VALUE = -1L

    const val TIMEOUT_SECONDS = 3L

    /**
     * These are the type values; every setType call in this file passes 2, the error type.
     */
    const val TYPE_ERROR = 2

    const val TYPE_NORMAL = 0

    const val TYPE_WARNING = 1

    /**
     * Builds a closeable notification from the entity's title and message; closing it hides it,
     * and its action goes through handleChangeAddressAction.
     */
    fun getChangeAddressPayNoticeModel(entity: LightNtfData): LightNtfModel {
        val model: LightNtfModel = LightNtfModel.Builder().setTitle(entity.title).setMessage(entity.msg).setCloseable(true).setActionIcon(com.didi.rfusion.R.string.rf_icon_outline_entrance, com.didi.rfusion.R.color.rf_color_v2_neutral_11_100).build()
        model.actionContent = AppContextHolder.getAppContext().getString(R.string.FoodB_method_iFvK_XVOV)
        model.onCloseClickListener = { dismissModel(model, it) }
        model.action = { handleChangeAddressAction(entity, model) }
        return model
    }

    /**
     * The close listener supplies a model as it, but the captured model is the one that gets
     * hidden.
     */
    private fun dismissModel(model: LightNtfModel, it: LightNtfModel) {
        LightNtfManager.hideModel(model)
    }


    /**
     * Chooses by order status: new, accepted, arrived and started lead to the order, finished and
     * cancelled show different toasts, and any other status does nothing. In every case the
     * notification is hidden at the end.
     */
    private fun handleChangeAddressAction(entity: LightNtfData, model: LightNtfModel) {
        val statusList: IntArray = intArrayOf(OrderStatusModel2.STATUS_NEW, OrderStatusModel2.STATUS_ACCEPTED, OrderStatusModel2.STATUS_ARRIVED, OrderStatusModel2.STATUS_STARTED)
        val statusCode: Int = entity.orderStatus
        // indexOf returns -1 when the status is none of the four, so a finished order, for
        // example, falls through to the next branch.
        if (statusList.indexOf(statusCode) != -1) {
            // The first lambda selects the order in the local order lists; the second routes to
            // the order detail page with the order id and shop id.
            ChannelSwitch.selectByAppFlag(null, { _: Void? ->
                // Look the order up among the ongoing orders first, then among the delivering ones
                val ongoingOrder = OrderDomain.getInProgressOrders().lastOrNull { it.orderId == entity.orderId }
                if (ongoingOrder == null) {
                    // lastOrNull takes the last match, so a duplicated order id resolves to the
                    // later entry.
                    val deliveringOrder = OrderDomain.getCachedOrders().lastOrNull { it.orderId == entity.orderId }
                    if (deliveringOrder == null) {
                        // Neither list holds the id, so only a toast is shown and nothing is
                        // selected.
                        ToastHelper.show(toastText = AppContextHolder.getAppContext().getString(R.string.FoodB_method_SozE_CjGA))
                    } else {
                        // The order source is set before selection: 4 for a hit in the cached
                        // list, 2 for a hit among in-progress orders.
                        OrderDomain.setOrderSource(4)
                        // An order with hasGift is not selected, even though its source has
                        // already been set.
                        if (!deliveringOrder.hasGift) {
                            OrderDomain.updateSelectedOrderItem(deliveringOrder)
                        }
                    }
                } else {
                    OrderDomain.setOrderSource(2)
                    if (!ongoingOrder.hasGift) {
                        OrderDomain.updateSelectedOrderItem(ongoingOrder)
                    }
                }
            }, { _: Void? ->
                Router2.build().path("/orderDetail").putString("orderId", entity.orderId).putString("shopId", entity.shopId).open()
            })
        } else if (entity.orderStatus == OrderStatusModel2.STATUS_FINISHED) {
            ToastHelper.show(toastText = AppContextHolder.getAppContext().getString(R.string.FoodB_method_SozE_CjGA))
        } else if (entity.orderStatus == OrderStatusModel2.STATUS_CANCELLED) {
            ToastHelper.show(toastText = AppContextHolder.getAppContext().getString(R.string.FoodB_method_OUmN_OYcq))
        }
        // Runs after every branch, so the notification goes away even when no order was found.
        LightNtfManager.hideModel(model)
    }

    /**
     * Builds a closeable notification with a left image, light brightness and an action label
     * taken from the model's actionText.
     */
    fun createActionModel(model: StoreGrowthCyreVioModel, onCloseClick: () -> Unit, actionClick: () -> Unit): LightNtfModel {
        val light: LightNtfModel = LightNtfModel.Builder().setTitle(model.title).setMessage(model.content).setCloseable(true).setActionIcon(com.didi.rfusion.R.string.rf_icon_outline_entrance, com.didi.rfusion.R.color.rf_color_v2_neutral_11_100).setLeftImage(R.drawable.merchant_icon_new_store_task_complete).setBrightnessMode(1).build()
        light.actionContent = model.actionText
        light.onCloseClickListener = { onActionModelClose(onCloseClick, light, it) }
        light.action = { onActionModelClick(model, actionClick, light) }
        return light
    }

    /**
     * The caller's close callback runs before the notification is hidden.
     */
    private fun onActionModelClose(onCloseClick: () -> Unit, light: LightNtfModel, it: LightNtfModel) {
        onCloseClick.invoke()
        LightNtfManager.hideModel(light)
    }

    /**
     * An empty or null url makes the click do nothing: no routing, no callback, and the
     * notification stays visible.
     */
    private fun onActionModelClick(model: StoreGrowthCyreVioModel, actionClick: () -> Unit, light: LightNtfModel) {
        if (!TextUtils.isEmpty(model.url)) {
            Router2.build().path(model.url).open()
            actionClick.invoke()
            LightNtfManager.hideModel(light)
        }
    }

    /**
     * Builds an error notification with no close option, added in mode 2 under the tag
     * netWorkError.
     */
    fun createNetworkErrorModel(): LightNtfModel {
        return LightNtfModel.Builder().setType(2).setMessage(AppContextHolder.getAppContext().getString(R.string.merchant_error_tips_connection_not_connection)).setCloseable(false).setAddMode(2, "netWorkError").build()
    }

    /**
     * remindInfo may be null, in which case both the message and the action label are built from
     * null.
     */
    fun createEntityModel(entity: StoreGrowthRemindEntity, onCloseClick: () -> Unit, actionClick: () -> Unit): LightNtfModel {
        val light: LightNtfModel = LightNtfModel.Builder().setMessage(entity.remindInfo?.text).setCloseable(true).setActionIcon(com.didi.rfusion.R.string.rf_icon_outline_entrance, com.didi.rfusion.R.color.rf_color_v2_neutral_11_100).setLeftImage(R.drawable.merchant_icon_new_store_task_complete).setBrightnessMode(1).build()
        light.onCloseClickListener = { onEntityModelClose(onCloseClick, light, it) }
        light.actionContent = entity.remindInfo?.viewText
        light.action = { onEntityModelClick(entity, actionClick, light) }
        return light
    }

    private fun onEntityModelClose(onCloseClick: () -> Unit, light: LightNtfModel, it: LightNtfModel) {
        onCloseClick.invoke()
        LightNtfManager.hideModel(light)
    }

    /**
     * A null remindInfo or an empty url makes the click do nothing, and the notification stays
     * visible.
     */
    private fun onEntityModelClick(entity: StoreGrowthRemindEntity, actionClick: () -> Unit, light: LightNtfModel) {
        if (!TextUtils.isEmpty(entity.remindInfo?.url)) {
            Router2.build().path(entity.remindInfo?.url).open()
            actionClick.invoke()
            LightNtfManager.hideModel(light)
        }
    }

    /**
     * Builds a closeable error notification whose text comes from StarPrinter; removing it turns
     * off the error repository's flag badge.
     */
    fun createDefaultMessageModel(): LightNtfModel {
        return LightNtfModel.Builder().setType(2).setCloseable(true).setMessage(StarPrinter.getPrintErrorMessage()).setOnRemoveListener({ disableErrorReporting() }).build()
    }

    private fun disableErrorReporting() {
        RepoFactory.getRepo(ErrorRepo::class.java).setFlagBadge(false)
    }

    fun getPrinterErrorModel(): LightNtfModel {
        // Builds a closeable printer error notification whose action opens the printer settings.
        return LightNtfModel.Builder().setType(2).setMessage(AppContextHolder.getAppContext().getString(R.string.merchant_error_tips_printer_not_connection)).setCloseable(true).setAction(AppContextHolder.getAppContext().getString(com.didi.global.merchant.R.string.merchant_common_go_to_setting), { openPrinterSettings() }).setActionIcon(com.didi.rfusion.R.string.rf_icon_outline_entrance, com.didi.global.merchant.R.color.merchant_color_999999).build()
    }

    /**
     * The click is tracked first; then the app flag decides between the system settings route with
     * subPathName printer and the /printer route.
     */
    private fun openPrinterSettings() {
        MerchantTrackHelper.trackLightNtfActionClick()
        ChannelSwitch.selectByAppFlag(null, { _: Void? -> Router2.build().path("gsodamerchant://app.example/systemSetting").putString("subPathName", "printer").open() }, { _: Void? -> Router2.build().path("/printer").open() })
    }

    fun createTurnaroundTimeModel(doOnClose: () -> Unit): LightNtfModel {
        // doOnClose is attached to the remove listener rather than to the close click.
        return LightNtfModel.Builder().setType(2).setCloseable(true).setOnRemoveListener({ runCallback(doOnClose) }).setMessage(AppContextHolder.getAppContext().getString(R.string.merchant_error_tips_suggest_turnaround_time)).build()
    }

    private fun runCallback(doOnClose: () -> Unit): Unit = doOnClose.invoke()

    fun createAutoSwitchModel(): LightNtfModel {
        // Tracking fires when the model is built, so each call counts as a show even if the model
        // is never displayed.
        MerchantTrackHelper.trackAutoSwitchNoticeShow()
        // Closing only clears the merchant suspend state, while the action also requests a
        // business time mode change.
        return LightNtfModel.Builder().setCloseable(true).setMessage(AppContextHolder.getAppContext().getString(R.string.FoodB_online_xlqe_wTgz)).setActionIcon(com.didi.rfusion.R.string.rf_icon_outline_entrance, com.didi.global.merchant.R.color.merchant_color_999999).setOnCloseClickListener({ model: LightNtfModel -> disableAutoSwitchOnClose() }).setAction(AppContextHolder.getAppContext().getString(R.string.FoodB_online_Yazh_WFWu), { onAutoSwitchAction() }).build()
    }

    private fun disableAutoSwitchOnClose() {
        RepoProvider.getMerchantRepo().setSuspendState(false)
    }

    private fun onAutoSwitchAction() {
        MerchantTrackHelper.trackLightNtfActionClick()
        // If the plugin is absent, no mode change or toast happens. The suspend state is cleared
        // right away in either case, without waiting for the result.
        PluginRegistry.getPlugin(BizTimePlugin::class.java)?.updateBizTimeMode(3L, { apiResult: ApiResult -> showAutoSwitchResultToast(apiResult) })
        RepoProvider.getMerchantRepo().setSuspendState(false)
    }

    /**
     * Shows a success or failure toast depending on ApiResult.isSuccess.
     */
    private fun showAutoSwitchResultToast(result: ApiResult) {
        if (result.isSuccess) {
            ToastHelper.showSuccess(AppContextHolder.getAppContext().getString(R.string.FoodB_online_PVGa_OWWo))
        } else {
            ToastHelper.showFail(AppContextHolder.getAppContext().getString(R.string.FoodB_online_RKHO_Iyap))
        }
    }

    fun createMessageModel(message: String): LightNtfModel {
        // This is the only factory here that sets a duration, which is 7000 ms.
        return LightNtfModel.Builder().setMessage(message).setCloseable(true).setDuration(7000L).build()
    }

    fun createTimePredictionModel(context: Context, action: () -> Unit, onCloseCLick: () -> Unit): LightNtfModel {
        val string: String = context.getString(R.string.FoodB_MVP_Predicting_time_Cotl)
        val string2: String = context.getString(R.string.FoodB_MVP_View_Details_AusC)
        // Neither callback calls hideModel here, so whether the notification goes away after an
        // action or close is left to the caller's lambdas.
        return LightNtfModel.Builder().setMessage(string).setCloseable(true).setActionIcon(com.didi.rfusion.R.string.rf_icon_outline_entrance, com.didi.global.merchant.R.color.merchant_color_999999).setAction(string2, { action() }).setOnCloseClickListener({ dialog: LightNtfModel -> onCloseCLick() }).build()
    }

    fun createNotChargingModel(): LightNtfModel {
        // Builds a closeable error notification; removing it runs enableErrorNotifications.
        return LightNtfModel.Builder().setType(2).setCloseable(true).setMessage(AppContextHolder.getAppContext().getString(R.string.merchant_error_tips_not_charging)).setOnRemoveListener({ enableErrorNotifications() }).build()
    }

    /**
     * Sets the error repository to muted and raises its flag alert, in that order.
     */
    private fun enableErrorNotifications() {
        val errorRepo: ErrorRepo = RepoFactory.getRepo(ErrorRepo::class.java)
        errorRepo.setMuted(true)
        errorRepo.setFlagAlert(true)
    }


}
