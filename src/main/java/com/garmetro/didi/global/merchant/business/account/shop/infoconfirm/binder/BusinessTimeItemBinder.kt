/*
 * Binds business-hours entries (BizDayItemEntity) to a recycler row of day text and time text. The
 * binder's mType, fixed at construction, sets the format for every row it binds: 1 shows weekdays
 * with their time periods, and 2 shows a holiday date range with either its periods or a
 * closed-all-day message. create inflates the row and finds both text views once per holder; bind
 * then hands each non-null entry to setData.
 */
package com.garmetro.didi.global.merchant.business.account.shop.infoconfirm.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity
import app.biztime.BizTimeUtil

class BusinessTimeItemBinder(private val mType: Int) :
    ItemBinder<BizDayItemEntity, BusinessTimeItemBinder.ViewHolder>() {

    /**
     * Declared inner rather than nested so that setData can read the outer binder's mType.
     */
    inner class ViewHolder(itemView: View) : ItemViewHolder<BizDayItemEntity>(itemView) {

        private var rtvDay: RFTextView
        private var rtvTime: RFTextView

        init {
            rtvDay = itemView.findViewById(R.id.merchant_custom_rtv_day)
            rtvTime = itemView.findViewById(R.id.merchant_custom_rtv_time)
        }

        fun setData(data: BizDayItemEntity) {
            // 1: weekly business hours, 2: holiday business hours
            when (mType) {
                1 -> {
                    rtvDay.text =
                        ShopOperationDomain.formatWeekDays(itemView.context, data.bizDay)
                    rtvTime.text = BizTimeUtil.formatPeriods(data.bizTime)
                }
                2 -> {
                    rtvDay.text = BizTimeUtil.formatRange(
                        item!!.beginBizHoliday,
                        item!!.endBizHoliday
                    )
                    // restAllDay wins over the periods: when it is true, no periods are formatted
                    // and the localized closed-all-day string is shown instead.
                    rtvTime.text = if (data.restAllDay) {
                        itemView.context.getString(R.string.merchant_store_manage_holiday_closed_all_day)
                    } else {
                        BizTimeUtil.formatPeriods(item!!.bizTime)
                    }
                }
            }
        }

    }

    override fun create(inflater: LayoutInflater, parent: ViewGroup?): ViewHolder {
        val view =
            inflater.inflate(R.layout.merchant_layout_business_time_item, parent, false)
        return ViewHolder(view)
    }

    override fun bindDataType(): Class<BizDayItemEntity> = BizDayItemEntity::class.java


    override fun bind(holder: ViewHolder, item: BizDayItemEntity?) {
        // A null entry is skipped, which leaves the row's previous text in place.
        item?.let {
            holder.setData(it)
        }
    }
}
