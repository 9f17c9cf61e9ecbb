/*
 * Shared string keys, each value equal to its constant's name.
 */
package app.selection

object SelectionKeys {
    const val signUpId = "signUpId"
    const val maxCount = "maxCount"
    const val selectedCateList = "selectedCateList"
    const val selectedAllList = "selectedAllList"
}
