/*
 * Asks the server for a deferred deep link target and hands the answer back through the callback
 * carried in LinkParams. buildRequestParams assembles a three-part body: common app, device and
 * ticket data, the login uid, and the per-request link fields. getDeferredDeepLink sends that body
 * through the deeplink network service. On either RPC outcome it builds a PageLinkBean with
 * createPageLinkBean, which adds the last known location and the device id. It then copies the
 * campaign, ddl code, source and origin URL from LinkParams before calling back. The object keeps
 * no state beyond its logger.
 */
package com.garmetro.didi.global.merchant.common.deepLink

import android.os.Build
import android.text.TextUtils
import com.didi.foundation.sdk.location.LocationService
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.ability.net.RttTracker
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.globallink.StrategyExecuteListener
import com.didichuxing.bigdata.dp.locsdk.DIDILocation
import com.google.gson.JsonObject
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory
import device.DeviceUtil
import app.json2.JsonParser2
import link.LinkParams
import link.PageConfig
import logging.Logger2
import merchant.marketing.store.FirstOpenStore
import util.StringUtils
import java.util.Locale

object DeepLinkRequest {
    private val logger: Logger2 = Logger2.getLogger();


    /**
     * These helpers fix the request-section keys for the optional fields: "fbUrl", "ddlurl" and
     * "type".
     */
    private fun putFbUrl(map: HashMap<String, Any?>, fbUrlValue: String) {
        map.put("fbUrl", fbUrlValue)
    }

    private fun putDdlUrl(map: HashMap<String, Any?>, ddlUrlValue: String) {
        map.put("ddlurl", ddlUrlValue)
    }

    private fun putType(map: HashMap<String, Any?>, typeValue: String) {
        map.put("type", typeValue)
    }

    /**
     * Returns a map with the keys "common", "login" and "request". The app version is a fixed
     * string, and lat is sent as the constant "0".
     */
    private fun buildRequestParams(linkParams: LinkParams): HashMap<String, Any> {
        val result = hashMapOf<String, Any>()
        result["app_version"] = "1.4.52"

        val deviceInfoMap = hashMapOf<String, Any>()
        deviceInfoMap["os_type"] = "android"
        deviceInfoMap["os"] = Build.VERSION.SDK_INT.toString()
        result["device_info"] = deviceInfoMap

        result["ticket"] = MerchantLoginService.getInstance().token

        val loginMap = HashMap<String, Any>()
        loginMap["uid"] = MerchantLoginService.getInstance().uid

        val requestMap = HashMap<String, Any?>()
        requestMap["rdid"] = GAIDManager.getGaidOrEmpty()
        requestMap["lat"] = "0"
        requestMap["ddlCode"] = linkParams.ddlcode
        requestMap["cId"] = linkParams.cid
        // The timestamp comes from RttTracker's server time, not the device clock, and is sent as
        // a string.
        requestMap["timestamp"] = RttTracker.getServerTime().toString()
        requestMap["appEventType"] = getAppEventType()
        requestMap["appId"] = AppContextHolder.getAppContext().packageName
        requestMap["userAgent"] = getUserAgent()
        // Optional fields are added only when non-null and when StringUtils.withValue runs its
        // block; otherwise the key is absent from the request map.
        linkParams.fbUrl?.let {
            StringUtils.withValue(it) {
                putFbUrl(requestMap, it)
            }
        }
        linkParams.ddlUrl?.let {
            StringUtils.withValue(it) {
                putDdlUrl(requestMap, it)
            }
        }
        linkParams.type?.let {
            StringUtils.withValue(it) {
                putType(requestMap, it)
            }
        }

        return hashMapOf<String, Any>().apply {
            put("common", result)
            put("login", loginMap)
            put("request", requestMap)
        }
    }


    /**
     * Reports "first_open" while FirstOpenStore says this is the first open, and "session_start"
     * otherwise; the value goes into the request's appEventType.
     */
    fun getAppEventType(): String {
        return if (FirstOpenStore.isFirstOpen()) "first_open" else "session_start"
    }

    /**
     * 延迟DeepLink获取目标操作
     */
    fun getDeferredDeepLink(linkParams: LinkParams) {

        // Both outcomes deliver a bean to linkParams.cb. On success, an exception
        // while filling the bean is only logged, and the callback is not invoked.
        NetServiceFactory.getDeeplinkService()
            .getDeferredDeepLink(buildRequestParams(linkParams), object : BaseRpcCallback<PageConfig>() {
                // data may be null. Every field read from it then becomes null or false, and errNo
                // is set because TextUtils.isEmpty treats null as empty.
                override fun onRpcSuccess(data: PageConfig?) {
                    try {
                        val pageLinkBean = createPageLinkBean()
                        pageLinkBean.compainId = linkParams.cid
                        pageLinkBean.ddlCode = linkParams.ddlcode
                        pageLinkBean.source = linkParams.source
                        pageLinkBean.url = linkParams.fromUrl
                        pageLinkBean.openFrom = data?.openFrom
                        // True only when the server's selfDdl equals 1; any other value, or null
                        // data, gives false.
                        pageLinkBean.isSelfDdl = data?.selfDdl == 1
                        // errNo only marks the missing link. pageLink is still assigned and the
                        // callback still fires, so the receiver must check pageLink itself.
                        if (TextUtils.isEmpty(data?.landingPageLink)) {
                            pageLinkBean.errNo = "pagelink is null"
                        }
                        pageLinkBean.pageLink = data?.landingPageLink
                        // The whole response is round-tripped through JSON into a JsonObject, so
                        // fields not mapped onto the bean still reach the callback.
                        pageLinkBean.jsonObject =
                            JsonParser2.fromJson(
                                JsonParser2.toJson(data),
                                JsonObject::class.java
                            )
                        // cb is nullable; with no callback the bean is built and then dropped.
                        linkParams.cb?.onPageLinkBack(pageLinkBean)
                    } catch (e: Exception) {
                        logger.debug("getDeferredDeepLink exception:$e")
                    }
                }

                override fun onRpcFailure(ex: MRpcException) {
                    // The base class handling runs before the failure bean is built.
                    super.onRpcFailure(ex)
                    val pageLinkBean = createPageLinkBean()
                    pageLinkBean.compainId = linkParams.cid
                    pageLinkBean.ddlCode = linkParams.ddlcode
                    pageLinkBean.source = linkParams.source
                    pageLinkBean.url = linkParams.fromUrl
                    // Failure beans carry errNo "-1" and no pageLink, which tells them apart from
                    // a success with an empty link ("pagelink is null").
                    pageLinkBean.errNo = "-1"
                    linkParams.cb?.onPageLinkBack(pageLinkBean)
                }
            })
    }


    /**
     * Produces a string such as "AdMob/7.10.1 (Android 13; en_US; Pixel 7; Build/TQ3A)" from the
     * OS release, default locale, device model and build id.
     */
    private fun getUserAgent(): String {
        val androidVersion = "Android " + Build.VERSION.RELEASE
        val language = Locale.getDefault().toString()
        val device = Build.MODEL
        val id = "Build/" + Build.ID
        return "AdMob/7.10.1" + " (" + androidVersion + "; " + language +
                "; " + device + "; " + id + ")"
    }

    /**
     * The location fields stay unset when no last location is known, while the device id is
     * assigned in every case.
     */
    private fun createPageLinkBean(): StrategyExecuteListener.PageLinkBean {
        val pageLinkBean = StrategyExecuteListener.PageLinkBean()
        val result: DIDILocation? = LocationService.getInstance().getLastLocation()
        if (result != null) {
            pageLinkBean.lat = result.latitude.toString()
            pageLinkBean.lng = result.longitude.toString()
        }
        pageLinkBean.deviceId = DeviceUtil.getDeviceId()
        return pageLinkBean
    }
}
