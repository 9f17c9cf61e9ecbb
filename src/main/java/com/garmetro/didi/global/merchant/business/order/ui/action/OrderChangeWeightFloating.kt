/*
 * Shows a floating sheet where the merchant edits the weight of one dish in an order. onCreate
 * reads the order id and dish model from args, fills an OrderChangeWeightView with them and wires
 * the two buttons. Each text change re-evaluates whether the main button is enabled. The main
 * button runs validateAndSubmit, which parses the input and checks it against the dish's min and
 * max weight before calling submitNewWeight. A successful update closes the sheet, drops the
 * cached order detail and refreshes the order data; a failure leaves the sheet open.
 */
package com.garmetro.didi.global.merchant.business.order.ui.action

import android.app.Activity
import android.view.View
import app.ui.attr.TextAttr2
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.go_design.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.cache.OrderCacheManager
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2
import com.garmetro.didi.global.merchant.business.order.widget.OrderChangeWeightView
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantGOFloating
import logging.Logger2

class OrderChangeWeightFloating : MerchantGOFloating() {

    private var orderId: String? = null
    private var dishModel: OrderDishModel2? = null
    private lateinit var changeWeightView: OrderChangeWeightView
    private val logger = Logger2.getInstance()

    override fun onCreate(view: View) {
        super.onCreate(view)
        // 解析页面数据
        orderId = args.getString(ARG_ORDER_ID)
        dishModel = args.getParcelable(ARG_ORDER_DISH_MODEL)
        // 构造View
        changeWeightView = OrderChangeWeightView(view.context)
        // 绑定数据
        bindViewData()
        // 设置Title
        showTitle()
        // 设置Body
        setContent(changeWeightView)
        // 设置按钮
        initButtons()
    }

    private fun hideKeyboard() {
        // The cast requires baseContext to be an Activity; any other context type throws
        // ClassCastException here.
        val activity = baseContext as Activity
        KeyboardUtils.hideKeyboardAndClearFocus(activity, changeWeightView.getInputEditText())
    }

    private fun initButtons() {
        // 主按钮：校验并提交
        getButtonBar().setMainButton(TextAttr2(resId = R.string.FoodB_ModifyItemsWeight_CEtB_MeDS) {
            validateAndSubmit()
        })
        // 副按钮：收起键盘并关闭
        getButtonBar().setSubButton(TextAttr2(resId = R.string.FoodB_ModifyItemsWeight_Dnon_LWuA) {
            hideKeyboard()
            dismiss()
        })
    }

    private fun showTitle() {
        titleBar.setTitle(view.context.getString(R.string.FoodB_ModifyItemsWeight_CEtB_MeDS), null, null)
    }

    private fun bindViewData() {
        // 设置商品图片
        changeWeightView.setMenuImage(dishModel?.dishUnit)
        // 设置商品名称
        changeWeightView.setMenuName(dishModel?.dishSpec)
        // 设置商品价格
        changeWeightView.setMenuPrice(dishModel?.weightInfo?.price)
        // 设置重量与单位文案
        changeWeightView.setCustomWeight(
            getString(
                R.string.FoodB_ModifyItemsWeight_ZmON_fpjD,
                dishModel?.weightInfo?.weightTotal + dishModel?.weightInfo?.weightUnit
            )
        )
        // 设置商品超出重量上限区间提示
        changeWeightView.setOverWeightTip(dishModel?.weightInfo?.editPageTip)
        // 设置单位
        changeWeightView.setInputUnit(dishModel?.weightInfo?.weightUnit)
        // 设置重量
        changeWeightView.setInputWeight(dishModel?.weightInfo?.weightTotal)
        // 注册输入框输入变化监听，更新确认按钮状态
        changeWeightView.setOnTextChangedCallback {
            updateConfirmButton()
        }
        // Runs once right after the prefilled weight is set, so the main button state matches the
        // initial text before any typing.
        updateConfirmButton()
    }

    fun validateAndSubmit() {
        // Only whole numbers parse; "2.5", "abc" or an empty field give null, and the method then
        // returns with just a log line and no user feedback.
        val newWeight = changeWeightView.getInputWeight().toIntOrNull()
        val maxWeight = dishModel?.weightInfo?.maxWeight?.toIntOrNull()
        val minWeight = dishModel?.weightInfo?.minWeight?.toIntOrNull()
        if (newWeight == null) {
            logger.log("newWeight is null")
            return
        }
        // If either bound is missing or the bounds are inverted (for example min 500 and max 100),
        // the range check is skipped and any parsed weight is submitted; this path does not hide
        // the keyboard.
        if (maxWeight == null || minWeight == null || maxWeight < minWeight) {
            submitNewWeight(newWeight)
            logger.log("maxWeight or minWeight is null,maxWeight: $maxWeight,minWeight: $minWeight")
            return
        }
        // Accepts minWeight <= weight <= maxWeight. With min 100 and max 500, 99 and 501 are
        // rejected, while 100 and 500 are accepted.
        if (newWeight > maxWeight || newWeight < minWeight) {
            ToastHelper.show(toastText = getString(R.string.FoodB_ModifyItemsWeight_JBhP_zDaq))
            logger.log("newWeight is out of range,newWeight: $newWeight,maxWeight: $maxWeight,minWeight: $minWeight")
            return
        }
        // Reached only for an in-range weight, so the keyboard is closed before the loading
        // indicator appears.
        hideKeyboard()
        submitNewWeight(newWeight)
    }

    fun updateConfirmButton() {
        // Only emptiness is checked, so non-numeric text still enables the button;
        // validateAndSubmit then rejects it.
        if (changeWeightView.getInputWeight().isEmpty()) {
            getButtonBar().setMainButtonEnabled(false)
        } else {
            getButtonBar().setMainButtonEnabled(true)
        }
    }

    fun submitNewWeight(newWeight: Int) {
        MerchantLoading.showDefault()
        // Sends the dish's current weightTotal as the old value alongside the new weight converted
        // to a string.
        OrderDomain.updateOrderExtra(
            scopeContext,
            orderId,
            dishModel?.dishId,
            dishModel?.dishName,
            dishModel?.weightInfo?.weightTotal,
            newWeight.toString(),
            object : BaseRpcCallback<NullData>() {
                override fun onRpcSuccess(data: NullData?) {
                    MerchantLoading.hide()
                    // 退出该页面
                    dismiss()
                    // 清除缓存
                    OrderCacheManager.getInstance().deleteOrderDetail(orderId)
                    // 刷新订单数据
                    OrderDataManager.getInstance().refreshAll(orderId)
                }

                override fun onRpcFailure(ex: MRpcException?) {
                    // The base callback runs first, then loading is hidden; the sheet stays open
                    // so the user can correct the value and retry.
                    super.onRpcFailure(ex)
                    MerchantLoading.hide()
                    logger.log("submit ticket id failed,error: ${ex?.message}")
                }
            })
    }

    companion object {
        /**
         * Callers must put the order id as a String under ARG_ORDER_ID and an OrderDishModel2
         * Parcelable under ARG_ORDER_DISH_MODEL; either missing value leaves the matching field
         * null.
         */
        const val ARG_ORDER_ID = "order_id"
        const val ARG_ORDER_DISH_MODEL = "order_dish_model"
    }
}
