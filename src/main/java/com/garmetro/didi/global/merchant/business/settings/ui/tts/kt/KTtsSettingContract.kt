/*
 * Defines the MVP contract for the TTS settings page. The view only has to show or hide its volume
 * UI. The presenter exposes the current SettingConfig through a BehaviorProcessor and offers two
 * update paths: one that is local only, and one that goes to the server first.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.tts.kt

import androidx.annotation.IntRange
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage
import com.didi.global.merchant.foundation.utility.utils.FuncUtils.Func1
import com.garmetro.didi.global.merchant.business.setting.storage.SettingConfig
import io.reactivex.processors.BehaviorProcessor

interface KTtsSettingContract {

    abstract class View : MerchantPage<Presenter>(){

        /**
         * 语音音量信息UI更新
         * @param isShow
         */
        abstract fun updateVoiceVolumeUI(isShow : Boolean)


    }

    abstract class Presenter : HostPagePresenter<View>(){

        /**
         * Because this is a BehaviorProcessor, a new subscriber receives the latest config right
         * away.
         */
        abstract val configProcessor: BehaviorProcessor<SettingConfig>

        abstract fun isShowIMMsgConf(): Boolean

        /**
         * 更新本地TTS配置项
         * @param func
         */
        abstract fun updateNativeTtsConfig(func: Func1<SettingConfig, SettingConfig>?)

        /**
         * 更新服务端TTS配置项
         * @param attr
         * @param status
         * @param func
         */
        abstract fun updateServerTtsConf(
            attr: String?,
            @IntRange(from = -2) status: Int,
            func: Func1<SettingConfig, SettingConfig>?
        )
    }
}
