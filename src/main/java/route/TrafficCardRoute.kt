/*
 * Empty marker class whose annotation binds /trafficCard to TrafficCardInterceptor.
 */
package route

import com.garmetro.didi.global.merchant.business.lorrano.interceptor.TrafficCardInterceptor
import router.PageRoute

@PageRoute(value = ["/trafficCard"], interceptors = [TrafficCardInterceptor::class])
class TrafficCardRoute {
}
