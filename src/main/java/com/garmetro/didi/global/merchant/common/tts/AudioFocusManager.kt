/*
 * Singleton that requests transient audio focus on the music stream and turns focus changes into
 * pause or start calls on the caller's AudioListener. requestFocus first abandons the stored
 * request, then wraps the given listener in a platform focus-change listener. It keeps that
 * listener in shared state and passes it to AudioManager. abandonFocus releases whatever listener
 * is stored. The single instance is built from the application context through a holder object the
 * first time getInstance is called.
 */
package com.garmetro.didi.global.merchant.common.tts

import android.content.Context
import android.media.AudioManager
import com.didi.global.merchant.foundation.utility.support.AppContextHolder

/**
 * AudioFocusManager:音频焦点管理
 */
class AudioFocusManager private constructor(context: Context) {

    private val audioManager: AudioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Holds the listener from the latest requestFocus; abandonFocus reads it but does not clear
     * it.
     */
    private var focusListener: AudioManager.OnAudioFocusChangeListener? = null


    companion object {

        @JvmStatic
        fun getInstance(): AudioFocusManager {
            return InnerHolder.INSTANCE
        }

        /**
         * 根据获得音频焦点改变事件，分发操作
         *
         * @param audioListener
         * @param focusChange   :变化的音频焦点
         */
        private fun dispatchFocusChange(audioListener: AudioListener, focusChange: Int) {
            // Every loss value, including the duckable one, maps to pause, and every gain value
            // maps to start; any other value is ignored.
            when (focusChange) {
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
                AudioManager.AUDIOFOCUS_LOSS,
                AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK ->
                    audioListener.pause()
                AudioManager.AUDIOFOCUS_GAIN, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK -> audioListener.start()
            }
        }
    }

    private object InnerHolder {
        /**
         * Built with the application context, so the singleton never holds an Activity.
         */
        val INSTANCE = AudioFocusManager(AppContextHolder.getAppContext())
    }


    /**
     * 申请音频焦点
     *
     * @param audioListener
     * @return AudioManager.AUDIOFOCUS_REQUEST_FAILED or AudioManager.AUDIOFOCUS_REQUEST_GRANTED
     */
    fun requestFocus(audioListener: AudioListener): Int {
        // Each request releases the earlier listener before replacing it, so abandonFocus only
        // needs to release the latest request.
        abandonFocus()
        focusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
            dispatchFocusChange(
                audioListener,
                focusChange
            )
        }
        // The platform result is returned as is, and focusListener stays stored even when the
        // request fails.
        return audioManager.requestAudioFocus(
            focusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN_TRANSIENT
        )
    }

    /**
     * 释放音频焦点
     */
    fun abandonFocus() {
        // Does nothing before the first requestFocus, because the listener is still null.
        focusListener?.let { audioManager.abandonAudioFocus(it) }
    }


    /**
     * 操作事件监听
     */
    interface AudioListener {
        fun pause()
        fun start()
    }
}
