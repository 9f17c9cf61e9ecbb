/*
 * Decides whether a url should be diverted through a safe-jump page under the environment's base
 * url, using host lists from HybridRepo. resolveUrl checks the black list first, then the white
 * list, and records the hit type through tracking. It returns either a safe-jump url or "".
 * resolveRedirect turns "" back into the original url.
 */
package com.garmetro.didi.global.merchant.common.hybrid

import android.net.Uri
import android.text.TextUtils
import com.didi.foundation.sdk.service.LocaleService
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo
import com.didi.global.merchant.foundation.ability.hybrid.HybridRepo
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.sdk.util.StringUtils
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import logging.Logger
import java.util.Locale

object SafeJumpUrlHelper {
    private const val DEEPLINK_WEBURL_PARAM = "deeplink_weburl"
    private val logger = Logger.getLogger()
    private val hybridRepo = RepoFactory.getRepo(HybridRepo::class.java)
    /**
     * Both prefixes are read once when the object is first used, so a later change to the base url
     * is not picked up.
     */
    private val safeJumpPrefix = (RepoFactory.getRepo(EnvironmentRepo::class.java)).getBaseUrl() + "/safe-jump/"
    private val safeJumpFilterPrefix = (RepoFactory.getRepo(EnvironmentRepo::class.java)).getBaseUrl() + "/safe-jump?filter=1"
    /**
     * Hit codes sent to tracking by trackHit.
     */
    const val HIT_WHITE_LIST = 0
    const val HIT_NONE = 1
    const val HIT_BLACK_LIST = 2

    /**
     * Matching is exact on the host, lowercased only on the url side. "a.example.com" does not
     * match an entry "example.com", and an entry with capitals never matches. A null url or one
     * without a host returns false.
     */
    fun isInBlackList(url: String?): Boolean {
        if (url == null) {
            return false
        }
        val blackList: List<String?>? = getBlackList2()
        if (!blackList.isNullOrEmpty()) {
            val host = Uri.parse(url).host
            if (TextUtils.isEmpty(host)) {
                return false
            }
            val h = host!!.lowercase(Locale.ROOT)
            for (item in blackList) {
                if (h == item) {
                    return true
                }
            }
        }
        return false
    }

    // Without a configured white list every url counts as allowed
    fun isInWhiteList(url: String?): Boolean {
        if (url == null) {
            return true
        }
        val whiteList: List<String?>? = getWhiteList2()
        if (!whiteList.isNullOrEmpty()) {
            val host = Uri.parse(url).host
            if (TextUtils.isEmpty(host)) {
                return true
            }
            val h = host!!.lowercase(Locale.ROOT)
            for (item in whiteList) {
                if (h == item) {
                    return true
                }
            }
            return false
        }
        return true
    }

    fun getWhiteList2(): List<String> {
        return hybridRepo.getWhiteList()
    }

    fun getBlackList2(): List<String> {
        return hybridRepo.getBlackList()
    }

    fun buildSafeJumpUrl(url: String): String {
        var builder: Uri.Builder = Uri.parse(safeJumpPrefix).buildUpon()
        builder = builder.appendQueryParameter(DEEPLINK_WEBURL_PARAM, url)
        return builder.build().toString()
    }

    /**
     * The prefix already holds filter=1, so the target is appended after it as a second query
     * parameter.
     */
    fun buildFilteredSafeJumpUrl(url: String): String {
        var builder: Uri.Builder = Uri.parse(safeJumpFilterPrefix).buildUpon()
        builder = builder.appendQueryParameter(DEEPLINK_WEBURL_PARAM, url)
        return builder.build().toString()
    }

    // Returns the safe-jump page to open instead of the url, or "" to open the url itself
    fun resolveUrl(url: String): String {
        // Because the black list is checked first, a host on both lists is treated as blacklisted.
        // With isShowBlockPage false, a blacklisted url returns "", so it opens directly.
        if (isInBlackList(url)) {
            trackHit(url, HIT_BLACK_LIST)
            return if (hybridRepo.isShowBlockPage()) {
                buildFilteredSafeJumpUrl(url)
            } else {
                ""
            }
        } else {
            if (isInWhiteList(url)) {
                trackHit(url, HIT_WHITE_LIST)
                return ""
            } else {
                trackHit(url, HIT_NONE)
                if (hybridRepo.isShowHintPage()) {
                    var u = url
                    if (u.contains("\${locale}")) {
                        u = u.replace("\${locale}", LocaleService.getInstance().getLocaleCode())
                    }
                    return buildSafeJumpUrl(u)
                }
            }
        }
        return ""
    }

    @JvmStatic
    fun resolveRedirect(originUrl: String): String {
        var result = resolveUrl(originUrl)
        if (StringUtils.isEmpty(result)) {
            logger.warn("originUrl = $originUrl")
            result = originUrl
        } else {
            logger.warn("redirectUrl = $result")
        }
        return result
    }

    private fun trackHit(originUrl: String, hitListType: Int) {
        // Both display flags are read at call time and sent with each hit.
        MerchantTrackHelper.trackUrlSafetyDetect(originUrl, hitListType, hybridRepo.isShowHintPage(), hybridRepo.isShowBlockPage())
    }
}
