/*
 * Declares the settings a host app supplies to the offline package downloader: environment, city,
 * token, user, poll timing, HTTP and download adapters, logging, retry count and base URLs. The
 * interface is marked @ServiceApi; most methods are abstract, and only the pre and dev base URLs
 * have defaults.
 */
package app.lanvidex

import android.app.Application
import com.didichuxing.pkg.download.adapter.MatchAdapter
import com.didichuxing.pkg.download.http.IHttpAdapter
import com.didichuxing.pkg.download.log.Logger
import spi.ServiceApi

@ServiceApi
interface PkgConfigProvider {
    /**
     * 获取当前环境 xenv
     */
    fun getXenv(): String

    /**
     * 获取当前城市id
     */
    fun getCityId(): String?

    /**
     * 获取token
     */
    fun getToken(): String?

    /**
     * 返回app 版本号
     */
    fun getAppVersion(): String?

    /**
     * 获取轮询间隔
     */
    fun getPollInterval(): Int?

    /**
     * 是否开启轮询
     */
    fun isPollEnable(): Boolean

    /**
     * 获取httpAdapter
     */
    fun getHttpAdapter(): IHttpAdapter?

    /**
     * 是否在debug
     */
    fun isDebug(): Boolean

    fun getLogger(): Logger

    fun isLogEnabled(): Boolean

    fun getDownloadAdapter(): MatchAdapter?

    // 重试次数
    fun getRetryCount(): Int

    fun getApplication(): Application

    fun getBaseUrl(): String?

    fun getPreBaseUrl(): String? = null

    fun getDevBaseUrl(): String? = null

    fun getUserId(): String?
}
