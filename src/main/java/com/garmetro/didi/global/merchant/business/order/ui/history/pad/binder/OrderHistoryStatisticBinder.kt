/*
 * Binds one statistics summary row in the pad order history list, showing a date range with a
 * total label, order count, sales, and optional income and revenue figures. The binder reports
 * StatisticDetail as its data type and creates a holder. The holder inflates its layout, looks up
 * every view once in initView, and fills them in setData on each bind. Sales and income tip icons
 * get a click listener and a wider touch area through their container; clicking one passes a
 * localized message to the tip builder.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.pad.binder

import android.content.Context
import android.graphics.Rect
import android.text.TextUtils
import android.view.TouchDelegate
import android.view.View
import android.view.ViewGroup
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.BaseModel
import com.garmetro.didi.global.merchant.business.order.model.StatisticDetail
import com.garmetro.didi.global.merchant.common.widget.overlaytips.MerchantGlobalTips

class OrderHistoryStatisticBinder : BaseBinder<BaseModel>(){
    /**
     * Returns StatisticDetail as the data class for this binder, matching the type parameter of
     * the holder it creates.
     */
    override fun bindDataType(): Class<StatisticDetail> {
        return StatisticDetail::class.java
    }

    override fun createItemHolder(): BaseHolder<*> {
        return OrderHistoryStatisticHolder();
    }
    class OrderHistoryStatisticHolder : BaseHolder<StatisticDetail>() {

        /**
         * Nullable because it comes from itemView, which may be null; the getString calls below
         * use safe calls on it.
         */
        private var mContext: Context? = null
        /**
         * Every lateinit view field must be assigned in initView before setData runs, or reading
         * it throws UninitializedPropertyAccessException.
         */
        private lateinit var mContainer: ViewGroup
        private lateinit var mGtvDate: GOTextView
        private lateinit var mGtvOrderCount: GOTextView
        private lateinit var mGtvOrderSales: GOTextView
        private lateinit var mGtvOrderSalesTip: GOIconView
        private lateinit var mGtvOrderNoDiscountsSalesTitle: GOTextView
        private lateinit var mGtvOrderNoDiscountsSalesTip: GOIconView
        private lateinit var mGtvOrderNoDiscountsSales: GOTextView
        private lateinit var mGtvOrderIncomeTitle: GOTextView
        private lateinit var mGtvOrderIncome: GOTextView

        override fun getLayoutId(): Int {
            return R.layout.merchant_item_pad_order_history_subtotal
        }

        override fun initView(itemView: View?) {
            mContext = itemView?.context
            // Each cast throws ClassCastException if the layout id resolves to a different view
            // type.
            mContainer = findViewById(R.id.merchant_custom_statistic_container) as ViewGroup
            mGtvDate = findViewById(R.id.merchant_custom_rft_date) as GOTextView
            mGtvOrderCount = findViewById(R.id.merchant_custom_rft_order_count) as GOTextView
            mGtvOrderSales = findViewById(R.id.merchant_custom_rft_order_sales) as GOTextView
            mGtvOrderSalesTip = findViewById(R.id.merchant_custom_rft_order_sales_tip) as GOIconView
            mGtvOrderNoDiscountsSalesTitle = findViewById(R.id.merchant_custom_rft_order_no_discounts_sales_title) as GOTextView
            mGtvOrderNoDiscountsSalesTip = findViewById(R.id.merchant_custom_rft_order_no_discounts__sales_tip) as GOIconView
            mGtvOrderNoDiscountsSales = findViewById(R.id.merchant_custom_rft_order_no_discounts__sales) as GOTextView
            mGtvOrderIncomeTitle = findViewById(R.id.merchant_custom_rft_order_income_title) as GOTextView
            mGtvOrderIncome = findViewById(R.id.merchant_custom_rft_order_income) as GOTextView
        }

        /* 放大`销售额`、`未减免销售额`tip提示区域 */
        private fun expandClickArea(targetView: View) {
            // Posting defers the hit-rect read until the view has been laid out; read earlier, the
            // rect could still be all zeros.
            targetView.post {
                val rect = Rect()
                targetView.getHitRect(rect)
                // Grows the hit rect by 5 pixels on each side, so a rect of (100, 20, 124, 44)
                // becomes (95, 15, 129, 49).
                val margin = 5
                rect.left -= margin
                rect.top -= margin
                rect.right += margin
                rect.bottom += margin
                val touchDelegate = TouchDelegate(rect, targetView)
                // The delegate is set on the container view, which then forwards touches that land
                // in the widened rect to targetView.
                mContainer.touchDelegate = touchDelegate
            }
        }

        private fun showTip(text: String, targetView: View) {
            // An empty or null message shows nothing, so a click is silently ignored when the
            // string resource could not be read.
            if (TextUtils.isEmpty(text)) {
                return
            }
            // Sets up a tip with arrow location 0, no close icon, and dismissal on tap or on a
            // click outside it, then passes targetView to the built tip.
            MerchantGlobalTips.Builder()
                .setText(text)
                .setGOTipArrowLocation(0)
                .setDismissable(true)
                .setDismissClickOut(true)
                .setShowCloseIcon(false)
                .build().dismiss(targetView)
        }

        override fun setData(item: StatisticDetail?) {
            // A null item returns early, leaving whatever values an earlier bind put into the
            // reused views.
            item ?: return
            mGtvDate.text = mContext?.getString(
                R.string.merchant_symbol_wave_line, item.startTime,
                item.endTime) + " " + mContext?.getString(R.string.FoodB_Count_Total_AxfS)

            mGtvOrderCount.text = item.orders
            // Falls back to an empty string when either salesSplit or its display value is null.
            mGtvOrderSales.text = (item.salesSplit?.display) ?: ""
            // 销售额tip
            expandClickArea(mGtvOrderSalesTip)
            // Setting the listener again on each bind replaces the previous one, so the view never
            // holds more than one listener.
            mGtvOrderSalesTip.setOnClickListener {
                val content = mContext?.getString(R.string.FoodB_metrics_JPkT_Rdzi) ?: ""
                showTip(content, it)
            }
            // Visibility is set in both branches because holders are reused, and a row hidden for
            // one item must be shown again for the next.
            if (StringUtils.isEmpty(item.income)) {
                mGtvOrderNoDiscountsSalesTitle.visibility = View.GONE
                mGtvOrderNoDiscountsSalesTip.visibility = View.GONE
                mGtvOrderNoDiscountsSales.visibility = View.GONE
            } else {
                mGtvOrderNoDiscountsSalesTitle.visibility = View.VISIBLE
                mGtvOrderNoDiscountsSalesTip.visibility = View.VISIBLE
                mGtvOrderNoDiscountsSales.visibility = View.VISIBLE
                mGtvOrderNoDiscountsSales.text = item.income ?: ""
                // 未减免销售额tip
                expandClickArea(mGtvOrderNoDiscountsSalesTip)
                mGtvOrderNoDiscountsSalesTip.setOnClickListener {
                    val content = mContext?.getString(R.string.FoodB_metrics_bdtO_RGJj) ?: ""
                    showTip(content, it)
                }
            }
            // Visibility here depends on revenue, while the displayed text comes from
            // revenuesSplit.display, falling back to an empty string.
            if (StringUtils.isEmpty(item.revenue)) {
                mGtvOrderIncomeTitle.visibility = View.GONE
                mGtvOrderIncome.visibility = View.GONE
            } else {
                mGtvOrderIncomeTitle.visibility = View.VISIBLE
                mGtvOrderIncome.visibility = View.VISIBLE
                // 收入
                mGtvOrderIncome.text = item.revenuesSplit?.display ?: ""
            }
        }

    }
}
