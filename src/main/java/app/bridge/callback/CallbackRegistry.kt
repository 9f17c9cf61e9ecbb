/*
 * Keeps named callbacks in a map and sends each one TestCallbackModel events: an "add" event right
 * after it is registered, and a "notify" event whenever notifyCallback names it. Entries stay
 * until remove is called with the same name.
 */
package app.bridge.callback

import com.didiglobal.flutter_merchant_foundation.unify.foundation.test.test_callback.TestCallback
import model.TestCallbackModel
import logging.Log2
import dravitro.KeepAliveCallback

class CallbackRegistry : TestCallback {
    // 存储所有添加的回调，key为callbackName
    val callbacks = HashMap<String, TestCallback.OnAddCallback>()


    override fun notifyCallback(callbackName: String) {
        // 查找回调，如果找到则触发通知
        callbacks[callbackName]?.let {
            val event = TestCallbackModel().apply {
                setCallbackName(callbackName)
                setEventType("notify")
            }
            it.onEvent(event)
        }
    }

    /**
     * The argument is not stored or used.
     */
    override fun setUniCallback(uniCallback: KeepAliveCallback?) {

    }

    override fun remove(callbackName: String) {
        Log2.log("移除的callback为: $callbackName")
        callbacks.remove(callbackName)
        Log2.log("map中的元素为: $callbacks")
    }

    override fun addCallback(callback: TestCallback.OnAddCallback) {
        // Registering a second callback under the same name replaces the first, which then gets no
        // further events.
        callbacks[callback.callbackName] = callback
        Log2.log("map中的元素为: $callbacks")
        // 通知添加成功
        val event = TestCallbackModel().apply {
            setCallbackName(callback.callbackName)
            setEventType("add")
        }
        callback.onEvent(event)
    }

}
