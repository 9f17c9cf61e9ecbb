/*
 * Pairs a countdown duration with an optional callback given the remind page.
 */
package app.remind

import com.garmetro.didi.global.merchant.business.common.onlineremind.CommonShopStatusRemindPage

data class CountDownModel(
    var countDownTime: Long,
    var onFinish: ((CommonShopStatusRemindPage) -> Unit)?
)
