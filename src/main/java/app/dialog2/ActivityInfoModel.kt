/*
 * Groups an icon and a name with the item rows listed under them.
 */
package app.dialog2

data class ActivityInfoModel(
    val icon: String,
    val name: String,
    val itemList: List<ActivityInfoItemModel>
)
