package app.promotion.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * One daily rule: an optional budget and an optional time range.
 */
@JsonNullPolicy
class DayRule {
    @JsonField("budget")
    var budget: BudgetLimit? = null

    @JsonField("duration")
    var duration: TimeRange? = null
}
