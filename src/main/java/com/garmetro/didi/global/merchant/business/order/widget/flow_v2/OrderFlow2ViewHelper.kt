/*
 * Keeps the flow nodes, the collapse and history flags and the line endpoints that
 * OrderFlow2ViewContainer draws, and sets which of the container's child views are visible.
 * bindNodes and setOrientation both clear state through reset, refill nodes and then have the
 * container rebuild its children. updateCollapse then picks the visible children, and drawSegment
 * draws a line only between two points that have been set. startAnimation runs a looping animator
 * from 0 to 1 only when progressLocation is set, storing the fraction and invalidating the
 * container on each frame.
 */
package com.garmetro.didi.global.merchant.business.order.widget.flow_v2

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.Paint
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout

import androidx.core.view.children

import com.garmetro.didi.global.merchant.business.order.model.OrderFlowV2NodeEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderFlowV2NodeStatus

class OrderFlow2ViewHelper(val container: OrderFlow2ViewContainer) {

    data class Location(var x: Float, var y: Float) {
        /**
         * A point at exactly (0, 0) counts as unset, so drawSegment skips any segment that ends at
         * the origin.
         */
        fun isInit() = x != 0f || y != 0f

        fun clear() {
            x = 0f
            y = 0f
        }

        fun set(x: Float, y: Float) {
            this.x = x
            this.y = y
        }
    }

    val nodes = mutableListOf<OrderFlowV2NodeEntity>()
    var collapsed = false
    var history = false

    // 动画进度 0-1
    var animatedFraction = 0f
    val startLocation: Location = Location(0f, 0f)
    val endLocation: Location = Location(0f, 0f)
    val middleLocation: Location = Location(0f, 0f)

    // 当前正在进行中的 坐标
    val progressLocation: Location = Location(0f, 0f)

    // 最终点 坐标
    val tailLocation: Location = Location(0f, 0f)
    var animator: ValueAnimator? = null

    /**
     * Runs on every animator frame; invalidate makes the container redraw with the new fraction.
     */
    private fun updateAnimatedFraction(animatedValue: ValueAnimator) {
        animatedFraction = animatedValue.animatedValue as Float

        container.invalidate()
    }

    /**
     * The field is nulled after cancel, so calling this again or calling startAnimation later does
     * not reuse a finished animator.
     */
    fun cancelAnimator() {
        animator?.cancel()
        animator = null
    }

    fun reset() {
        nodes.clear()
        startLocation.clear()
        endLocation.clear()
        middleLocation.clear()
        progressLocation.clear()
        tailLocation.clear()

        // 重置动画
        cancelAnimator()
    }

    fun drawSegment(canvas: Canvas, startLocation: Location, endLocation: Location, paint: Paint) {
        if (startLocation.isInit() && endLocation.isInit()) {
            canvas.drawLine(startLocation.x, startLocation.y, endLocation.x, endLocation.y, paint)
        }
    }

    /**
     * resetVisibility runs first, so each call starts from the expanded state before any
     * collapsing. When collapsed, a horizontal layout hides the whole container and a vertical one
     * shows a two-node window.
     */
    fun updateCollapse(isCollapse: Boolean) {
        collapsed = isCollapse
        resetVisibility()
        if (isCollapse) {
            if (container.orientation == LinearLayout.HORIZONTAL) {
                hideContainer()
            } else {
                showCollapsedNodes()
            }
        }
    }

    fun resetVisibility() {
        container.visibility = View.VISIBLE
        container.children.forEach { it.visibility = View.VISIBLE }
        // Children tagged START or END are marker views, and they stay hidden in the expanded
        // state.
        container.children.firstOrNull { it.tag == VirtualNodeType.START }?.visibility = View.GONE
        container.children.firstOrNull { it.tag == VirtualNodeType.END }?.visibility = View.GONE
    }

    fun hideContainer() {
        container.visibility = View.GONE
    }

    /**
     * Shows the first DOING node and the node after it. Example with 5 nodes and DOING at index 2:
     * nodes 2 and 3 are shown, the start marker is shown because the index is not 0, and the end
     * marker is shown because 3 is not the last index. With no DOING node, nodes 3 and 4 are shown
     * and the end marker is hidden.
     */
    fun showCollapsedNodes() {
        val startView = container.children.firstOrNull { it.tag == VirtualNodeType.START }
        val endView = container.children.firstOrNull { it.tag == VirtualNodeType.END }
        container.children.forEach { it.visibility = View.GONE }
        val nodes = this.nodes

        startView?.visibility = View.VISIBLE
        endView?.visibility = View.VISIBLE
        var firstDoingNodeIndex = nodes.indexOfFirst { it.status == OrderFlowV2NodeStatus.DOING.code }
        if (firstDoingNodeIndex == -1) {
            // 无进行中的节点,取最后一个
            firstDoingNodeIndex = nodes.size - 1
        }
        // nodes must not be empty here, because an empty list gives an index of -1 and this lookup
        // throws.
        val firstDoingNode = nodes[firstDoingNodeIndex]
        if (firstDoingNodeIndex == nodes.size - 1) {
            // 首个进行中的节点是最后一个,显示最后两个点
            container.children.firstOrNull { it.tag == firstDoingNode }?.visibility = View.VISIBLE
            if (nodes.size > 1) {
                val preNode = nodes[firstDoingNodeIndex - 1]
                container.children.firstOrNull { it.tag == preNode }?.visibility = View.VISIBLE
            }
            // At index 0 or 1, no node comes before the shown pair, so the start marker is hidden.
            if (firstDoingNodeIndex <= 1) {
                startView?.visibility = View.GONE
            }
            endView?.visibility = View.GONE
        } else {
            val secondLastNode = nodes[firstDoingNodeIndex + 1]
            val secondLastNodeView = container.children.firstOrNull { it.tag == firstDoingNode }
            val lastNodeView = container.children.firstOrNull { it.tag == secondLastNode }
            secondLastNodeView?.visibility = View.VISIBLE
            lastNodeView?.visibility = View.VISIBLE
            if (firstDoingNodeIndex == 0) {
                startView?.visibility = View.GONE
            }
            if (firstDoingNodeIndex + 1 == nodes.size - 1) {
                endView?.visibility = View.GONE
            }
        }
    }

    fun setOrientation(orientation: Int) {
        container.orientation = orientation
        // The copy is needed because reset clears nodes along with the points and the animator.
        val old = mutableListOf<OrderFlowV2NodeEntity>()
        old.addAll(nodes)
        reset()
        nodes.addAll(old)
        container.rebuildChildren()
    }

    fun bindNodes(
        flowV2Nodes: List<OrderFlowV2NodeEntity>,
        isCollapse: Boolean,
        isHistory: Boolean
    ) {
        reset()
        collapsed = isCollapse
        history = isHistory
        nodes.addAll(flowV2Nodes)
        container.rebuildChildren()
    }

    fun startAnimation() {
        cancelAnimator()

        // When no progress point has been recorded, no animator is started.
        if (progressLocation.isInit()) {
            // 启动跑马灯动画
            val animator = ValueAnimator.ofFloat(0f, 1f).apply {
                // Each sweep lasts 1500 ms and restarts with no end until cancelAnimator or reset
                // stops it.
                duration = 1500
                repeatCount = ValueAnimator.INFINITE
                repeatMode = ValueAnimator.RESTART
                interpolator = DecelerateInterpolator()
                addUpdateListener { updateAnimatedFraction(it) }
                start()
            }
            this.animator = animator
        }
    }


}
