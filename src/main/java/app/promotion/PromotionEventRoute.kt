/*
 * Empty class that only carries the route annotation for /promotionEventSetting, with
 * PromotionEventSettingInterceptor attached.
 */
package app.promotion

import com.garmetro.didi.global.merchant.business.operation.ui.promotionEventSetting.PromotionEventSettingInterceptor
import router.PageRoute

@PageRoute(
    value = ["/promotionEventSetting"],
    interceptors = [PromotionEventSettingInterceptor::class]
)
class PromotionEventRoute()
