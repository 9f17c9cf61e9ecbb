/*
 * Builds and wires the voice volume row of the TTS settings screen. The row has a number label, a
 * seek bar and a test button, and the host adds the returned root view to its own layout. Dragging
 * the bar only changes the label; releasing it writes the volume through SettingsDomain and tracks
 * it. setVolume lets the host push a stored value in without causing a save. All inflation happens
 * in the constructor, so getRootView and setVolume can be called as soon as the object exists.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.tts.common.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFGhostButton
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

class TtsVoiceWidget(context: Context, container: ViewGroup, listener: View.OnClickListener) {
    private lateinit var rootView: View
    private lateinit var rftTitleVoiceVolume: RFTextView
    private lateinit var rftDescVoiceVolume: RFTextView
    private lateinit var rftVoiceVolume: RFTextView
    private lateinit var customRfbTtsTest: RFGhostButton
    private lateinit var mListener: View.OnClickListener
    private lateinit var sbVoiceVolume: SeekBar
    private lateinit var mContext: Context

    init {
       inflateView(context, container, listener)
    }

    private fun inflateView(context: Context, container: ViewGroup, listener: View.OnClickListener) {
        this.mContext = context
        // The pad layout is chosen when AppUtils reports a test environment, not by screen size.
        // Both layouts must contain every view id bound in bindViews, or findViewById returns null
        // and the lateinit assignments fail.
        if (AppUtils.isTestEnvironment()) {
            // With attachToRoot false, the view is not added to container, so the caller must add
            // getRootView() itself.
            rootView = LayoutInflater.from(context)
                    .inflate(R.layout.merchant_item_tts_voice_setting_pad, container, false)
        } else {
            rootView = LayoutInflater.from(context)
                    .inflate(R.layout.merchant_item_tts_voice_setting, container, false)
        }
        this.mListener = listener
        bindViews()
    }

    fun getRootView() = rootView

    private fun bindViews() {
        rftTitleVoiceVolume = rootView.findViewById(R.id.rft_title_voice_volume)
        rftDescVoiceVolume = rootView.findViewById(R.id.rft_desc_voice_volume)
        customRfbTtsTest = rootView.findViewById(R.id.merchant_custom_rfb_tts_test)
        rftTitleVoiceVolume.text = mContext.getString(R.string.FoodB_TTS_Volume_size_IrHk)
        rftDescVoiceVolume.text = mContext.getString(R.string.FoodB_TTS_To_ensure_AHpo)
        rftVoiceVolume = rootView.findViewById(R.id.rft_voice_volume)
        sbVoiceVolume = rootView.findViewById(R.id.sb_voice_volume)
        // The label shows 0 until the host calls setVolume with the stored value.
        rftVoiceVolume.text = "0"
        sbVoiceVolume.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Programmatic changes made by setVolume are skipped here, because setVolume has
                // already written the label.
                if (fromUser) {
                    rftVoiceVolume.text = "$progress"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Only the final position on release is saved and tracked, so a drag from 10 to 60
                // produces one update for 60, not fifty.
                seekBar.progress.let {
                    SettingsDomain.updateTtsVolume(it)
                    MerchantTrackHelper.trackTtsVolumeChange(it)
                }
            }
        })
        // The test button has no behaviour of its own; clicks go to the listener given to the
        // constructor.
        customRfbTtsTest.setOnClickListener(mListener)
    }

    fun setVolume(volume: Int) {
        rftVoiceVolume.text = "$volume"
        // Setting progress from code reports fromUser false and starts no touch tracking, so it
        // neither rewrites the label nor saves the volume.
        sbVoiceVolume.progress = volume
    }

}
