/*
 * Turns a module's two integer flags into booleans; only exactly 1 counts as on.
 */
package app.ixtebex

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class ModuleToggle {
    @JsonField("moduleToggle")
    var moduleToggle: Int = 0

    @JsonField("functionToggle")
    var functionToggle: FunctionToggle = FunctionToggle()

    /**
     * For example, moduleToggle 1 with openLoop 2 gives false.
     */
    fun isEnabled(): Boolean {
        return isModuleToggleOn() && functionToggle.openLoop == 1
    }

    fun isModuleToggleOn(): Boolean {
        return moduleToggle == 1
    }
}
