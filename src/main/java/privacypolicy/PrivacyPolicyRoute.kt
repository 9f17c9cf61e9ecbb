/*
 * Declares a marker class whose annotation maps the /privacyPolicy path to
 * PrivacyPolicyInterceptor.
 */
package privacypolicy

import com.garmetro.didi.global.merchant.business.operation.privacy.PrivacyPolicyInterceptor
import router.PageRoute

@PageRoute(value = ["/privacyPolicy"], interceptors = arrayOf(PrivacyPolicyInterceptor::class))
class PrivacyPolicyRoute {
}
