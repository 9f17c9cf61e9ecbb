/*
 * Maps the isLightHandshake JSON integer; null or any other value reads as false.
 */
package app.data.order

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class HandshakeInfo {

    @JsonField("isLightHandshake")
    var lightHandshake: Int? = null
    // 1 表示轻量化，否则普通流程
    fun isLightHandshake() = lightHandshake == 1
}
