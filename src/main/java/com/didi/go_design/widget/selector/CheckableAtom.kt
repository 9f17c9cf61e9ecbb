package com.didi.go_design.widget.selector

import android.graphics.Canvas
import android.view.View

/**
 * SDK自绘选择器元件签名
 */
interface CheckableAtom {
    /**
     * 绘制控件
     */
    fun draw(canvas: Canvas)

    /**
     * 从未选中状态变为选中状态时的动画
     */
    fun animateToChecked()

    /**
     * 从选中状态变为未选中状态时的动画
     */
    fun animateToUnchecked()

    /**
     * 停止并清理动画
     */
    fun cancelAnimation()

    /**
     * 绑定容器，并根据参数执行初始化
     */
    fun bind(container: View, checked: Boolean)

    /**
     * 切换启用状态并更新样式
     */
    fun setEnabled(enabled: Boolean)

    /**
     * 返回元件的尺寸
     */
    fun getSize(): Pair<Int, Int>
}
