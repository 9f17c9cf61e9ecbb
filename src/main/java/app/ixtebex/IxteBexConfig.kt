/*
 * Holds per-module toggles parsed from the config JSON. Each field defaults to a ModuleToggle
 * whose flags are 0, so it reads as off unless set.
 */
package app.ixtebex

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class IxteBexConfig {
    @JsonField("newOrderList")
    var newOrderList: ModuleToggle = ModuleToggle()

    @JsonField("ongoingOrderList")
    var ongoingOrderList: ModuleToggle = ModuleToggle()

    @JsonField("orderDetail")
    var orderDetail: ModuleToggle = ModuleToggle()

    @JsonField("polling")
    var polling: ModuleToggle = ModuleToggle()
}
