/*
 * Holds one action-sheet entry: a key reported on click, the shown label, and disabled and
 * highlight flags read through getters.
 */
package com.didi.go_design.widget.actionSheet

data  class GOActionSheetData(
    private val key: String,
    private val label: String,
    private val disabled: Boolean = false,
    private val highLight:Boolean=false
) {

    fun getKeyText():  String = key

    fun getLabelText():  String = label

    fun isDisabled(): Boolean = disabled

    fun isHighLight(): Boolean =highLight

}
