/*
 * Registered as a WebCallback provider for the new-orders action, it checks the result JSON for
 * the highlight and newOrders arrays, builds a text naming whichever is missing, and passes it to
 * data-error tracking under this action name.
 */
package app.bench.order

import spi.ServiceProvider
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import org.json.JSONObject
import web.bridge.WebCallback

@ServiceProvider(WebCallback::class)
class NewOrdersHandler : WebCallback {

    override fun getActionName(): String {
        return "/bench/order/newOrders"
    }

    override fun onResult(data: JSONObject?) {
        var message = ""
        if (data == null) {
            message = "data is null"
        } else {
            if (data.optJSONArray("highlight") == null) {
                message = "highlight is null"
            }
            if (data.optJSONArray("newOrders") == null) {
                // Appends rather than replaces, so when both arrays are missing or not arrays,
                // both texts end up in one message.
                message += "newOrders is null"
            }
        }

        message.whenNotBlank {
            MerchantTrackHelper.trackDataError(getActionName(), message)
        }
    }
}
