/*
 * Holds card type, pay channel text and bank name, each a nullable string mapped from the JSON
 * field of the same name.
 */
package app.print.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class PayChannelInfo {

    // 卡类型
    @JsonField("cardType")
    var cardType: String? = null

    // 支付渠道信息
    @JsonField("payChannelText")
    var payChannelText: String? = null

    // 银行信息
    @JsonField("bankName")
    var bankName: String? = null


}
