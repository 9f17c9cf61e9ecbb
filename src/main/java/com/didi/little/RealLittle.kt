/*
 * Runs the configured plugins on a dedicated background thread. attach gives every plugin one
 * shared context with an issue dispatcher, then a handler message calls start on all plugins and
 * re-posts itself every pollTime. release removes pending messages, stops each plugin and quits
 * the thread.
 */
package com.didi.little

import android.content.Context
import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import issue.IssueDispatcher

class RealLittle(var builder: LittleBuilderImpl) : Little {
    private lateinit var pluginContext: PluginContext
    private val handlerThread = HandlerThread("memory-thread")
    /**
     * The builder's plugins are copied here, so later changes to builder.plugins are not seen.
     */
    private val plugins = ArrayList<Plugin>().apply { addAll(builder.plugins) }
    private lateinit var handler: Handler
    private lateinit var context: Context

    override fun attach(context: Context) {
        this.context = context
        this.pluginContext = PluginContextImpl(context, IssueDispatcher(builder.selleTec))
        handlerThread.start();
        // Plugins are attached before the first message is posted, so start never runs before its
        // context is set.
        attachPlugins()
        handler = object : Handler(handlerThread.looper) {
            override fun handleMessage(msg: Message) {
                startPlugins()
                // The next poll is timed from the end of startPlugins, so slow plugins stretch the
                // interval.
                sendEmptyMessageDelayed(0, builder.pollTime)
            }
        }
        handler.sendEmptyMessageDelayed(0, builder.pollTime)
    }

    private fun attachPlugins() {
        plugins.forEach {
            it.attach(pluginContext)
        }
    }

    private fun startPlugins() {
        plugins.forEach {
            it.start()
        }
    }

    private fun stopPlugins() {
        plugins.forEach {
            it.stop()
        }
    }

    /**
     * Throws if called before attach, because handler is still unset.
     */
    override fun release() {
        handler.removeCallbacksAndMessages(null)
        stopPlugins()
        handlerThread.quitSafely()
    }
}
