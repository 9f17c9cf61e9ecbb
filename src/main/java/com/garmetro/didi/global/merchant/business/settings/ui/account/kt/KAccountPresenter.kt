/*
 * Drives the account settings page. On creation it shows the delete, password and SMS rows only
 * for an authorized user, and it passes each settings emission from SettingsDomain to the view
 * until the page is destroyed. A successful account deletion or password change both end in
 * onLogout, which logs out on the server and then locally. Turning SMS reminders off asks for
 * confirmation first, while turning them on sends the update at once. Every server call shows the
 * default loading indicator and hides it in both its success and failure callbacks.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.account.kt

import android.app.Activity
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didi.unifylogin.api.LoginConfig2
import com.didi.unifylogin.listener.LoginListeners
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import logging.Logger2
import io.reactivex.disposables.CompositeDisposable
import com.didi.global.merchant.foundation.kotlin.ext.addTo

class KAccountPresenter : KAccountContract.Presenter() {
    @JvmField
    val disposables = CompositeDisposable()

    override fun onCreate() {
        // The login state is read once here, and this class does not update the three visibilities
        // again.
        var isLogined = MerchantLoginService.getInstance().isAuthorized()
        getLogicView().setDeleteAccountVisibility(isLogined)
        getLogicView().setModifyPwdVisibility(isLogined)
        getLogicView().setReceiveSmsVisibility(isLogined)
        SettingsDomain.observeSettings()
            .subscribe { logicView.setReceiverEnable(it!!) }
            .addTo(disposables)
    }

    override fun onDeleteAccount() {
        MerchantTrackHelper.trackCancelAccountClick()
        // The login SDK handles the cancellation. On success, onLogout ends the session;
        // cancelling only logs.
        LoginConfig2.getInstance().cancelAccount(getContext(), object : LoginListeners.CancelAccFinishListener {
            override fun onSuccess(activity: Activity) {
                Logger2.getLogger("AccountPresenter").log("账号注销成功")
                onLogout()
            }

            override fun onCancel() {
                Logger2.getLogger("AccountPresenter").log("账号注销取消")
            }
        })
    }

    override fun onChangePassword() {
        // After a successful password change the session is ended through onLogout; onCancel does
        // nothing.
        MerchantLoginService.getInstance().modifyPassword(getContext(), object : LoginListeners.ModifyPasswordListener {
            override fun onCancel() {
            }

            override fun onSuccess(activity: Activity) {
                onLogout()
            }
        })
    }

    override fun onLogout() {
        MerchantLoading.showDefault()
        RepoFactory.getRepo(MerchantRepo::class.java).logout(object : BaseRpcCallback<Any>() {
            override fun onRpcFailure(ex: MRpcException) {
                // The base failure handling runs first, then the indicator is hidden; the local
                // logout is skipped on failure.
                super.onRpcFailure(ex)
                MerchantLoading.hide()
            }

            override fun onRpcSuccess(data: Any?) {
                MerchantLoading.hide()
                // On a destroyed page, the local logout doesn't run.
                if (isDestroyed) {
                    return
                }
                MerchantLoginService.getInstance().logout()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the settings stream from calling the view after destruction.
        disposables.dispose()
    }

    override fun onReceive(isEnable: Boolean, subscriptionType: Int) {
        // isEnable is the switch's current state, and both branches send !isEnable. For example,
        // with true the dialog shows and only Yes sends false; with false, true is sent straight
        // away.
        if (isEnable) {
            RFCommonDialog.Builder()
                .setTitle(getContext().getString(com.garmetro.didi.global.merchant.R.string.FoodB_Setting_Tips_AvBm))
                .setMessage(getContext().getString(com.garmetro.didi.global.merchant.R.string.FoodB_Setting_After_closing_BMVO))
                .setMainAction(getContext().getString(R.string.merchant_common_no)) {
                    // Choosing No keeps reminders on and only records choice 0.
                    MerchantTrackHelper.trackCancelSmsClick(0)
                    it.dismiss();
                }
                .setSubAction1(getContext().getString(R.string.merchant_common_yes)) {
                    MerchantTrackHelper.trackCancelSmsClick(1)
                    MerchantTrackHelper.trackOpenSmsClick(1)
                    it.dismiss();
                    updateReceiveSubscription(!isEnable, subscriptionType)
                }
                .create()
                .showIn(getScopeContext(), "")
        } else {
            // Enabling needs no confirmation, so the update is sent before tracking choice 0.
            updateReceiveSubscription(!isEnable, subscriptionType)
            MerchantTrackHelper.trackOpenSmsClick(0)
        }
    }

    /**
     * Sends the new subscription state for the given type. The loading indicator is hidden in both
     * callbacks, and nothing here changes the view directly.
     */
    fun updateReceiveSubscription(isEnable: Boolean, subscriptionType: Int) {
        MerchantLoading.showDefault()
        SettingsDomain.updateSubscription(getScopeContext(), isEnable, subscriptionType, {
            MerchantLoading.hide()
        }, {
            MerchantLoading.hide()
        })
    }
}
