/*
 * Registers the /activity page route with PromotionHomeInterceptor attached as its interceptor.
 */
package app.route3

import com.garmetro.didi.global.merchant.business.promotion.interceptor.PromotionHomeInterceptor
import router.PageRoute

@PageRoute(value = ["/activity"], interceptors = [PromotionHomeInterceptor::class])
class ActivityRoute
