/*
 * Immutable pair of label text and an Int icon value, both required.
 */
package app.dialog2

data class LabelModel(
    val text: String,
    val iconRes: Int,
)
