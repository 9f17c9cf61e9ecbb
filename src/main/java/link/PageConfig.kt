/*
 * Maps page configuration JSON keys onto fields; the flag fields are nullable Ints defaulting to
 * null, while landingPageLink starts as an empty string.
 */
package link

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class PageConfig {

    @JsonField("isNeedTopBanner")
    var needTopBanner: Int? = null

    @JsonField("isForceSkipDefaultIndexCheck")
    var forceSkipDefaultIndexCheck: Int? = null

    @JsonField("openfrom")
    var openFrom: String? = null

    @JsonField("isSelfDdl")
    var selfDdl: Int? = null

    @JsonField("landingPageLink")
    var landingPageLink: String = ""

}
