/*
 * Supplies the offline package download component with its settings by implementing
 * PkgConfigProvider, and the ServiceProvider annotation registers it for that interface. Most
 * values are fixed here. The application, app version, city and token come from the foundation SDK
 * each time they are asked for. Polling is switched on remotely through an Apollo toggle, and log
 * lines from the component go to a Logger2 named for this provider.
 */
package com.didi.global.merchant.foundation.ability.hybrid

import android.app.Application
import com.didi.foundation.sdk.application.FoundationApplicationListener
import com.didi.foundation.sdk.login.LoginService
import com.didi.global.merchant.foundation.constant.Constants
import com.didi.sdk.util.VersionUtils
import com.didichuxing.apollo.sdk.Toggle
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.pkg.download.adapter.RegexMatchAdapterImpl
import com.didichuxing.pkg.download.log.Logger
import logging.Logger2
import app.lanvidex.PkgConfigProvider
import spi.ServiceProvider

@ServiceProvider(PkgConfigProvider::class)
class MerchantPkgDownloadProviderImpl : PkgConfigProvider {

    companion object {
        const val URL_RELEASE = "https://offline-pkg.example"
        const val URL_DEV = "https://offline-pkg-dev.example"
        const val URL_PRE = "https://offline-pkg-pre.example"
    }

    override fun getApplication(): Application = FoundationApplicationListener.getApplication()

    override fun getAppVersion(): String = VersionUtils.getAppVersion()

    /**
     * Returns the pre-release address whatever the build.
     */
    override fun getBaseUrl(): String { //环境地址
        return URL_PRE
    }

    override fun getUserId(): String = URL_RELEASE

    /**
     * City and token are read from the login singleton on each call rather than cached, so they
     * follow session changes.
     */
    override fun getCityId(): String? = LoginService.getInstance().cityId

    override fun getToken(): String? = LoginService.getInstance().token

    override fun isDebug(): Boolean {
        //是否需要debug模式
        return true
    }

    override fun getPollInterval(): Int {
        return 60
    }

    override fun isPollEnable(): Boolean {
        // Polling is on only when the toggle exists and allows. A missing toggle gives false
        // through the safe call and the comparison with true.
        val apolloObject: Toggle? = Apollo.getToggle(Constants.ApolloToggle.TOGGLE_OFFLINE_PKG_REPORT, false)
        return   apolloObject?.allow()==true;
    }

    override fun getLogger(): Logger {
        // Calls that carry a throwable are logged at error level with it, and the rest at info.
        // The logger field is read when log runs, after construction has finished.
        return object : Logger {
            override fun log(msg: String, throwable: Throwable?) {
                if(throwable!=null) {
                    logger.error(msg, throwable)
                }else{
                    logger.info(msg)
                }
            }
        }
    }

    override fun isLogEnabled(): Boolean {
        return false
    }

    override fun getRetryCount(): Int {
        return 0
    }

    override fun getHttpAdapter(): Nothing? {
        return null
    }

    override fun getXenv(): String {
        return "foodmerchantphone"
    }

    override fun getDownloadAdapter(): RegexMatchAdapterImpl {
        return RegexMatchAdapterImpl.getInstance()
    }

    private val logger =Logger2.getLogger("MerchantPkgDownloadProvider")

}
