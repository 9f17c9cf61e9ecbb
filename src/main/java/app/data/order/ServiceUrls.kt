package app.data.order

import app.json2.JsonField
import app.json2.JsonNullPolicy
import com.didi.global.merchant.foundation.utility.utils.AppUtils

@JsonNullPolicy
class ServiceUrls {
    @JsonField("phoneUrl")
    var phoneUrl: String? = null

    @JsonField("padUrl")
    var padUrl: String? = null

    /**
     * A tablet gets padUrl and a phone gets phoneUrl; either may be null.
     */
    fun getUrl(): String? {
        return if (AppUtils.isPad()) padUrl else phoneUrl
    }
}
