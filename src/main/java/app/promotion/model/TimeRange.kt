package app.promotion.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class TimeRange {
    @JsonField("begin")
    var begin: String = ""

    @JsonField("end")
    var end: String = ""
}
