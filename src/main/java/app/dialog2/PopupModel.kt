/*
 * JSON-mapped popup flag and content; hasPopup is true only when the flag is set and a DialogModel
 * is present.
 */
package app.dialog2

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class PopupModel {
    @JsonField("showPopup")
    @get:JvmName("isShowPopup")
    var showPopup: Boolean = false

    @JsonField("popup")
    var popup: DialogModel? = null

    fun hasPopup(): Boolean {
        return showPopup && popup != null
    }
}
