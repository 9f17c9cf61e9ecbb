/*
 * Wires Flutter method channels to their native implementations on one BinaryMessenger.
 * registerAllChannels runs when FlutterBridgePlugin attaches to an engine. It pairs each channel
 * helper with a newly created service for passport, phone validation, environment, app state,
 * files, currency, dates, image upload, overlay loading, test callbacks, third-party apps, cipher,
 * network type and language. registerBasicChannels is reached through
 * BridgeHost.registerFlutterEngine and attaches only the network-state and IM plugins.
 */
package app.bridge

import com.didiglobal.flutter_merchant_foundation.unify.account.service.passport.PassportChannel
import com.didiglobal.flutter_merchant_foundation.unify.foundation.app_file.service.AppFileServiceChannel
import com.didiglobal.flutter_merchant_foundation.unify.foundation.image.service.ImageUploadServiceChannel
import com.didiglobal.flutter_merchant_foundation.unify.foundation.im.plugin.MerchantImPlugin
import com.didiglobal.flutter_merchant_foundation.unify.foundation.network.plugin.MerchantNetStatePlugin
import com.didiglobal.flutter_merchant_foundation.unify.foundation.test.test_callback.TestCallbackChannels
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.impl.app_file.AppFileServiceImpl
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.impl.image.ImageUploadServiceImpl
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.impl.passport.PassportServiceImpl
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.impl.third_part.ThirdAppServiceImpl
import app.bridge.callback.CallbackRegistry
import app.currency.CurrencyChannel
import app.currency.DateTimeChannel
import app.currency.PhoneChannel
import app.dratefen.EnvChannelHelper
import language.LanguageChannelHandler
import app.merchant.format.CurrencyFormatterImpl
import app.merchant.format.DateFormatterImpl
import app.merchant.format.PhoneValidatorImpl
import merchant.screen.ScreenInfoProvider
import netstate.NetStateChannel
import overlay.OverlayLoadingChannel
import app.solvarix.SolvaRixAdapter
import app.state.bridge.AppStateChannels
import app.crypto.StringCipher
import app.network2.NetworkTypeProvider
import thirdapp.ThirdAppChannel
import cipher.CipherChannel
import env.EnvServiceImpl
import io.flutter.plugin.common.BinaryMessenger
import language.LanguageServiceImpl

/**
 * Method Channel 注册器
 *
 * 在 Flutter Engine 初始化时统一注册所有 Method Channel
 */
object ChannelRegistry {

    /**
     * 注册所有 Method Channel
     *
     * @param binaryMessenger Flutter 引擎的 BinaryMessenger
     */
    fun registerAllChannels(binaryMessenger: BinaryMessenger) {
        // Unlike the other services here, the passport implementation is also handed the
        // messenger.
        PassportChannel.setUpChannels(
            binaryMessenger, PassportServiceImpl(binaryMessenger)
        )

        // 2. 手机号验证
        PhoneChannel.setUp(binaryMessenger, PhoneValidatorImpl())

        // 环境变量
        EnvChannelHelper.register(binaryMessenger, EnvServiceImpl())
        // App 信息
        AppStateChannels.registerChannels(binaryMessenger, ScreenInfoProvider())
        // Each run of registerAllChannels creates new service instances, so every engine it runs
        // for gets its own set.
        AppFileServiceChannel.setUp(binaryMessenger, AppFileServiceImpl())

        // 货币
        CurrencyChannel.registerChannels(binaryMessenger, CurrencyFormatterImpl())
        // 时间
        DateTimeChannel.setUp(binaryMessenger, DateFormatterImpl())

        // 图片上传
        ImageUploadServiceChannel.setUp(binaryMessenger, ImageUploadServiceImpl())

        OverlayLoadingChannel.register(binaryMessenger,SolvaRixAdapter())
        // Test callback channels are registered alongside the production ones on every engine.
        TestCallbackChannels.registerChannels(binaryMessenger,CallbackRegistry())
        ThirdAppChannel.register(binaryMessenger,ThirdAppServiceImpl())
        CipherChannel.setUp(binaryMessenger,StringCipher())
        NetStateChannel.setUp(binaryMessenger,NetworkTypeProvider())
        LanguageChannelHandler.registerChannels(binaryMessenger,LanguageServiceImpl())


    }

    /**
     * Creates new plugin objects on every call and attaches them to the given messenger; no
     * reference to them is kept here.
     */
    fun registerBasicChannels(messenger: BinaryMessenger) {
        // 注册网络状态
        MerchantNetStatePlugin().attachMessenger(messenger)
        // 注册 im
        MerchantImPlugin().attachMessenger(messenger);
    }
}
