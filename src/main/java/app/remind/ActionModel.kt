/*
 * Pairs an optional button label with a handler given the remind page.
 */
package app.remind

import com.garmetro.didi.global.merchant.business.common.onlineremind.CommonShopStatusRemindPage

data class ActionModel(
    var text: String? = "",
    var onClick: ((CommonShopStatusRemindPage) -> Unit)? = null
)
