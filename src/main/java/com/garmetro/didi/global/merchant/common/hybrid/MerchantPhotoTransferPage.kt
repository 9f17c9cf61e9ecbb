/*
 * Registers the library's PhotoTransferPage, unchanged, under the "WebPage/Transfer_Page" route.
 */
package com.garmetro.didi.global.merchant.common.hybrid

import com.didi.soda.web.page.PhotoTransferPage
import eb.PageRoute

@PageRoute(value = "WebPage/Transfer_Page")
class MerchantPhotoTransferPage : PhotoTransferPage() {
}
