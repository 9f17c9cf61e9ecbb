package ongoingsearch

import com.garmetro.didi.global.merchant.business.order.ui.search.OngoingOrderSearchInterceptor
import router.PageRoute

/**
 * Registers "/orderOngoingSearch"; OngoingOrderSearchInterceptor opens it in Flutter.
 */
@PageRoute(value = ["/orderOngoingSearch"], interceptors = [OngoingOrderSearchInterceptor::class])
class OrderOngoingSearchPage
