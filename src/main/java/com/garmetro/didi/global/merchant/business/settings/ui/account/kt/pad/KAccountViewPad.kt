/*
 * Drives the tablet-layout account settings screen with the same presenter contract and the same
 * call flow as the phone view. It inflates the pad layout, fills the title and account name on
 * create, and takes receive and visibility state from the presenter. Here each row is a
 * ConstraintLayout, and the click targets use the pad layout's own view IDs. Clicks on the
 * password, delete-account, logout and receive-switch views go to the presenter, with each
 * switch's checked state and channel number. All views are lateinit, so they must be bound before
 * any method here runs.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.account.kt.pad

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.OnClick

import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService
import com.didi.rfusion.widget.rswitch.RFSwitch
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.settings.ui.account.kt.KAccountContract

import app.print.entity.SystemSettingEntity

class KAccountViewPad : KAccountContract.View() {

    @BindView(R.id.merchant_tv_page_title)
    lateinit var mTitle: TextView

    /**
     * Container of the SMS switch; setReceiveSmsVisibility toggles this container, leaving the
     * switch's checked state alone.
     */
    @BindView(R.id.merchant_cl_receive_sms)
    lateinit var mClReceiveSms: ConstraintLayout
    @BindView(R.id.merchant_rs_receive)
    lateinit var mRsReceive: RFSwitch

    @BindView(R.id.merchant_cl_receive_email)
    lateinit var emailLayout: ConstraintLayout
    @BindView(R.id.merchant_custom_receive_email)
    lateinit var emailReceive: RFSwitch

    @BindView(R.id.merchant_cl_receive_notification)
    lateinit var notificationLayout: ConstraintLayout
    @BindView(R.id.merchant_custom_receive_notification)
    lateinit var notificationReceive: RFSwitch

    @BindView(R.id.merchant_tv_account_name)
    lateinit var mAccountNumber: TextView

    @BindView(R.id.merchant_cl_change_password)
    lateinit var mModifyPwd: ConstraintLayout

    @BindView(R.id.merchant_cl_delete_account)
    lateinit var mDeleteAccount: ConstraintLayout

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        // attachToRoot is false, so the container only supplies layout params and the caller
        // attaches the returned view.
        return inflater.inflate(R.layout.merchant_layout_settings_account_pad, container, false)
    }

    override fun onCreate() {
        super.onCreate()
        mTitle.setText(R.string.merchant_navigation_account_manage)
        val name = MerchantLoginService.getInstance().getDisplayName()
        // An empty or null display name both end up as an empty string, because TextUtils.isEmpty
        // accepts null.
        mAccountNumber.text = if (TextUtils.isEmpty(name)) "" else name
    }

    override fun setReceiverEnable(entity: SystemSettingEntity) {
        // The SMS switch state is always applied, but showing its row is decided only by
        // setReceiveSmsVisibility.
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

        // These states are applied even when the rows above were hidden, so the switches stay in
        // step if the rows are shown later.
        emailReceive.isChecked = entity.isSubscribedEmail()
        notificationReceive.isChecked = entity.isSubscribedPush()
    }

    override fun setReceiveSmsVisibility(isVisible: Boolean) {
        // GONE removes the container from the constraint layout, so it takes no space instead of
        // leaving an empty area.
        mClReceiveSms.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setModifyPwdVisibility(isVisible: Boolean) {
        mModifyPwd.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setDeleteAccountVisibility(isVisible: Boolean) {
        mDeleteAccount.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    @OnClick(R.id.merchant_cl_change_password)
    fun onChangePasswordClicked() {
        presenter.onChangePassword()
    }

    // Receive channel types: 1 = SMS, 2 = notification, 3 = email
    @OnClick(2131363350)
    fun onReceiveSms() {
        // isChecked is read when the click is handled; for example, an unchecked SMS switch sends
        // (false, 1).
        presenter.onReceive(mRsReceive.isChecked, 1)
    }

    @OnClick(2131363348)
    fun onReceiveEmail() {
        presenter.onReceive(emailReceive.isChecked, 3)
    }

    @OnClick(2131363349)
    fun onReceiveNotification() {
        presenter.onReceive(notificationReceive.isChecked, 2)
    }

    @OnClick(R.id.merchant_cl_delete_account)
    fun onDeleteAccount() {
        presenter.onDeleteAccount()
    }

    @OnClick(2131364969)
    fun onLogoutClicked() {
        presenter.onLogout()
    }
}
