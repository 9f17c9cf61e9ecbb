/*
 * Builds one order line-item row by adding a price label and a checkbox to the inherited
 * llContainer, then fills in the identifier, refund and replacement-item sections on views from
 * BaseOrderMenuItemView. A tap on llContainer flips the checkbox only while it is visible. Each
 * check change first restyles the row with strike-through and dimming, then passes the event to
 * the outside listener. initSubclassViews must run before the other methods, because most of them
 * use checkBox and priceView with !!. Call setSubItems before setCheckable, since the checkbox is
 * shown only when no replacement views exist.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.doOnPreDraw
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.kotlin.ext.insertZeroWidthSpaces
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.go_design.R as GoR
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFTextView
import com.didi.sdk.util.StringUtils
import com.garmetro.didi.global.merchant.R.string as stringsR
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2
import com.garmetro.didi.global.merchant.common.widget.MerchantCheckbox
import com.garmetro.didi.global.merchant.common.widget.MerchantCheckedListener
import com.garmetro.didi.global.merchant.common.widget.overlaytips.MerchantGlobalTips
import currency.CurrencyFormatter
import com.didi.app.nova.support.util.ViewUtils as ViewVisibilityUtils

/**
 * The Context is force-unwrapped, so building the view with a null context throws before the base
 * class runs.
 */
class OrderMenuItemView2 @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseOrderMenuItemView(context!!, attrs, defStyleAttr) {

    companion object {
        /**
         * Alpha for rows that are not checked; updateCheckedStyle switches between this and
         * DISABLED_ALPHA.
         */
        const val ENABLED_ALPHA = 1F
        const val DISABLED_ALPHA = .4F
    }

    /**
     * Stays null until initSubclassViews creates it.
     */
    private var checkBox: MerchantCheckbox? = null
    /**
     * Filled by setSubItems; while it holds any view, setCheckable keeps the checkbox hidden.
     */
    private val subItems = ArrayList<ReplaceItemView>()

    /**
     * Outside listener, called only after updateCheckedStyle has applied the new style.
     */
    protected var checkedChangedListener: MerchantCheckedListener? = null
    protected var priceView: RFTextView? = null

    override fun initSubclassViews() {
        priceView = RFTextView(context).apply {
            ViewUtils.setTextSize(this, R.dimen.merchant_font_pad_20_app_32_px)
            ViewUtils.setTextColor(this, R.color.merchant_color_grey_dark)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams = params
        }
        // Clears the container so it holds just the price label followed by the checkbox.
        llContainer.removeAllViews()
        llContainer.addView(priceView)

        checkBox = MerchantCheckbox(context).also { checkbox ->
            checkbox.setOnCheckedChangeListener(
                object : MerchantCheckedListener {
                    // The row is restyled before the outside listener runs, so that listener
                    // already sees the updated strike-through and alpha.
                    override fun onCheckedChanged(buttonView: MerchantCheckbox, isChecked: Boolean) {
                        updateCheckedStyle()
                        checkedChangedListener?.onCheckedChanged(buttonView, isChecked)
                    }
                }
            )
            // The checkbox takes no taps itself; the container click listener below toggles it
            // through toggleCheckBox.
            checkbox.isClickable = false
            checkbox.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtils.getDimension(R.dimen.merchant_font_pad_20_app_32_px))
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            checkbox.layoutParams = layoutParams
            // Only the left padding changes; the other three sides keep their current values.
            checkbox.setPadding(
                ResourceUtils.getDimension(R.dimen.merchant_pad_16_app_32_px).toInt(),
                checkbox.paddingTop,
                checkbox.paddingRight,
                checkbox.paddingBottom
            )
            llContainer.addView(checkbox)
        }
        llContainer.setOnClickListener { toggleCheckBox(it) }
    }

    /**
     * The canceled flag wins over curStyle, which is read after super.setStyle. curStyle 1 and 2
     * use the primary content color, and any other value uses the secondary color.
     */
    override fun setStyle(style: Int, canceled: Boolean) {
        super.setStyle(style, canceled)
        when {
            canceled -> {
                priceView!!.setTextColor(context.resources.getColor(R.color.merchant_color_grey_icon))
            }
            curStyle == 1 -> {
                priceView?.setTypeface(2)
                priceView?.setTextColor(context.resources.getColor(GoR.color.go_alias_color_content_primary))
            }
            curStyle == 2 -> {
                priceView?.setTypeface(0)
                priceView?.setTextColor(context.resources.getColor(GoR.color.go_alias_color_content_primary))
            }
            else -> {
                priceView?.setTypeface(0)
                priceView?.setTextColor(context.resources.getColor(GoR.color.go_alias_color_content_secondary))
            }
        }
    }

    /**
     * The section shows only for orderType 2 with at least one non-empty identifier. For example,
     * orderType 2 with a null upc and extId "A1" shows the container, hides the UPC line and shows
     * the ext-id line.
     */
    fun setIdentifierInfo(orderType: Int, upc: String?, extId: String?) {
        if (orderType != 2 || (upc.isNullOrEmpty() && extId.isNullOrEmpty())) {
            clItemIdentifierContainer.setVisibility(View.GONE)
            return
        }
        clItemIdentifierContainer.setVisibility(View.VISIBLE)

        if (!upc.isNullOrEmpty()) {
            gotvItemUpc.setVisibility(View.VISIBLE)
            gotvItemUpc.setText(context.getString(stringsR.merchant_common_s_t_s_format, context.getString(stringsR.Groceries_edit_KhWT_YDGL), upc))
        } else {
            gotvItemUpc.setVisibility(View.GONE)
        }

        if (!extId.isNullOrEmpty()) {
            gotvItemExtId.setVisibility(View.VISIBLE)
            val extIdText =
                context.getString(stringsR.merchant_common_s_t_s_format, context.getString(stringsR.Groceries_edit_dksb_mhmJ), extId)
            gotvItemExtId.setText(extIdText)
            // Waits for layout so getEllipsisCount is known. If the first line is cut off, the
            // anchor view appears and a tap shows the full text in a tip anchored to it. Otherwise
            // the anchor is hidden and the click listener is cleared, so a rebound row keeps no
            // old handler.
            gotvItemExtId.doOnPreDraw {
                if (gotvItemExtId.layout != null && gotvItemExtId.layout.getEllipsisCount(0) > 0) {
                    extIdShowDepView.setVisibility(View.VISIBLE)
                    gotvItemExtId.setOnClickListener {
                        MerchantGlobalTips.Builder()
                            .setText(extIdText.insertZeroWidthSpaces())
                            .setType(1)
                            .setDismissable(false)
                            .build()
                            .show(extIdShowDepView)
                    }
                } else {
                    extIdShowDepView.setVisibility(View.GONE)
                    gotvItemExtId.setOnClickListener(null)
                }
            }
        } else {
            gotvItemExtId.setVisibility(View.GONE)
        }
    }

    fun setRefundInfo(
        isRefund: Boolean,
        showRefundEdit: Boolean,
        count: Int,
        refundPrice: String?,
        refundTipClick: OnClickListener?,
        refundEditClick: OnClickListener?
    ) {
        // The refund block needs all three: a positive count, isRefund, and a non-empty
        // refundPrice.
        if (count > 0 && isRefund && !StringUtils.isEmpty(refundPrice)) {
            clRefund.setVisibility(View.VISIBLE)
        } else {
            clRefund.setVisibility(View.GONE)
        }

        // applyStyle runs after the visibility is settled, and the grey overrides below come after
        // it, so they are not overwritten.
        applyStyle()

        if (ViewVisibilityUtils.isVisible(clRefund)) {
            priceView?.setTextColor(context.resources.getColor(R.color.merchant_color_grey_light))
        } else if (isRefund) {
            rtvItemName?.setTextColor(context.resources.getColor(R.color.merchant_color_grey_light))
            gotvItemCount.setTextColor(context.resources.getColor(R.color.merchant_color_grey_light))
            priceView?.setTextColor(context.resources.getColor(R.color.merchant_color_grey_light))
        }

        llRefundTitle.setOnClickListener(refundTipClick)
        llRefundEdit.setOnClickListener(refundEditClick)
        rivRefundPriceEdit.setVisibility(if (showRefundEdit) View.VISIBLE else View.GONE)
        llRefundEdit.setEnabled(showRefundEdit)
        // An empty refundPrice leaves the previous text in place. A non-empty value must be a
        // whole-number string, because toLong throws NumberFormatException otherwise.
        if (!StringUtils.isEmpty(refundPrice)) {
            rtvRefundPrice.setText(
                LocalizationUtils.CurrencyUtils.getCurrencyFormatValue(CurrencyFormatter.currencyCode, refundPrice!!.toLong())
            )
        }
    }

    /**
     * 设置替换品列表
     */
    fun setSubItems(orderId: String?, menuDto: OrderDishModel2, menuCheckedListener: OrderDishCheckListener?) {
        // Rebuilds the replacement views from menuDto.subItems.
        val replaceMenus = menuDto.subItems
        val hasReplaceMenu = replaceMenus.isNullOrEmpty().not()
        // 初始化替换品组件
        if (hasReplaceMenu) {
            // Old views and references are dropped first, so binding the same row again does not
            // duplicate replacements.
            llReplaceItemContainer.removeAllViews()
            subItems.clear()
            llReplaceItemContainer.setVisibility(View.VISIBLE)
            replaceMenus?.forEachIndexed { index, replace ->
                val replaceItemHint = if (replaceMenus.size == 2) {
                    when (index) {
                        0 -> context.getString(stringsR.FoodB_items_VhEW_TeEG)
                        1 -> context.getString(stringsR.FoodB_items_bHoE_qBAl)
                        else -> context.getString(stringsR.FoodB_items_KXiX_ATKx)
                    }
                } else {
                    context.getString(stringsR.FoodB_items_KXiX_ATKx)
                }
                val replaceView = ReplaceItemView(
                    context
                ).apply {
                    setOnMenuCheckedListener(menuCheckedListener)
                    bindItem(orderId, menuDto, replace)
                    setTitle(replaceItemHint)
                }
                subItems.add(replaceView)
                llReplaceItemContainer.addView(replaceView)
            }
        } else {
            subItems.clear()
            llReplaceItemContainer.setVisibility(View.GONE)
        }
        // 有替换品时菜单文本置灰
        if (hasReplaceMenu) {
            // Nothing here restores these colors when there are no replacements; the greyed text
            // stays until another style call resets it.
            rtvItemName?.setTextColor(context.getColor(GoR.color.go_alias_color_content_disabled))
            gotvItemCount.setTextColor(context.getColor(GoR.color.go_alias_color_content_disabled))
            priceView?.setTextColor(context.getColor(GoR.color.go_alias_color_content_disabled))
        }
    }

    /**
     * 更新选中文本样式
     */
    fun updateCheckedStyle() {
        // A hidden checkbox counts as unchecked even if isChecked is true.
        val checked = checkBox!!.visibility == View.VISIBLE && checkBox!!.isChecked
        if (checked) {
            // OR adds the strike-through bit and AND with the inverted mask removes it, so the
            // other paint flags are kept.
            gotvItemCount.paintFlags = gotvItemCount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            rtvItemName!!.paintFlags = rtvItemName!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            priceView!!.paintFlags = priceView!!.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            gotvItemCount.paintFlags = gotvItemCount.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            rtvItemName!!.paintFlags = rtvItemName!!.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            priceView!!.paintFlags = priceView!!.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }

        (0 until childCount).forEach { index ->
            val child = this.getChildAt(index)
            // Every direct child is dimmed to 0.4 when checked. Inside llContainer the checkbox is
            // skipped, so its own alpha stays unchanged.
            if (child == llContainer) {
                (0 until llContainer.childCount).forEach { subIndex ->
                    val subChild = llContainer.getChildAt(subIndex)
                    if (subChild != checkBox) subChild.alpha =
                        if (checked) DISABLED_ALPHA else ENABLED_ALPHA
                }
            } else {
                child.alpha = if (checked) DISABLED_ALPHA else ENABLED_ALPHA
            }
        }
    }

    /**
     * 开启关闭勾选
     */
    fun setCheckable(checkable: Boolean) {
        // The checkbox appears only in checkable mode with no replacements. Rows with replacements
        // pass checkability down to each ReplaceItemView instead.
        checkBox!!.setVisibility(
            if (checkable && subItems.isEmpty()) View.VISIBLE else View.GONE
        )
        // In checkable mode the price is hidden, except in the test environment, where it stays
        // visible.
        if (checkable && AppUtils.isTestEnvironment().not()) {
            priceView!!.setVisibility(View.GONE)
        } else {
            priceView!!.setVisibility(View.VISIBLE)
        }
        subItems.forEach {
            it.setCheckable(checkable)
        }
        // The checkbox visibility changed, so the checked state that decides the style may have
        // changed too.
        updateCheckedStyle()
    }

    fun setChecked(checked: Boolean) {
        // The row is restyled right away so it matches the new checked state.
        checkBox!!.setChecked(checked)
        updateCheckedStyle()
    }

    /**
     * 点击切换checkbox状态
     */
    private fun toggleCheckBox(view: View) {
        checkBox?.run {
            // Taps are ignored while the checkbox is hidden, that is, on rows that are not
            // checkable or that have replacements.
            if (visibility == View.VISIBLE) {
                isChecked = isChecked.not()
            }
        }
    }

    fun setOnCheckedChangedListener(listener: MerchantCheckedListener?) {
        checkedChangedListener = listener
    }

    fun setPrice(realPrice: String?) {
        // The text is shown as passed; unlike the refund price, it is not formatted as currency
        // here.
        priceView!!.text = realPrice
    }

}
