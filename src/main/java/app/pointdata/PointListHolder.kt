package app.pointdata

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * 会话点列表数据
 */
@JsonNullPolicy
class PointListHolder {
    /** 会话点列表 */
    @JsonField("pointList")
    var pointList: List<PointItem>? = null

}
