/*
 * JSON model of one menu category, with name and id read from cateName and cateId; both start as
 * empty strings.
 */
package app.dish

import android.annotation.SuppressLint
import app.json2.JsonField
import app.json2.JsonNullPolicy

@SuppressLint("MemberName")
@JsonNullPolicy
class CateItemEntity {
    @JsonField("cateName")
    var cateName: String = ""
    @JsonField("cateId")
    var cateId: String = ""
    override fun toString(): String {
        return "CateItemEntity(cateName='$cateName', cateId='$cateId')"
    }
}
