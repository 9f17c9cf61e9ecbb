/*
 * Handles the "/barCodeScanPage" route by opening BarCodeActivity from the application context
 * with the request's extras, and always returns true.
 */
package com.garmetro.didi.global.merchant.business.qr

import com.didi.foundation.sdk.application.FoundationApplicationListener
import com.didi.soda.router.Request
import com.didi.soda.router.RouterChain
import com.didi.soda.router.RouterInterceptor
import route.PageRoute

@PageRoute(interceptors = [BarCodeRouteInterceptor::class], value = ["/barCodeScanPage"])
class BarCodeRouteInterceptor : RouterInterceptor {
    override fun intercept(request: Request, response: RouterChain): Boolean {
        // Because the application context is not an Activity, this relies on show adding
        // FLAG_ACTIVITY_NEW_TASK.
        val context = FoundationApplicationListener.getApplication()
        val args = request.extras
        BarCodeActivity.show(context, args)
        return true
    }
}
