/*
 * Fills a three-row contact panel (customer, rider, shopper) from an OrderPersonInfoItem, hiding
 * each row whose model is null. createView inflates the layout and keeps the three rows, so it
 * must run before bindModel, which writes to them. bindContext stores the context, scope and
 * floating controller that the companion click handlers read through the panel at tap time, so it
 * must run before any tap. bindModel builds each row's icon buttons, and each button's click
 * lambda hands the panel, model and fromFlag to a companion handler that delegates to
 * OrderContactHelper.
 */
package app.picking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.order.keys.OrderPersonInfoItem
import util.CollectionUtils
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.rfusion.utils.ResourceUtils
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.IMActionModel
import com.garmetro.didi.global.merchant.business.order.model.OrderCustomerModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderRiderModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderShopperModel
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.OrderContactHelper
import com.garmetro.didi.global.merchant.business.order.widget.PickingUserInfoView
import com.garmetro.didi.global.merchant.business.order.widget.adapter.CustomerRiderTagAdapter
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextAttr

class PickingContactPanel {

    /**
     * Null until bindContext runs, and the click handlers dereference context and scopeContext
     * with !!, so a tap before bindContext throws; floatingController alone may stay null and is
     * passed on as is.
     */
    var context: Context? = null
    var scopeContext: ScopeContext? = null
    var floatingController: FloatingController? = null

    /**
     * Set only by createView, so reading them before it has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var puivUser: PickingUserInfoView
    lateinit var puivRider: PickingUserInfoView
    lateinit var puivShopper: PickingUserInfoView

    fun createView(context: Context): View {
        // The view is inflated with a null parent, so the root's layout_ attributes from the XML
        // are not applied.
        val contentView = LayoutInflater.from(context).inflate(R.layout.merchant_layout_picking_contact, null)
        puivUser = contentView.findViewById(R.id.merchant_custom_puiv_user)
        puivRider = contentView.findViewById(R.id.merchant_custom_puiv_rider)
        puivShopper = contentView.findViewById(R.id.merchant_custom_puiv_shopper)
        return contentView
    }

    fun bindContext(context: Context, scopeContext: ScopeContext, floatingController: FloatingController?) {
        this.context = context
        this.scopeContext = scopeContext
        this.floatingController = floatingController
    }

    /**
     * Each row is shown or hidden from its own model, and its action list is built anew on every
     * call; fromFlag is not read here but passed on to the IM action and the phone handlers.
     */
    fun bindModel(model: OrderPersonInfoItem, fromFlag: Int) {
        val customer = model.customerInfo
        val rider = model.riderInfo
        val shopper = model.shopperInfo
        val imInfo = model.imInfo

        if (customer != null) {
            puivUser.visibility = View.VISIBLE
            puivUser.setTitle(ResourceUtils.getString(R.string.FoodB_202207__oDnJ))
            // A name that StringUtils treats as empty is replaced by the merchant_empty_desc
            // string; the rider and shopper rows use the same rule.
            puivUser.setSubTitle(if (StringUtils.isEmpty(customer.name)) ResourceUtils.getString(R.string.merchant_empty_desc) else customer.name)
            if (!CollectionUtils.isEmpty(customer.tags)) {
                puivUser.setTags(CustomerRiderTagAdapter(customer.tags, CustomerRiderTagAdapter.Type.CUSTOM))
            } else {
                // With no tags, null is passed rather than an adapter over an empty list.
                puivUser.setTags(null)
            }
            // The address goes in this row only when there is no rider: with rider == null the
            // content is customer.address, otherwise null.
            puivUser.setContent(if (rider == null) customer.address else null)

            // Actions are added in a fixed order, privacy then IM then phone, each only when its
            // condition holds; a customer with a phone, no privacy prompt and IM off gets one
            // phone action.
            val customerActions = ArrayList<MerchantTextAttr>()
            if (!StringUtils.isEmpty(customer.privacyPrompt)) {
                val privacyAction = MerchantTextAttr.Builder(ResourceUtils.getString(com.didi.rfusion.R.string.rf_icon_filled_pravacy))
                    .type(1)
                    .size(com.didi.global.merchant.R.dimen.merchant_pad_20_app_48_px)
                    .click { view: View? -> onPrivacyClick(this, customer, view) }
                    .build()
                customerActions.add(privacyAction)
            }
            // Unlike the other actions, this one sets no click handler here and uses type 2; it
            // carries an IMActionModel built from fromFlag and imInfo as extra info.
            if (imInfo != null && imInfo.isImEnabled) {
                val imMessageAction = MerchantTextAttr.Builder(ResourceUtils.getString(com.didi.rfusion.R.string.rf_icon_filled_message))
                    .type(2)
                    .size(com.didi.global.merchant.R.dimen.merchant_pad_20_app_48_px)
                    .extraInfo(IMActionModel(fromFlag, imInfo))
                    .build()
                customerActions.add(imMessageAction)
            }
            if (customer.hasPhone()) {
                val imMessageAction = MerchantTextAttr.Builder(ResourceUtils.getString(com.didi.rfusion.R.string.rf_icon_fiilled_phone))
                    .type(1)
                    .size(com.didi.global.merchant.R.dimen.merchant_pad_20_app_48_px)
                    .click { view: View? -> onCustomerPhoneClick(this, model, fromFlag, customer, view) }
                    .build()
                customerActions.add(imMessageAction)
            }
            // The spread passes the list as varargs; when no condition holds an empty array is
            // passed.
            puivUser.setActions(*customerActions.toTypedArray<MerchantTextAttr>())
        } else {
            puivUser.visibility = View.GONE
        }

        if (rider != null) {
            puivRider.visibility = View.VISIBLE
            puivRider.setTitle(ResourceUtils.getString(R.string.merchant_common_rider))
            puivRider.setSubTitle(if (StringUtils.isEmpty(rider.name)) ResourceUtils.getString(R.string.merchant_empty_desc) else rider.name)

            // The capacity of 2 matches the at most two rider actions below, phone and location.
            val riderActions = ArrayList<MerchantTextAttr>(2)
            if (rider.hasPhone()) {
                val phoneAction = MerchantTextAttr.Builder(ResourceUtils.getString(com.didi.rfusion.R.string.rf_icon_fiilled_phone))
                    .type(1)
                    .size(com.didi.global.merchant.R.dimen.merchant_pad_20_app_48_px)
                    .click { view: View? -> onRiderPhoneClick(this, model, fromFlag, rider, view) }
                    .build()
                riderActions.add(phoneAction)
            }
            // The handler for this action reads personInfo.shopInfo with !!, so when this flag is
            // set the item's shopInfo must be non-null by the time of the tap.
            if (rider.showRiderPositionAndDistance) {
                val locationAction = MerchantTextAttr.Builder(ResourceUtils.getString(com.didi.rfusion.R.string.rf_icon_filled_address))
                    .type(1)
                    .size(com.didi.global.merchant.R.dimen.merchant_pad_20_app_48_px)
                    .click { view: View? -> onRiderAddressClick(this, model, rider, view) }
                    .build()
                riderActions.add(locationAction)
            }
            puivRider.setActions(*riderActions.toTypedArray<MerchantTextAttr>())
        } else {
            puivRider.visibility = View.GONE
        }

        if (shopper != null) {
            puivShopper.visibility = View.VISIBLE
            puivShopper.setTitle(ResourceUtils.getString(R.string.FoodB_side_WmvE_TkUs))
            puivShopper.setSubTitle(if (StringUtils.isEmpty(shopper.name)) ResourceUtils.getString(R.string.merchant_empty_desc) else shopper.name)
            // The shopper row has at most one action, so it is passed directly, and with no phone
            // setActions is called with no arguments.
            if (shopper.hasPhone()) {
                val phoneAction = MerchantTextAttr.Builder(ResourceUtils.getString(com.didi.rfusion.R.string.rf_icon_fiilled_phone))
                    .type(1)
                    .size(com.didi.global.merchant.R.dimen.merchant_pad_20_app_48_px)
                    .click { view: View? -> onShopperPhoneClick(this, model, fromFlag, shopper, view) }
                    .build()
                puivShopper.setActions(phoneAction)
            } else {
                puivShopper.setActions()
            }
        } else {
            puivShopper.visibility = View.GONE
        }

    }

    /**
     * Handlers take the panel as a parameter and read its fields when tapped, so they use the
     * values of the latest bindContext, not those present when bindModel ran.
     */
    companion object {
        /**
         * 购买人---电话隐私
         */
        fun onPrivacyClick(panel: PickingContactPanel, customer: OrderCustomerModel2, v: View?) {
            OrderContactHelper.showPrivacyDialog(panel.context!!, panel.scopeContext!!, customer.privacyPrompt)
        }

        /**
         * 购买人---电话
         */
        fun onCustomerPhoneClick(panel: PickingContactPanel, personInfo: OrderPersonInfoItem, fromFlag: Int, customer: OrderCustomerModel2, v: View?) {
            // The three phone handlers differ in the fourth argument (1 for customer, 2 for rider,
            // 3 for shopper) and in the person model; only the rider call adds a trailing true.
            OrderContactHelper.callOrderUser(panel.context!!, panel.scopeContext!!, panel.floatingController, personInfo.index, 1, fromFlag, customer, personInfo.order)
        }

        /**
         * 骑手---电话
         */
        fun onRiderPhoneClick(panel: PickingContactPanel, personInfo: OrderPersonInfoItem, fromFlag: Int, rider: OrderRiderModel2, v: View?) {
            OrderContactHelper.callOrderUser(panel.context!!, panel.scopeContext!!, panel.floatingController, personInfo.index, 2, fromFlag, rider, personInfo.order, true)
        }

        /**
         * 骑手---地址
         */
        fun onRiderAddressClick(panel: PickingContactPanel, personInfo: OrderPersonInfoItem, rider: OrderRiderModel2, v: View?) {
            // Unlike the phone handlers, no context or fromFlag is passed; scopeContext and
            // shopInfo must both be non-null or the !! throws.
            OrderContactHelper.openOrderLocation(panel.scopeContext!!, personInfo.orderId, rider, personInfo.shopInfo!!, 1)
        }

        /**
         * 购物人---电话
         */
        fun onShopperPhoneClick(panel: PickingContactPanel, personInfo: OrderPersonInfoItem, fromFlag: Int, shopper: OrderShopperModel, v: View?) {
            OrderContactHelper.callOrderUser(panel.context!!, panel.scopeContext!!, panel.floatingController, personInfo.index, 3, fromFlag, shopper, personInfo.order)
        }
    }
}
