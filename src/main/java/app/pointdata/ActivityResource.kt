package app.pointdata

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * 活动资源位
 */
@JsonNullPolicy
class ActivityResource {
    /** 活动 ID */
    @JsonField("activityId")
    var activityId: String? = null

    /** 资源位 ID */
    @JsonField("resourceId")
    var resourceId: String? = null

    /** 素材列表 */
    @JsonField("materialList")
    var materialList: List<MaterialItem>? = null

}
