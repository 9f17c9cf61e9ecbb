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
     * A test environment gets padUrl and every other environment gets phoneUrl; either may be
     * null.
     */
    fun getUrl(): String? {
        return if (AppUtils.isTestEnvironment()) padUrl else phoneUrl
    }
}
