/*
 * Drives the phone-layout account settings screen for a presenter from KAccountContract. It
 * inflates the layout and fills the title and account name on create. The presenter then pushes
 * state back through setReceiverEnable and the three visibility setters. Clicks on the password,
 * delete-account, logout and receive-switch views go to the presenter, and each switch handler
 * sends the switch's current checked state with a channel number. Every bound field is lateinit,
 * so these methods must run only after the views are bound, or Kotlin throws
 * UninitializedPropertyAccessException.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.account.kt.app

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick

import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService
import com.didi.rfusion.widget.rswitch.RFSwitch
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.settings.ui.account.kt.KAccountContract

import app.print.entity.SystemSettingEntity

class KAccountViewApp : KAccountContract.View() {

    @BindView(R.id.merchant_tv_page_title)
    lateinit var mTitle: TextView

    /**
     * Row that holds the SMS switch; setReceiveSmsVisibility shows or hides the whole row, not
     * just the switch.
     */
    @BindView(R.id.merchant_rl_receive_sms)
    lateinit var mRlReceiveSms: RelativeLayout
    @BindView(R.id.merchant_rs_receive)
    lateinit var mRsReceive: RFSwitch

    @BindView(R.id.merchant_rl_receive_email)
    lateinit var emailLayout: RelativeLayout
    @BindView(R.id.merchant_custom_receive_email)
    lateinit var emailReceive: RFSwitch

    @BindView(R.id.merchant_rl_receive_notification)
    lateinit var notificationLayout: RelativeLayout
    @BindView(R.id.merchant_custom_receive_notification)
    lateinit var notificationReceive: RFSwitch

    @BindView(R.id.merchant_tv_phone_number)
    lateinit var mAccountNumber: TextView

    @BindView(R.id.merchant_fl_pwd)
    lateinit var mModifyPwd: FrameLayout

    @BindView(R.id.merchant_fl_delete_account)
    lateinit var mDeleteAccount: FrameLayout

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        // Passing false for attachToRoot uses the container only for layout params, so attaching
        // the returned view is left to the caller.
        return inflater.inflate(R.layout.merchant_layout_settings_account_app, container, false)
    }

    override fun onCreate() {
        super.onCreate()
        mTitle.setText(R.string.merchant_navigation_account_manage)
        val name = MerchantLoginService.getInstance().getDisplayName()
        // TextUtils.isEmpty is true for both null and an empty string, so either case sets the
        // text to an empty string.
        mAccountNumber.text = if (TextUtils.isEmpty(name)) "" else name
    }

    override fun setReceiverEnable(entity: SystemSettingEntity) {
        // SMS row visibility is not set here; it comes only from setReceiveSmsVisibility, so the
        // presenter controls the two separately.
        mRsReceive.isChecked = entity.isReceiveSMS()
        if (entity.isShowEmailButton()) {
            ViewUtils.show(emailLayout)
        } else {
            ViewUtils.hide(emailLayout)
        }

        if (entity.isShowSubscribeButton()) {
            ViewUtils.show(notificationLayout)
        } else {
            ViewUtils.hide(notificationLayout)
        }

        // Checked states are set whether or not their rows were just hidden, so a hidden switch
        // still matches the entity.
        emailReceive.isChecked = entity.isSubscribedEmail()
        notificationReceive.isChecked = entity.isSubscribedPush()
    }

    override fun setReceiveSmsVisibility(isVisible: Boolean) {
        // GONE rather than INVISIBLE takes the row out of the layout, so no blank gap is left
        // where it was.
        mRlReceiveSms.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setModifyPwdVisibility(isVisible: Boolean) {
        mModifyPwd.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setDeleteAccountVisibility(isVisible: Boolean) {
        mDeleteAccount.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    @OnClick(R.id.merchant_fl_pwd)
    fun onChangePasswordClicked() {
        presenter.onChangePassword()
    }

    // Receive channel types: 1 = SMS, 2 = notification, 3 = email
    @OnClick(2131364658)
    fun onReceiveSms() {
        // The checked state is read when the click is handled; for example, a checked SMS switch
        // sends (true, 1).
        presenter.onReceive(mRsReceive.isChecked, 1)
    }

    @OnClick(2131364656)
    fun onReceiveEmail() {
        presenter.onReceive(emailReceive.isChecked, 3)
    }

    @OnClick(2131364657)
    fun onReceiveNotification() {
        presenter.onReceive(notificationReceive.isChecked, 2)
    }

    @OnClick(R.id.merchant_fl_delete_account)
    fun onDeleteAccount() {
        presenter.onDeleteAccount()
    }

    @OnClick(2131363186)
    fun onLogoutClicked() {
        presenter.onLogout()
    }
}
