/*
 * Holds the marketingList of PictureJump entries read from JSON; null until assigned.
 */
package promotion.model

import app.json2.JsonField
import app.json2.JsonNullPolicy
import app.pointdata.PictureJump

@JsonNullPolicy
class MarketingInfo {

    @JsonField("marketingList")
    var marketingList: List<PictureJump>? = null
}
