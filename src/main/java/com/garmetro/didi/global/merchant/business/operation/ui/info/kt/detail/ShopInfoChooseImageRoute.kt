/*
 * Registers the "/shopInfoChooseImage" page route with KStoreChooseImageInterceptor attached. The
 * class itself holds no code.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail

import com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail.interceptor.KStoreChooseImageInterceptor
import router.PageRoute

@PageRoute(
    value = ["/shopInfoChooseImage"],
    interceptors = [KStoreChooseImageInterceptor::class]
)
class ShopInfoChooseImageRoute
