/*
 * Keeps the home receive-type switch in step with settings and order data, and sends the
 * merchant's switch changes to the server. onCreate registers several listeners, and each of them
 * ends in refreshReceiveType, which also runs on create and on every resume. refreshReceiveType
 * hides or shows the container, then sets the switch from the print status. updateReceiveType is
 * the reverse path, from the switch to the server.
 */
package com.garmetro.didi.global.merchant.business.home.ui.receive

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.unifylogin.base.net.pojo.response.BaseResponse
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain

import logging.Logger2

import io.reactivex.disposables.CompositeDisposable

class HomeReceiveTypePresenter : HomeReceiveTypeContract.Presenter() {
    /**
     * Holds only the settings subscription; the other observers are registered with scopeContext
     * instead.
     */
    private val disposables = CompositeDisposable()
    private val logger = Logger2.getLogger()

    override fun onCreate() {
        super.onCreate()
        val d = SettingsDomain.observeSettingsChanges().subscribe {
            if (it != null) {
                refreshReceiveType()
            }
        }
        disposables.add(d)

        OrderDomain.observeOrderStatus(scopeContext) {
            // 订单数据源改变时触发接单接单判断
            refreshReceiveType()
        }

        // Skips the refresh when the status already agrees with the switch (1 with it unchecked, 0
        // with it checked); a null or differing status refreshes.
        RepoFactory.getRepo(ConfigRepo::class.java).subscribeStatus(scopeContext) {
            // 商户操作接单状态改变时触发刷新，但是两种状态重复，使用标识进行过滤
            if (it != null && (it == 1 && !logicView.isAutoMode()
                        || it == 0 && logicView.isAutoMode())
            ) {
                return@subscribeStatus
            }
            refreshReceiveType()
        }

        // 待接单数据改变触发判断
        OrderDomain.observeOrderNum(scopeContext) {
            // Each count observer refreshes only while the order source is the one its count
            // belongs to: 1 here, then 2 and 4 below.
            if (OrderDomain.getOrderSource() != 1) {
                return@observeOrderNum
            }
            refreshReceiveType()
        }

        // 准备中数据改变触发判断
        OrderDomain.observePendingCount(scopeContext) {
            if (OrderDomain.getOrderSource() != 2) {
                return@observePendingCount
            }
            refreshReceiveType()
        }

        // 已画准数据改变触发
        OrderDomain.observeAllOrderCount(scopeContext) {
            if (OrderDomain.getOrderSource() != 4) {
                return@observeAllOrderCount
            }
            refreshReceiveType()
        }

        refreshReceiveType()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
    }

    override fun onResume() {
        super.onResume()
        refreshReceiveType()
    }

    override fun refreshReceiveType() {
        val setting = SettingsDomain.getSettings()
        logger.info("refreshReceiveType setting type:${setting?.orderConfirmMethod}")
        // An orderConfirmMethod of 2 hides the container and leaves the switch untouched; a null
        // setting takes the normal path.
        if (setting != null && setting.orderConfirmMethod == 2) {
            logicView.enableShowContainer(false)
            return
        }
        // Any source other than 2 or 4 falls back to the pending-order check, the same as source
        // 1.
        val empty = when (OrderDomain.getOrderSource()) {
            1 -> OrderDomain.isPendingOrdersEmpty()
            2 -> OrderDomain.isInProgressOrdersEmpty()
            4 -> OrderDomain.isCachedOrdersEmpty()
            else -> OrderDomain.isPendingOrdersEmpty()
        }
        logicView.enableShowContainer(!empty)
        // Any print status but 1 counts as auto and checks the switch: status 0 gives true, and
        // status 1 gives false.
        val printMan = SettingsDomain.getPrintStatus() != 1
        logicView.updateReceiveType(printMan)
    }

    override fun updateReceiveType(isAuto: Boolean) {
        MerchantLoading.showDefault()
        // Checked (auto) maps to type 0 and unchecked to type 1, matching the status filter in
        // onCreate.
        val targetType = if (isAuto) 0 else 1
        SettingsDomain.changePrintType(scopeContext, targetType, object :
            BaseRpcCallback<BaseResponse>() {
            override fun onRpcSuccess(data: BaseResponse) {
                MerchantLoading.hide()
                SettingsDomain.setTicketType(targetType)
                SettingsDomain.setPrintMode(targetType)
            }

            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                MerchantLoading.hide()
                // On failure the switch goes back to its previous position; success changes no
                // view state here.
                logicView.updateReceiveType(!isAuto)
            }
        })
    }
}
