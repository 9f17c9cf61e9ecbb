/*
 * Declares a marker class whose annotation maps the /shopStatusInfo path to
 * ShopStatusInfoInterceptor.
 */
package shopstatus

import com.garmetro.didi.global.merchant.business.account.shop.interceptor.ShopStatusInfoInterceptor
import router.PageRoute

@PageRoute(value = ["/shopStatusInfo"], interceptors = arrayOf(ShopStatusInfoInterceptor::class))
class ShopStatusRoute {
}
