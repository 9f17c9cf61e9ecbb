/*
 * Renders one dish row of a ticket from an OrderItem: name, count, price and an optional remark,
 * each hidden when empty. The caller sets the text size with setStyleWrap, fills the fields with
 * bindData and then chooses bold or normal with setTextBold. Only the name and count change
 * weight.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.print.entity.OrderItem
import app.print.entity.RemarkDisplay
import com.didi.go_design.utils.GOFontUtils
import com.garmetro.didi.global.merchant.R
import com.didi.app.nova.support.util.ViewUtils
import annotations.ExposedApi

/**
 * The context is force-unwrapped, so passing null throws a NullPointerException.
 */
class TicketMenuIFoodItemView @ExposedApi @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null,
                                                                    defStyleAttr: Int = 0) : ConstraintLayout(context!!, attrs, defStyleAttr) {

    var countView: TextView? = null
    var realPriceView: TextView? = null
    var remarkView: TextView? = null
    var nameView: TextView? = null

    init {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.merchant_layout_ticket_template_item_food_menu, this)
        countView = findViewById(R.id.merchant_go_tv_item_count)
        nameView = findViewById(R.id.merchant_go_tv_item_name)
        realPriceView = findViewById(R.id.merchant_go_tv_item_real_price)
        remarkView = findViewById(R.id.merchant_go_tv_order_remark)
    }

    /**
     * 统一设置文字字号
     */
    fun setStyleWrap(printTicketSize: Int) {
        // All four text views share one size resource.
        val textResId = getTextSizeRes(printTicketSize)
        countView?.let { ViewUtils.setTextSizeRes(it, textResId) }
        nameView?.let { ViewUtils.setTextSizeRes(it, textResId) }
        realPriceView?.let { ViewUtils.setTextSizeRes(it, textResId) }
        remarkView?.let { ViewUtils.setTextSizeRes(it, textResId) }
    }


    fun setTextBold(needBold: Boolean) {
        // STYLE_BOLD and STYLE_NORMAL are font type codes passed to GOFontUtils.applyFont.
        val textStyle = if (needBold) STYLE_BOLD else STYLE_NORMAL
        GOFontUtils.applyFont(nameView, textStyle)
        GOFontUtils.applyFont(countView, textStyle)
    }

    fun getTextSizeRes(printTicketSize: Int): Int {
        var textResId: Int = com.didi.global.merchant.R.dimen.merchant_ticket_px_h3_58
        // Only 80 selects the _80 dimension; any other value, 58 included, keeps the _58 one.
        if (printTicketSize == 80) {
            textResId = com.didi.global.merchant.R.dimen.merchant_ticket_px_h3_80
        }
        return textResId
    }

    /**
     * 设置菜品信息
     */
    fun bindData(model: OrderItem?, showMenuRemark: Boolean) {
        setTextOrHide(nameView, model?.name)
        setTextOrHide(countView, model?.count)
        // When the remark is not shown, remarkView is left untouched and keeps the visibility it
        // got from the layout.
        if (shouldShowRemark(showMenuRemark, model?.remarkDisplay)) {
            setTextOrHide(remarkView, model?.remarkDisplay?.remark)
        }
        setTextOrHide(realPriceView, model?.display)
    }

    fun shouldShowRemark(showMenuRemark: Boolean, remarkDisplay: RemarkDisplay?): Boolean {
        // Example: showMenuRemark true with the remark "no ice" gives true, while a null
        // remarkDisplay or an empty remark gives false.
        return showMenuRemark && !TextUtils.isEmpty(remarkDisplay?.remark)
    }

    fun setTextOrHide(textView: TextView?, content: String?) {
        // A null or empty string hides the view instead of showing it blank.
        if (!TextUtils.isEmpty(content)) {
            textView?.visibility = View.VISIBLE
            textView?.text = content
        } else {
            textView?.visibility = View.GONE
        }
    }

    companion object {
        /**
         * 非粗体
         */
        const val STYLE_NORMAL = 1
        /**
         * 粗体
         */
        const val STYLE_BOLD = 2
    }
}
