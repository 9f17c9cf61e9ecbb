/*
 * Keeps a process-wide registry of command message listeners and passes each command event to all
 * of them. Add and remove lock on the object, and add skips duplicates, so each listener is called
 * once per event.
 */
package com.didi.beatles.im.manager

import com.didi.beatles.im.access.core.IMCommandMsgListener
import com.didi.beatles.im.utils.IMLog

object IMCommandMsgListenerManager {
    private var mCommandMsgListeners: MutableList<IMCommandMsgListener>? = null

    init {
        mCommandMsgListeners = ArrayList()
    }

    @Synchronized
    fun addCommandMsgListener(listener: IMCommandMsgListener?) {
        if (listener == null) {
            IMLog.d("[addCommandMsgListener] listener is null")
            return
        }
        IMLog.d("[addCommandMsgListener]")
        // contains uses equals, so a listener equal to one already registered is not added again.
        if (mCommandMsgListeners?.contains(listener) == false) {
            mCommandMsgListeners?.add(listener)
        }
    }

    @Synchronized
    fun removeCommandMsgListener(listener: IMCommandMsgListener?) {
        IMLog.d("[removeCommandMsgListener]")
        if (mCommandMsgListeners != null && listener != null) {
            mCommandMsgListeners?.remove(listener)
        }
    }

    fun notifyListeners(eventId: String, cont: String, mid: Long) {
        IMLog.d("[notifyListeners][eventId] $eventId [cont]$cont")
        // The list is copied under the lock and the listeners run outside it, so a listener may
        // add or remove listeners during dispatch without a ConcurrentModificationException.
        val listeners = synchronized(this) { mCommandMsgListeners?.toList() } ?: return
        for (listener in listeners) {
            listener.dispatchIMMessage(eventId, cont, mid)
        }
    }
}
