/*
 * Adds a picture URL and a jump URL, each bound to its JSON key, to TextHolder.
 */
package app.pointdata

import app.json2.JsonField
import app.json2.JsonNullPolicy
import promotion.model.TextHolder

@JsonNullPolicy
class PictureJump : TextHolder() {
    //图片url
    @JsonField("picUrl")
    var picUrl: String? = null

    //跳转url
    @JsonField("jumpUrl")
    var jumpUrl: String? = null



}
