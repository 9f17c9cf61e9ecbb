/*
 * Models one point parsed from JSON: its ID, layout type and resources, with a lookup that walks
 * from a resource down to one material's value.
 */
package app.pointdata

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * 会话点对象
 */
@JsonNullPolicy
class PointItem {
    /** 会话点 ID */
    @JsonField("pointId")
    var pointId: String? = null

    /** 展示布局类型 */
    @JsonField("templateType")
    var templateType: String? = null

    /** 会话点资源位和素材列表 */
    @JsonField("resourceList")
    var resourceList: List<ActivityResource>? = null

    /**
     * 根据 activityIndex 和 materialIndex 获取素材值。
     */
    fun findMaterialValue(activityIndex: Int, materialIndex: Int): MaterialValue? {
        // Each step is null-safe and getOrNull gives null for an index out of range, so a bad
        // index returns null instead of throwing.
        return resourceList?.getOrNull(activityIndex)
            ?.materialList
            ?.getOrNull(materialIndex)
            ?.materialValue
    }
}
