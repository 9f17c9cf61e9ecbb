/*
 * Lays out order-flow nodes in a row or a column, builds one view per node tagged with its entity,
 * and draws the connecting line behind them. rebuildChildren clears the children and adds a hidden
 * start marker, the node views from createNodeView and a hidden end marker, then applies collapse
 * state and padding. Once children are positioned, onLayout stores icon centres in the helper's
 * location fields. onDraw then draws a brand segment up to the DOING node, a secondary segment
 * after it, and an animated line scaled by the helper's animatedFraction.
 */
package com.garmetro.didi.global.merchant.business.order.widget.flow_v2

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.children
import androidx.core.view.updateLayoutParams
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView
import com.example.go_design_dimensions.R
import com.didi.go_design.R as GoDesignR
import com.didi.global.merchant.R as GlobalMerchantR
import com.garmetro.didi.global.merchant.R as MerchantR
import com.garmetro.didi.global.merchant.business.order.model.OrderFlowV2NodeEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderFlowV2NodeStatus

/**
 * 订单流程容器，支持水平垂直方向布局
 * 使用示例：
 *
 * // 设置布局方向
 * flowContainer.setFlowOrientation(layoutOrientation)
 *
 * // 订单节点数据
 * flowContainer.setFlowNodes(nodes, false, false)
 */
class OrderFlow2ViewContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayoutCompat(context, attrs) {

    /**
     * 实线画笔，已完成
     */
    private val brandPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(GoDesignR.color.go_alias_color_background_brand)
        // Both paints read the same width dimension, so the brand and secondary segments have
        // equal thickness where they meet at the DOING node.
        strokeWidth = resources.getDimensionPixelSize(GlobalMerchantR.dimen.merchant_pad_2_app_4_px).toFloat()
        style = Paint.Style.FILL_AND_STROKE
    }

    /**
     * 实线画笔，未完成
     */
    private val secondaryPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = context.getColor(GoDesignR.color.go_alias_color_background_secondary_active)
        strokeWidth = resources.getDimensionPixelSize(GlobalMerchantR.dimen.merchant_pad_2_app_4_px).toFloat()
        style = Paint.Style.FILL_AND_STROKE
    }

    init {
        // A ViewGroup skips onDraw by default, so without this call the connecting lines would
        // never be drawn.
        setWillNotDraw(false)
    }

    /**
     * Holds the node list, the collapsed and history flags, and the line coordinates shared by
     * rebuildChildren, createNodeView, onLayout and onDraw.
     */
    private val helper = OrderFlow2ViewHelper(this)

    /**
     * Child order is start marker, then one view per helper.nodes entry, then end marker. onLayout
     * keeps only children whose tag is an OrderFlowV2NodeEntity, so the markers never count as
     * nodes.
     */
    fun rebuildChildren() {
        removeAllViews()

        // 添加虚拟头节点
        val virtualStartView = View(context).apply {
            tag = VirtualNodeType.START
            visibility = View.GONE
        }
        // This margin only affects the line while the marker is visible, because onLayout ignores
        // the marker while it is GONE.
        val virtualStartParams = LayoutParams(1, 1).apply {
            topMargin = resources.getDimensionPixelSize(R.dimen.go_dimen_20)
        }
        addView(virtualStartView, virtualStartParams)

        // 添加节点列表
        helper.nodes.forEachIndexed { index, node ->
            val nodeView = createNodeView(node)
            // In a row, width 0 with weight 1 makes the nodes share the width equally. For three
            // nodes, node 0 gets only a right margin, node 1 gets both margins and node 2 gets
            // only a left margin, so the outer edges stay flush.
            if (orientation == HORIZONTAL) {
                val layoutParams = LayoutParams(
                    0, LayoutParams.WRAP_CONTENT,
                    1f
                ).apply {
                    leftMargin = if (index == 0) 0 else resources.getDimensionPixelSize(GoDesignR.dimen.go_dimen_12)
                    rightMargin = if (index == helper.nodes.size - 1) 0 else resources.getDimensionPixelSize(GoDesignR.dimen.go_dimen_12)
                }

                addView(nodeView, layoutParams)
            } else {
                // Inflating with this container as root already gave the view layout params built
                // from its XML, and addView keeps them.
                addView(nodeView)
            }
        }

        // 添加虚拟尾节点
        val virtualEndView = View(context).apply {
            tag = VirtualNodeType.END
            visibility = View.GONE
        }
        val virtualEndParams = LayoutParams(1, 1).apply {
            topMargin = resources.getDimensionPixelSize(GoDesignR.dimen.go_dimen_12)
        }
        addView(virtualEndView, virtualEndParams)

        // 更新收起状态
        setCollapsed(helper.collapsed)

        if (orientation == HORIZONTAL) {
            // 横向-初始化配置: padding
            val searchBarHeight = resources.getDimensionPixelSize(GlobalMerchantR.dimen.merchant_pad_24_app_40_px)
            // With three or fewer nodes, both sides get go_dimen_36 of padding. With four or more,
            // the side padding is 0.
            val margin48 = if (helper.nodes.size <= 3) resources.getDimensionPixelSize(GoDesignR.dimen.go_dimen_36) else 0
            // Only left, top and right are replaced; the existing bottom padding is kept in both
            // orientations.
            setPadding(margin48, searchBarHeight, margin48, paddingBottom)
        } else {
            // 纵向：清空左、上、右 padding
            setPadding(0, 0, 0, paddingBottom)
        }

        // 更新布局
        requestLayout()
    }

    /**
     * Only passes the value to the helper. createNodeView and rebuildChildren branch on this
     * layout's own orientation property.
     */
    fun setFlowOrientation(orientation: Int) {
        helper.setOrientation(orientation)
    }

    /**
     * 更新当前节点数据
     */
    fun setFlowNodes(
        flowV2Nodes: List<OrderFlowV2NodeEntity>,
        isCollapse: Boolean,
        isHistory: Boolean
    ) {
        // Node data, collapse and history flags are handed to the helper. The history flag is
        // later read by createNodeView for the time text.
        helper.bindNodes(flowV2Nodes, isCollapse, isHistory)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Attach starts the helper's animation and detach cancels it, so the animator does not run
        // while the view is off screen.
        helper.startAnimation()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        helper.cancelAnimator()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        with(helper) {
            // If no DOING node set middleLocation, the whole start-to-end line is drawn in brand
            // colour.
            if (!middleLocation.isInit()) {
                drawSegment(canvas, startLocation, endLocation, brandPaint)
            } else {
                drawSegment(canvas, startLocation, middleLocation, brandPaint)
                drawSegment(canvas, middleLocation, endLocation, secondaryPaint)
            }

            // 绘制动态线条
            if (
                progressLocation.isInit()
                && tailLocation.isInit()
                && animatedFraction > 0f
            ) {
                // The animated line grows from progressLocation toward tailLocation. For progress
                // (100,50), tail (300,50) and fraction 0.25, it ends at (150,50).
                val startX: Float = progressLocation.x
                val startY: Float = progressLocation.y
                val endX: Float = tailLocation.x
                val endY: Float = tailLocation.y

                canvas.drawLine(
                    startX,
                    startY,
                    startX + (endX - startX) * animatedFraction,
                    startY + (endY - startY) * animatedFraction,
                    brandPaint
                )
            }
        }
    }

    /**
     * The list of visible children is allocated on each layout pass.
     */
    @SuppressLint("DrawAllocation")
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        with(helper) {
            // 获取所有可见的节点View
            val children: List<View> = this@OrderFlow2ViewContainer.children
                .filter { it.visibility == View.VISIBLE }
                .filter { it.tag is OrderFlowV2NodeEntity }
                .toList()

            // 在尺寸确定后计算坐标
            children.forEachIndexed { index, child ->
                val previousChild: View? = if (index != 0) children[index - 1] else null
                // The cast cannot fail, because the list above kept only children tagged with an
                // entity.
                val childNode: OrderFlowV2NodeEntity = child.tag as OrderFlowV2NodeEntity
                val preChildNode: OrderFlowV2NodeEntity? = previousChild?.let { it.tag as OrderFlowV2NodeEntity }

                // The centre is the child's offset plus the icon's position and half its size.
                // With left 200, x 10 and width 41, centerX = 200 + 10 + 20 = 230, because the
                // width is halved in integer division.
                val iconView: View = child.findViewById(MerchantR.id.ll_node)
                val centerX: Float = (child.left + iconView.x + iconView.width / 2)
                val centerY: Float = (child.top + iconView.y + iconView.height / 2)

                // With one visible node only startLocation is set, since the else-if then skips
                // the end branch.
                if (index == 0) {
                    startLocation.set(centerX, centerY)
                } else if (index == children.lastIndex) {
                    endLocation.set(centerX, centerY)
                }

                // If several nodes are DOING, the last one visited sets middleLocation.
                if (childNode.status == OrderFlowV2NodeStatus.DOING.code) {
                    middleLocation.set(centerX, centerY)
                }

                // A dynamic node starts the animated line and the next visible node becomes its
                // tail. A node that is itself dynamic never sets the tail.
                if (childNode.isDynamic()) {
                    progressLocation.set(centerX, centerY)
                } else if (preChildNode?.isDynamic() == true) {
                    tailLocation.set(centerX, centerY)
                }
            }

            // 调整起点和终点纵坐标
            if (collapsed && this@OrderFlow2ViewContainer.orientation == VERTICAL) {
                // When collapsed in a column, the line ends are moved to the top of any visible
                // marker instead of the first and last icon centres.
                val startView = this@OrderFlow2ViewContainer.children.firstOrNull { it.tag == VirtualNodeType.START }
                if (startView != null && startView.visibility != GONE) {
                    startLocation.y = startView.top.toFloat()
                }

                val endView = this@OrderFlow2ViewContainer.children.firstOrNull { it.tag == VirtualNodeType.END }
                if (endView != null && endView.visibility != GONE) {
                    endLocation.y = endView.top.toFloat()
                }
            }

            // 重新开始启动动画
            if (tailLocation.isInit()) {
                // Runs on every layout pass once a tail has been found, so the animation restarts
                // after each relayout.
                startAnimation()
            }
        }
    }

    /**
     * 创建item view
     */
    fun createNodeView(nodeData: OrderFlowV2NodeEntity): View {
        // attachToRoot is false, so the caller must add the returned view itself.
        val itemView: View = LayoutInflater.from(context).inflate(
            if (orientation == HORIZONTAL) MerchantR.layout.merchant_view_order_flow_node_horizontal else MerchantR.layout.merchant_view_order_flow_node,
            this,
            false,
        ).apply {
            // onLayout reads this tag back to find node status and dynamic state.
            tag = nodeData
        }

        val tvNodeTitle: GOTextView = itemView.findViewById(MerchantR.id.tv_title)
        val tvNodeDesc: GOTextView = itemView.findViewById(MerchantR.id.tv_desc)
        val iconNode: GOIconView = itemView.findViewById(MerchantR.id.icon_node)

        tvNodeTitle.text = nodeData.text
        tvNodeDesc.text = nodeData.formatTime(helper.history)
        // 判断是否存在icon
        val iconCode: Int? = nodeData.getIconTypeCode()
        // A node with an icon code gets the larger size and that glyph. Without one, it shows a
        // smaller circle with no text.
        if (iconCode != null) {
            iconNode.updateLayoutParams<ViewGroup.LayoutParams> {
                width = resources.getDimensionPixelSize(GlobalMerchantR.dimen.merchant_pad_28_app_56_px)
                height = resources.getDimensionPixelSize(GlobalMerchantR.dimen.merchant_pad_28_app_56_px)
            }

            iconNode.setText(iconCode)
        } else {
            iconNode.updateLayoutParams<ViewGroup.LayoutParams> {
                width = resources.getDimensionPixelSize(GlobalMerchantR.dimen.merchant_pad_12_app_20_px)
                height = resources.getDimensionPixelSize(GlobalMerchantR.dimen.merchant_pad_12_app_20_px)
            }

            iconNode.text = null
        }
        // 存在时间偏移量则显示time偏移文本
        if (nodeData.timeOffsetInfo != null) {
            // The description line is hidden entirely when there is no time offset, not left
            // empty.
            tvNodeDesc.visibility = View.VISIBLE
        } else {
            tvNodeDesc.visibility = View.GONE
        }
        when (nodeData.status) {
            // COMPLETED and DOING share the brand circle; every other status code gets the
            // secondary circle.
            OrderFlowV2NodeStatus.COMPLETED.code, OrderFlowV2NodeStatus.DOING.code -> {
                iconNode.setBackgroundDrawable(
                    ResourcesCompat.getDrawable(
                        resources, MerchantR.drawable.merchant_bg_circle_go_brand, null
                    )
                )
            }
            else -> {
                iconNode.setBackgroundDrawable(
                    ResourcesCompat.getDrawable(
                        resources, MerchantR.drawable.merchant_bg_circle_secondary, null
                    )
                )
            }
        }
        when (nodeData.status) {
            OrderFlowV2NodeStatus.DOING.code -> {
                // DOING nodes use a different typeface value from all other statuses.
                tvNodeTitle.setTypeface(2)
                tvNodeDesc.setTypeface(2)
            }
            else -> {
                tvNodeTitle.setTypeface(1)
                tvNodeDesc.setTypeface(1)
            }
        }
        when (nodeData.status) {
            // Only UN_COMPLETED gets secondary text colour; every other status code, including
            // unknown ones, gets primary.
            OrderFlowV2NodeStatus.UN_COMPLETED.code -> {
                tvNodeTitle.setTextColor(resources.getColor(GoDesignR.color.go_alias_color_content_secondary, null))
                tvNodeDesc.setTextColor(resources.getColor(GoDesignR.color.go_alias_color_content_secondary, null))
            }
            else -> {
                tvNodeTitle.setTextColor(resources.getColor(GoDesignR.color.go_alias_color_content_primary, null))
                tvNodeDesc.setTextColor(resources.getColor(GoDesignR.color.go_alias_color_content_primary, null))
            }
        }

        return itemView
    }

    /**
     * 设置收起模式
     */
    fun setCollapsed(isCollapse: Boolean) {
        // Only forwards to the helper; rebuildChildren calls this again with helper.collapsed
        // after rebuilding.
        helper.updateCollapse(isCollapse)
    }
}
