/*
 * Routes remind messages by MessageType to one processor each, but only while a scope is bound.
 * bindScope stores the scope and has every processor subscribe in it. notifyMessage posts to the
 * main thread, where dispatchMessage looks up the processor and publishes the entity. When a scope
 * is destroyed, the stored scope is cleared only if it is still the current one.
 */
package com.garmetro.didi.global.merchant.business.common.onlineremind

import android.os.Handler
import android.os.Looper
import com.didi.app.nova.skeleton.ScopeContext
import com.garmetro.didi.global.merchant.business.common.onlineremind.constant.MessageType
import com.garmetro.didi.global.merchant.business.common.onlineremind.processers.BaseMessageProcessor
import com.garmetro.didi.global.merchant.business.common.onlineremind.processers.FirstOrderTimeoutProcessor
import com.garmetro.didi.global.merchant.business.common.onlineremind.processers.LastOrderUnreceivedProcessor
import com.garmetro.didi.global.merchant.business.common.onlineremind.processers.LocationNotMatchProcessor
import com.garmetro.didi.global.merchant.business.common.onlineremind.processers.OnlineRemindProcessor
import com.garmetro.didi.global.merchant.business.common.onlineremind.processers.OpenShopRemindProcessor
import logging.Logger2

/**
 * 在线提醒分发器
 */
object OnlineRemindDispatcher {

    private val loggerLazy = lazy { Logger2.getLogger() }
    private val logger by loggerLazy
    /**
     * The current scope; while it is null, dispatchMessage drops every message.
     */
    private var scopeContext: ScopeContext? = null
    fun clearScopeContext() {
    scopeContext = null
}

    /**
     * Built once on first use, with exactly one processor for each of the five listed types; any
     * other type finds no processor and is skipped.
     */
    private val processorsLazy = lazy {
        mapOf(
            MessageType.ONLINE_REMIND to OnlineRemindProcessor(),
            MessageType.FIRST_ORDER_UNRECEIVER to OpenShopRemindProcessor(),
            MessageType.LAST_ORDER_UNRECEIVER to LastOrderUnreceivedProcessor(),
            MessageType.LOCATION_NOT_MATCH to LocationNotMatchProcessor(),
            MessageType.FIRST_ORDER_TIMEOUT to FirstOrderTimeoutProcessor()
        )
    }
    private val processors by processorsLazy

    private val handlerLazy = lazy { Handler(Looper.getMainLooper()) }
    private val handler by handlerLazy

    /**
     * 绑定scope
     */
    fun bindScope(scopeContext: ScopeContext?) {
        // Binding null stores null and subscribes nothing. Binding another scope later subscribes
        // the processors in that scope too.
        this.scopeContext = scopeContext
        scopeContext?.let {
            processors.forEach { (_, processor) ->
                processor.subscribeInScope(it)
            }
        }
        // The identity check keeps a newer bound scope from being cleared when an older one is
        // destroyed.
        scopeContext?.lifecycle
            ?.addOnDestroy { if (OnlineRemindDispatcher.scopeContext === scopeContext) clearScopeContext() }
    }

    /**
     * 分发原始消息
     */
    fun notifyMessage(msgType: MessageType, entity: Any?) {
        // Posting moves the null check and publish onto the main looper, so callers may be on any
        // thread; the scope is read when the post runs, not when it is posted.
        handler.post {
            dispatchMessage(entity, msgType)
        }
    }

    private fun dispatchMessage(entity: Any?, msgType: MessageType) {
        if (scopeContext == null || entity == null) {
            logger.warn("notifyMessage: scopeContext or entity is null")
            return
        }

        // The cast is unchecked under erasure; when msgType has no entry, processor is null and
        // publish is skipped.
        @Suppress("UNCHECKED_CAST")
        val processor = processors[msgType] as? BaseMessageProcessor<Any>
        processor?.publish(entity)
    }
}
