/*
 * Drives the TTS settings page. On create it shows a loader and fetches an OrderNotifyConfig from
 * MerchantRepo. It then copies the fetched values onto the working SettingConfig and tells the
 * view whether to show the volume UI. Every local change runs a caller-supplied function over the
 * current value of configProcessor, publishes the result and saves it through SettingsDomain.
 * Server changes send one attribute and status, and they apply that function locally only when the
 * call succeeds.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.tts.kt

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.utility.utils.FuncUtils.Func1
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.setting.storage.SettingConfig
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import io.reactivex.processors.BehaviorProcessor
import order.notify.OrderNotifyConfig

class KTtsSettingPresenter : KTtsSettingContract.Presenter(){

    override val configProcessor: BehaviorProcessor<SettingConfig>
            = BehaviorProcessor.createDefault<SettingConfig>(SettingsDomain.getConfig())

    override fun onCreate(){
        super.onCreate()
        loadConfig()
    }

    /**
     * 从服务端获取配置项，更新本地TTS配置项UI
     */
    private fun loadConfig() {
        MerchantLoading.showDefault()
        RepoFactory.getRepo(MerchantRepo::class.java).fetchRiskInfo(scopeContext,
            object : BaseRpcCallback<OrderNotifyConfig?>() {
                // On failure only the loader is hidden; the local config and the volume UI keep
                // their earlier state.
                override fun onRpcFailure(ex: MRpcException) {
                    super.onRpcFailure(ex)
                    MerchantLoading.hide()
                }

                override fun onRpcSuccess(t: OrderNotifyConfig?) {
                    MerchantLoading.hide()
                    applyConfig(t)
                    updateVolumeUi(t)
                }
            })
    }

    /**
     * 根据服务端获取的配置项信息将本地的TTS配置项更新
     * @param conf
     */
    private fun applyConfig(conf: OrderNotifyConfig?){
        // A null response leaves local config untouched; the loader was already hidden by the
        // caller.
        if(conf==null){
            return
        }
        updateNativeTtsConfig(object : Func1<SettingConfig, SettingConfig> {
            override fun apply(config: SettingConfig): SettingConfig {
                return mergeConfig(conf,config)
            }
        })
    }

    private fun mergeConfig(
        data: OrderNotifyConfig,
        oldConfig: SettingConfig
    ): SettingConfig {
        // The fields are written onto the instance that is passed in, which is normally the object
        // already held by configProcessor. That object is therefore changed in place before onNext
        // publishes it again.
        oldConfig.newOrderPrompt = data.newOrder
        oldConfig.businessHoursPrompt = data.bizTime
        oldConfig.reminderPrompt = data.urgeOrder
        oldConfig.orderCancelPrompt = data.orderCancel
        oldConfig.deviceFailPrompt = data.deviceError
        oldConfig.deliverEtaPrompt = data.deliverEta
        oldConfig.riderArrivalPrompt = data.riderArrived
        oldConfig.onlineReminderPrompt = data.onlineReminder
        oldConfig.imMsgPrompt = data.customerImReminder
        oldConfig.afterSaleAccumulationPrompt = data.afterSaleAccumulation
        // SettingsDomain derives the volume default from volumeEnhancement, the same field that
        // updateVolumeUi checks.
        SettingsDomain.applyTtsVolumeDefault(data.volumeEnhancement, oldConfig)
        return oldConfig
    }

    override fun isShowIMMsgConf(): Boolean {
        return SettingsDomain.isRemindEnabled()
    }

    fun saveConfig(settingConfig: SettingConfig?) {
        // Called from updateNativeTtsConfig after each publish, so every local change is
        // persisted.
        SettingsDomain.saveConfig(settingConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Completing the processor ends the stream for every subscriber, so this presenter cannot
        // publish further configs.
        configProcessor.onComplete()
    }

    /**
     * 根据服务端获取到的配置项更新音量UI
     * @param data
     */
    private fun updateVolumeUi(data: OrderNotifyConfig?){
        if(data==null){
            return
        }
        // For example, a volumeEnhancement of 0 passes true, and any other value, such as 1,
        // passes false.
        logicView.updateVoiceVolumeUI(data.volumeEnhancement==0)
    }

    /**
     * 更新本地TTS配置项
     * @param func
     */
    override fun updateNativeTtsConfig(func: Func1<SettingConfig, SettingConfig>?) {
        val lastConfig: SettingConfig? = configProcessor.value
        var result: SettingConfig? = null
        // Falls back to the config stored in SettingsDomain when the processor holds no value.
        result = func?.apply(lastConfig ?: SettingsDomain.getConfig())
        configProcessor.onNext(result)
        saveConfig(result)
    }

    /**
     * 更新服务端配置项
     * @param attr
     * @param status
     * @param func
     */
    override fun updateServerTtsConf(
        attr: String?,
        status: Int,
        func: Func1<SettingConfig, SettingConfig>?
    ) {
        MerchantLoading.showDefault()
        // Only the "customerIMReminder" attribute is tracked, with the status being sent.
        if ("customerIMReminder" == attr) {
            // 聊天消息内容设置
            MerchantTrackHelper.trackShopImSettingsVoiceClick(status)
        }
        RepoFactory.getRepo(MerchantRepo::class.java).updateShopStatusValue(
            scopeContext,
            attr,
            status,
            object : BaseRpcCallback<Any?>() {
                override fun onRpcFailure(ex: MRpcException) {
                    super.onRpcFailure(ex)
                    MerchantLoading.hide()
                    // On failure the function runs on the current value, but its result is neither
                    // published nor saved.
                    func?.apply(configProcessor.value)
                }

                override fun onRpcSuccess(t: Any?) {
                    MerchantLoading.hide()
                    // Local state changes only after the server accepts the update, through the
                    // same publish-and-save path used by the fetch.
                    func?.let { updateNativeTtsConfig(it) }
                }
            }
        )
    }


}
