/*
 * Marker class that registers the overview path together with its interceptor.
 */
package overview

import com.garmetro.didi.global.merchant.business.overview.interceptor.OverviewInterceptor
import routing.PageRoute

@PageRoute(value = ["/overview"], interceptors = [OverviewInterceptor::class])
class OverviewRoute
