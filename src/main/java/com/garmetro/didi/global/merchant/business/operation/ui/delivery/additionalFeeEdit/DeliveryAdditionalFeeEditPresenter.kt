/*
 * Holds the delivery fee being edited in one PriceAdjustEntity, fills the view from the page
 * bundle on create, and turns typed currency strings into integer amounts. On confirm it validates
 * both amounts and submits the entity as a one-element JSON list. It then refreshes the store
 * settings, and the page closes only after that refresh succeeds.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.delivery.additionalFeeEdit

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.entity.PriceAdjustEntity
import currency.CurrencyFormatter
import app.json2.JsonParser2

class DeliveryAdditionalFeeEditPresenter : DeliveryAdditionalFeeEditContact.Presenter() {

    /**
     * Read on every access, so parsing, formatting and the symbol follow whatever
     * CurrencyFormatter currently reports.
     */
    val currencyCode: String
        get() = CurrencyFormatter.currencyCode

    /**
     * 商户配送信息
     */
    var feeEntity = PriceAdjustEntity()

    /**
     * 展示方式
     */
    var openMode: Int? = null

    /**
     * Checks the fee before the client pay, so only one toast shows; e.g. adjustPrice 150 with
     * orderPrice 0 skips the first branch, toasts the client-pay message and returns true.
     */
    fun isFeeInputInvalid(): Boolean {
        return when {
            feeEntity.adjustPrice <= EMPTY_DATA -> {
                ToastHelper.show(R.string.merchant_error_additional_fee_data_empty)
                true
            }
            feeEntity.orderPrice <= EMPTY_DATA -> {
                ToastHelper.show(R.string.merchant_error_client_pay_data_empty)
                true
            }
            else -> false
        }
    }

    fun initFromBundle() {
        scopeContext.bundle?.let {
            // Bundle.getInt yields 0 when the key is absent.
            openMode = it.getInt("key_open_mode")
            logicView.updateDeliveryContent(1,
                context.getString(R.string.merchant_shop_delivery_additional_fee))
            logicView.updateDeliveryContent(2,
                context.getString(R.string.merchant_shop_delivery_additional_sub_subtitle))
            // A null parse result is ignored by applyFeeEntity, which leaves the default entity in
            // place.
            applyFeeEntity(JsonParser2.fromJson(it.getString("key_entity_delivery"),
                PriceAdjustEntity::class.java))
        }
    }

    /**
     * Only amounts above zero are pushed to content types 7 and 8, so an unset amount leaves that
     * line's current content unchanged.
     */
    fun applyFeeEntity(entity: PriceAdjustEntity?) {
        entity ?: return
        feeEntity = entity
        // 把配送配置实体的值填充到页面中
        if (entity.adjustPrice > EMPTY_DATA) {
            logicView.updateDeliveryContent(7,
                formatFee(entity.adjustPrice, ENABLE_SYMBOL))
        }
        if (entity.orderPrice > EMPTY_DATA) {
            logicView.updateDeliveryContent(8,
                formatFee(entity.orderPrice, ENABLE_SYMBOL))
        }
    }

    fun formatFee(originalValue: Int, type: Int): String {
        return CurrencyFormatter.formatCurrency(originalValue, type)
    }

    /**
     * Stores the parsed integer but shows the typed string as is; the view puts the currency
     * symbol in front.
     */
    override fun updateAdditionalFee(additionalFee: String) {
        feeEntity.adjustPrice = LocalizationUtils.CurrencyUtils.getCurrencyValue(
            currencyCode, additionalFee).toInt()
        logicView.updateDeliveryContent(7, additionalFee)
    }

    override fun updateAdditionalClientPay(clientPay: String) {
        feeEntity.orderPrice = LocalizationUtils.CurrencyUtils.getCurrencyValue(
            currencyCode, clientPay).toInt()
        logicView.updateDeliveryContent(8, clientPay)
    }

    /**
     * Formatted with DISABLE_SYMBOL to prefill the input; an amount of 0 is passed to
     * formatCurrency too.
     */
    override fun getAdditionalFee(): String? {
        return formatFee(feeEntity.adjustPrice, DISABLE_SYMBOL)

    }

    override fun getAdditionalClientPay(): String? {
        return formatFee(feeEntity.orderPrice, DISABLE_SYMBOL)
    }

    override fun getCountrySymbol(): String? {
        return LocalizationUtils.CurrencyUtils.getCurrencySymbol(currencyCode)
    }

    override fun onCreate() {
        super.onCreate()
        initFromBundle()
    }

    /**
     * Returns before showing loading when validation fails, so nothing is sent.
     */
    override fun addAdditionalFeeInfo() {
        if (isFeeInputInvalid()) {
            return
        }
        logicView.showPageLoading()
        val entityList = ArrayList<PriceAdjustEntity>()
        entityList.add(feeEntity)
        // 把界面上输入的信息转Json后提交
        val jsonString = JsonParser2.toJson(entityList)
        ShopOperationDomain.submitDelivery(scopeContext, jsonString,
            object : BaseRpcCallback<Any?>() {
                override fun onRpcSuccess(result: Any?) {
                    // Loading stays visible here; the settings refresh decides whether the page
                    // closes.
                    onSettingRefreshRequested(this@DeliveryAdditionalFeeEditPresenter)
                }

                override fun onRpcFailure(ex: MRpcException) {
                    super.onRpcFailure(ex)
                    // Hides loading and keeps the page open with the entered values for another
                    // try.
                    logicView.hidePageLoading()
                }
            })
    }

    companion object {

        private const val ENABLE_SYMBOL = 1
        private const val DISABLE_SYMBOL = 2

        /**
         * Amounts at or below this count as not entered.
         */
        private const val EMPTY_DATA = 0

        /**
         * These helpers take the presenter explicitly and carry the outcomes of the refresh that
         * follows a successful submit.
         */
        private fun onSettingRefreshRequested(presenter: DeliveryAdditionalFeeEditPresenter) {
            presenter.refreshSettingInfo()
        }

        /**
         * Ends the submit flow: hides loading, then pops the page through the navigator.
         */
        private fun finishAfterRefresh(presenter: DeliveryAdditionalFeeEditPresenter) {
            presenter.logicView.hidePageLoading()
            presenter.scopeContext.navigator().finish()
        }

        /**
         * Hides loading and leaves the page open.
         */
        private fun onSettingRefreshFailed(presenter: DeliveryAdditionalFeeEditPresenter,
                                           errorMessage: String) {
            presenter.logicView.hidePageLoading()
        }

    }

    /**
     *   刷新商户配置
     */
    private fun refreshSettingInfo() {
        // Either callback hides loading; only the first one closes the page.
        ShopOperationDomain.dispatchToStorePlugin(scopeContext,
            { finishAfterRefresh(this@DeliveryAdditionalFeeEditPresenter) },
            { errorMessage: String ->
                onSettingRefreshFailed(this@DeliveryAdditionalFeeEditPresenter, errorMessage)
            })
    }

}
