/*
 * Shows each string as a checkable tag and keeps checkedIndexes in step with the tags' state
 * callbacks, passing each change on to an optional listener. setAllCheckable and selectIndexes
 * reach tags through the layout's children, so they only affect views already added.
 */
package app.ui.tag

import android.view.View
import com.didi.rfusion.widget.tag.RFTag
import com.google.android.flexbox.FlexboxLayout

/**
 * 简单字符串数据支持类
 */
class StringTagAdapter(datas: List<String>) : FlowTagAdapter<String>(datas) {
    
    private var onCheckedChangeListener: ((index: Int, isChecked: Boolean) -> Unit)? = null
    // 存储所有选中的下标集合
    val checkedIndexes = mutableListOf<Int>()

    override fun createView(parent: FlexboxLayout, position: Int, data: String): View {
        val tagBtn = RFTag(parent.context)
        tagBtn.apply {
            setTagText(data)
            setCheckable(true) // 是否可选中
            // The position is captured per view, so each tag reports its own index.
            setOnTagStateChangeListener { isSelected ->
                onTagStateChanged(position, isSelected)
            }
        }
        return tagBtn
    }

    /**
     * 选中状态变化回调
     */
    private fun onTagStateChanged(position: Int, isSelected: Boolean) {
        if (isSelected) {
            // No duplicate check: repeated selected callbacks for the same tag add its index
            // again.
            checkedIndexes.add(position)
        } else {
            // Removes one occurrence of the index value, not the element at that position.
            checkedIndexes.remove(position)
        }
        if (null != onCheckedChangeListener) {
            onCheckedChangeListener?.invoke(position, isSelected)
        }
    }

    /**
     * 设置标签可选性
     */
    fun setAllCheckable(isCheckable: Boolean) {
        for (i in 0 until count) {
            val tagBtn = getChildAt(i)
            if (null != tagBtn && tagBtn is RFTag) {
                tagBtn.setCheckable(isCheckable)
            }
        }
    }

    /**
     * 设置标签选中回调
     */
    fun setOnCheckedChangeListener(listener: (index: Int, isChecked: Boolean) -> Unit) {
        onCheckedChangeListener = listener
    }


    /**
     * 选中下标
     */
    fun selectIndexes(indexes: List<Int>) {
        for (index in indexes) {
            val tagView = getChildAt(index)
            (tagView as? RFTag)?.isSelected = true
        }
    }


}
