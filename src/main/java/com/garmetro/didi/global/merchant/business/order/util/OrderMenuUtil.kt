/*
 * Flattens a tree of order menu items into a depth-first, pre-order list of wrappers. Each wrapper
 * records its depth, its parent wrapper, its position among its siblings and whether it has
 * children. Unavailable items that follow an available sibling are marked as modifier items, with
 * flags saying whether they open or close that run. flattenMenu is the entry point,
 * flattenMenuItems walks the top level and flattenMenuNode recurses into each node's children.
 */
package com.garmetro.didi.global.merchant.business.order.util

import com.garmetro.didi.global.merchant.business.order.model.OrderItemInfo
import com.garmetro.didi.global.merchant.business.order.model.OrderMenuWrapper
import util.CollectionUtils
import logging.Logger2
import java.util.ArrayList

object OrderMenuUtil {

    const val TAG = "OrderMenuUtil"
    private val LOGGER: Logger2 = Logger2.getLogger(TAG)

    fun <T : OrderItemInfo<T>> flattenMenu(menuList: List<T>?): List<OrderMenuWrapper<T>> {
        LOGGER.log("flatMenu:start")
        // A null or empty input yields a new empty list, and the end log line is skipped.
        if (CollectionUtils.isEmpty(menuList)) {
            return ArrayList()
        }
        val resultList = flattenMenuItems(menuList!!)
        LOGGER.log("flatMenu:end")
        return resultList
    }

    private fun <T : OrderItemInfo<T>> flattenMenuNode(
        resultList: MutableList<OrderMenuWrapper<T>>,
        child: T,
        parent: OrderMenuWrapper<T>?,
        level: Int,
        isFirst: Boolean,
        isLast: Boolean,
        isModifierItem: Boolean,
        isModifierFirst: Boolean?,
        isModifierLast: Boolean?
    ) {
        // A node with no children is a leaf. The wrapper's fourth argument is true only when the
        // node has children, and only then does the loop below recurse.
        val isBottom = CollectionUtils.isEmpty(child.getChildren())
        val wrapper = OrderMenuWrapper<T>(
            level,
            isFirst,
            isLast,
            !isBottom,
            child,
            parent,
            isModifierItem,
            isModifierFirst,
            isModifierLast
        )
        resultList.add(wrapper)
        if (!isBottom) {
            val menuList = child.getChildren()
            val size = menuList.size
            // Holds the most recent available sibling. It is reset at each available item and set
            // only after that item's recursion, so an available item itself is never flagged as a
            // modifier.
            var modifierPre: T? = null
            for (i in 0 until size) {
                val grandChild: T = menuList[i]
                val preGrandChild = if (i - 1 < 0) null else menuList[i - 1]
                val nextGrandChild = if (i + 1 >= menuList.size) null else menuList[i + 1]
                var isModifierChildFirst: Boolean? = null
                var isModifierChildLast: Boolean? = null
                // For children [A available, B unavailable, C unavailable, D available], B gets
                // first=true and last=false, and C gets first=false and last=true. Unavailable
                // children before any available sibling get both flags false. Available children
                // keep both flags null.
                if (!grandChild.isAvailable()) {
                    isModifierChildFirst = (modifierPre != null && preGrandChild != null && preGrandChild.isAvailable())
                    isModifierChildLast =
                        modifierPre != null && (nextGrandChild == null || nextGrandChild.isAvailable())
                } else {
                    modifierPre = null
                }
                flattenMenuNode(
                    resultList,
                    grandChild,
                    wrapper,
                    level + 1,
                    grandChild == menuList.first(),
                    grandChild == menuList.last(),
                    modifierPre != null,
                    isModifierChildFirst,
                    isModifierChildLast
                )
                if (grandChild.isAvailable()) {
                    modifierPre = grandChild
                }
            }
        }
    }

    //有扁平操作
    private fun <T : OrderItemInfo<T>> flattenMenuItems(menuList: List<T>): List<OrderMenuWrapper<T>> {
        LOGGER.log("flatMenuNew")
        val resultList: MutableList<OrderMenuWrapper<T>> = ArrayList()
        for (child in menuList) {
            // Top-level items sit at level 0, have no parent and are never modifier items, so
            // their modifier flags are null.
            flattenMenuNode(resultList, child, null, 0, child == menuList.first(), child == menuList.last(), false, null, null)
        }
        return resultList
    }
}
