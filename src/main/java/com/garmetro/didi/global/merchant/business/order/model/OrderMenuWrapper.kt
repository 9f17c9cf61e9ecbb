package com.garmetro.didi.global.merchant.business.order.model

import androidx.annotation.IntRange

/**
 * Wraps one tree item with its depth, its position among siblings and a link to its parent. Level
 * 0 is the root, and levels below 2 count as shallow. isVisibleAtLevel is false when dstLevel is
 * greater than the node's level. At the node's own level, the node must be a leaf that is last.
 * Above its level, the node must be a leaf that is last, and each ancestor up to and including the
 * one at dstLevel must also be last. For example, a last leaf at level 2 under a last level-1
 * parent is visible at level 1. Reaching a null parent before dstLevel gives false.
 */
data class OrderMenuWrapper<T: OrderItemInfo<T>> (
    val level: Int,
    val isLevelFirst: Boolean,
    val isLevelLast: Boolean,
    val hasChildren: Boolean,
    val orderInfo: T,
    val parent: OrderMenuWrapper<T>?,

    val isModifierItem: Boolean = false,
    val isModifierFirst: Boolean? = null,
    val isModifierLast: Boolean? = null,
) {

    val isRootLevel: Boolean
        get() = level == 0

    val isShallow: Boolean
        get() = level < 2

    fun isVisibleAtLevel(@IntRange(from = 0) dstLevel: Int): Boolean {
        return if (dstLevel > level){
            false
        } else if (dstLevel == level){
            !hasChildren && isLevelLast
        } else {
            !hasChildren && isVisibleFrom(dstLevel, this)
        }
    }

    // Walks up the parents while each one is the last of its level, until dstLevel is reached.
    fun isVisibleFrom(dstLevel: Int, parentNode: OrderMenuWrapper<T>?): Boolean {
        return if (parentNode == null) {
            false
        } else if (dstLevel == parentNode.level) {
            parentNode.isLevelLast
        } else {
            if (parentNode.isLevelLast) {
                isVisibleFrom(dstLevel, parentNode.parent)
            } else {
                false
            }
        }
    }

}
