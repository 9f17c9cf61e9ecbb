/*
 * JSON model that wraps the dish list under the key itemList; the list starts as null before
 * parsing.
 */
package app.dish

import android.annotation.SuppressLint
import app.json2.JsonField
import app.json2.JsonNullPolicy
import com.garmetro.didi.global.merchant.business.dishes.entity.DishEntity

@SuppressLint("MemberName")
@JsonNullPolicy
class DishListEntity {
    @JsonField("itemList")
    var itemList: List<DishEntity>? = null
}
