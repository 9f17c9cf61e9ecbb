package app.pointdata

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * 素材项
 */
@JsonNullPolicy
class MaterialItem {
    /** 内容类型 */
    @JsonField("materialType")
    var materialType: String? = null

    /** 素材值 */
    @JsonField("materialValue")
    var materialValue: MaterialValue? = null

}
