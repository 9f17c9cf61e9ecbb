/*
 * Shows the remark setting screen, a titled page with a subtitle and one switch. User taps on the
 * switch send a numeric status to the presenter. The presenter sets the switch back through
 * showSwitchStatus and toggles the shared loading indicator.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.remark

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.rswitch.RFSwitch
import com.garmetro.didi.global.merchant.R

@SuppressLint("ParameterName")

class RemarkSettingView : KRemarkSettingContract.View() {

    /**
     * These lateinit views are bound in inflateLayout. onCreate reads them, so it throws if
     * inflateLayout has not run first.
     */
    lateinit var mBtnSwitch: RFSwitch

    lateinit var mTitle: ConstraintLayout
    lateinit var mTitleText: TextView

    lateinit var mTvSubTitle: TextView

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.merchant_layout_store_setting_remark, container, false)
        mTitle = view.findViewById(R.id.merchant_include_title)
        mTitleText = view.findViewById(R.id.merchant_tv_page_title)
        mTvSubTitle = view.findViewById(R.id.merchant_tv_page_sub_title)
        mBtnSwitch = view.findViewById(R.id.merchant_custom_im_btn_switch)
        return view
    }

    override fun onCreate() {
        super.onCreate()
        mTitleText.setText(R.string.merchant_store_manage_remark_setting)
        mTvSubTitle.visibility = View.VISIBLE
        mTvSubTitle.setText(R.string.merchant_store_manage_remark_setting_sub_title)

        // Only react to user taps, not to programmatic state changes
        mBtnSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            if (!buttonView.isPressed) {
                return@setOnCheckedChangeListener
            }
            // Status 1 means on and 2 means off; the presenter compares against 1 when it reverts
            // a failed change.
            val status = if (isChecked) 1 else 2
            presenter.setRemarkStatus(status)
        }
    }

    override fun showSwitchStatus(isSwitchBtnOpen: Boolean) {
        // Because setChecked is not a press, the listener ignores this change and no new request
        // is sent.
        mBtnSwitch.setChecked(isSwitchBtnOpen)
    }

    override fun showLoading() {
        MerchantLoading.showDefault()
    }

    override fun hideLoading() {
        MerchantLoading.hide()
    }
}
