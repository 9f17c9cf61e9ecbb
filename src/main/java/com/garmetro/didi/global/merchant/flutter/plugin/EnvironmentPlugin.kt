/*
 * Flutter plugin that serves a single method, "environment", over a JSON-coded method channel. It
 * answers with a JSONObject of device and configuration values, all read at call time.
 * onAttachedToEngine registers this instance as the channel's handler. The Dart caller must use
 * the same channel name and JSONMethodCodec for the object to decode. The key names are kept as
 * companion constants.
 */
package com.garmetro.didi.global.merchant.flutter.plugin

import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.JSONMethodCodec
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import org.json.JSONObject

class EnvironmentPlugin : MethodChannel.MethodCallHandler, FlutterPlugin {

    companion object {
        const val KEY_IS_PAD = "isPad"
        const val KEY_LANG = "lang"
        const val KEY_LOCALE = "locale"
        const val KEY_BUILD_TYPE = "buildType"
        const val KEY_FLAVOR = "flavor"
        const val KEY_API_HOST = "apiHost"
        const val KEY_H5_HOST = "h5Host"
        const val KEY_IS_MDM_PAD = "isMDMPad"
    }

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        MethodChannel(
            binding.binaryMessenger,
            "com.didi.rlab/environment_plugin",
            JSONMethodCodec.INSTANCE
        )
            .setMethodCallHandler(this)
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Any other method name gets no reply at all, neither success nor notImplemented.
        if (call.method == "environment") {
            val environment = JSONObject()
            environment.put(KEY_IS_PAD, AppUtils.isPad())
            environment.put(KEY_LANG, MerchantLocale.getInstance().language)
            environment.put(KEY_LOCALE, MerchantLocale.getInstance().localeCode)
            // Build type and flavor are fixed strings rather than values read from the build.
            environment.put(KEY_BUILD_TYPE, "release")
            environment.put(KEY_FLAVOR, "mexicoApp")
            // The repository is fetched separately for each host, and both hosts are read again on
            // every call.
            environment.put(KEY_API_HOST, RepoFactory.getRepo(EnvironmentRepo::class.java).getApiHost())
            environment.put(KEY_H5_HOST, RepoFactory.getRepo(EnvironmentRepo::class.java).getH5Host())
            // Reports the restricted-device check, which is separate from the isPad value above.
            environment.put(KEY_IS_MDM_PAD, AppUtils.isRestrictedDevice(AppContextHolder.getAppContext()))
            result.success(environment)
        }
    }

}
