/*
 * Top-level JSON menu model: menuList holds groups, and each group holds CateItemEntity
 * categories.
 */
package app.dish

import android.annotation.SuppressLint
import app.json2.JsonField
import app.json2.JsonNullPolicy

@SuppressLint("MemberName")
@JsonNullPolicy
class MenuEntity {
    @JsonField("menuList")
    var menuList: List<CateGroupEntity>? = null
}
