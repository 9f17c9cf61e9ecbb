/*
 * Wraps the page toggle list read from the flutterPage key, defaulting to empty.
 */
package flutter

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class FlutterPageConfig {
    @JsonField("flutterPage")
    var flutterPages: List<FlutterPageItem> = ArrayList()
}
