/*
 * Builds merchant manager web URLs from the environment's manager URL after its locale placeholder
 * is replaced. buildUrl appends query parameters first and path segments second.
 * getTopbarEntranceUrl supplies parameters that describe the device type, the brand and the
 * current shop.
 */
package com.garmetro.didi.global.merchant.common.util

import android.net.Uri
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.soda.web.tools.UrlUtils
import logging.Logger2
import app.repo.RepoProvider

object MerchantUrlBuilder {
    fun getTopbarEntranceUrl(): String {
        val isPhone = AppUtils.isSupported()
        // Four enter_from values come from two flags: phone or pad, and the 99 brand or the
        // default brand.
        val enterFrom =
            if (isPhone) {
                if (AppUtils.isBrand99()) {
                    "99Store_phone_topbar_entrance_btn"
                } else {
                    "DiDiStore_phone_topbar_entrance_btn"
                }
            } else {
                if (AppUtils.isBrand99()) {
                    "99Store_pad_topbar_entrance_btn"
                } else {
                    "DiDiStore_pad_topbar_entrance_btn"
                }
            }
        val from = if (isPhone) "phone" else "pad"
        val shopId = RepoProvider.getMerchantRepo().getCurrentShop()?.shopId
        val params =
            mutableMapOf(
                "from" to from,
                "enter_from" to enterFrom
            ).apply {
                // The shopId parameter is added only inside the whenNotBlank block, so the other
                // parameters are sent without it when that block does not run.
                shopId.whenNotBlank { putShopId(it) }
            }
        return buildUrl(params = params)
    }

    private fun MutableMap<String, String>.putShopId(shopId: String) {
        this["shopId"] = shopId
    }

    fun buildUrl(
        path: String? = null,
        params: Map<String, String>? = null
    ): String {
        //  I18N Placeholder
        var url: String? = MerchantLocale.replaceLocalePlaceholder(RepoProvider.getEnvironmentRepo().getManagerUrl())
        try {
            val parsedUrl = Uri.parse(url)

            val builder =
                if (params != null && params.isNotEmpty()) {
                    UrlUtils.appendParams(parsedUrl, params).buildUpon()
                } else {
                    parsedUrl.buildUpon()
                }
            if (path != null) {
                // Segments are split on "/" and empty or literal "null" ones are dropped, so
                // "/orders//null/detail" appends only "orders" and "detail".
                path.whenNotBlank { rawPathArg ->
                    rawPathArg.split("/").forEach { pathSegment ->
                        if (pathSegment.isNotEmpty() && pathSegment != "null") {
                            builder.appendPath(pathSegment)
                        }
                    }
                }
            }

            url = builder.toString()
        } catch (e: Exception) {
            logger.debug("getDidiFoodManagerUrl error: $e")
        }
        return url ?: ""
    }

    val logger = Logger2.getLogger()
}
