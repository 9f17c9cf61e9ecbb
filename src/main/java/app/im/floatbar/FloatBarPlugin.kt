/*
 * Builds the order bar shown at the top of an IM chat for the "merchant_global" plugin. viewCreate
 * returns a hidden FloatBarView, copies the chat payload into an ImFloatingBarModel and asks the
 * MerchantImPlugin service for floating-bar detail. The callback passes a JSON string to
 * updateFloatBar, which parses it into an OrderCardInfo, fills the view and binds the click
 * action. The bar becomes visible only if the view is still attached and the parsed order is not
 * empty. A click either opens the order detail or shows a failure toast, and both outcomes are
 * tracked.
 */
package app.im.floatbar

import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.imchat.OrderCardInfo
import app.json2.JsonParser2
import omega.bridge.ServiceRegistry
import com.didi.beatles.im.protocol.other.IMFloatBarTopClick
import com.didi.beatles.im.protocol.other.IMFloatBarTopService
import com.didi.flutter.uni_im.UniImPayloadModel
import com.didi.go_design.widget.toast.ToastHelper
import com.didi.soda.router.Router2
import com.didiglobal.flutter_merchant_foundation.unify.foundation.im.plugin.MerchantImPlugin
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.im.MerchantIMPush
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import model.ImFloatingBarModel
import spi.ServiceProvider

/**
 * The alias is the same string that getPluginId returns.
 */
@ServiceProvider(value = [IMFloatBarTopService::class], alias = "merchant_global")
class FloatBarPlugin : IMFloatBarTopService {
    /**
     * This id is also sent as pluginId with the floating-bar detail request.
     */
    override fun getPluginId(): String {
        return "merchant_global"
    }

    override fun viewCreate(
        context: Context,
        data: UniImPayloadModel?,
        onClick: IMFloatBarTopClick?
    ): View {
        val floatBarTopView = FloatBarView(context)
        floatBarTopView.layoutParams =
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        // The bar starts GONE, so a failed or empty lookup never shows a blank bar.
        floatBarTopView.visibility = View.GONE

        val requestData = ImFloatingBarModel().apply {
            soid = data?.soid
            // When data is null, imId and uid fall back to -1, while soid and payLoad stay null.
            imId = data?.imId ?: -1
            uid = data?.uid ?: -1
            payLoad = data?.payLoad
        }

        // The view is returned without reference to this result, and updateFloatBar runs only from
        // this callback.
        ServiceRegistry.get(MerchantImPlugin::class.java)
            .getFloatingBarTopDetail(pluginId, requestData) { result ->
                updateFloatBar(floatBarTopView, context, result)
            }

        return floatBarTopView
    }

    override fun viewDisable() {
    }

    override fun viewDestroy() {
    }

    companion object {
        private fun updateFloatBar(
            floatBarView: FloatBarView,
            context: Context,
            payload: String?
        ) {
            // A result that arrives while the view is not attached is dropped, and the bar stays
            // hidden with no retry.
            if (!floatBarView.isAttachedToWindow) {
                return
            }
            val orderInfo = JsonParser2.fromJson<OrderCardInfo>(payload, OrderCardInfo::class.java)
            // A null parse result, or one whose isEmpty() is true, leaves the bar GONE.
            if (orderInfo == null || orderInfo.isEmpty()) {
                return
            }
            floatBarView.visibility = View.VISIBLE
            floatBarView.setOrderNum(orderNum = orderInfo.orderNum.orEmpty())
            // Each label is a localized caption followed by ": " and the value. For example, shop
            // name "Demo" becomes "<caption>: Demo", and a missing value leaves nothing after the
            // colon.
            floatBarView.setShopName("${context.getString(R.string.FoodB_upgrade_kuaq_dWPE)}: ${orderInfo.shopName.orEmpty()}")
            floatBarView.setOrderTime("${context.getString(R.string.FoodB_upgrade_sIEL_YNNH)}: ${orderInfo.orderTime.orEmpty()}")

            // The click lambda captures this orderInfo, and a later update replaces it through
            // bindAction.
            floatBarView.bindAction(context.getString(R.string.FoodB_upgrade_MkAf_IwRa)) {
                onFloatBarClick(orderInfo, context)
            }
            // A show event is recorded each time a result actually fills the bar.
            MerchantTrackHelper.trackFloatBarShow(orderInfo.orderId, orderInfo.shopId)
        }

        private fun onFloatBarClick(orderCardInfo: OrderCardInfo, context: Context) {
            // Route to /main with clear_top first, then ask MerchantIMPush to open the detail
            // path. For example, orderId 12 and shopId 5 give "/orderDetail?orderId=12&shopId=5".
            if (orderCardInfo.enableJump) {
                Router2.request().path("/main")
                    .putString("page_launcher_mode", "clear_top")
                    .open()
                MerchantIMPush.getInstance().openMainWithAction(
                    context, "/orderDetail?orderId=${orderCardInfo.orderId}&shopId=${orderCardInfo.shopId}"
                )
            } else {
                ToastHelper.showFail(context.getString(R.string.FoodB_upgrade_rZaV_NSAy))
            }

            // The click is tracked in both branches, including when the jump is refused.
            MerchantTrackHelper.trackFloatBarClick(orderCardInfo.orderId, orderCardInfo.shopId)
        }
    }
}
