package com.garmetro.didi.global.merchant.common.util

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 封装判断 RecyclerView 是否可以滚动的工具。
 *
 * 真值表：
 * Scroll Direction │ At Extremes (Top/Bottom) │ Result
 * ────────────────┼─────────────────────────┼────────
 * Up (≥0)         │          Top            │ false  (can't scroll up)
 * Up (≥0)         │    Not at Top           │ true   (can scroll up)
 * Down (<0)       │       Bottom            │ false  (can't scroll down)
 * Down (<0)       │    Not at Bottom        │ true   (can scroll down)
 */
class ScrollEndChecker(val recyclerView: RecyclerView) {

    /**
     * No adapter or no attached children counts as scrollable; a non-LinearLayoutManager or
     * horizontal list counts as not scrollable. Direction >= 0 tests the top, < 0 the bottom.
     */
    fun canScrollInDirection(direction: Int): Boolean {
        val adapter = recyclerView.adapter
        if (adapter == null || recyclerView.childCount <= 0) {
            return true
        }

        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return false
        // 不支持横向滚动
        if (layoutManager.orientation != RecyclerView.VERTICAL) {
            return false
        }

        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
        val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()

        val totalItemCount = recyclerView.adapter!!.itemCount

        return if (direction >= 0) {
            // 向上滚动：不在顶部时才可滚动
            !isAtTop(recyclerView, firstVisiblePosition)
        } else {
            // 向下滚动：不在底部时才可滚动
            !isAtBottom(recyclerView, lastVisiblePosition, totalItemCount)
        }
    }

    fun isAtBottom(recyclerView: RecyclerView, lastVisiblePosition: Int, totalItemCount: Int): Boolean {
        // 最后一个可见项不是列表最后一项，说明未滚动到底部
        if (lastVisiblePosition + 1 != totalItemCount) {
            return false
        }

        // 获取最后一个可见项的视图
        val lastChild = recyclerView.getChildAt(recyclerView.childCount - 1)
        val lastChildBottom = lastChild.bottom
        // With height 1000 and paddingBottom 40 the limit is 960; a last child ending at 980 is
        // not at bottom.
        val padding = recyclerView.height - recyclerView.paddingBottom

        // 只有当最后一个项的底部超出可视区域时，才认为可滚动
        return !(lastChildBottom > padding)
    }

    fun isAtTop(recyclerView: RecyclerView, firstVisiblePosition: Int): Boolean {

        // 第一个可见项不是列表第一项，说明未滚动到顶部
        if (firstVisiblePosition != 0) {
            return false
        }

        // 获取第一个可见项的视图
        val firstVisibleChild = recyclerView.getChildAt(0)
        // Exact equality: a top one pixel above or below paddingTop counts as not at top.
        val firstChildTop = firstVisibleChild.top
        // 判断第一个项的顶部是否紧贴列表顶部（考虑内边距）
        return firstChildTop == recyclerView.paddingTop
    }
}
