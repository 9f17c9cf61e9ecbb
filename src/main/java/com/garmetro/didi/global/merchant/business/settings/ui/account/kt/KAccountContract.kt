/*
 * Splits the account settings page into two roles. The presenter decides which rows show and
 * carries out user actions: deleting the account, changing the password, logging out and toggling
 * SMS reminders. The view only switches row visibility and reflects the subscription state it
 * receives as a SystemSettingEntity.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.account.kt

import app.print.entity.SystemSettingEntity
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage

interface KAccountContract {
    abstract class View : MerchantPage<Presenter>() {

        /**
         * 设置账号注销可见性
         */
        abstract fun setDeleteAccountVisibility(isVisible: Boolean)

        /**
         * 设置修改密码可见性
         */
        abstract fun setModifyPwdVisibility(isVisible: Boolean)

        /**
         * 短信提醒是否可见
         */
        abstract fun setReceiveSmsVisibility(isVisible: Boolean)

        /**
         * 设置点单短信提醒状态
         */
        abstract fun setReceiverEnable(entity: SystemSettingEntity)
    }

    /**
     * In the implementation, onReceive receives the switch's current state and sends the opposite
     * value to the server.
     */
    abstract class Presenter : HostPagePresenter<View>() {
        /**
         * 注销账号
         */
        abstract fun onDeleteAccount()

        /**
         * 修改密码
         */
        abstract fun onChangePassword()

        /**
         * 退出登录
         */
        abstract fun onLogout()

        /**
         * 短信提醒开关
         */
        abstract fun onReceive(isEnable: Boolean, subscriptionType: Int)
    }
}
