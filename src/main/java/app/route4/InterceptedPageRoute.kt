package app.route4

import com.garmetro.didi.global.merchant.business.account.login.sob.SobPageInterceptor
import router.PageRoute

/**
 * 拦截页
 */
@PageRoute(interceptors = [SobPageInterceptor::class], value = ["/sobInterceptedPage"])
class InterceptedPageRoute
