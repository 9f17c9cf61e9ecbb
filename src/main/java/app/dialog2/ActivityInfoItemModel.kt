/*
 * One named row inside ActivityInfoModel.itemList; its content may be null.
 */
package app.dialog2

data class ActivityInfoItemModel(
    val name: String,
    val content: String?,
)
