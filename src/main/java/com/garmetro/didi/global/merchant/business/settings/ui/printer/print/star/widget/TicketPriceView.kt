/*
 * Builds the price section of a ticket as a vertical stack that is rebuilt on every bind call.
 * Rows come in a fixed order: the subtotal with a dashed divider, the price list with a divider,
 * the pay info list with a stroke line, and then one payment block. Each row inflates the shared
 * two-column price layout, sizes its text by printerSize and gives the right column a start margin
 * that also depends on printerSize. The payment block is a single offline-pay row when its amount
 * is 0; otherwise it is a pay-way layout that adds change and card details.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import app.print.entity.OfflinePayDisplay
import app.print.entity.PayChannelInfo
import app.print.entity.PriceItem
import app.print.entity.TicketDataEntity
import app.utils.ResourceHelper
import com.didi.global.merchant.R
import com.garmetro.didi.global.merchant.R as MerchantR
import com.didi.app.nova.support.util.ViewUtils
import annotations.ExposedApi

/**
 * 价格信息
 */
class TicketPriceView @ExposedApi @JvmOverloads constructor(context: Context?,
                                                            attributeSet: AttributeSet? = null, defaultStyle: Int = 0) : LinearLayout(context, attributeSet, defaultStyle) {

    /**
     * The row builders read this field, and bind overwrites it before building any row.
     */
    var printerSize: Int = 80

    init {
        orientation = VERTICAL
    }

    /**
     * 设置顶部 Margin
     */
    private fun setTextMarginTop(view: View) {
        // The view's parent in the inflated layout must supply MarginLayoutParams; otherwise the
        // cast throws a ClassCastException.
        val layoutParams = view.layoutParams as MarginLayoutParams
        layoutParams.topMargin = ResourceHelper.getDimensionPixelSize(
                view.context,
                R.dimen.merchant_ticket_px_big_margin)
        view.layoutParams = layoutParams
    }

    fun getStartMargin(view: View, printerSize: Int): Int {
        return if (printerSize == 80) {
            ResourceHelper.getDimensionPixelSize(view.context, R.dimen.merchant_ticket_px_16)
        } else {
            ResourceHelper.getDimensionPixelSize(view.context, R.dimen.merchant_ticket_px_10)
        }
    }

    /**
     * 绑定价格信息
     */
    fun bind(entity: TicketDataEntity, printerSize: Int) {
        // Clearing first stops repeated binds from stacking duplicate rows.
        removeAllViews()
        // This must be set before the rows below are created, because createPriceRow and the pay
        // views read this field.
        this.printerSize = printerSize
        val subTotal = entity.subTotal
        val priceList: List<PriceItem> = entity.priceList
        val payInfoList: List<PriceItem> = entity.payInfoList
        if (subTotal != null) {
            // 创建 subTotal 项
            addView(createPriceRow(subTotal, true))
            // 添加虚线
            addView(createDividerLine())
        }

        for (i in priceList.indices) {
            val priceEntity = priceList[i]
            // A null entry in the list is skipped and adds no row.
            priceEntity?.let { addView(createPriceRow(priceEntity, false)) }
        }

        // 添加虚线
        if (priceList.isNotEmpty()) {
            // The divider depends only on the list being non-empty, so a list that holds only
            // nulls still adds it.
            addView(createDividerLine())
        }

        for (i in payInfoList.indices) {
            val priceEntity = payInfoList[i]
            priceEntity?.let { addView(createPriceRow(priceEntity, false)) }
        }

        // Line 2
        if (payInfoList.isNotEmpty()) {
            // The pay info list follows the same rule, but it uses the stroke layout from
            // createStrokeLine.
            addView(createStrokeLine())
        }

        // 找零金额
        val giveChageStr = entity.giveChange?.displayText

        // 支付方式
        val offlinePayDisplay = entity.offlinePayDisplay
        // Example: an amount of 0 gives only the text and display row, while any other amount
        // gives the pay-way block with the change text and card info.
        when (offlinePayDisplay.amount) {
            0 -> addView(createOfflinePayView(offlinePayDisplay))
            else -> {
                addView(createPayWayView(entity.offlinePayDisplay, giveChageStr,
                    entity.payCardDisplay))
            }
        }
    }

    /**
     * 创建离线支付样式挂件
     */
    fun createOfflinePayView(offlinePayDisplay: OfflinePayDisplay): View {
        val view = LayoutInflater.from(context).inflate(MerchantR.layout.merchant_layout_ticket_price_item_info, this, false)
        val leftTextView: TextView = view.findViewById(MerchantR.id.merchant_go_tv_price_left)
        val rightTextView: TextView = view.findViewById<TextView>(MerchantR.id.merchant_go_tv_price_right)

        leftTextView.text = offlinePayDisplay.text
        rightTextView.text = offlinePayDisplay.display

        ViewUtils.setTextSizeRes(leftTextView, getPriceTextSizeRes(printerSize))
        ViewUtils.setTextSizeRes(rightTextView, getPriceTextSizeRes(printerSize))

        applyStartMargin(rightTextView, printerSize)
        // Only the left column receives the big top margin.
        setTextMarginTop(leftTextView)
        return view
    }

    /**
     * 创建价格行（左侧名称，右侧金额）
     */
    fun createPriceRow(priceEntity: PriceItem, isSubTotal: Boolean): View {
        val view = LayoutInflater.from(context)
            .inflate(MerchantR.layout.merchant_layout_ticket_price_item_info, this, false)
        val leftTextView: TextView = view.findViewById(MerchantR.id.merchant_go_tv_price_left)
        // An empty name hides the left column instead of leaving an empty cell.
        leftTextView.visibility = if (TextUtils.isEmpty(priceEntity.name)) View.GONE else View.VISIBLE
        leftTextView.text = priceEntity.name
        ViewUtils.setTextSizeRes(leftTextView, getPriceTextSizeRes(printerSize))

        val rightTextView: TextView = view.findViewById<TextView>(MerchantR.id.merchant_go_tv_price_right)
        // 右边价格
        if (isSubTotal) {
            // The subtotal row shows amount, while the other rows show display; in both cases an
            // empty value hides the right column.
            rightTextView.text = priceEntity.amount
            rightTextView.visibility = if (TextUtils.isEmpty(priceEntity.amount))  View.GONE else View.VISIBLE
        } else {
            rightTextView.text = priceEntity.display
            rightTextView.visibility = if (TextUtils.isEmpty(priceEntity.display))  View.GONE else View.VISIBLE
        }

        ViewUtils.setTextSizeRes(rightTextView, getPriceTextSizeRes(printerSize))

        // 纸张宽度变更后，价格标签应用不同的左边距
        applyStartMargin(rightTextView, printerSize)
        return view
    }

    fun applyStartMargin(view: View, printerSize: Int) {
        // Like setTextMarginTop, this needs MarginLayoutParams from the view's parent.
        val layoutParams = view.layoutParams as MarginLayoutParams
        layoutParams.setMarginStart(getStartMargin(view, printerSize))
        view.layoutParams = layoutParams
    }

    fun getPriceTextSizeRes(printerSize: Int): Int {
        if (printerSize == 80) {
            return R.dimen.merchant_ticket_px_h3_80
        } else {
            return R.dimen.merchant_ticket_px_h3_58
        }
    }

    fun createPayWayView(payEntity: OfflinePayDisplay, giveChangeInfo: String?, payCardDisplay: PayChannelInfo?): View {
        val mResId: Int
        if (printerSize == 80) {
            mResId = MerchantR.layout.merchant_layout_ticket_template_offline_pay_way_80
        } else {
            mResId = MerchantR.layout.merchant_layout_ticket_template_offline_pay_way_58
        }

        val view = LayoutInflater.from(context).inflate(mResId, this, false)
        setLabelText(view, MerchantR.id.merchant_tv_price_pay, payEntity.text)
        setLabelText(view, MerchantR.id.merchant_tv_price, payEntity.display)
        // A null change string becomes empty, and setLabelText then hides that label.
        setLabelText(view, MerchantR.id.merchant_go_tv_change, if (giveChangeInfo == null) "" else giveChangeInfo)

        val ll: LinearLayout = view.findViewById(MerchantR.id.merchant_ll_pay_way_root);
        // The card container is shown only when hasCardInfo finds a channel text, or both a card
        // type and a bank name.
        ll.visibility = if(hasCardInfo(payCardDisplay)) View.VISIBLE else View.GONE

        // 优先使用 payChannelText 字段
        if(!TextUtils.isEmpty(payCardDisplay?.payChannelText)){
            // 「支付方式」tag 需要展示，隐藏虚线
            val divider1: View? = view.findViewById(MerchantR.id.merchant_view_line_show);
            // payChannelText takes precedence over the card type and bank name. It goes into the
            // card type label, and the dashed line is hidden.
            divider1?.visibility = View.GONE
            setLabelText(view, MerchantR.id.merchant_go_tv_credit_card_type, payCardDisplay?.payChannelText?: "")
        } else if(!TextUtils.isEmpty(payCardDisplay?.cardType) && !TextUtils.isEmpty(payCardDisplay?.bankName)){
            // The card type and bank name fill two labels only when both are non-empty. If neither
            // branch runs, the labels keep their layout state while the container stays hidden.
            setLabelText(view, MerchantR.id.merchant_go_tv_credit_card, payCardDisplay?.cardType?: "")
            setLabelText(view, MerchantR.id.merchant_go_tv_credit_card_type, payCardDisplay?.bankName?: "")
        }
        return view
    }



    fun setLabelText(view: View, @IdRes resId: Int, text: String) {
        // A missing id fails at this line, because the result is typed as a non-null TextView.
        val textView: TextView = view.findViewById(resId)
        if (TextUtils.isEmpty(text)) {
            textView.visibility = View.GONE
        } else {
            // Every label that is shown is set to black text, overriding the layout's color.
            textView.setTextColor(Color.BLACK)
            textView.visibility = View.VISIBLE
            textView.text = text
        }
    }

    fun createStrokeLine(): View {
        val view = LayoutInflater.from(context).inflate(MerchantR.layout.merchant_layout_ticket_template_item_stroke_line, this, false)
        val lineView: TicketViewLine = view.findViewById(MerchantR.id.view_price_line_view)
        lineView.hideLine()
        return view
    }

    fun createDividerLine(): View {
        val view = TicketViewLine(context)
        // Dividers are built in code as a TicketViewLine with showLineNoIcons, with no layout
        // inflated.
        view.showLineNoIcons()
        return view
    }

    /**
     * 是否有卡Display
     */
    fun hasCardInfo(payCardDisplay: PayChannelInfo?): Boolean {
        // Example: a cardType with an empty bankName gives false, and filling in both gives true.
        return !TextUtils.isEmpty(payCardDisplay?.payChannelText) || (!TextUtils.isEmpty(payCardDisplay?.cardType)
                && !TextUtils.isEmpty(payCardDisplay?.bankName))
    }
}
