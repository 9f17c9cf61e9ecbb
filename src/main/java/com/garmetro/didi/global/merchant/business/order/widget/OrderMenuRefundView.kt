/*
 * Renders an order's dishes as a vertical list of rows in which the user picks refund counts.
 * setData keeps the caller's dish-to-count map, clears the old rows and passes the map's keys to
 * renderItems. renderItems flattens them with OrderMenuUtil.flattenMenu and adds one row per
 * entry, chosen by level. Item and modifier-group rows come from two view pools, and removed item
 * rows go back to their pool. When a count changes on a top-level row, the new value is written
 * into that same map and then forwarded to onMenuCountChangedListener.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.didi.rfusion.utils.ResourceUtils
import com.garmetro.didi.global.merchant.R
import com.didi.global.merchant.R as MerchantR
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderMenuWrapper
import com.garmetro.didi.global.merchant.business.order.util.MerchantRecyclerPool
import com.garmetro.didi.global.merchant.business.order.util.OrderMenuUtil
import app.ui.tag.OrderTagAdapter
import util.CollectionUtils
import logging.Logger2

/**
 * note: 适用于订单详情中点餐详情展示的View
 */
class OrderMenuRefundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {

    private val logger: Logger2 = Logger2.getInstance()
    /**
     * Horizontal step for nested rows: leftMargin is this value times the indent level, so level 2
     * sits two steps in.
     */
    private val menuIndent: Int = ResourceUtils.getDimension(context, R.dimen.merchant_order_detail_menu_indent).toInt()
    /**
     * Holds the very map passed to setData, not a copy, so count changes show up in the caller's
     * map. Dish objects are the lookup keys.
     */
    private var itemCounts: LinkedHashMap<OrderDishModel2, Int>? = null
    /**
     * Receives the dish and its new count after the map is updated. Only top-level rows are wired
     * to it.
     */
    var onMenuCountChangedListener: Function2<OrderDishModel2, Int, Unit>? = null

    /* ****************** 内存复用 START *********************** */
    private val mMenuItemPool = object : MerchantRecyclerPool<OrderMenuItemRefundView>() {
        // Builds a new item row for the pool when obtainMenuItemView asks mMenuItemPool for one.
        override fun create(): OrderMenuItemRefundView {
            return OrderMenuItemRefundView(context)
        }
    }

    private val mModifierGroupPool = object : MerchantRecyclerPool<EllipsizedTextView>() {
        override fun create(): EllipsizedTextView {
            return EllipsizedTextView(context, null)
        }
    }

    /**
     * Vertical orientation makes the rows, dividers and group labels stack in the order they are
     * added.
     */
    init {
        orientation = VERTICAL

        setOnHierarchyChangeListener(object : OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {

            }

            // removeAllViews in setData fires this for each child. Item rows return to the pool
            // and lose their count listener, so a reused row cannot report counts for its old
            // dish. Dividers and group labels do not match this check.
            override fun onChildViewRemoved(parent: View?, child: View?) {
                // 将menu 回收到menuPool中
                if (child is OrderMenuItemRefundView) {
                    mMenuItemPool.add(child)
                    child.onCountChangedListener = null
                }
            }

        })
    }

    /**
     * Always clears first, so a null map leaves an empty view. The LinkedHashMap keeps its
     * insertion order, which becomes the order of the rows.
     */
    fun setData(itemsMap: LinkedHashMap<OrderDishModel2, Int>?) {
        removeAllViews()
        itemCounts = itemsMap
        val list = ArrayList<OrderDishModel2>()
        if (itemsMap != null) {
            for (entry in itemsMap.entries) {
                list.add(entry.key)
                logger.log("item: " + entry.key.dishSpec)
            }
        }
        renderItems(list)
    }

    /**
     * Appends to the current rows without clearing them. A null or empty list adds nothing, and
     * levels other than 0, 1 and 2 are skipped.
     */
    fun renderItems(items: List<OrderDishModel2>?) {
        if (CollectionUtils.isEmpty(items)) {
            return
        }

        val menuList: List<OrderMenuWrapper<OrderDishModel2>> = OrderMenuUtil.flattenMenu(items)
        for (index in menuList) {
            when (index.level) {
                0 -> {
                    addMainMenuView(index)
                }
                1 -> {
                    // Level 1 gets style 2 and one indent step; level 2 gets style 3 and two
                    // indent steps.
                    addMenuWrapper(index, 2, index.level)
                }
                2 -> {
                    addMenuWrapper(index, 3, index.level)
                }
            }
        }
    }

    /**
     * 添加规格组以及菜
     */
    private fun addMenuWrapper(orderMenuWrapper: OrderMenuWrapper<OrderDishModel2>, style: Int, indentLevel: Int) {
        val orderInfo = orderMenuWrapper.orderInfo
        // An entry whose isAvailable() is true is drawn as a modifier-group label; any other entry
        // is drawn as a dish row.
        val isGroup = orderInfo.isAvailable()
        if (isGroup) {
            // 添加规格组
            addSubGroupView(orderMenuWrapper, style, indentLevel)
        } else {
            // 添加菜
            addSubMenuView(orderMenuWrapper, style, indentLevel)
        }
    }

    /**
     * 添加子菜单条目
     */
    private fun addSubMenuView(orderMenuWrapper: OrderMenuWrapper<OrderDishModel2>, style: Int, indentLevel: Int) {
        val orderInfo = orderMenuWrapper.orderInfo
        logger.log("prepareSubMenu : " + orderInfo.dishSpec)
        // 渲染每一个菜品和规格组View层级
        val itemView = obtainMenuItemView(style, orderInfo)
        val itemLP = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Style 3 rows (level 2) get extra space above them.
        if (style == 3) {
            itemLP.topMargin = ResourceUtils.getDimension(MerchantR.dimen.merchant_pad_8_app_16_px).toInt()
        }
        // A bottom margin closes a block: a style 1 or 2 row with no children, or a style 3 row
        // that is last at its level.
        if (style == 1 && !orderMenuWrapper.hasChildren ||
            style == 2 && !orderMenuWrapper.hasChildren ||
            style == 3 && orderMenuWrapper.isLevelLast
        ) {
            itemLP.bottomMargin = ResourceUtils.getDimension(R.dimen.merchant_pad_8_app_24_px).toInt()
        }
        // For example, indentLevel 2 gives leftMargin = 2 × menuIndent.
        itemLP.leftMargin = menuIndent * indentLevel
        itemLP.rightMargin = 0
        addView(itemView, itemLP)
    }

    private fun addSubGroupView(orderMenuWrapper: OrderMenuWrapper<OrderDishModel2>, style: Int, indentLevel: Int) {
        val orderInfo = orderMenuWrapper.orderInfo
        logger.log("prepareSubGroupItem : " + orderInfo.dishSpec)
        val modifierGroupView = obtainModifierGroupView(orderInfo)
        val itemLP = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Group labels get a top gap only at style 3 and a bottom gap only at styles 1 and 2, so
        // each label sits nearer the rows around it.
        itemLP.topMargin = if (style == 3) ResourceUtils.getDimension(MerchantR.dimen.merchant_pad_8_app_16_px).toInt() else 0
        itemLP.bottomMargin = if (style == 1 || style == 2) ResourceUtils.getDimension(MerchantR.dimen.merchant_pad_8_app_24_px).toInt() else 0
        itemLP.leftMargin = menuIndent * indentLevel
        itemLP.rightMargin = 0
        addView(modifierGroupView, itemLP)
    }

    /**
     * 添加一级视图，
     * 不是第一个时先添加分割线
     */
    private fun addMainMenuView(orderMenuItem: OrderMenuWrapper<OrderDishModel2>) {
        // 主菜单渲染
        val orderInfo = orderMenuItem.orderInfo
        logger.log("prepareMainMenu : " + orderInfo.dishSpec)
        // Inflating with this as root attaches the divider at once, so it lands just before the
        // main row added below.
        if (!orderMenuItem.isLevelFirst) {
            // 不是第一个的一级菜单，则第一个以后的需要添加一个分割线
            LayoutInflater.from(context).inflate(R.layout.merchant_layout_order_detail_menu_divider_2, this)
        }
        // A main dish with children gets the larger bottom padding, giving room before its nested
        // rows.
        val isMainMenuEmpty: Boolean = CollectionUtils.isEmpty(orderInfo.children)
        val itemView = obtainMenuItemView(1, orderInfo)
        val paddingTop = ResourceUtils.getDimension(context, R.dimen.merchant_pad_8_app_24_px).toInt()
        val paddingBottom: Int = if (!isMainMenuEmpty) {
            ResourceUtils.getDimension(context, MerchantR.dimen.merchant_pad_16_app_24_px).toInt()
        } else {
            ResourceUtils.getDimension(context, R.dimen.merchant_pad_8_app_24_px).toInt()
        }
        val itemLP = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Left padding was zeroed in obtainMenuItemView, so it stays 0 here; top and bottom come
        // from the values computed above.
        itemView.setPadding(itemView.paddingLeft, paddingTop, 0, paddingBottom)
        // 如果是主菜(一级菜)，则不需要根据左padding 对齐
        // 设置选择数量改变的时候监听
        itemView.onCountChangedListener = {
            notifyMenuCountChanged(this@OrderMenuRefundView, orderInfo, it)
        }
        // Only these top-level rows carry a count listener; nested rows never call
        // notifyMenuCountChanged.
        addView(itemView, itemLP)
    }

    /**
     * 获取子规格组View
     *
     * @return 获取菜品规格的View层级
     */
    private fun obtainModifierGroupView(orderInfo: OrderDishModel2): EllipsizedTextView {
        val modifierGroupView = mModifierGroupPool.get()
        modifierGroupView.text = orderInfo.dishSpec
        return modifierGroupView
    }

    /**
     * 根据样式获取菜品条目的View层级
     */
    private fun obtainMenuItemView(style: Int, orderInfo: OrderDishModel2): OrderMenuItemRefundView {
        // A pooled row may still hold an earlier dish's state, so every field below is set again.
        val itemView = mMenuItemPool.get()
        itemView.setStyle(style)
        itemView.setName(orderInfo.dishSpec)
        itemView.setSubtitle(null) // 不显示子标题
        itemView.setCount(orderInfo.quantity)
        itemView.setMinCount(0)

        // The starting count comes from the map. With map {A→2}, A's row starts at 2, and a dish
        // missing from the map, or any dish when the map is null, starts at 0.
        val itemCount = if (itemCounts == null) {
            0
        } else {
            if (itemCounts!!.containsKey(orderInfo)) {
                itemCounts!![orderInfo]!!
            } else {
                0
            }
        }
        itemView.setDefaultCount(itemCount)
        itemView.setPadding(0, 0, 0, 0)
        // Rows without tags get null, so a reused row does not keep showing tags from its earlier
        // dish.
        if (!CollectionUtils.isEmpty(orderInfo.tags)) {
            itemView.setTags(OrderTagAdapter(orderInfo.tags))
        } else {
            itemView.setTags<Any>(null)
        }
        return itemView
    }


    /**
     * 通知观察者菜品的份数更新，记录到相关的集合中,方便后续获取所有的被选中的菜品
     */
    private fun notifyMenuCountChanged(forView: OrderMenuRefundView, orderInfo: OrderDishModel2, count: Int) {
        // With no map only the listener is told. Otherwise the count is stored first, so a
        // listener that reads the map sees the new value.
        if (null != forView.itemCounts) {
            forView.itemCounts!![orderInfo] = count
        }
        // 通知到观察者的动作
        forView.onMenuCountChangedListener?.invoke(orderInfo, count)
    }

}
