/*
 * Shared query keys, scheme, host and path markers that LinkHelper and DeepLinkManager use to
 * parse and build links.
 */
package com.garmetro.didi.global.merchant.common.scheme

object SchemeConstants {

    const val WEB_PAGE = "webPage"

    const val URL_STR = "urlStr"

    const val IS_OPEN_FROM_OUTER = "isOpenFromOuter"

    const val PATH = "path"

    const val CHANNEL_ID = "channel_id"

    const val SCHEME_HTTPS = "https"

    const val HOST_RLAB = "merchant.example"

    const val DEEPLINK_PATH = "deeplink"

}
