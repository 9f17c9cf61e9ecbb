package com.didi.go_design.widget.tab

/**
 * Both sizes are optional and default to null.
 */
data class GOTabFontSize(
     private val selected: Float? = null,
     private val unSelected:Float? = null,
){
    /**
     * Selected Font size
     */
    fun getSelectedValue() = selected

    /**
     * unSelected Font Size
     */
    fun getUnSelectedValue() = unSelected

}
