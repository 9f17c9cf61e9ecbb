/*
 * Renders the IM notification switch and sends user changes to the presenter. Views are looked up
 * in inflateLayout, so onCreate and showSwitchStatus depend on it having run first.
 * isApplyingStatus marks changes made by showSwitchStatus so they are not echoed back.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.im

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.rfusion.widget.rswitch.RFSwitch
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.util.BooleanToInt

/**
 * Desc : IM通知设置 KT V
 */
@SuppressLint("ParameterName")
class KIMSettingView : KIMSettingContract.View() {

    lateinit var mTitle: ConstraintLayout

    lateinit var mTitleText: TextView

    lateinit var mBtnSwitch: RFSwitch

    /**
     * True only while showSwitchStatus is setting the switch; during that window the
     * checked-change listener skips the presenter.
     */
    private var isApplyingStatus = false

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.merchant_layout_setting_im, container, false)
        mTitle = view.findViewById(R.id.merchant_include_title)
        mTitleText = view.findViewById(R.id.merchant_tv_page_title)
        mBtnSwitch = view.findViewById(R.id.merchant_custom_im_btn_switch)
        return view
    }

    override fun onCreate() {
        super.onCreate()
        // ChannelSwitch chooses between GONE and VISIBLE for the title bar.
        mTitle.visibility = ChannelSwitch.selectByAppFlag(null, { View.GONE }, { View.VISIBLE })
        mTitleText.setText(R.string.merchant_im_switch_setting)
        mBtnSwitch.apply {
            // Checked changes, except those applied from showSwitchStatus, are sent to the
            // presenter as an int.
            setOnCheckedChangeListener { _, value ->
                if (!isApplyingStatus) {
                    presenter.setIMStatus(BooleanToInt.toInt(value))
                }
            }
        }
    }

    override fun showSwitchStatus(isSwitchBtnOpen: Boolean){
        isApplyingStatus = true
        try {
            mBtnSwitch.setChecked(isSwitchBtnOpen)
        } finally {
            isApplyingStatus = false
        }
    }
}
