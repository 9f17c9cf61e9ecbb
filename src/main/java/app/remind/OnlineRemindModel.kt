/*
 * Holds mutable display state for a remind page: title, subtitle, two optional actions, a
 * countdown, separate left and right click callbacks, a visibility flag that starts false, and an
 * icon.
 */
package app.remind

import androidx.annotation.DrawableRes
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.common.onlineremind.CommonShopStatusRemindPage

class OnlineRemindModel {
    var title: String? = null
    var subtitle: String? = null

    var leftAction: ActionModel? = null
    var rightAction: ActionModel? = null

    var countDown: CountDownModel? = null

    var onLeftClick: ((CommonShopStatusRemindPage) -> Unit)? = null
    var onRightClick: ((CommonShopStatusRemindPage) -> Unit)? = null

    var visible: Boolean = false

    /**
     * Only drawable resource IDs belong here; the default is a bundled background.
     */
    @DrawableRes
    var iconRes: Int = R.drawable.merchant_icon_online_remind_bg
}
