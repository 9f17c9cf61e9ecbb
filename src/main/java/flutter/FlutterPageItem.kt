/*
 * One page entry: its page string and a toggle, defaulting to empty and false.
 */
package flutter

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class FlutterPageItem {
    @JsonField("page")
    var page: String = ""

    @JsonField("toggle")
    var toggle: Boolean = false
}
