package app.pointdata

import app.json2.JsonField
import app.json2.JsonNullPolicy

/**
 * 素材值
 */
@JsonNullPolicy
class MaterialValue {
    /** 跳转链接 */
    @JsonField("redirectUrlCorrect")
    var redirectUrlCorrect: String? = null

    /** 文字内容 */
    @JsonField("content")
    var content: String? = null

    /** 图片地址 */
    @JsonField("imageUrl")
    var imageUrl: String? = null

}
