/*
 * Renders the header row of the order search results, shown for entities with a negative
 * orderIndex. The holder ignores the bound entity. It builds one line of text only from the
 * provider's highlight key, choosing a format string by the key's length.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.app.binder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity
import com.garmetro.didi.global.merchant.common.component.search.result.SearchResultHighlightProvider

@SuppressLint("ParameterName")
class OrderSearchHeadBinder (
    val mListener: SearchResultHighlightProvider
) : BaseBinder<OrderListItemEntity>() {


    /**
     * A negative orderIndex marks the header entity; the two list binders only take an orderIndex
     * of zero or more.
     */
    override fun extraCanBindCondition(item: OrderListItemEntity?): Boolean {
        return item != null && item.orderIndex < 0
    }

    override fun bindDataType(): Class<out OrderListItemEntity> {
        return OrderListItemEntity::class.java
    }

    override fun createItemHolder(): BaseHolder<*> {
        return OrderSearchItemHolder(mListener)
    }

    class OrderSearchItemHolder(
        private val mListener: SearchResultHighlightProvider
    ) : BaseHolder<OrderListItemEntity>() {
        private var mTvContent: TextView? = null

        override fun getLayoutId() = R.layout.merchant_item_app_order_search_header

        override fun initView(itemView: View) {
            mTvContent = itemView.findViewById(R.id.merchant_tv_content)
        }

        /**
         * Length 4 picks the phone header format, shorter keys the index format and longer ones
         * the id format. For example, 12 gives the index header, 1234 the phone header and 123456
         * the id header. The item, even when null, is never read.
         */
        override fun setData(item: OrderListItemEntity?) {
            val highlightKey = mListener.getHighLightKey2()
            val p = when(highlightKey.length) {
                4 -> mTvContent?.context?.getString(R.string.merchant_order_search_phone_header_format, highlightKey)
                else ->  {
                    if (highlightKey.length < 4) {
                        mTvContent?.context?.getString(R.string.merchant_order_search_index_header_format, highlightKey)
                    } else {
                        mTvContent?.context?.getString(R.string.merchant_order_search_id_header_format, highlightKey)
                    }
                }
            }

            mTvContent?.text = p
        }
    }

}
