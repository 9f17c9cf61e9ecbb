/*
 * Forwards the hosting page's pause and resume to JavaScript in an attached web page.
 * attachWebPage stores the page and registers an observer on its scope context. Only onPause and
 * onResume act, each passing "onPause" or "onResume" to the web side's triggerLifecycle method.
 * Each call to attachWebPage adds a new observer object, and earlier observers send to whichever
 * page is stored last.
 */
package com.garmetro.didi.global.merchant.common.hybrid

import com.didi.app.nova.skeleton.IScopeLifecycle
import com.didi.app.nova.skeleton.ScopeHost
import logging.Logger
import org.json.JSONArray

class MerchantLocalJsTrigger {

    private val logger = Logger.getLogger()

    private var webPage: MerchantWebPage? = null

    fun attachWebPage(webPage: MerchantWebPage) {
        this.webPage = webPage
        listenLifecycle()
    }

    /**
     * If the page has no scope context, no observer is added and no lifecycle event is ever sent.
     */
    private fun listenLifecycle() {
        val scopeContext = webPage?.scopeContext
        scopeContext?.addObserver(object : IScopeLifecycle {
            override fun onCreate(owner: ScopeHost?) {
            }

            override fun onDestroy(owner: ScopeHost?) {
            }

            override fun onPause(owner: ScopeHost?) {
                logger.warn("listenLifecycle:onPause")
                sendLifecycleEvent(IScopeLifecycle.PageStatus.Pause)
            }

            override fun onResume(owner: ScopeHost?) {
                logger.warn("listenLifecycle:onStart")
                sendLifecycleEvent(IScopeLifecycle.PageStatus.Resume)
            }

            override fun onStart(owner: ScopeHost?) {
            }

            override fun onStop(owner: ScopeHost?) {
            }
        })
    }

    private fun sendLifecycleEvent(pageStatus: IScopeLifecycle.PageStatus) {
        when (pageStatus) {
            IScopeLifecycle.PageStatus.Resume -> invokeWebMethod("triggerLifecycle", "onResume")
            IScopeLifecycle.PageStatus.Pause -> invokeWebMethod("triggerLifecycle", "onPause")
            else -> {/*ignored*/
            }
        }
    }

    /**
     * Each param goes into a JSONArray, so strings arrive quoted: ("triggerLifecycle", "onResume")
     * yields Fusion.invokeJSMethod('Merchant', 'triggerLifecycle', ["onResume"]).
     */
    private fun invokeWebMethod(methodName: String, vararg params: Any?) {
        val paramsJsonArray = JSONArray()
        for (p in params) {
            paramsJsonArray.put(p)
        }
        val script = String.format(
            SCRIPT_TEMPLATE,
            "Merchant", methodName, paramsJsonArray.toString()
        )
        // With no page attached the script is not sent, but it is still logged.
        webPage?.sendJsMessage(script)
        logger.debug("triggerWeb:$script")
    }

    companion object {
        /**
         * The guard tests for window.Soda.merchant.triggerLifecycle whatever method name is
         * formatted in, so pages without that function skip the call instead of throwing in
         * JavaScript.
         */
        private const val SCRIPT_TEMPLATE = "javascript:window.Soda && window.Soda.merchant && " +
                "window.Soda.merchant.triggerLifecycle && Fusion.invokeJSMethod('%s', '%s', %s)"
    }

}
