/*
 * Carries openLoop; ModuleToggle.isEnabled counts only the value 1 as on.
 */
package app.ixtebex

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class FunctionToggle {
    @JsonField("openLoop")
    var openLoop: Int = 0
}
