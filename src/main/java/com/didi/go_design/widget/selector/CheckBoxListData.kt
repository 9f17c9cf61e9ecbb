/*
 * Immutable model for one checkbox row: a label, an optional secondary label, enabled, selected
 * and indeterminate flags, a generic payload and the row's position in the list.
 */
package com.didi.go_design.widget.selector

/**
 * 多选框列表数据组件
 * label:多选框标签 secondaryLabel: 多选框副标签 isEnabled:注意是否可点击
 * isSelected:是否被选中 data:泛型参数 position:序列位置
 */
data class GOCheckBoxListData<T>(
    val label: String,
    val secondaryLabel: String? = null,
    val isEnabled: Boolean = true,
    val data: T,
    val isSelected: Boolean = false,
    val isIndeterminate: Boolean = false,
    val position: Int = 0,
) {
    /**
     * Prints all seven properties in declaration order; the payload is rendered through its own
     * toString.
     */
    override fun toString(): String {
        return "GOCheckBoxListData(label=$label, secondaryLabel=$secondaryLabel," +
                " isEnabled=$isEnabled, data=$data, isSelected=$isSelected," +
                " isIndeterminate=$isIndeterminate, position=$position)"
    }
}
