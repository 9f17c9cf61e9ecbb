/*
 * Turns incoming links into in-app routes and opens them through Router2. getRouteByLink sorts
 * each URI into a case. Merchant-scheme links are unwrapped when they wrap a web page, https links
 * whose path contains deeplink are rebuilt as merchant routes, other https links pass through, and
 * anything else gives null. openLink sends http results through SafeJumpUrlHelper.resolveRedirect
 * before routing.
 */
package com.garmetro.didi.global.merchant.common.scheme

import android.net.Uri
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.common.hybrid.SafeJumpUrlHelper
import logging.Logger2

object LinkHelper {

    private val LOGGER = Logger2.getLogger("LinkHelper")

    fun getRootUri(): Uri {
        return Uri.parse("gsodamerchant://merchant.example")
    }

    fun ensureLeadingSlash(path: String?): String {
        // A null path gives "/null", because the string template prints null.
        return if (path?.startsWith("/") == true) {
            path
        } else "/${path}"
    }

    fun stripLeadingSlash(path: String?): String? {
        return path?.removePrefix("/")
    }

    fun getRouteByLink(link: Uri?): Uri? {
        link ?: run {
            return null
        }
        return when {
            //1. 判断是不是商家门户的scheme
            isMerchantLink(link) -> {
                val originPath = unwrapWebPageLink(link!!)
                LOGGER.info("getRouteByLink: MerchantLink $originPath")
                originPath
            }
            //2. 判断是不是公共口碑的scheme
            link?.scheme?.contains(SchemeConstants.SCHEME_HTTPS) == true -> {
                if (link.path?.contains(SchemeConstants.DEEPLINK_PATH) == true) {
                    val route = convertAppLinkToRoute(link)
                    LOGGER.info("getRouteByLink: applink $route")
                    route
                } else {
                    LOGGER.info("getRouteByLink: H5 $link")
                    link
                }
            }
            //3. 其它情况返回空
            else -> {
                LOGGER.info("getRouteByLink: null")
                null
            }
        }
    }

    /**
     * 判断是不是商家门户的scheme
     */
    fun isMerchantLink(link: Uri?): Boolean {
        link ?: run {
            return false
        }
        return link.scheme == "gsodamerchant" && link.host == SchemeConstants.HOST_RLAB
    }

    fun openLink(link: Uri?) {
        link ?: run {
            return
        }
        LOGGER.info("openlink: $link")
        val route = getRouteByLink(link)
        route?.let {
            LOGGER.info("openRouter: $route")
            // The prefix check covers both http and https routes, while merchant-scheme routes go
            // straight to the router.
            val finalUri = if (it.toString().startsWith("http")) {
                Uri.parse(SafeJumpUrlHelper.resolveRedirect(it.toString()))
            } else {
                it
            }
            LOGGER.info("openRouter : finalUri : $finalUri")

            openRoute(finalUri)
        }
    }


    /**
     * openRoute
     *
     * @param route 路由链接
     */
    private fun openRoute(route: Uri) {
        // Opens in single_top mode and passes the route path separately as the path extra.
        Router2.getInstance().path(route.toString())
            .putString("page_launcher_mode", "single_top")
            .putString("path", route.path)
            .open()
    }

    private fun convertAppLinkToRoute(appLink: Uri): Uri {
        // A webPage path with a urlStr parameter gives that URL directly; without urlStr it falls
        // through to the generic rebuild.
        if (appLink.getQueryParameter(SchemeConstants.PATH) == SchemeConstants.WEB_PAGE) {
            appLink.getQueryParameter(SchemeConstants.URL_STR)?.let { return Uri.parse(it) }
        }
        val builder: Uri.Builder = getRootUri().buildUpon()
        val paramSet = appLink.queryParameterNames
        for (key in paramSet) {
            val value = appLink.getQueryParameter(key)
            if ("path" == key && value != null && value.isNotEmpty() && value != "null") {
                builder.appendPath(stripLeadingSlash(value))
            } else {
                builder.appendQueryParameter(key, value)
            }
        }
        return builder.build()
    }

    private fun unwrapWebPageLink(merchantLink: Uri): Uri {
        // Only a path equal to webPage, after one leading slash is stripped, is unwrapped;
        // otherwise the merchant link is returned unchanged.
        if (stripLeadingSlash(merchantLink.path) == SchemeConstants.WEB_PAGE) {
            merchantLink.getQueryParameter(SchemeConstants.URL_STR)?.let { return Uri.parse(it) }
        }
        return merchantLink
    }

}
