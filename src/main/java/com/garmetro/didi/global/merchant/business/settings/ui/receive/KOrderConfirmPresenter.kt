/*
 * Drives the order confirmation settings page by merging several live sources into View updates.
 * onCreate subscribes to Bluetooth connect state, the LE device connected count and settings
 * changes, and loads multi-shop availability. onResume rechecks battery and printer status, and
 * onDestroy disposes the settings subscription and removes the Bluetooth callback. The save and
 * test actions each show a loading indicator, call SettingsDomain or the config repo, and hide the
 * indicator on both RPC outcomes. Opening the printer page is left to subclasses through
 * executeOpenPage.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.receive

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import app.repo.RepoProvider
import app.bluetooth.device.ConnectState
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder
import com.didi.global.merchant.foundation.ability.tooth.connect.ToothConnectionCallback
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.repo.ErrorRepo
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.soda.router.Router2
import com.didi.unifylogin.base.net.pojo.response.BaseResponse
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain
import com.garmetro.didi.global.merchant.business.settings.ui.printer.PrinterSettingPageDispatcher
import com.garmetro.didi.global.merchant.common.printer.LEDeviceRepo
import com.garmetro.didi.global.merchant.common.sunmi.SunMiPrinterHelper
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import io.reactivex.disposables.CompositeDisposable

abstract class KOrderConfirmPresenter : KOrderConfirmContract.Presenter() {
    private val mMerchantRepo: MerchantRepo = RepoFactory.getRepo(MerchantRepo::class.java)

    /**
     * Holds only the settings-change subscription, which is disposed in onDestroy.
     */
    private val mDisposables = CompositeDisposable()
    /**
     * Cached from the latest settings event so that saveAndUpdate can pass the same values when it
     * refreshes the view.
     */
    private var isOpenApi = false
    private var isBAppBackup = false

    private var mPrinterEnable = false
    private var mElectricityEnable = false

    /**
     * Battery fraction threshold: a level of 40 on a scale of 100 gives 0.4, which counts as
     * enough charge.
     */
    private val ELECTRICITY_REFERENCE = 0.4f

    /**
     * Requests system settings. On success the View gets SettingsDomain.isMsgNotifyEnabled() as
     * multi-shop availability, and on error a toast is shown; the loading indicator is hidden
     * either way.
     */
    private fun initMultiShopOperationAvailable(){
        MerchantLoading.showDefault()
        SettingsDomain.notifySysSetting(scopeContext,{
            logicView.updateMultiShopOperationAvailable(SettingsDomain.isMsgNotifyEnabled())
            MerchantLoading.hide()
        },{
            ToastHelper.showError(it)
            MerchantLoading.hide()
        })
    }

    private fun initState(){
        verifyElectricity()
        verifyPrinter()
    }

    private fun setElectricityStatus(available: Boolean) {
        mElectricityEnable = available
        logicView.updateEleStatusIcon(available)
    }

    private fun setPrinterStatus(available: Boolean) {
        // Several sources write this field and the last call wins; a ready SunMi printer forces
        // true even when the caller reports false.
        mPrinterEnable = available || SunMiPrinterHelper.isPrinterReady()
        logicView.updatePrinterStatusIcon(mPrinterEnable)
    }

    private fun subscribeConnectState() {
        // The callback is registered under javaClass, the same key onDestroy uses to remove it.
        BluetoothServiceHolder.addConnectCallback(scopeContext, { connectState ->
            // 3 means the printer is connected
            if (connectState == null || connectState != 3) {
                setPrinterStatus(false)
            } else {
                setPrinterStatus(true)
            }
        }, javaClass, object : ToothConnectionCallback {
            override fun onError(errorCode: Int, errorMsg: String?, connectMode: ConnectState?) {
                setPrinterStatus(false)
            }

            override fun onDisconnect(device: ConnectState?) {
                setPrinterStatus(false)
            }

            override fun onConnecting(device: ConnectState?) {
                setPrinterStatus(false)
            }

            override fun onPair(device: ConnectState?) {
            }

            override fun onConnected(device: ConnectState?) {
                setPrinterStatus(true)
            }
        })

        // A count of one or more connected LE devices marks the printer available, and zero marks
        // it unavailable.
        RepoFactory.getRepo(LEDeviceRepo::class.java).subscribeConnectedCount(scopeContext) {
            if (it >= 1) {
                setPrinterStatus(true)
            } else {
                setPrinterStatus(false)
            }
        }
    }

    private fun subscribeOrderConfirm() {
        mDisposables.add(SettingsDomain.observeSettingsChanges().subscribe {
            it?.let {
                this.isOpenApi = it.orderConfirmMethod == 2
                this.isBAppBackup = it.isAppBackup
                // Equivalent to !isOpenApi || isBAppBackup. Print mode is synced from
                // autoConfirmMode unless method 2 is used without app backup; for example, method
                // 2 with backup false skips the sync.
                if (isOpenApi && isBAppBackup || !isOpenApi) {
                    SettingsDomain.setPrintModeFromStatus(it.autoConfirmMode)
                }
                // isAuto is read after the possible sync, so it reflects the mode just applied.
                logicView.updateOrderConfirmState(this.isOpenApi, isBAppBackup, SettingsDomain.getPrintStatus() == 0)
                logicView.updateMultiShopOperationState(it.isMultiOperationSwitchOn)
                logicView.updateCreateOrderTestState(it.isShowOrderManagerGuide())
            }
        })
    }

    private fun verifyElectricity() {
        val filter = IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        // Passing a null receiver only returns the sticky battery intent, so nothing needs
        // unregistering.
        val batteryStatus = AppContextHolder.getAppContext().registerReceiver(null, filter)
        val level = batteryStatus?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = batteryStatus?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        setElectricityStatus(level.toFloat() / scale >= ELECTRICITY_REFERENCE)
    }

    private fun verifyPrinter() {
        // Resets the status on each resume; later live Bluetooth or LE events can overwrite it.
        setPrinterStatus(SettingsDomain.isSpeakerEnabled() && RepoFactory.getRepo(ErrorRepo::class.java).isFlagAlertClear)
    }

    override fun createOrderTest() {
        MerchantLoading.showDefault()
        SettingsDomain.requestSettingsUpdate(scopeContext, object : BaseRpcCallback<BaseResponse>() {
            override fun onRpcFailure(ex: MRpcException?) {
               MerchantLoading.hide()
                ex?.message?.let {
                    // Uses the go_design ToastHelper rather than the foundation one imported
                    // above. Nothing is shown when the exception has no message.
                    com.didi.go_design.widget.toast.ToastHelper.showFail(it)
                }
            }

            override fun onRpcSuccess(t: BaseResponse?) {
                MerchantLoading.hide()
                // Only when print status is 0 does success open /main, with launcher mode
                // clear_top.
                if(SettingsDomain.getPrintStatus() == 0){
                    Router2.request().putString("page_launcher_mode", "clear_top").path("/main").open()
                }
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        subscribeConnectState()
        subscribeOrderConfirm()
        initMultiShopOperationAvailable()
    }

    override fun onDestroy() {
        super.onDestroy()
        mDisposables.dispose()
        BluetoothServiceHolder.removeConnectCallback(javaClass)
    }

    override fun onResume() {
        super.onResume()
        initState()
    }

    override fun openPrinterPage() {
        // biLogic picks between the pad value, a page class, and the app value, the path
        // "printer". Each must match the cast in the matching executeOpenPage.
        val uri:Any = ChannelSwitch.biLogic(null, {
            PrinterSettingPageDispatcher.PrinterSettingPadPage::class.java
        },{
            "printer"
        })
        executeOpenPage(uri)
    }

    override fun saveAndUpdate(isAuto: Boolean) {
        MerchantLoading.showDefault()
        // 0: automatic confirmation, 1: manual confirmation
        val type = if (isAuto) 0 else 1
        SettingsDomain.changePrintType(scopeContext, type, object : BaseRpcCallback<BaseResponse>() {
            override fun onRpcFailure(ex: MRpcException?) {
                super.onRpcFailure(ex)
                MerchantLoading.hide()
            }

            override fun onRpcSuccess(t: BaseResponse?) {
                MerchantLoading.hide()
                SettingsDomain.setTicketType(type)
                SettingsDomain.setPrintMode(type)
                // Updates the View with the requested isAuto rather than rereading print status,
                // after both ticket type and print mode are stored.
                logicView.updateOrderConfirmState(isOpenApi, isBAppBackup, isAuto)
                MerchantTrackHelper.trackOrderConfirmTypeChange(type)
            }
        })
    }

    override fun saveIsMultiShopOperationOpen(isAvailable: Boolean) {
        MerchantLoading.showDefault()
        // Sends 1 when available and 2 otherwise, with the current print mode as the ticket type.
        val isOpen = if (isAvailable) 1 else 2

        val ticketType = SettingsDomain.getPrintMode()
        RepoProvider.getConfigRepo().requestList(
            scopeContext,
            isOpen,
            ticketType,
            object : BaseRpcCallback<NullData>() {
                override fun onRpcFailure(ex: MRpcException?) {
                    super.onRpcFailure(ex)
                    MerchantLoading.hide()
                    ToastHelper.showError(ex?.message)
                }

                override fun onRpcSuccess(t: NullData?) {
                    MerchantLoading.hide()
                    // The View changes only after the request succeeds; on failure it keeps its
                    // previous state.
                    logicView.updateMultiShopOperationState(isAvailable)
                }
            })
    }

    /**
     * Receives the value built in openPrinterPage, and subclasses decide how to open it.
     */
    abstract fun executeOpenPage(data: Any?)
}
