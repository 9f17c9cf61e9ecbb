package com.garmetro.didi.global.merchant.business.account.login

import com.garmetro.didi.global.merchant.business.account.common.model.Merchant

/**
 * 登录回调
 */
abstract class LoginCallBack {
    /**
     * 登录成功
     *
     * @param merchant 被登录的商家
     */
    abstract fun onSuccess(merchant: Merchant)

    /**
     * 登录失败
     *
     * @param errorMsg 错误信息
     */
    abstract fun onFailure(errorMsg: String)
}
