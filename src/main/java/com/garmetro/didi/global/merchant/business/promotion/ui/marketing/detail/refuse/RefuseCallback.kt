package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.detail.refuse

/**
 * 需要外部代理使用的接口回调
 */
interface RefuseCallback {
    /**
     * 当用户确认选择了，并且提交成功的时候会调用这个方法
     */
    fun onSuccess()
}
