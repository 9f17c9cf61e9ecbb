package app.promotion.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class BudgetLimit {
    @JsonField("shopLimit")
    var shopLimit: Long? = null
}
