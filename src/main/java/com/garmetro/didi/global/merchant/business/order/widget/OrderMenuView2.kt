/*
 * Renders an order's dishes as one flat vertical stack of child views. addItems flattens the dish
 * tree with OrderMenuUtil.flattenMenu and walks the result in order: level 0 entries become top
 * dish rows, and level 1 and 2 entries become either modifier-group labels or indented sub rows.
 * Each dish's remark is placed after its last nested entry. Row, remark and modifier-group views
 * come from three recycler pools, and the hierarchy listener set in init returns removed rows and
 * remarks to their pools, which is why refreshItems clears the view before rebuilding. orderId and
 * the check listener are read while rows are built, so they must be set before items are added.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.tag.OrderTagAdapter
import app.utils.ResourceHelper
import com.didi.global.merchant.foundation.utility.utils.TextUtils
import com.didi.rfusion.utils.RFFontUtils
import com.didi.rfusion.utils.ResourceUtils
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderMenuWrapper
import com.garmetro.didi.global.merchant.business.order.util.GuideHighlightManager
import com.garmetro.didi.global.merchant.business.order.util.MerchantRecyclerPool
import com.garmetro.didi.global.merchant.business.order.util.OrderMenuUtil
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.util.TextMeasurer
import com.garmetro.didi.global.merchant.common.widget.MerchantCheckbox
import com.garmetro.didi.global.merchant.common.widget.MerchantCheckedListener
import util.CollectionUtils
import logging.Logger2

/**
 * 展示订单菜品信息，包含退菜。
 */
@SuppressLint("TypeName", "FallThrough")
class OrderMenuView2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    companion object {
        private const val TAG = "OrderMenuView2"
    }
    private val helper = Logger2.getInstance()
    // 子菜品的缩进
    private val menuIndent = ResourceUtils.getDimension2(context, R.dimen.merchant_order_detail_menu_indent).toInt()

    /**
     * Views handed out by these pools may have been used before, so each create*View method
     * overwrites the state it displays.
     */
    private val mRemarkPool = object : MerchantRecyclerPool<OrderRemarkView>() {
        override fun create(): OrderRemarkView {
            return OrderRemarkView(context)
        }
    }
    private val mMenuItemPool = object : MerchantRecyclerPool<OrderMenuItemView2>() {
        override fun create(): OrderMenuItemView2 {
            return OrderMenuItemView2(context)
        }
    }
    private val mModifierGroupPool = object : MerchantRecyclerPool<EllipsizedTextView>() {
        override fun create(): EllipsizedTextView {
            return EllipsizedTextView(context, null)
        }
    }

    /**
     * Passed to every row's setSubItems while the row is built, so a value set after addItems does
     * not reach rows that already exist.
     */
    var orderId: String? = null
    /**
     * Invoked with the dish when the weight edit action is tapped; it is wired only for weighted
     * top-level dishes whose weightInfo.isEdit is 1.
     */
    var onEditDishWeight: ((OrderDishModel2) -> Unit)? = null
    /**
     * Asked through onItemInit for each row's initial checked state, told through onItemChecked
     * about later changes, and also handed to setSubItems.
     */
    private var menuCheckedListener: OrderDishCheckListener? = null
    /**
     * Read inside the click lambdas at tap time, so replacing it after rows exist still takes
     * effect.
     */
    private var menuRefundListener: OrderDishActionListener? = null

    init {
        orientation = VERTICAL
        setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {}
            // Every removal, including those done by removeAllViews in refreshItems, hands row and
            // remark views back to their pools for the next build.
            override fun onChildViewRemoved(parent: View, child: View) {
                if (child is OrderMenuItemView2) {
                    mMenuItemPool.add(child)
                } else if (child is OrderRemarkView) {
                    mRemarkPool.add(child)
                }
            }
        })
    }

    fun setOnMenuCheckedListener(listener: OrderDishCheckListener) {
        menuCheckedListener = listener
    }

    fun setOnMenuRefundListener(listener: OrderDishActionListener) {
        menuRefundListener = listener
    }

    @SuppressLint("ParameterNumber")
    private fun createMenuItemView(
        menuStyle: Int,
        menu: OrderDishModel2,
        isMainInfo: Boolean,
        showChecklist: Boolean,
        categoryType: Int,
        isRefundEnable: Boolean,
        orderType: Int
    ): OrderMenuItemView2 {
        // categoryType 1 takes the price text from summary and switches setRefundInfo to its
        // kind-one mode; any other value, such as refreshItems' default of -1, takes the price
        // from picUrl.
        val isKindOne = categoryType == 1
        val menuItemView = mMenuItemPool.get()
        // A pooled row can still hold the weight text of an earlier dish, so it is cleared here;
        // addDishItem sets it again for weighted dishes.
        menuItemView.setWeightInfo(null, null, null)
        menuItemView.setStyle(menuStyle, menu.isOptionFlagOn)
        menuItemView.setCount(menu.quantity)
        menuItemView.setMenuCountBoldStyle(menu.isSoldOut)
        menuItemView.setName(menu.dishName)
        menuItemView.setMissOrWrongMenuNameBoldStyle(menu.isLimited)
        if (isKindOne) {
            menuItemView.setPrice(menu.summary)
        } else {
            menuItemView.setPrice(menu.picUrl)
        }
        menuItemView.setRefundInfo(isKindOne, isRefundEnable, menu.quantity, menu.detailUrl,
            { menuRefundListener?.onItemTipClick(menu) },
            { menuRefundListener?.onItemEditClick(menu) })
        menuItemView.setSubItems(orderId, menu, menuCheckedListener)
        // 订单类型，一级标签，二级标签
        menuItemView.setIdentifierInfo(orderType, menu.getFirstLabel(), menu.extraText)
        // Padding is zeroed because addDishItem sets its own padding on top rows, while sub rows
        // are spaced with layout margins instead.
        menuItemView.setPadding(0, 0, 0, 0)
        if (CollectionUtils.isEmpty(menu.tags)) {
            menuItemView.setTags<Any>(null)
        } else {
            menuItemView.setTags(OrderTagAdapter(menu.tags))
        }
        // Only the main row of a dish with isOptionFlagOn shows the cancelled subtitle; sub rows
        // always get none.
        if (menu.isOptionFlagOn && isMainInfo) {
            menuItemView.setSubtitle(menuItemView.context.getString(R.string.FoodOpB_TOB_Cancelled_cNUw))
        } else {
            menuItemView.setSubtitle(null)
        }
        // This equals showChecklist && !isOptionFlagOn, so with the checklist shown, a dish with
        // the flag on is still not checkable.
        menuItemView.setCheckable(!((!showChecklist) || menu.isOptionFlagOn))
        // The listener is detached first so that the initial state from onItemInit is applied
        // without passing through any listener, including one left on a reused row.
        menuItemView.setOnCheckedChangedListener(null)
        menuItemView.setChecked(menuCheckedListener?.onItemInit(menu) ?: false)
        menuItemView.setOnCheckedChangedListener(object : MerchantCheckedListener {
            override fun onCheckedChanged(buttonView: MerchantCheckbox, isChecked: Boolean) {
                menuCheckedListener?.onItemChecked(menu, isChecked)
            }
        })
        return menuItemView
    }

    /**
     * 一级菜品对应的可修改项
     */
    private fun createModifierGroupView(modifierGroup: OrderDishModel2): EllipsizedTextView {
        // Only the text is set here; all spacing comes from the layout params in addModifierGroup.
        val modifierGroupView = mModifierGroupPool.get()
        modifierGroupView.text = modifierGroup.dishName
        return modifierGroupView
    }

    private fun createRemarkView(remarkItem: OrderDishModel2): OrderRemarkView {
        val remarkView = mRemarkPool.get()
        remarkView.setText(remarkItem.subTitle)
        return remarkView
    }


    private fun addDishItem(
        dish: OrderMenuWrapper<OrderDishModel2>,
        isRefundExpandable: Boolean,
        isShowCheckList: Boolean,
        categoryType: Int,
        isRefundEnable: Boolean,
        orderType: Int,
        hasRemark: Boolean
    ) {
        // Top-level rows use style 1 with isMainInfo true. A divider is inflated above every top
        // dish except one whose wrapper is isLevelFirst.
        val dish1 = dish.orderInfo
        val hasChild = dish.hasChildren

        if (!dish.isLevelFirst) {
            LayoutInflater.from(context).inflate(
                R.layout.merchant_layout_order_detail_menu_divider_2, this
            )
        }
        val menuItem = createMenuItemView(
            1, dish1, true, isShowCheckList, categoryType, isRefundEnable, orderType
        )
        if (dish1.isWeighted()) {
            val weightInfo = dish1.weightInfo
            menuItem.setLeftIcon(R.drawable.merchant_ic_weight)
            // The weight text is total plus unit, then times quantity. For example, weightTotal
            // "500", unit "g" and quantity 2 give "500g*2". When newWeightTotal is non-empty, the
            // "500g" part is passed to applySingleStyle with a highlight color span.
            val str1 = weightInfo.weightTotal + weightInfo.weightUnit
            val str2 = "$str1*${dish1.quantity}"
            val weightInfoStr = if (!weightInfo.newWeightTotal.isNullOrEmpty()) {
                val weightInfoColor = ResourceHelper.getColor(
                    context,
                    com.didi.go_design.R.color.go_alias_color_content_highlight
                )
                TextUtils.applySingleStyle(str2, str1, ForegroundColorSpan(weightInfoColor))
            } else {
                str2
            }
            // When isEdit is anything other than 1, a null callback is passed, so onEditDishWeight
            // is never wired for that dish.
            val editClick: (() -> Unit)? = if (weightInfo.isEdit == 1) {
                {
                    onEditDishWeight?.invoke(dish1)
                }
            } else {
                null
            }
            menuItem.setWeightInfo(
                weightInfoStr,
                context.getString(R.string.FoodB_ModifyItemsWeight_UfNu_KDxy),
                editClick
            )
        }
        // Spacing for top rows is applied as padding. The larger pad_16_app_24 bottom padding is
        // used when sub rows or a remark follow the dish, and the plain horizontal spacing is used
        // otherwise. The right padding reserves the expand icon space only when isRefundExpandable
        // is true.
        val topMargin = ResourceUtils.getDimension2(context, R.dimen.merchant_order_detail_menu_hori_spacing).toInt()
        val bottomMargin = (if (hasChild) {
            ResourceUtils.getDimension2(context, com.didi.global.merchant.R.dimen.merchant_pad_16_app_24_px)
        } else if (hasRemark) {
            ResourceUtils.getDimension2(context, com.didi.global.merchant.R.dimen.merchant_pad_16_app_24_px)
        } else {
            ResourceUtils.getDimension2(context, R.dimen.merchant_order_detail_menu_hori_spacing)
        }).toInt()
        val rightMargin = if (isRefundExpandable) {
            ResourceUtils.getDimension2(context, R.dimen.merchant_order_detail_price_expand_icon_space).toInt()
        } else {
            0
        }
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )


        // The left padding keeps the zero that createMenuItemView set.
        menuItem.setPadding(menuItem.paddingLeft, topMargin, rightMargin, bottomMargin)
        addView(menuItem, layoutParams)
    }

    /**
     * 添加[items]中的菜品
     */
    fun addItems(
        items: List<OrderDishModel2>?,
        enableExpand: Boolean,
        enableChecklist: Boolean,
        orderKindType: Int,
        isRefundEditable: Boolean,
        orderType: Int
    ) {
        // A null or empty list adds nothing. Existing children are not removed here, so two calls
        // append both lists; refreshItems is the call that clears first.
        if (CollectionUtils.isEmpty(items)) return

        // The loop treats this list as display order, with level 0 for top dishes and 1 or 2 for
        // nested entries; any other level adds no view.
        val flattenList = OrderMenuUtil.flattenMenu(items)

        // These two values carry the most recent top dish's remark state to the nested entries
        // after it, until the next level 0 entry replaces them.
        var hasRemark = false
        var orderDishModel2: OrderDishModel2? = null
        for (index in flattenList.indices) {
            val item = flattenList[index]
            val levelI = item.level
            when (levelI) {
                0 -> {
                    val dish = item.orderInfo
                    orderDishModel2 = dish
                    val subTitle = dish.subTitle
                    hasRemark = !android.text.TextUtils.isEmpty(subTitle)

                    addDishItem(
                        item, enableExpand, enableChecklist, orderKindType,
                        isRefundEditable, orderType, hasRemark
                    )


                }
                1 -> {
                    // Level 1 entries use style 2 with indent 1, and level 2 entries use style 3
                    // with indent 2, because indentLevel is the wrapper level.
                    addWrappedMenu(
                        item, 2, item.level,
                        enableExpand, enableChecklist, orderKindType,
                        isRefundEditable, orderType, hasRemark
                    )
                }
                2 -> {
                    addWrappedMenu(
                        item, 3, item.level,
                        enableExpand, enableChecklist, orderKindType,
                        isRefundEditable, orderType, hasRemark
                    )
                }
            }

            // 最后一个一级item或者下个item是一级item时展示remark
            if (orderDishModel2 != null) {
                // The remark goes after a dish's last descendant. For the list [A(0, has remark),
                // x(1), y(2), B(0)], A's remark is added after y because the next level is 0. It
                // is also added after the final entry of the list. Entries that come before any
                // level 0 item never add a remark.
                if (hasRemark) {
                    if (index == flattenList.size - 1) {
                        addRemark(orderDishModel2)
                    } else {
                        if (index < flattenList.size - 1) {
                            val nextLevel = flattenList[index + 1].level
                            if (nextLevel == 0) {
                                addRemark(orderDishModel2)
                            }
                        }
                    }
                }
            }

        }
    }

    private fun addRemark(menuModel: OrderDishModel2) {
        // subTitle is checked again here, so calling this for a dish without a subtitle adds
        // nothing. The right margin always reserves the expand icon space, unlike rows, where that
        // space depends on isRefundExpandable.
        if (!android.text.TextUtils.isEmpty(menuModel.subTitle)) {
            val remarkView = createRemarkView(menuModel)
            val layoutParams = LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = menuIndent
            layoutParams.rightMargin = ResourceHelper.getDimensionSafe(
                context,
                R.dimen.merchant_order_detail_price_expand_icon_space
            ).toInt()
            layoutParams.bottomMargin = ResourceHelper.getDimensionSafe(
                context,
                com.didi.go_design.R.dimen.go_dimen_24
            ).toInt()
            addView(remarkView, layoutParams)

            // Runs every time a remark view is added, so each rebuild through refreshItems reports
            // the show again.
            MerchantTrackHelper.trackRemarkShow(menuModel.dishId, menuModel.subTitle)

            if (!CollectionUtils.isEmpty(menuModel.guidePopups)) {
                // The rect is supplied as a lambda, so remarkView's position is measured when
                // GuideHighlightManager runs the lambda rather than now, while the view is not yet
                // laid out.
                GuideHighlightManager.registerGuideRect(
                    "item_remark"
                ) {
                    GuideHighlightManager.calculateViewRect(remarkView)
                }
            }

        }
    }

    /**
     * 添加可修改项
     */
    private fun addModifierGroup(
        subMenu: OrderMenuWrapper<OrderDishModel2>,
        itemStyle: Int,
        itemIndent: Int,
        isRefundExpandable: Boolean
    ) {
        val subMenuView = subMenu
        val subMenuViewModifierGroup = createModifierGroupView(subMenuView.orderInfo)
        val parent = subMenuView.parent
        // This is the parent's picUrl, the same field that createMenuItemView shows as the price
        // when categoryType is not 1.
        val parentSummary = parent?.orderInfo?.picUrl
        var rightMargin = if (isRefundExpandable) {
            ResourceUtils.getDimension2(context, R.dimen.merchant_order_detail_price_expand_icon_space)
        } else {
            0
        }.toInt()
        // The extra right margin keeps the label clear of the parent's price text: a 24px gap plus
        // the text width measured at the pad_20_app_32 size with font 0. For example, no icon
        // space, a gap of 24 and text 60 wide give a right margin of 84.
        if (!android.text.TextUtils.isEmpty(parentSummary)) {
            val leftPaddingSpace = ResourceUtils.getDimension3(
                com.didi.global.merchant.R.dimen.merchant_24px
            )
            rightMargin += leftPaddingSpace.toInt()
            rightMargin += TextMeasurer.measureTextWidth(
                parentSummary!!,
                ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_20_app_32_px).toInt(),
                RFFontUtils.getFont(context, 0)
            )
        }
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Style 3 labels get top spacing, and styles 1 and 2 get bottom spacing. addItems only
        // sends styles 2 and 3 here.
        layoutParams.topMargin = if (itemStyle == 3) {
            ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_8_app_16_px).toInt()
        } else {
            0
        }
        layoutParams.bottomMargin =
            if (itemStyle == 1 || itemStyle == 2) {
                ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_8_app_24_px).toInt()
            } else {
                0
            }
        // itemIndent is the wrapper level, so a level 2 label sits twice as far in as a level 1
        // label.
        layoutParams.leftMargin = menuIndent * itemIndent
        layoutParams.rightMargin = rightMargin
        addView(subMenuViewModifierGroup, layoutParams)
    }

    /**
     * 为子菜品item添加内容
     * [subMenu] 子菜品（可修改项）
     * [itemStyle] item show style
     * [indentLevel] the indent level of [subMenu]
     */
    @SuppressLint("FallThrough")
    private fun addWrappedMenu(
        subMenu: OrderMenuWrapper<OrderDishModel2>, itemStyle: Int, indentLevel: Int,
        isRefundExpandable: Boolean, isShowCheckList: Boolean,
        categoryType: Int, isRefundEnable: Boolean, orderType: Int, hasRemark: Boolean
    ) {
        // 添加可修改项
        if (subMenu.orderInfo.isAvailable()
        ) {
            // Entries for which isAvailable() is true become modifier-group text labels; all other
            // entries become full item rows through addMenuItemView.
            addModifierGroup(subMenu, itemStyle, indentLevel, isRefundExpandable)
            return
        }

        // 添加可修改项下的子项
        addMenuItemView(
            subMenu, itemStyle, indentLevel, isRefundExpandable,
            isShowCheckList, categoryType, isRefundEnable, orderType, hasRemark
        )
    }

    private fun addMenuItemView(
        subMenu: OrderMenuWrapper<OrderDishModel2>,
        itemStyle: Int,
        indentLevel: Int,
        isRefundExpandable: Boolean,
        isShowCheckList: Boolean,
        categoryType: Int,
        isRefundEnable: Boolean,
        orderType: Int,
        hasRemark: Boolean
    ) {
        // isMainInfo is false, so sub rows never show the cancelled subtitle.
        val subMenuViewItem = createMenuItemView(
            itemStyle, subMenu.orderInfo, false, isShowCheckList, categoryType,
            isRefundEnable, orderType
        )
        val layoutParams = LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (itemStyle == 3) {
            layoutParams.topMargin =
                ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_8_app_16_px).toInt()
        }
        // Bottom spacing goes only under the row that closes a branch: a style 1 or 2 row with no
        // children, or a style 3 row that is isLevelLast. Other rows keep a bottom margin of 0.
        // When a remark follows, the larger pad_16_app_24 spacing is used.
        if (itemStyle == 1 && !subMenu.hasChildren ||
            itemStyle == 2 && !subMenu.hasChildren ||
            itemStyle == 3 && subMenu.isLevelLast
        ) {
            if (hasRemark) {
                layoutParams.bottomMargin =
                    ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_16_app_24_px).toInt()
            } else {
                layoutParams.bottomMargin =
                    ResourceUtils.getDimension3(R.dimen.merchant_order_detail_menu_hori_spacing)
                        .toInt()
            }
        }
        layoutParams.leftMargin = menuIndent * indentLevel
        layoutParams.rightMargin = if (isRefundExpandable) {
            ResourceUtils.getDimension2(context, R.dimen.merchant_order_detail_price_expand_icon_space).toInt()
        } else {
            0
        }
        addView(subMenuViewItem, layoutParams)
    }

    /**
     * 菜品刷新
     */
    fun refreshItems(
        items: List<OrderDishModel2>?,
        enableExpand: Boolean = true,
        isShowChecklist: Boolean = false,
        orderKindType: Int = -1,
        isRefundEditable: Boolean = false,
        orderType: Int = 2
    ) {
        // Removing the children routes each row and remark through the hierarchy listener into its
        // pool before addItems builds the new list. The defaults are expandable, no checklist,
        // orderKindType -1 (price taken from picUrl) and orderType 2.
        removeAllViews()
        addItems(
            items,
            enableExpand, isShowChecklist, orderKindType, isRefundEditable, orderType
        )
    }
}
