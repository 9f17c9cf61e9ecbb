/*
 * JSON body holding an alert flag and the content entity under "data".
 */
package app.lorrano

import app.json2.JsonField
import app.json2.JsonNullPolicy
import com.garmetro.didi.global.merchant.business.lorrano.entity.LorraNoAlertContentEntity

@JsonNullPolicy
class LorraNoAlertBody {

    @JsonField("isAlert")
    var alert: Boolean? = null // 是否要弹窗

    @JsonField("data")
    var content: LorraNoAlertContentEntity? = null

}
