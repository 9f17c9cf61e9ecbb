/*
 * Immutable model for one radio-button row: a label, an optional secondary label, enabled and
 * selected flags, a generic payload and a list position.
 */
package com.didi.go_design.widget.selector

/**
 * 单选框列表数据组件
 * label:单选框标签 secondaryLabel: 单选框副标签 isEnabled:注意是否可点击
 * isSelected:ui选中状态是否被选中 data:泛型参数 position:序列位置
 */
data class GORadioListData<T>(
    val label: String,
    val secondaryLabel: String? = null,
    val isEnabled: Boolean = true,
    val data: T,
    val isSelected: Boolean = false,
    val position: Int = 0
) {

    /**
     * Prints all six properties in declaration order.
     */
    override fun toString(): String {
        return "GORadioListData(label=$label, secondaryLabel=$secondaryLabel," +
                " isEnabled=$isEnabled, data=$data," +
                " isSelected=$isSelected, position=$position)"
    }
}
