/*
 * Drives a delivery-settings screen: it loads shop setting info, subscribes to the resulting
 * stream and pushes each emitted value into the view (mixed-delivery toggle, delivery types,
 * ranges, additional fee). User actions either submit a request through ShopOperationDomain and
 * then re-run the store-plugin dispatch, or open an edit sub-page through subPageNavigator with a
 * Bundle holding an open mode and, for edits, the entity as JSON. The private fields cache the
 * last applied info, so later clicks (toggle, edit by index, fee edit) act on it. The stream
 * subscription made after the first successful load is disposed in onDestroy.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.delivery

import android.os.Bundle

import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.entity.PriceAdjustEntity
import com.garmetro.didi.global.merchant.business.operation.entity.DeliverySettingEntity
import com.garmetro.didi.global.merchant.business.operation.entity.TextPairEntity
import com.garmetro.didi.global.merchant.business.operation.ui.delivery.additionalFeeEdit.DeliveryAdditionalFeeEditDispatcher
import com.garmetro.didi.global.merchant.business.operation.ui.delivery.rangeEdit.DeliveryRangeEditDispatcher
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

import app.json2.JsonParser2

import com.didi.soda.router.Router2

import io.reactivex.disposables.Disposable

import util.CollectionUtils

/**
 * subPageNavigator receives whatever ChannelSwitch.biLogic returns from its two lambdas (a PadPage
 * class or a new AppPage instance) together with the bundle to open.
 */
class DeliveryMethodPresenter(private val subPageNavigator: (Any, Bundle) -> Unit) : DeliveryMethodContract.Presenter() {

    /**
     * Mirrors enableMixedDelivery from the last applied info; the toggle click submits its
     * negation.
     */
    private var mixedDeliveryOn = false
    private var mixedDeliveryAvailable = false
    /**
     * Set by updateDeliveryRanges and passed to the view whenever the additional-fee add button is
     * shown.
     */
    private var hasDeliveryRanges = false
    /**
     * Read by index in onDeliveryRangeEditClick; replaced as a whole list only when a non-empty
     * list arrives.
     */
    private var deliveryRanges: List<DeliverySettingEntity> = mutableListOf()
    private var additionalFeeEntity : PriceAdjustEntity = PriceAdjustEntity()
    /**
     * Created in subscribeSettingInfo and disposed in onDestroy.
     */
    private var settingInfoSubscription: Disposable? = null

    override fun onCreate() {
        super.onCreate()
        loadSettingInfo()
    }

    override fun isAvailableMixedDelivery(): Boolean {
        return mixedDeliveryAvailable
    }

    /**
     * On success, it refreshes and immediately shows the fee add button using the current
     * hasDeliveryRanges, without waiting for new info.
     */
    override fun deleteAdditionalFeeInfo() {
        logicView.showPageLoading()
        ShopOperationDomain.submitDelivery(scopeContext, "",object :BaseRpcCallback<Any>(){
            override fun onRpcSuccess(data: Any?) {
                refreshSettingInfo()
                logicView.showAdditionalFeeAddBtn(hasDeliveryRanges)
            }

            override fun onRpcFailure(ex: MRpcException) {
                // Loading is hidden here only on failure; on success refreshSettingInfo hides it
                // once its dispatch finishes.
                super.onRpcFailure(ex)
                logicView.hidePageLoading()
            }
        })
    }

    override fun onDeliveryMixedToggleClick() {
        // Derived from cached state, e.g. mixedDeliveryOn false submits true; the cached flag
        // itself changes only when new info is applied.
        val toggleOn = !mixedDeliveryOn
        logicView.showPageLoading()
        ShopOperationDomain.submitBooleanFlag(scopeContext, toggleOn,object : BaseRpcCallback<Any>(){
            override fun onRpcSuccess(data: Any?) {
                refreshSettingInfo()
            }

            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                logicView.hidePageLoading()
            }
        })
    }


    override fun onDeliveryFeeAddClick() {
        val bundle = Bundle()
        // Open mode 100 is used for adding and 101 for editing; adding a fee passes no entity.
        bundle.putInt("key_open_mode", 100)
        subPageNavigator(ChannelSwitch.biLogic(null,
            { DeliveryAdditionalFeeEditDispatcher.PadPage::class.java }, { DeliveryAdditionalFeeEditDispatcher.AppPage() }),
            bundle)
    }

    override fun onDeliveryFeeEditClick() {
        val bundle = Bundle()
        bundle.putInt("key_open_mode", 101)
        bundle.putString("key_entity_delivery", JsonParser2.toJson(additionalFeeEntity))
        subPageNavigator(ChannelSwitch.biLogic(null,
            { DeliveryAdditionalFeeEditDispatcher.PadPage::class.java }, { DeliveryAdditionalFeeEditDispatcher.AppPage() }),
            bundle)
    }

    override fun onDeliveryRangeAddClick(startRange: Int) {
        val bundle = Bundle()
        bundle.putInt("key_open_mode", 100)
        // Adding a range sends a freshly constructed entity serialized to JSON.
        bundle.putString("key_entity_delivery", JsonParser2.toJson(DeliverySettingEntity()))
        subPageNavigator(ChannelSwitch.biLogic(null,
            { DeliveryRangeEditDispatcher.PadPage::class.java }, { DeliveryRangeEditDispatcher.AppPage() }),
            bundle)
    }

    override fun onDeliveryRangeDelClick(entity: DeliverySettingEntity?) {
        logicView.showPageLoading()
        entity?.let {
            // Only the entity's areaIdList is sent, serialized as JSON.
            ShopOperationDomain.sendOperationRequest(scopeContext, JsonParser2.toJson(it.areaIdList),object :BaseRpcCallback<Any>(){
                override fun onRpcSuccess(data: Any?) {
                    refreshSettingInfo()
                }

                override fun onRpcFailure(ex: MRpcException) {
                    super.onRpcFailure(ex)
                    logicView.hidePageLoading()
                }
            })
        }
    }

    override fun onDeliveryRangeEditClick(index: Int) {
        // Guards against a stale index, e.g. with 2 cached ranges an index of 2 returns without
        // navigating.
        if (deliveryRanges.size <= index) {
            return
        }

        val bundle = Bundle()
        bundle.putInt("key_open_mode", 101)
        bundle.putString("key_entity_delivery", JsonParser2.toJson(deliveryRanges[index]))
        subPageNavigator(ChannelSwitch.biLogic(null,
            { DeliveryRangeEditDispatcher.PadPage::class.java }, { DeliveryRangeEditDispatcher.AppPage() }),
            bundle)
    }

    override fun onItemDeliveryModeClick(mode: Int) {
        logicView.showPageLoading()
        // The mode is forwarded unchanged to submitAudit.
        ShopOperationDomain.submitAudit(scopeContext, mode, object : BaseRpcCallback<Any>() {
            override fun onRpcSuccess(data: Any?) {
                refreshSettingInfo()
            }

            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                logicView.hidePageLoading()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        settingInfoSubscription?.dispose()
    }

    override fun open() {
        // Routes to the path from getDisplayCode, then records a tracking event.
        Router2.request().path(ShopOperationDomain.getDisplayCode()).open()
        MerchantTrackHelper.trackStoreDeliveryMethodSwitch()
    }

    override fun loadSettingInfo() {
        logicView.showPageLoading()
        // On success it starts the subscription; on error the whole page shows the error message
        // instead of content.
        ShopOperationDomain.dispatchToStorePlugin(scopeContext, {
            subscribeSettingInfo()
        }, { errMsg ->
            logicView.showPageError(errMsg)
        })
    }

    private fun subscribeSettingInfo() {
        logicView.hidePageLoading()
        // Every emitted ShopSettingInfoEntity is applied to the view through applySettingInfo.
        settingInfoSubscription = ShopOperationDomain.observeShopSettingInfo().subscribe { info: ShopSettingInfoEntity ->
            applySettingInfo(info)
        }
    }

    private fun refreshSettingInfo() {
        // Unlike loadSettingInfo, this does not subscribe again, and on failure it shows a toast
        // and keeps the current page.
        ShopOperationDomain.dispatchToStorePlugin(scopeContext, {
            logicView.hidePageLoading()
        }, { errMsg ->
            ToastHelper.show(errMsg)
            logicView.hidePageLoading()
        })
    }

    fun applySettingInfo(settingInfo: ShopSettingInfoEntity) {
        // Integer flags count as true when nonzero.
        mixedDeliveryAvailable = settingInfo.mixedDeliveryAvailable != 0
        mixedDeliveryOn = settingInfo.enableMixedDelivery != 0
        logicView.updateMixedDelivery(mixedDeliveryOn)
        // Ranges are updated before the fee because updateAdditionalFee reads hasDeliveryRanges.
        updateDeliveryType(settingInfo.supDiverType)
        updateDeliveryRanges(settingInfo.areaGroup)
        updateAdditionalFee(settingInfo.priceRule)
        logicView.updateBETAMode(settingInfo.isShowBetaButton)
    }

    /**
     * Type 1 is added when firstValue is non-empty and type 2 when secondValue is non-empty; e.g.
     * both empty with sort index 2 gives [2], and both empty with sort index 0 leaves the view
     * untouched.
     */
    fun updateDeliveryType(entity: TextPairEntity) {
        val shopDeliveryType = ShopOperationDomain.getSortIndex()
        val typeIds = mutableListOf<Int>()

        if (!StringUtils.isEmpty(entity.firstValue)) {
            typeIds.add(1)
        }

        if (!StringUtils.isEmpty(entity.secondValue)) {
            typeIds.add(2)
        }

        if (typeIds.size <= 0 && shopDeliveryType > 0) {
            typeIds.add(shopDeliveryType)
        }

        if (typeIds.size > 0) {
            logicView.updateDeliveryType(typeIds, shopDeliveryType)
        }
    }

    fun updateDeliveryRanges(rangeList: List<DeliverySettingEntity>) {
        if (!CollectionUtils.isEmpty(rangeList)) {
            deliveryRanges = rangeList
            hasDeliveryRanges = true
            logicView.showDeliveryRangeInfos(rangeList)
            logicView.shouldShowArrowTips(true)
        } else {
            // An empty list clears the flag and shows the add button, but deliveryRanges keeps its
            // previous value.
            hasDeliveryRanges = false
            logicView.showDeliveryRangeAddBtn()
            logicView.shouldShowArrowTips(false)
        }
    }

    fun updateAdditionalFee(priceEntity : PriceAdjustEntity) {
        additionalFeeEntity = priceEntity
        // The fee counts as set when either price is positive, e.g. adjustPrice 0 and orderPrice 5
        // shows the info; both 0 or negative shows the add button.
        if (priceEntity.adjustPrice <= 0 && priceEntity.orderPrice <= 0) {
            logicView.showAdditionalFeeAddBtn(hasDeliveryRanges)
        } else {
            logicView.showAdditionalFeeInfo(priceEntity.adjustPriceDisplay, priceEntity.orderPriceDisplay)
        }
    }
}
