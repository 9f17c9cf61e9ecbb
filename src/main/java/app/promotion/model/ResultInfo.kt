package app.promotion.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * 报名检测结果：type 为 2 时 message 列出不能报名的原因
 */
@JsonNullPolicy
class ResultInfo {
    @JsonField("type")
    var type: Int = -1

    @JsonField("message")
    var message: MutableList<String> = ArrayList()
}
