/*
 * Registers the "/shopInfoTaxInfo" page route with KStoreTaxInfoInterceptor attached. The class
 * itself holds no code.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail

import com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail.interceptor.KStoreTaxInfoInterceptor
import router.PageRoute

@PageRoute(
    value = ["/shopInfoTaxInfo"],
    interceptors = [KStoreTaxInfoInterceptor::class]
)
class ShopInfoTaxInfoRoute
