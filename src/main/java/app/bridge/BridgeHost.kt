/*
 * Holds process-wide bridge state as a singleton: init stores the environment, account,
 * network-parameter and language providers and starts the screen receiver, localization, passport
 * and device helpers, while setApplication separately stores the context and hooks activity
 * lifecycle callbacks. Every getter forwards to its provider and yields null when that provider
 * was never set or has been reset. reset drops three of the providers and the context.
 */
package app.bridge

import android.app.Application
import android.content.Context
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.account.passport.page.PassportNacho
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.receiver.MerchantScreenReceiver
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.utils.ActivityManager
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.utils.LocalizationUtils
import language.LanguageLocalModel
import io.flutter.embedding.engine.FlutterEngine
import account.AccountInfo
import account.AccountInfo2 as EnvInfo
import device.DeviceUtil

/**
 * Bridge 适配器入口
 *
 * 通过此类可以:
 * 1. 初始化所有 bridge 组件
 * 2. 注册 Flutter 引擎
 * 3. 获取各项服务
 */
object BridgeHost {

    /**
     * Set only by setApplication, not by init, so getAppContext returns null until then.
     */
    private var appContext: Context? = null
    private var environmentProvider: EnvironmentProvider? = null
    private var accountInfoProvider: AccountInfoProvider? = null
    private var netParamsProvider: NetParamsProvider? = null
    private var languageProvider: LanguageProvider? = null

    private var logger: BridgeLogger? = null

    /**
     * 初始化 Bridge Host
     * 这是 bridge 的入口方法
     */
    fun init(
        context: Application,
        envProvider: EnvironmentProvider?,
        accountInfoProvider: AccountInfoProvider?,
        netParamsProvider: NetParamsProvider?,
        languageProvider: LanguageProvider?
    ) {
        this.environmentProvider = envProvider
        this.accountInfoProvider = accountInfoProvider
        this.netParamsProvider = netParamsProvider
        this.languageProvider = languageProvider

        // 注册广播接收器
        MerchantScreenReceiver.register(context)
        // Receives null when no environment provider is given or it has no environment; the
        // provider is asked only once, here.
        LocalizationUtils.initLocalization(context, envProvider?.getEnvironment())
        PassportNacho.init(context)
        DeviceUtil.init(context)
    }

    /**
     * 设置日志实现
     */
    fun setLogger(logger: BridgeLogger) {
        this.logger = logger
    }

    fun getLogger(): BridgeLogger? = logger

    /**
     * 注册 Flutter 引擎
     */
    fun registerFlutterEngine(engine: FlutterEngine) {
        // 注册基础 Channel 到 Flutter 引擎
        val messenger = engine.dartExecutor.binaryMessenger
        // Attaches only the network-state and IM plugins; FlutterBridgePlugin registers the full
        // channel set through registerAllChannels.
        ChannelRegistry.registerBasicChannels(messenger)
    }

    /**
     * 设置 Application Context
     */
    fun setApplication(application: Application) {
        appContext = application
        // 初始化 ActivityManager
        ActivityManager.registerLifecycleCallbacks(application)
    }

    /**
     * 获取账户信息
     */
    fun getAccountInfo(): AccountInfo? {
        return accountInfoProvider?.getAccountInfo()
    }

    /**
     * 获取网络参数
     */
    fun getNetParams(): Map<String, String>? {
        return netParamsProvider?.getNetParams()
    }

    /**
     * Returns the application-level context of the stored Application, or null before
     * setApplication or after reset.
     */
    fun getAppContext(): Context? = appContext?.applicationContext

    fun getCurrentLanguage(): String? {
        return languageProvider?.getCurrentLanguage()
    }

    fun getEnvironment(): EnvInfo? {
        return environmentProvider?.getEnvironment()
    }

    fun getSupportLanguages(): List<LanguageLocalModel>? {
        return languageProvider?.getSupportLanguage()
    }

    fun switchLanguage(lang: String) {
        // Does nothing when no language provider is set.
        languageProvider?.switchLanguage(lang)
    }

    /**
     * 更新本地化信息
     *
     * @param countryCode 国家码
     * @param cityId 城市ID
     */
    fun updateLocalization(countryCode: String?, cityId: String?) {
        LocalizationUtils.updateLocale(countryCode, cityId)
    }

    /**
     * 重置 Bridge (清理资源)
     */
    fun reset() {
        // languageProvider and logger are not cleared, so language calls and getLogger still go
        // through the previous instances after reset.
        environmentProvider = null
        accountInfoProvider = null
        netParamsProvider = null
        appContext = null
    }
}
