package com.didi.go_design.widget.actionSheet

/**
 * Contract for showing and hiding an action sheet and receiving its dismiss event.
 */
interface ActionSheetPopup {

    /**
     * 设置关闭回调
     *
     * @param animationListener 回调
     */
    fun setDismissCallback(animationListener :(()->Unit)?)

    /**
     * 关闭Popup
     */
    fun hide()

    /**
     * 展示Popup
     */
    fun show()
}
