/*
 * Flutter page that opens the "/navigation" route and swaps the item shown inside it. The
 * companion builds the launch arguments. The page holds an optional navigation ScopeContext that
 * callers attach or replace, finishes through that context, and drops it in onDestroy. navigateTo
 * forwards a normalised path to the registered NavigationPlugin, and a flag can suppress resume
 * handling.
 */
package com.garmetro.didi.global.merchant.common.page.pad.navigation

import android.os.Bundle
import com.didi.app.nova.skeleton.ScopeContext
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.navigation.NavigationPlugin
import com.garmetro.didi.global.merchant.flutter.MerchantFlutterPage
import com.garmetro.didi.global.merchant.flutter.PluginRegistry

/**
 * FlutterNavigation 导航页
 */
class FlutterNavigationPagePad : MerchantFlutterPage() {

    private var navigationContext: ScopeContext? = null
    private var resumeEnabled = true

    companion object {
        const val PAGE_NAME = "FlutterNavigationPage"

        const val KEY_NAVIGATION_ITEM = "key_navigation_item"

        /**
         * Example: path "orders" with null extras gives params {key_navigation_item="/orders"}
         * wrapped as {path="/navigation", params=...}. When extras are given, that same bundle is
         * written into and nested.
         */
        fun createArgs(path: String, extras: Bundle?): Bundle {
            val itemPath: String = checkNavigationPath(path)
            val navArgs: Bundle = extras ?: Bundle()
            navArgs.putString(KEY_NAVIGATION_ITEM, itemPath)

            return Bundle().apply {
                putString("path", "/navigation")
                putBundle("params", navArgs)
            }
        }

        // 确保路径以 / 开头
        private fun checkNavigationPath(path: String): String {
            return if (!path.startsWith("/")) "/$path" else path
        }
    }

    fun attachNavigationContext(context: ScopeContext) {
        navigationContext = context
    }

    fun navigateTo(path: String) {
        val itemPath = checkNavigationPath(path)
        // The !! throws if no NavigationPlugin has been registered.
        val plugin: NavigationPlugin =
            PluginRegistry.getPlugin(NavigationPlugin::class.java)!!
        plugin.changeNavigationItem(itemPath)
    }

    fun finishNavigation() {
        // Does nothing when no context is attached or it has no navigator.
        navigationContext?.getNavigator()?.finish()
    }

    fun getNavigationContext(): ScopeContext? {
        return navigationContext
    }

    fun setResumeEnabled(enable: Boolean) {
        resumeEnabled = enable
    }

    fun updateNavigationContext(context: ScopeContext?) {
        navigationContext = context
    }

    /**
     * When disabled, the whole superclass resume step is skipped, not just part of it.
     */
    override fun onResume() {
        if (resumeEnabled) {
            super.onResume()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        navigationContext = null
    }
}
