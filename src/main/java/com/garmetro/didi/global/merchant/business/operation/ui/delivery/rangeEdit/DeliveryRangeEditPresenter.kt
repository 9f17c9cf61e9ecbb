/*
 * Holds the delivery settings being added or edited and turns user input into both stored values
 * and display text. On create it reads an open mode and a JSON entity from the page bundle. Mode
 * 100 titles the page as adding, 101 as editing, and the parsed entity fills the form. Each update
 * method parses input into deliveryInfo and echoes text to the view. addOrUpdateDeliveryInfo
 * validates, submits through ShopOperationDomain, then refreshes the store plugin before closing
 * the page. The loading indicator stays up from submit until that refresh ends or a call fails.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.delivery.rangeEdit

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.global.merchant.foundation.utility.utils.TimeUtil
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.entity.DeliverySettingEntity
import com.garmetro.didi.global.merchant.business.operation.entity.DeliveryTimeEntity
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

import currency.CurrencyFormatter

import app.json2.JsonParser2

class DeliveryRangeEditPresenter : DeliveryRangeEditContact.Presenter() {
    /**
     * Bundle.getInt yields 0 when the key is absent, which matches neither 100 nor 101. In that
     * case no title is set and addOrUpdateDeliveryInfo submits nothing.
     */
    private var openMode: Int? = null
    /**
     * Starts empty and is replaced by the bundle entity when one parses; every update method
     * mutates this object in place.
     */
    private var deliveryInfo =
        DeliverySettingEntity()

    override fun onCreate() {
        super.onCreate()
        initFromBundle()
    }

    // Content types passed to the view: 1 title, 4 range, 5 period, 6 fee
    private fun initFromBundle() {
        // With no bundle nothing is initialised and deliveryInfo stays empty.
        scopeContext.bundle?.run {

            openMode = getInt("key_open_mode")
            // 新增配送信息
            if (openMode == 100) {
                logicView.updateDeliveryContent(
                    1,
                    context.getString(R.string.merchant_shop_delivery_range_add)
                )
            } else if (openMode == 101) {
                // 修改配送信息
                logicView.updateDeliveryContent(
                    1,
                    context.getString(R.string.merchant_shop_delivery_range)
                )
            }
            // If parsing yields null, applyEntity returns early and the empty default entity
            // remains.
            applyEntity(
                JsonParser2.fromJson(
                    getString("key_entity_delivery"),
                    DeliverySettingEntity::class.java
                )
            )
        }
    }

    override fun getDeliveryRange(): String? {
        return deliveryInfo.radiusDisplay
    }

    override fun getDeliveryPeriod(): String? {
        // Gives an empty string when no positive ETA is stored.
        return formatPeriod(deliveryInfo.avgDeliveryEta)
    }

    override fun getDeliveryFee(): String? {
        // Uses formatting style 2, whereas text pushed to the view uses style 1.
        return formatFee(deliveryInfo.price, 2)
    }

    private fun formatFee(value: Int, type: Int): String {
        return  CurrencyFormatter.formatCurrency(value, type)
    }

    /**
     * Stored ETAs are seconds while the view shows rounded minutes; zero or negative values become
     * an empty string rather than a number.
     */
    fun formatPeriod(period: Int): String {
        if (period <= 0) {
            return ""
        }
        return TimeUtil.secondsToMinutesRounded(period).toString()
    }

    override fun updateDeliveryFee(fee: String) {
        // The typed fee is converted with the shop's currency code and truncated to Int. The
        // echoed text is reformatted from that stored value, not from the raw input.
        deliveryInfo.price =
            LocalizationUtils.CurrencyUtils.getCurrencyValue(getCurrencyCode(), fee).toInt()
        logicView.updateDeliveryContent(
            6,
            formatFee(deliveryInfo.price, 1)
        )
    }

    //获取币种
    private fun getCurrencyCode(): String {
        // Falls back to MXN when there is no current shop or it has no currency.
        val merchantRepo = RepoFactory.getRepo(
            MerchantRepo::class.java
        )
        val shop =  merchantRepo.currentShop
        return shop?.currency ?: "MXN"
    }

    override fun updateDeliveryPeriod(period: String) {
        // Input is in minutes while the entity stores seconds, the unit formatPeriod converts back
        // from.
        deliveryInfo.avgDeliveryEta = TimeUtil.parseMinutesToSeconds(period)
        logicView.updateDeliveryContent(5, period)
    }

    override fun updateDeliveryRange(range: String) {
        // Expects a number followed by a two-character unit, the form applyEntity builds. For
        // example, "5km" has length 3, so "5" is parsed and radius becomes 5. Input of two
        // characters or fewer leaves the stored radius unchanged but is still shown. A non-numeric
        // prefix makes toInt throw.
        if (range.length > 2) {
            deliveryInfo.radius =
                range.substring(0, range.length - 2).toInt()
            deliveryInfo.radiusDisplay = range
        }
        logicView.updateDeliveryContent(
            4,
            range
        )
    }

    // type: 0 add, 1 replace at index, 2 remove at index, 3 clear
    override fun updateDeliveryTimesEntity(
        deliveryTimeEntity: DeliveryTimeEntity?,
        type: Int,
        index: Int
    ) {
        // A parsed entity may carry a null list, so it is created before any operation.
        if (deliveryInfo.enableTimeList == null) {
            deliveryInfo.enableTimeList = arrayListOf()
        }
        when (type) {
            // Appends even a null entity.
            0 -> deliveryInfo.enableTimeList.add(deliveryTimeEntity)
            // Out-of-range indexes and unknown type codes change nothing, and the view is not
            // refreshed by any branch.
            1 -> if (index >= 0 && index < deliveryInfo.enableTimeList.size) {
                deliveryInfo.enableTimeList.removeAt(index)
                deliveryInfo.enableTimeList.add(index, deliveryTimeEntity)
            }
            2 -> if (index >= 0 && index < deliveryInfo.enableTimeList.size) {
                deliveryInfo.enableTimeList.removeAt(index)
            }
            3 -> deliveryInfo.enableTimeList.clear()
        }
    }


    override fun addOrUpdateDeliveryInfo() {
        // Any other mode submits nothing.
        when (openMode) {
            100 -> submitNewDelivery()
            101 -> submitUpdateDelivery()
        }
    }

    /**
     * Returns true when a check fails, after showing the toast for the first missing field. Checks
     * run in the order range, period, fee, so only one message appears. A zero fee also blocks
     * submission.
     */
    private fun validateDeliveryInfo(): Boolean {
        if (deliveryInfo.radius <= 0) {
            ToastHelper.show(R.string.merchant_error_delivery_range_data_empty)
            return true
        }
        if (deliveryInfo.avgDeliveryEta <= 0) {
            ToastHelper.show(R.string.merchant_error_delivery_period_data_empty)
            return true
        }
        if (deliveryInfo.price <= 0) {
            ToastHelper.show(R.string.merchant_error_delivery_fee_data_empty)
            return true
        }
        return false
    }

    fun submitUpdateDelivery() {
        // A failed check leaves the page open without showing loading.
        if (validateDeliveryInfo()) {
            return
        }
        logicView.showPageLoading()
        // Unlike submitNewDelivery, this call also sends the entity's area id list serialized to
        // JSON.
        ShopOperationDomain.submitFullSchedule(
            scopeContext,
            JsonParser2.toJson(deliveryInfo.areaIdList),
            deliveryInfo.radius,
            deliveryInfo.price,
            deliveryInfo.avgDeliveryEta,
            deliveryInfo.enableTimeList,
            3,
            0,
            object : BaseRpcCallback<Any?>() {
                // Only the loading indicator is cleared, so the page keeps the entered data.
                override fun onRpcFailure(e: MRpcException?) {
                    super.onRpcFailure(e)
                    logicView.hidePageLoading()
                }

                override fun onRpcSuccess(t: Any?) {
                    MerchantTrackHelper.trackStoreEditDeliveryAreaClick()
                    // Loading is not hidden here; refreshSettingInfo hides it once the store
                    // refresh ends.
                    refreshSettingInfo()
                }
            }
        )
    }

    fun submitNewDelivery() {
        if (validateDeliveryInfo()) {
            return
        }
        logicView.showPageLoading()
        ShopOperationDomain.submitOperationSchedule(
            scopeContext,
            deliveryInfo.radius,
            deliveryInfo.price,
            deliveryInfo.avgDeliveryEta,
            deliveryInfo.enableTimeList,
            3,
            0,
            object : BaseRpcCallback<Any?>() {
                override fun onRpcFailure(e: MRpcException?) {
                    super.onRpcFailure(e)
                    logicView.hidePageLoading()
                }

                override fun onRpcSuccess(t: Any?) {
                    MerchantTrackHelper.trackStoreEditDeliveryAreaClick()
                    refreshSettingInfo()
                }
            }
        )
    }

    /**
     * On success it hides loading and finishes the page. On failure it only hides loading, so the
     * page stays open even though the submit already succeeded.
     */
    private fun refreshSettingInfo() {
        ShopOperationDomain.dispatchToStorePlugin(
            scopeContext, {
                logicView.hidePageLoading()
                scopeContext.navigator.finish()
                // Mode 101 maps to action 2; 100 and any other value map to 1.
                val action = if (openMode != null && openMode == 100) {
                    1
                } else if (openMode != null && openMode == 101) {
                    2
                } else {
                    1
                }
                val data = HashMap<String, Any?>()
                data["action"] = action
            }, {
                logicView.hidePageLoading()
            })
    }

    /**
     * Adopts the given entity itself as the working copy, so later edits change that same object.
     */
    fun applyEntity(entity: DeliverySettingEntity?) {
        if (entity == null) {
            return
        }
        deliveryInfo = entity
        if (entity.radius > 0) {
            // Adds the "km" suffix that updateDeliveryRange strips, so radius 5 becomes "5km". A
            // non-positive radius, ETA or fee leaves its field unfilled.
            entity.radiusDisplay = entity.radius.toString() + "km"
            logicView.updateDeliveryContent(
                4,
                entity.radiusDisplay
            )
        }
        if (entity.avgDeliveryEta > 0) {
            logicView.updateDeliveryContent(
                5,
                formatPeriod(entity.avgDeliveryEta)
            )
        }
        if (entity.price > 0) {
            logicView.updateDeliveryContent(
                6,
                formatFee(entity.price, 1)
            )
        }
        // Times are always pushed, even when the list is null.
        logicView.updateDeliveryTimes(entity.allday, entity.enableTimeList)
    }

}
