/*
 * Fills the classic ticket layout from a TicketDataEntity and hands the filled view to
 * renderToBitmap. renderBitmap picks a path from ticketTemplate. The full path binds nearly every
 * section of the layout. The compact path binds only the header, order, shop, time and menu parts
 * plus an order-status text, and the minimal path reuses the full one. Each render inflates a new
 * view, so nothing carries over between tickets; ids that a path does not bind keep whatever the
 * layout XML gives them.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.widget.TicketBottomView
import com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.widget.TicketMenuView
import com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.widget.TicketPrivacyPromptView
import com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.widget.TicketRemarkView
import app.print.entity.AddressDisplay
import app.print.entity.CreateTimeDisplay
import app.print.entity.EtaTimeDisplay
import app.print.entity.TitleContentEntity
import app.print.entity.TicketDataEntity
import app.print.entity.TicketInstruction

/**
 * 经典模板渲染
 */
class ClassicTicketBitmap(printSize: Int) : AbstractViewBitmap(printSize) {
    /**
     * paperWidth keeps a copy of printSize because the base class holds its own copy privately;
     * the remark widget is the one consumer here.
     */
    private val paperWidth: Int = printSize

    @SuppressLint("InflateParams")
    override fun createTemplateView(): View {
        val inflater: LayoutInflater = LayoutInflater.from(AppContextHolder.getAppContext())
        // A null parent means the root's own layout params are dropped; the size comes only from
        // renderToBitmap's measure specs.
        return inflater.inflate(R.layout.merchant_layout_ticket_template, null)
    }

    /**
     * A ticketTemplate of 1 selects compact, 2 selects minimal, and any other value, 0 or unknown,
     * falls through to the full template.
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

    override fun renderFullBitmap(entity: TicketDataEntity): Bitmap {
        // A fresh view per call is required, because bindText changes visibility and text in place
        // and a reused view would keep the previous ticket's rows.
        val view: View = createTemplateView()

        // 加载分割线
        val dividerLine: String = getDividerLine()

        // set分割线
        bindText(view, R.id.merchant_include_tv_line_1, dividerLine)
        bindText(view, R.id.merchant_include_tv_line_2, dividerLine)
        bindText(view, R.id.merchant_include_tv_line_3, dividerLine)
        bindText(view, R.id.merchant_include_tv_line_4, dividerLine)

        // set标题
        bindText(view, R.id.merchant_tv_title, entity.headerText)

        // set配送方式
        if (!TextUtils.isEmpty(entity.deliveryTypeText)) {
            // The delivery type and the divider under the remark area are bound together, only
            // when deliveryTypeText is non-empty; otherwise neither id is touched.
            bindText(view, R.id.merchant_tv_delivery_type, entity.deliveryTypeText)
            bindText(view, R.id.merchant_remark_divide_line, dividerLine)
        }

        // set期望上门时间
        val etaTimeDisplay: EtaTimeDisplay? = entity.etaTimeDisplay
        // The ETA row needs both a non-null etaTimeDisplay and a non-empty display. The label and
        // value are joined with no separator, so text "ETA " and display "12:30" give "ETA 12:30".
        if (etaTimeDisplay != null && !TextUtils.isEmpty(etaTimeDisplay.display)) {
            bindText(view, R.id.merchant_tv_eta_time, etaTimeDisplay.text + etaTimeDisplay.display)
        }

        // set订单号
        bindText(view, R.id.merchant_tv_order_number, "#" + entity.orderIndex)

        // 渲染取货号
        renderCollectionInfo(entity, view, dividerLine)

        // set顾客留言
        val remarkView: TicketRemarkView = view.findViewById(R.id.merchant_ticket_remark)
        // The remark widget receives the paper width and the whole entity and fills itself from
        // them.
        remarkView.bindRemark(paperWidth, entity)

        // 客户信息
        val customer = entity.customer
        // The whole customer block (tags, name, phone, address parts and privacy prompt) is
        // skipped when customer is null.
        if (customer != null) {
            // 加载客户标签
            val tags = entity.tags
            // Tags are wrapped in and separated by '#': ["new","vip"] becomes "#new#vip#". A null
            // or empty list leaves the tag view unbound.
            if (tags != null && tags.size > 0) {
                val sb = StringBuilder()
                sb.append("#")
                for (i in 0 until tags.size) {
                    sb.append(tags[i])
                    sb.append("#")
                }
                val clientTags = sb.toString()
                bindText(view, R.id.merchant_tv_new_client_tag, clientTags)
            }

            // 渲染客户姓名
            bindText(view, R.id.merchant_tv_client_name, customer.name)

            // 展示客户号码
            if (!TextUtils.isEmpty(customer.virtualPhone)) {
                // virtualPhone is preferred when non-empty, and phone is the fallback; if phone is
                // empty too, bindText hides the row.
                bindText(view, R.id.merchant_tv_client_phone, customer.virtualPhone)
            } else {
                bindText(view, R.id.merchant_tv_client_phone, customer.phone)
            }

            // 客户详细地址
            val fullAddressDisplay: AddressDisplay? = customer.fullAddressDisplay
            // Each address part needs both its display object and its value to be present; the
            // label text is prefixed with no separator.
            if (fullAddressDisplay != null && !TextUtils.isEmpty(fullAddressDisplay.fullAddress)) {
                bindText(view, R.id.merchant_tv_client_address_detail,
                    fullAddressDisplay.text + fullAddressDisplay.fullAddress)
            }

            // 展示楼栋信息
            val buildingDisplay: AddressDisplay? = customer.buildingDisplay
            if (buildingDisplay != null && !TextUtils.isEmpty(buildingDisplay.display)) {
                bindText(view, R.id.merchant_tv_client_building, buildingDisplay.text + buildingDisplay.display)
            }

            // 展示门牌号
            val houseNumberDisplay: AddressDisplay? = customer.houseNumberDisplay
            if (houseNumberDisplay != null && !TextUtils.isEmpty(houseNumberDisplay.houseNumber)) {
                bindText(view, R.id.merchant_tv_house_number, houseNumberDisplay.text + houseNumberDisplay.houseNumber)
            }

            //加载用户隐私提示
            val privacyView: TicketPrivacyPromptView = view.findViewById(R.id.merchant_client_privacy)
            // The privacy prompt widget is only filled when the prompt is non-empty; otherwise it
            // keeps its layout state.
            if (!TextUtils.isEmpty(customer.privacyPrompt)) {
                privacyView.setData(customer.privacyPrompt)
            }
        }

        // 加载商家属性
        bindText(view, R.id.merchant_tv_store_name, entity.shopName)

        // 加载下单时间
        val createTimeDisplay: CreateTimeDisplay? = entity.createTimeDisplay
        if (createTimeDisplay != null) {
            // Only createTimeDisplay being non-null is checked here, so an empty createTime still
            // binds the label text on its own.
            bindText(view, R.id.merchant_tv_order_time, createTimeDisplay.text + createTimeDisplay.createTime)
        }

        //加载订单号
        val orderIDDisplay: TitleContentEntity? = entity.orderIDDisplay
        if (orderIDDisplay != null) {
            // orderIDDisplay's title and content are joined directly, in the same way as the other
            // label rows.
            bindText(view, R.id.merchant_tv_order_id, orderIDDisplay.title + orderIDDisplay.content)
        }

        //渲染订单内容
        val menuView: TicketMenuView = view.findViewById(R.id.merchant_custom_order_menu)
        menuView.setData(entity.itemList)

        // 渲染底部信息
        val bottomView: TicketBottomView = view.findViewById(R.id.merchant_custom_order_bottom)
        // The bottom widget gets the same divider string as the rest of the ticket, so all
        // dividers match the paper width.
        bottomView.setData(dividerLine, entity)
        // Rendering must come last: every earlier binding can change which rows are GONE, and that
        // decides the measured height.
        return renderToBitmap(view)
    }

    /**
     * 加载渲染 取货号
     */
    fun renderCollectionInfo(entity: TicketDataEntity, view: View, lineStr: String) {
        // set 取货号
        val takeGoodsCode = entity.takeGoodsCode
        // The pickup name, number and divider are bound only when both name and display are
        // non-empty, so a half-filled pickup code shows none of the three.
        if (takeGoodsCode != null) {
            val name = takeGoodsCode.name
            val display = takeGoodsCode.display
            if (!TextUtils.isEmpty(name) && !TextUtils.isEmpty(display)) {
                bindText(view, R.id.merchant_go_tv_collection_des, name)
                bindText(view, R.id.merchant_go_tv_collect_number, display)
                bindText(view, R.id.merchant_collection_number_divide_line, lineStr)
            }
        }
    }

    /**
     * The compact path binds only two dividers and skips the delivery, ETA, pickup, remark,
     * customer and bottom sections.
     */
    override fun renderCompactBitmap(entity: TicketDataEntity): Bitmap {
        val view: View = createTemplateView()

        // 加载分割线
        val dividerLine: String = getDividerLine()

        // set分割线
        bindText(view, R.id.merchant_include_tv_line_1, dividerLine)
        bindText(view, R.id.merchant_include_tv_line_2, dividerLine)

        // set标题
        bindText(view, R.id.merchant_tv_title, entity.headerText)

        // set订单状态
        val templateTypeText = entity.templateTypeText
        // templateTypeText is bound with no check; when it is empty, bindText hides the
        // order-status row.
        bindText(view, R.id.merchant_tv_order_canceled, templateTypeText)

        // set订单号
        bindText(view, R.id.merchant_tv_order_number, "#" + entity.orderIndex)

        // 加载商家属性
        bindText(view, R.id.merchant_tv_store_name, entity.shopName)

        // 加载下单时间
        val createTimeDisplay: CreateTimeDisplay? = entity.createTimeDisplay
        if (createTimeDisplay != null) {
            bindText(view, R.id.merchant_tv_order_time, createTimeDisplay.text + createTimeDisplay.createTime)
        }

        //加载订单号
        val orderIDDisplay = entity.orderIDDisplay
        if (orderIDDisplay != null) {
            bindText(view, R.id.merchant_tv_order_id, orderIDDisplay.title + orderIDDisplay.content)
        }

        //渲染订单内容
        val menuView: TicketMenuView = view.findViewById(R.id.merchant_custom_order_menu)
        menuView.setData(entity.itemList)
        return renderToBitmap(view)
    }

    /**
     * ticketTemplate 2 therefore produces the same bitmap as the full template.
     */
    override fun renderMinimalBitmap(entity: TicketDataEntity): Bitmap {
        // 极简票据样式暂时完全复用完整票据样式
        return renderFullBitmap(entity)
    }
}
