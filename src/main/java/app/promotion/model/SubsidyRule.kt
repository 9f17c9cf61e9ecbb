package app.promotion.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class SubsidyRule {
    @JsonField("subsidyAmount")
    var subsidyAmount: Int = -1
}
