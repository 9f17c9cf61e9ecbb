/*
 * Registered through ServiceProvider as a PageTrackListener, it passes each page show and hide
 * event to MerchantTrackHelper, with type and source unchanged.
 */
package track

import com.didi.global.merchant.foundation.spi.PageTrackListener
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import spi.ServiceProvider

@ServiceProvider(PageTrackListener::class)
class MerchantTrackService : PageTrackListener {

    override fun trackPageShow(type: String?, from: String?) {
        MerchantTrackHelper.trackPageShow(type, from)
    }

    override fun trackPageHide(type: String?, from: String?) {
        MerchantTrackHelper.trackPageHide(type, from)
    }

}
