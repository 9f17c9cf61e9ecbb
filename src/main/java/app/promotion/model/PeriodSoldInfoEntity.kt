package app.promotion.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * 时段售卖信息：soldInfoType 0 按天，1 按周
 */
@JsonNullPolicy
class PeriodSoldInfoEntity {
    @JsonField("soldInfoType")
    var soldInfoType: Int = -1

    @JsonField(value = "dayType", nullable = true)
    var dayType: MutableList<DayRule>? = null

    @JsonField(value = "weekType", nullable = true)
    var weekType: ActivityScope? = null
}
