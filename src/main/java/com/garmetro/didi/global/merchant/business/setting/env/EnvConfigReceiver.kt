/*
 * Lets a broadcast overwrite the "dev" environment's hosts, but only when the app is not running
 * the release environment. onReceive copies the intent extras onto the stored dev environment,
 * then checks apiHost and msgHost with HostValidator. It calls saveEnvironment only if both checks
 * pass; otherwise it shows a toast and returns.
 */
package com.garmetro.didi.global.merchant.business.setting.env

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo
import com.didi.global.merchant.foundation.ability.env.HostValidator
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.rfusion.widget.toast.RFToast

/**
 * 环境配置的广播
 */
class EnvConfigReceiver : BroadcastReceiver() {

    companion object {
        const val ACTION = "com.didi.global.env.config.action"

        const val API_HOST_KEY = "apiHost"
        const val MSG_HOST_KEY = "msgHost"
        const val PUSH_HOST_KEY = "pushHost"
        const val PUSH_PORT_KEY = "pushPort"
        const val H5_HOST_KEY = "h5Host"
        const val HELP_HOST_KEY = "helpHost"
        const val WEB_PRELOAD_HOST_KEY = "webPreloadHost"
        const val IS_PASSPORT_DEBUG_KEY = "isPassportDebug"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // The release check runs before the intent is read, so in release no extras are applied
        // and no toast is shown.
        if (RepoFactory.getRepo(EnvironmentRepo::class.java).isReleaseEnv()) {
            return
        }
        // run returns Unit for any non-null intent, so the elvis branch is reached only when the
        // intent itself is null.
        intent?.run {
            if (ACTION == action) {
                val dev = RepoFactory.getRepo(EnvironmentRepo::class.java).getEnvironment("dev")
                // getStringExtra gives null for an absent key, so each missing extra clears that
                // field rather than keeping the old value.
                dev.apiHost = getStringExtra(API_HOST_KEY)
                dev.h5Host = getStringExtra(H5_HOST_KEY)
                // Extras map to fields by this code, not by name: MSG_HOST_KEY fills pushUrl,
                // PUSH_HOST_KEY fills liveConnectionIp and PUSH_PORT_KEY fills liveConnectionPort.
                dev.pushUrl = getStringExtra(MSG_HOST_KEY)
                dev.liveConnectionIp = getStringExtra(PUSH_HOST_KEY)
                dev.liveConnectionPort = getStringExtra(PUSH_PORT_KEY)
                dev.isPassportDebug = getBooleanExtra(IS_PASSPORT_DEBUG_KEY, false)
                dev.helpHost = getStringExtra(HELP_HOST_KEY)
                dev.webPreloadHost = getStringExtra(WEB_PRELOAD_HOST_KEY)

                dev.type = "dev"
                // Only apiHost and pushUrl are validated; the other hosts and the port are saved
                // as received.
                if (!HostValidator.isValid(dev.apiHost)) {
                    RFToast.showText("apiHost 格式错误，请重新输入")
                    return
                }
                if (!HostValidator.isValid(dev.pushUrl)) {
                    RFToast.showText("msgHost 格式错误，请重新输入")
                    return
                }
                RepoFactory.getRepo(EnvironmentRepo::class.java).saveEnvironment(dev)
            }
        } ?: run {
            RFToast.showText("广播初始化失败")
        }
    }
}
