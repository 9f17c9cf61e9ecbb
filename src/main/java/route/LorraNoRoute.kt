package route

import com.garmetro.didi.global.merchant.business.lorrano.interceptor.LorraNoInterceptor
import router.PageRoute

/**
 * Empty marker class; the annotation binds /lorraNo to LorraNoInterceptor.
 */
@PageRoute(value = ["/lorraNo"], interceptors = [LorraNoInterceptor::class])
class LorraNoRoute
