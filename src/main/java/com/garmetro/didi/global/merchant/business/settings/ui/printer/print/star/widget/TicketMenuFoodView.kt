/*
 * Builds the dish list of a ticket as a vertical stack of child views. updateItems clears the
 * stack and flattens the nested items into level-tagged entries with OrderMenuUtil. It then adds
 * one view per entry: level 0 spans the full width, and levels 1 and 2 are indented. An entry
 * becomes a plain TicketTextView when isAvailable() is true; otherwise it becomes a
 * TicketMenuIFoodItemView sized by printSize. printSize is stored before any child is built
 * because the create methods read it.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.print.entity.OrderItem
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.R
import com.didi.go_design.utils.GOFontUtils
import com.garmetro.didi.global.merchant.business.order.model.OrderMenuWrapper
import com.garmetro.didi.global.merchant.business.order.util.OrderMenuUtil
import util.CollectionUtils
import ticket.TicketTextView
import annotations.ExposedApi

/**
 * 普通菜品（正常）
 */
class TicketMenuFoodView @ExposedApi @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null,
                                                               defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * This is the print size last passed to updateItems. A value of 80 selects the larger text
     * sizes, and any other value selects the smaller ones.
     */
    var printSize = 0

    init {
        orientation = VERTICAL
    }

    fun updateItems(items: List<OrderItem>?, printSize: Int) {
        this.printSize = printSize
        // Old rows are removed first, so a null or empty list leaves the view empty.
        removeAllViews()

        if (CollectionUtils.isEmpty(items)) {
            return
        }
        val allLevelMenu: List<OrderMenuWrapper<OrderItem>> = OrderMenuUtil.flattenMenu(items)
        val lpFirstLevel = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        val lpSecondAndThirdLevel = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        // Levels 1 and 2 share these params, which carry the left indent.
        lpSecondAndThirdLevel.leftMargin = resources.getDimensionPixelSize(R.dimen.merchant_ticket_px_32)

        allLevelMenu.forEachIndexed { index: Int, wrapper: OrderMenuWrapper<OrderItem> ->
            val level = wrapper.level
            val item = wrapper.orderInfo
            // This is true for the last entry and for every level-0 entry, and it is passed on as
            // showMenuRemark. Example: levels 0,1,2,0 give true,false,false,true.
            val isSpaceLine = (index == allLevelMenu.size - 1) || (index + 1 < allLevelMenu.size &&
                    allLevelMenu[index].level == 0)
            // An entry whose level is not 0, 1 or 2 adds no view.
            when (level) {
                0 -> {
                    addView(createItemView(TYPE_BOLD, false, item, isSpaceLine), lpFirstLevel)
                }
                1 -> {
                    addView(createItemView(TYPE_STRONG, true, item, isSpaceLine), lpSecondAndThirdLevel)
                }
                2 -> {
                    addView(createItemView(TYPE_STRONG, false, item, isSpaceLine), lpSecondAndThirdLevel)
                }
            }
        }
    }

    fun createItemView(style: Int, needTextBold: Boolean, model: OrderItem?, showMenuRemark: Boolean): View {
        if (model != null && model.isAvailable()) {
            return createTextView(model, style, needTextBold)
        }
        return createFoodItemView(style, needTextBold, model, showMenuRemark)
    }

    fun createFoodItemView(style: Int, needTextBold: Boolean, model: OrderItem?, showMenuRemark: Boolean): View {
        val foodLayout = TicketMenuIFoodItemView(context)
        foodLayout.setStyleWrap(printSize)
        foodLayout.bindData(model, showMenuRemark)
        // Level 0 (TYPE_BOLD) and level 1 (needTextBold true) come out bold, and level 2 does not.
        foodLayout.setTextBold(needTextBold || style == TYPE_BOLD)
        return foodLayout
    }

    fun createTextView(model: OrderItem?, style: Int, needTextBold: Boolean): View {
        val textView = TicketTextView(context)
        textView.setText(model?.name)
        // The text size follows printSize, and font type 0 is applied.
        applyTextStyle(textView, printSize, 0)
        return textView
    }

    fun applyTextStyle(itemView: TextView, printSize: Int, type: Int) {
        if (printSize == 80) {
            ViewUtils.setTextSizeRes(itemView, R.dimen.merchant_ticket_px_h4_80)
        } else {
            ViewUtils.setTextSizeRes(itemView, R.dimen.merchant_ticket_px_h4_58)
        }
        GOFontUtils.applyFont(itemView, type)
    }

    companion object {
        /** 正常（非粗体） */
        const val TYPE_PLAIN = 0
        /** 粗体 */
        const val TYPE_BOLD = 1
        const val TYPE_STRONG = 2
    }
}
