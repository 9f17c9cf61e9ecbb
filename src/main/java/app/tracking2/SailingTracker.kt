/*
 * Sends analytics events for channel visibility, map loading and page access. Channel open and
 * close go to the PageTrackListener that the service loader supplies. Every other report builds a
 * named MerchantEventTracker event, attaches any fields and calls track.
 */
package app.tracking2

import com.didi.app.nova.skeleton.Page
import com.didi.global.merchant.foundation.spi.PageTrackListener
import com.didichuxing.foundation.spi.ServiceLoader

object SailingTracker {
    fun reportChannelClose(channel: String?, page: String?) =
        ((ServiceLoader.load(PageTrackListener::class.java).get() as PageTrackListener).trackPageHide(channel, page))

    fun reportChannelOpen(channel: String?, page: String?) =
        ((ServiceLoader.load(PageTrackListener::class.java).get() as PageTrackListener).trackPageShow(channel, page))

    fun reportMapLoadDuration(duration: Long) {
        val create = MerchantEventTracker.create("tech_sailing_b_map_load_duration")
        create.putLong("duration", duration)
        create.track()
    }

    fun reportMapLowMemory() {
        val create = MerchantEventTracker.create("tech_sailing_b_map_low_memory_bt")
        create.track()
    }

    fun reportPageAccess(page: Page?) {
        // A null page sends nothing, since the event's fields come from the page's class names.
        if (page == null) return
        val create = MerchantEventTracker.create("tech_sailing_b_monitor_page_acccess")
        create.putString("page_name", page.javaClass.simpleName)
        create.putString("page_path", page.javaClass.canonicalName)
        create.track()
    }
}
