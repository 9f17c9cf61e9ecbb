/*
 * Configures the Nacho Flutter engine for the passport entrypoint and exposes the login page as a
 * routed path. init builds Nacho with a non-eager engine, a fetcher that reports brand flags, app
 * id, language and country to Flutter, and a router that opens URLs natively. It then registers
 * LOGIN_PATH and subscribes to locale changes. openLogin opens the route that init registered.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.account.passport.page

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.TextUtils
import com.didi.flutter.nacho.Default
import com.didi.flutter.nacho.Nacho
import com.didi.flutter.nacho.EngineOption
import com.didi.foundation.sdk.service.LocaleService
import com.didi.unifylogin.country.CountryManager
import com.didi.unifylogin.utils.UrlOpener
import app.bridge.BridgeHost
import nacho.routing.FlutterRouter
import org.json.JSONException
import java.util.Locale

object PassportNacho {

  const val LOGIN_PATH = "/login_index"

  /**
   * Both locales are ignored; the passport plugin, if present, is only told that a change
   * happened.
   */
  fun onLocaleChanged(o: Locale?, n: Locale?) {
    val plugin = Nacho.getInstance().getPassportPlugin()
    plugin?.notifyLocaleChanged()
  }

  fun init(app: Application) {
    try {
      Nacho.builder(app)
          .setLaunchMode(Nacho.LaunchMode.Requirement)
          .addEngineOption(EngineOption("_NACHO_ENGINE").setEager(false).setEntrypoint("passport"))
          .nativeInfoFetcher(object : Default.DefaultNativeInfoFetcher() {
            override fun getInfo(context: Context): MutableMap<String, Any?> {
              val info: MutableMap<String, Any?> = super.getInfo(context)
              // With no account info these flags are false, not null, because Kotlin's nullable
              // equals compares null with the literal.
              info["isGlobal"] = BridgeHost.getAccountInfo()?.getBrandName().equals("DiDi")
              info["is99"] = BridgeHost.getAccountInfo()?.getBrandName().equals("99")
              info["appID"] = BridgeHost.getAccountInfo()?.getAppId()
              info["lang"] = LocaleService.getInstance().getLocaleCode()
              try {
                // If the country cannot be serialized, the map is returned without a country key.
                info["country"] = CountryManager.getInstance().getCurrentCountry().toJSON()
              } catch (e: JSONException) {
                e.printStackTrace()
              }
              return info
            }
          })
          .router(object : Default.DefaultRouter() {
            override fun dispatch2Native(url: String?, params: HashMap<String, Any?>?): Boolean {
              // Only calls whose params carry _nacho_url go to native; a null params map does not.
              return (params?.containsKey("_nacho_url") ?: false)
            }

            override fun openNative(context: Context?, url: String?, params: HashMap<String, Any?>?): Boolean {
              // Opening needs both a non-empty url and an Activity context; otherwise false
              // reports that nothing was opened.
              if (!TextUtils.isEmpty(url) && context is Activity) {
                UrlOpener.open(context, url)
                return true
              } else {
                return false
              }
            }
          })
          .init()
      // Registration and the locale listener run only if building Nacho did not throw.
      registerRoute()
      LocaleService.getInstance().addOnLocaleChangedListener { o, n ->
        onLocaleChanged(o, n)
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
  }

  fun openLogin() {
    Nacho.getRouter().open(BridgeHost.getAppContext(), LOGIN_PATH)
  }

  fun registerRoute() {
    Nacho.getRouter().register(FlutterRouter(LOGIN_PATH))
  }
}
