/*
 * Renders the newer ticket layout by inflating it, setting horizontal padding on its root by paper
 * size, binding the top, menu and footer widgets, and drawing the result through renderToBitmap.
 * The full and compact paths differ in the flag passed to the top widget, and only the full path
 * binds the price section; the minimal path reuses the full one. paperWidth is handed to the top,
 * menu and price widgets along with the entity.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.widget.TicketFooterView
import com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.widget.TicketMenuFoodView
import com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.widget.TicketPriceView
import com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.widget.TicketTopView
import com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.widget.TicketViewLine
import app.print.entity.TicketDataEntity
import app.print.entity.TicketInstruction
import app.utils.ResourceHelper

/**
 * 新模板制图流程
 */
class NewTicketBitmap(printSize: Int) : AbstractViewBitmap(printSize) {
    /**
     * paperWidth copies printSize, which the base class keeps private, for use by the widgets and
     * the padding lookup.
     */
    private val paperWidth: Int = printSize

    @SuppressLint("InflateParams")
    override fun createTemplateView(): View {
        val inflater: LayoutInflater = LayoutInflater.from(AppContextHolder.getAppContext())
        return inflater.inflate(R.layout.merchant_layout_ticket_template_new, null)
    }

    /**
     * The mapping is the same as in the classic renderer: 1 selects compact, 2 selects minimal,
     * and any other value selects full.
     */
    override fun renderBitmap(entity: TicketInstruction): Bitmap {
        val bitmap: Bitmap
        bitmap = when (entity.ticketTemplate) {
            1 -> {
                renderCompactBitmap(entity.ticketData)
            }
            2 -> {
                renderMinimalBitmap(entity.ticketData)
            }
            else -> {
                renderFullBitmap(entity.ticketData)
            }
        }
        return bitmap
    }

    /**
     * 完整票据模版
     * @param entity 渲染参数
     * @return bitmap位图
     */
    override fun renderFullBitmap(entity: TicketDataEntity): Bitmap {
        // 1. 获取模版
        val view: View = createTemplateView()

        // 2. 通过打印机大小设置不一样的padding
        val constraintLayout: ConstraintLayout = view.findViewById(R.id.merchant_cs_show_root)
        // Padding has to be set before renderToBitmap measures the view, since it narrows the
        // width left for content inside the fixed bitmap width.
        val horizontal: Int = getHorizontalPadding(view, paperWidth)
        constraintLayout.setPadding(horizontal, 0, horizontal, 0)

        // 3. 初始化模版渲染数据
        // 3.1 模版头部分
        val v_top_line: TicketViewLine? = view.findViewById(R.id.merchant_v_top_line)
        // The top and bottom lines are looked up as nullable and called through ?., so a layout
        // without them is skipped instead of failing.
        v_top_line?.setLeftIconAndLine(R.drawable.merchant_ticket_top_icon)
        val topView: TicketTopView = view.findViewById(R.id.merchant_ticket_top_view)
        // The full path passes false as the third argument; the compact path passes true.
        topView.bindEntity(entity, paperWidth, false)

        // 3.2 菜单列表
        val menuView: TicketMenuFoodView = view.findViewById(R.id.merchant_custom_order_menu)
        menuView.updateItems(entity.itemList, paperWidth)

        // 3.3 价格
        val view_line_price: TicketViewLine = view.findViewById(R.id.merchant_view_line_price)
        view_line_price.showLineNoIcons()
        val priceView: TicketPriceView = view.findViewById(R.id.merchant_ticket_price_view)
        // The price section is bound only in the full path; compact leaves these ids as the layout
        // defines them.
        priceView.bind(entity, paperWidth)

        // 3.4 页脚
        if (entity.createTimeDisplay != null || !TextUtils.isEmpty(entity.customer?.cpf)
        ) {
            // The footer is bound when createTimeDisplay exists or cpf is non-empty. A null
            // customer makes cpf null, which TextUtils.isEmpty treats as empty, so then only
            // createTimeDisplay can trigger it. The footer's separator line is hidden whenever the
            // footer is bound.
            val view_line_footer: TicketViewLine = view.findViewById(R.id.merchant_view_line_footer)
            view_line_footer.hideLine()
            val footerView: TicketFooterView? = view.findViewById(R.id.merchant_footer_view)
            if (footerView != null) {
                footerView.setData(entity)
            }
        }
        val v_bottom_line: TicketViewLine? = view.findViewById(R.id.merchant_v_bottom_line)
        v_bottom_line?.setRightIconAndLine(R.drawable.merchant_ticket_bottom_icon)
        // Rendering happens only after all widgets are bound, because their content decides the
        // measured height.
        return renderToBitmap(view)
    }

    /**
     * 简洁票据模版
     * @param entity 渲染参数
     * @return bitmap 位图
     */
    override fun renderCompactBitmap(entity: TicketDataEntity): Bitmap {
        // 1. 获取模版
        val view: View = createTemplateView()

        // 2. 通过打印机大小设置不一样的padding
        val constraintLayout: ConstraintLayout = view.findViewById(R.id.merchant_cs_show_root)
        val horizontal: Int = getHorizontalPadding(view, paperWidth)
        constraintLayout.setPadding(horizontal, 0, horizontal, 0)

        // 3. 初始化模版渲染数据
        // 3.1 模版头部分
        val v_top_line: TicketViewLine? = view.findViewById(R.id.merchant_v_top_line)
        v_top_line?.setLeftIconAndLine(R.drawable.merchant_ticket_top_icon)
        val topView: TicketTopView = view.findViewById(R.id.merchant_ticket_top_view)
        // The compact path passes true to the top widget, which is its only difference from the
        // full path's header binding.
        topView.bindEntity(entity, paperWidth, true)

        // 3.2 菜单列表
        val menuView: TicketMenuFoodView = view.findViewById(R.id.merchant_custom_order_menu)
        menuView.updateItems(entity.itemList, paperWidth)

        // 3.3 页脚(取自完整模版)
        if (entity.createTimeDisplay != null || !TextUtils.isEmpty(entity.customer?.cpf)
        ) {
            val view_line_footer: TicketViewLine = view.findViewById(R.id.merchant_view_line_footer)
            view_line_footer.hideLine()
            val footerView: TicketFooterView? = view.findViewById(R.id.merchant_footer_view)
            if (footerView != null) {
                footerView.setData(entity)
            }
        }
        val v_bottom_line: TicketViewLine? = view.findViewById(R.id.merchant_v_bottom_line)
        v_bottom_line?.setRightIconAndLine(R.drawable.merchant_ticket_bottom_icon)
        return renderToBitmap(view)
    }

    /**
     * 无样式票据模版, 同完整模版
     * @param entity 渲染参数
     * @return bitmap 位图
     */
    override fun renderMinimalBitmap(entity: TicketDataEntity): Bitmap {
        // 极简票据样式暂时完全复用完整票据样式
        return renderFullBitmap(entity)
    }

    fun getHorizontalPadding(view: View, printSize: Int): Int {
        // printSize 80 uses the merchant_ticket_px_24 dimension, and any other size, 58 included,
        // uses merchant_ticket_px_8; both resolve through the view's own context.
        return if (80 == printSize) {
            ResourceHelper.getDimensionPixelSize(view.context, com.didi.global.merchant.R.dimen.merchant_ticket_px_24)
        } else {
            ResourceHelper.getDimensionPixelSize(view.context, com.didi.global.merchant.R.dimen.merchant_ticket_px_8)
        }
    }
}
