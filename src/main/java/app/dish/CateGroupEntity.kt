/*
 * JSON model of one menu group, whose category list starts as null.
 */
package app.dish

import android.annotation.SuppressLint
import app.json2.JsonField
import app.json2.JsonNullPolicy

@SuppressLint("MemberName")
@JsonNullPolicy
class CateGroupEntity{
    @JsonField("cateList")
    var cateList: List<CateItemEntity>? = null
}
