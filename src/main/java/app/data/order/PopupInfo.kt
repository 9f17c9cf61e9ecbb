/*
 * Holds one optional popup URI read from the JSON key popupUri.
 */
package app.data.order

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class PopupInfo {
    @JsonField("popupUri")
    var popupUri: String? = null
}
