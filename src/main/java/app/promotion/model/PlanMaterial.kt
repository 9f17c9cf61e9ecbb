package app.promotion.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class PlanMaterial {
    @JsonField(value = "push", nullable = true)
    var push: PushMaterial? = null
}
