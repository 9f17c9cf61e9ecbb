/*
 * Binds one dish entry of an order (an OrderDishItem) into a list row built around OrderMenuView2.
 * setData hands the dish to the view and installs listeners and lambdas that capture the bound
 * item, so check changes, refund edits and weight edits all report against that item's order id. A
 * refund edit goes from the view's edit click to an amount input floating, then on confirm to
 * checkPriceRight, which submits the refund list and, on success, returns the settlement through
 * the item's refundListener. initView must run before setData, since both views are lateinit.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import bundle.BundleBuilder
import com.didi.app.nova.support.view.recyclerview.decorator.ItemDecorator
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.kotlin.ext.isDigitsOnly
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils.CurrencyUtils
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.ui.serving.floating.InputWithUnitFloating
import com.garmetro.didi.global.merchant.business.order.dialog.aftersale.kt.floating.OrderAfterSaleAmountTipFloating
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.SettlementResultEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderDishesItemEntity
import com.garmetro.didi.global.merchant.business.order.ui.action.OrderChangeWeightFloating
import com.garmetro.didi.global.merchant.business.order.ui.detail.OrderChecklistCacheManager
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.decorator.OrderMenuItemDecorator
import com.garmetro.didi.global.merchant.business.order.util.GuideHighlightManager
import com.garmetro.didi.global.merchant.business.order.util.floatingController
import com.garmetro.didi.global.merchant.business.order.widget.OrderDishActionListener
import com.garmetro.didi.global.merchant.business.order.widget.OrderDishCheckListener
import com.garmetro.didi.global.merchant.business.order.widget.OrderMenuView2
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.main.activity.MainActivity
import currency.CurrencyFormatter
import app.order.keys.OrderDishItem
import app.order.keys.OrderKey

@SuppressLint("ConstantName")
open class OrderMenuItem2 : BaseBinder<OrderKey>() {

    override fun bindItemDecorator(): ItemDecorator {
        //设置去除item距离顶部底部的距离
        return OrderMenuItemDecorator()
    }

    override fun bindDataType(): Class<out OrderKey> {
        return OrderDishItem::class.java
    }

    override fun createItemHolder(): BaseHolder<*> {
        return Holder()
    }

    companion object {
        const val TAG: String = "OrderMenuItem2"

        /**
         * Nested in the companion rather than inner, so it holds no binder reference; everything
         * it uses comes from the bound item and its item view.
         */
        open class Holder : BaseHolder<OrderDishItem>() {
            private lateinit var mOmvMenu: OrderMenuView2
            private lateinit var mViewDivider: View

            override fun getLayoutId(): Int {
                return R.layout.merchant_item_order_menu_2
            }

            override fun initView(itemView: View) {
                mOmvMenu = itemView.findViewById(R.id.merchant_custom_omv_menu)
                mViewDivider = findViewById(R.id.merchant_include_view_divider)
            }


            /**
             * Each bind installs fresh listeners that capture the current item, and the view
             * receives a one-element list built from menuData, so a row shows exactly one dish.
             */
            override fun setData(item: OrderDishItem) {
                // 订单id
                mOmvMenu.orderId = item.orderId

                // 勾选
                mOmvMenu.setOnMenuCheckedListener(object : OrderDishCheckListener {
                    override fun onItemChecked(
                        dishModel: OrderDishModel2,
                        isChecked: Boolean
                    ) {
                        // Plain dish checks report the dish pathId with the middle flag false;
                        // replacement entries below pass true with a key built from both models,
                        // so the listener can tell the two apart.
                        val checkedChangeListener = item.checkedChangeListener
                        checkedChangeListener?.invoke(dishModel.pathId, false, isChecked)
                    }

                    // The initial checked state is read from the checklist cache by order id and
                    // pathId, so a rebound row restores earlier selections.
                    override fun onItemInit(dishModel: OrderDishModel2): Boolean {
                        return OrderChecklistCacheManager.isMenuItemSelected(item.orderId, dishModel.pathId)
                    }

                    override fun onReplaceItemChecked(
                        dishModel: OrderDishModel2,
                        replaceModel: OrderDishesItemEntity?,
                        isChecked: Boolean
                    ) {
                        val checkedChangeListener = item.checkedChangeListener
                        checkedChangeListener?.invoke(OrderChecklistCacheManager.buildReplaceKey(dishModel, replaceModel), true, isChecked)
                    }

                })

                // 点单
                mOmvMenu.refreshItems(
                    mutableListOf(item.menuData),
                    isShowChecklist = item.showChecklist,
                    orderKindType = item.orderKindType,
                    isRefundEditable = item.isRefundEditable,
                    orderType = item.index
                )

                mOmvMenu.setOnMenuRefundListener(object : OrderDishActionListener {
                    override fun onItemEditClick(dishModel: OrderDishModel2) {
                        // The click is tracked with the order id before the amount floating opens,
                        // using the row view's context for string lookup.
                        MerchantTrackHelper.trackEditClick(item.orderId)
                        val context = mItemView.context
                        showAmountEditFloating(context, dishModel, item)
                    }

                    override fun onItemTipClick(dishModel: OrderDishModel2) {
                        // The `?.` call shows the tip floating only when the shared controller is
                        // non-null; otherwise the click does nothing.
                        floatingController?.showFloating(OrderAfterSaleAmountTipFloating())
                    }
                })

                mViewDivider.visibility = if (item.needDivider) View.VISIBLE else View.GONE

                // Only the dish at position 0 of order.dishes registers the checkList2 guide rect;
                // indexOf gives -1 when menuData is absent, so nothing is registered then.
                if (item.order.dishes.indexOf(item.menuData) == 0) {
                    val menuItemView = mOmvMenu.getChildAt(0)
                    // The child view is captured now, but its rect is computed inside the lambda,
                    // so it reflects the layout when the guide asks for it.
                    GuideHighlightManager.registerGuideRect("checkList2") {
                        GuideHighlightManager.calculateViewRect(menuItemView as ViewGroup)
                    }
                }
                mOmvMenu.onEditDishWeight = { orderDishModel ->
                    showEditDishWeightFloating(orderDishModel, item.orderId, mItemView.context)
                }

            }

            /**
             * Converts the entered price with the current currency code, marks the matching refund
             * entry as edited with that amount, and submits the whole list; with no match it
             * returns before any request and the floating stays open.
             */
            private fun checkPriceRight(dishModel: OrderDishModel2, orderModel: OrderDishItem, price: String, inputFloating: InputWithUnitFloating) {
                val refundPrice = CurrencyUtils.getCurrencyValue(CurrencyFormatter.currencyCode, price.trim())
                val refundInfo = orderModel.order.primaryAction
                // buildRefundItems must return a list here; a null result throws from the `!!`
                // operator.
                val refundList = refundInfo.buildRefundItems()!!
                var currentRefundModel = refundList.firstOrNull { it.mduId == dishModel.dishName } ?: return
                currentRefundModel.refundAmount = refundPrice.toString()
                currentRefundModel.curEdit = 1

                // The loading indicator is hidden in both callbacks, so every finished request
                // clears it.
                MerchantLoading.showDefault()
                OrderDomain.submitOrderDishes(null, orderModel.orderId, refundList, object : BaseRpcCallback<SettlementResultEntity>() {
                    override fun onRpcSuccess(data: SettlementResultEntity) {
                        MerchantLoading.hide()
                        when {
                            // An invalid settlement keeps the floating open and shows the server
                            // message on the field; only a valid one dismisses it and reports the
                            // amount and settlement list through refundListener.
                            data.isInvalid -> {
                                inputFloating.setInputErrorText(data.errMsg)
                            }
                            else -> {
                                inputFloating.dismiss()
                                orderModel.refundListener?.invoke(dishModel, refundPrice.toString(), data.settlementList)
                            }
                        }
                    }

                    override fun onRpcFailure(error: MRpcException) {
                        // After the base failure handling only the loading indicator is cleared,
                        // and the floating stays open for another try.
                        super.onRpcFailure(error)
                        MerchantLoading.hide()
                    }
                })
            }

            /**
             * The field is prefilled only when the dish's stored string is all digits, converted
             * by getCurrencyEditValue; otherwise it starts empty.
             */
            private fun showAmountEditFloating(context: Context, dishModel: OrderDishModel2, orderModel: OrderDishItem) {
                var curPrice: String? = null
                if (dishModel.detailUrl.isDigitsOnly()) {
                    curPrice = CurrencyUtils.getCurrencyEditValue(dishModel.detailUrl.toInt())
                }
                // Where a comma is the decimal point, a prefill of 12.50 is shown as 12,50, and at
                // confirm an entry of 12,50 is turned back into 12.50 before parsing.
                if (CurrencyUtils.isCommaAsPoint() && curPrice != null) {
                    curPrice = curPrice.replace(".", ",")
                }
                val mFloatingController = floatingController
                if (mFloatingController != null) {
                    val floating = InputWithUnitFloating.Builder()
                        .setTitle(context.resources.getString(R.string.FoodB_Refund_LPXP_qUev))
                        .setBriefText(context.resources.getString(R.string.FoodB_Refund_LPXP_qUev))
                        .setDefaultText(curPrice)
                        .setOnConfirm { priceInput, inputUnit ->
                            val price = if (CurrencyUtils.isCommaAsPoint()) priceInput.replace(",", ".") else priceInput
                            // The floating itself is passed on so the RPC result can set its error
                            // text or dismiss it.
                            checkPriceRight(dishModel, orderModel, price, inputUnit)
                        }
                        .build()
                    floating.showIn(mFloatingController)
                }
            }

            private fun showEditDishWeightFloating(orderDishModel: OrderDishModel2, orderId: String, context: Context) {
                (context as MainActivity).scopeContext?.apply {
                    val fragment = OrderChangeWeightFloating()
                    // The order id and dish model reach the weight floating as bundle arguments
                    // under the keys order_id and order_dish_model.
                    fragment.args = BundleBuilder(Bundle())
                        .putString("order_id", orderId)
                        .putParcelable("order_dish_model", orderDishModel)
                        .build()
                    fragment.show(this)
                }
            }
        }
    }
}
