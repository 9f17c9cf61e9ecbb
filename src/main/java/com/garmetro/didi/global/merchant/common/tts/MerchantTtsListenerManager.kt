/*
 * Hooks into the SDK audio service so that each TTS playback takes audio focus and switches to the
 * configured volume. When playback completes or fails, it restores the earlier volume and releases
 * focus. The volume in effect at start is saved in currentVolume and written back on both the
 * completion and error paths, so each restore relies on an earlier onStartPlay. Focus losses pause
 * the audio service and focus gains resume it, through the AudioFocusManager singleton.
 */
package com.garmetro.didi.global.merchant.common.tts

import com.didi.foundation.sdk.service.AudioService
import com.didi.foundation.sdk.tts.AudioManager
import com.didi.foundation.sdk.tts.PlayData
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain
import logging.Logger

/**
 *用途:商家播报监听管理
 */
object MerchantTtsListenerManager {

    private val logger = Logger.getLogger("MerchantTtsListenerManager")

    /**
     * Volume percent read at the most recent playback start; it stays 0 until the first
     * onStartPlay.
     */
    private var currentVolume = 0


    /**
     * 配置M播报监听
     */
    fun initListener() {
        // Each call to initListener builds and adds a new listener object.
        AudioService.getInstance().addPlayStateListener(object : AudioManager.PlayStateListener() {
            override fun onStartPlay(playData: PlayData) {
                //获取音频焦点
                requestAudioFocus()
                // Read before the configured volume is applied, so it holds the level to return to
                // afterward.
                currentVolume = AudioHelper.getInstance().volumePercent
                logger.log("onStartPlay currentVolume = $currentVolume")
                logger.log("SettingsDomain.getConfig().volume = ${SettingsDomain.getConfig().volume}")
                // 配置音量为 -100 时不调整音量
                if (SettingsDomain.getConfig().volume != -100) {
                    logger.log("onStartPlay setVoice = ${SettingsDomain.getConfig().volume}")
                    // For example, with config volume 80 and a saved level of 40, playback runs at
                    // 80 percent and the completion or error callback sets 40 again.
                    AudioHelper.getInstance().setVolumeByPercent(SettingsDomain.getConfig().volume)
                }
            }

            override fun onCompletePlay(playData: PlayData) {
                logger.log("onCompletePlay setVoice = $currentVolume")
                // Completion and error paths do the same restore and release, so focus is given up
                // however playback ends.
                AudioHelper.getInstance().setVolumeByPercent(currentVolume)
                //释放音频焦点
                releaseAudioFocus()
            }

            override fun onError(playData: PlayData) {
                logger.log("onError setVoice = $currentVolume")
                AudioHelper.getInstance().setVolumeByPercent(currentVolume)
                //释放音频焦点
                releaseAudioFocus()
            }

        })
    }

    /**
     * 请求音频焦点
     */
    private fun requestAudioFocus() {
        logger.log("requestAudioFocus")
        AudioFocusManager.getInstance()
            .requestFocus(object : AudioFocusManager.AudioListener {
                override fun pause() {
                    AudioService.getInstance().pause()
                }

                override fun start() {
                    AudioService.getInstance().resume()
                }
            })
    }

    /**
     * 释放音频焦点
     */
    private fun releaseAudioFocus() {
        logger.log("releaseAudioFocus")
        // Abandons whichever listener the singleton stored last, which may come from any caller of
        // requestFocus.
        AudioFocusManager.getInstance().abandonFocus()
    }

}
