/*
 * Opens the cancel contact-customer page as a large dialog. show drops the request unless the
 * controller, callback, title, order id, customer and shop are all present. It then serializes the
 * models to JSON in the args bundle, sets the callback and pushes the page. The companion getters
 * parse the same keys back, and the presenter uses them to read its data. The page takes its title
 * from args, inflates its layout and adds the component, passing it the stored callback.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.action.cancel.customer

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.imchat.ImChatPayload
import app.json2.JsonParser2
import com.didi.global.merchant.foundation.skeleton.dialog.BaseBiClientLargeDialogPage
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.action.ActionCallback
import com.garmetro.didi.global.merchant.business.order.model.OrderCustomerModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderShopInfoModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderUserModel2

@SuppressLint("ConstantName")
class CancelContactCustomerDialog : BaseBiClientLargeDialogPage() {
    companion object {
        private const val USER_INFO_KEY = "intent.key.user.info"
        private const val SHOP_INFO_KEY = "intent.key.shop.info"
        private const val IM_INFO_KEY = "intent.key.im.info"
        private const val TITLE_KEY = "intent.key.title"

        fun getUserInfo(bundle: Bundle): OrderUserModel2? {
            return JsonParser2.fromJson(bundle.getString(USER_INFO_KEY, ""), OrderUserModel2::class.java)
        }

        fun getShopInfo(bundle: Bundle): OrderShopInfoModel2? {
            return JsonParser2.fromJson(bundle.getString(SHOP_INFO_KEY, ""), OrderShopInfoModel2::class.java)
        }

        fun getImInfo(bundle: Bundle): ImChatPayload? {
            return JsonParser2.fromJson(bundle.getString(IM_INFO_KEY, ""), ImChatPayload::class.java)
        }

        /**
         * Reads the literal key written in show rather than a constant, so both strings must stay
         * the same.
         */
        fun getOrderId(bundle: Bundle): String = bundle.getString("intent.id", "")

        fun show(
            controller: DialogController?,
            callback: ActionCallback?,
            title: String?,
            orderId: String?,
            customerInfo: OrderCustomerModel2?,
            shopInfo: OrderShopInfoModel2?,
            imEntity: ImChatPayload?
        ) {
            // imEntity is not checked and is serialized even when null.
            if (controller == null || callback == null || title == null || orderId == null || customerInfo == null || shopInfo == null) {
                return
            }
            val dialog = CancelContactCustomerDialog()
            dialog.setCallback(callback)
            dialog.args = Bundle().apply {
                putString("intent.id", orderId)
                putString(TITLE_KEY, title)
                // The customer model goes under the user key, and getUserInfo reads it back as
                // OrderUserModel2. Fields the presenter reads, such as name, must therefore match
                // by JSON name.
                putString(USER_INFO_KEY, JsonParser2.toJson(customerInfo))
                putString(SHOP_INFO_KEY, JsonParser2.toJson(shopInfo))
                putString(IM_INFO_KEY, JsonParser2.toJson(imEntity))
            }
            controller.pushPage(dialog)
        }
    }

    /**
     * Null until setCallback runs; setComponent passes whatever value is here at that moment to
     * the component.
     */
    private var callback: ActionCallback? = null

    fun setCallback(callback: ActionCallback) {
        this.callback = callback
    }

    override fun getTitleStr(): String {
        return getArgs().getString(TITLE_KEY, "")
    }

    override fun getBackIconRes(): Int {
        return 2131889695
    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup): View {
        // With attachToRoot true, the layout is added to container and container itself is
        // returned.
        return inflater.inflate(R.layout.merchant_dialog_order_cancel_customer_contract, container, true)
    }

    override fun setComponent(container: ViewGroup) {
        addComponent(
            CancelContactCustomerComponent(container, callback)
        )
    }
}
