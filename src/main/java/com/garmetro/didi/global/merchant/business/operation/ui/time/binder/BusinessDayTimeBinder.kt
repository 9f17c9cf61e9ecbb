/*
 * Shows one business-day row in the business-time edit list, either as a periodic entry (weekdays
 * plus time periods) or as a holiday entry (date range plus periods or an all-day-closed label),
 * chosen by the type passed to the constructor. The list framework calls create to inflate the row
 * and bind to fill it. setSingle decides whether bind shows the delete button. Edit and delete
 * taps go to the abstract callbacks, which subclasses implement, with the bound item.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.time.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.biztime.BizTimeUtil

import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.global.merchant.foundation.widget.MerchantTextButton
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity

import com.didi.app.nova.support.util.ViewUtils

/**
 *
 *营业时间编辑的：单个日期+营业时间段binder（包括周期性和假期两种）
 */
abstract class BusinessDayTimeBinder(type: Int) : ItemBinder<BizDayItemEntity, BusinessDayTimeBinder.ViewHolder>() {

    /**
     * 当前bindr是单个还是多个删除，single用于控制删除按钮
     */
    private var mIsSingle = true

    /**
     *展示的营业时间类型（现在只支持周期性和假期两类）
     */
    private var mCurType: Int = type

    override fun bindDataType(): Class<BizDayItemEntity> {
        return BizDayItemEntity::class.java
    }

    /**
     * Takes effect only on the next bind call; rows already bound keep their delete-button
     * visibility until they are bound again.
     */
    fun setSingle(isSingle: Boolean) {
        mIsSingle = isSingle
    }

    override fun bind(holder: ViewHolder?, item: BizDayItemEntity?) {
        if (holder != null && item != null) {
            holder.mDeleteBusinessHourTv.visibility = if (mIsSingle) View.GONE else View.VISIBLE
            // Any type other than 1 is shown as a holiday.
            if (mCurType == 1) {//周期性按照周几展示-分割的营业时间段
                holder.mBizTimeNotice.text = ShopOperationDomain.formatWeekDays(holder.itemView.context, item.bizDay)
                holder.mBusinessHourTv.text = BizTimeUtil.formatPeriods(item.bizTime)
            } else {
                //假期
                holder.mBusinessHourTv.text =
                    if (item.restAllDay) holder.itemView.context.getString(R.string.merchant_store_manage_holiday_closed_all_day) else BizTimeUtil.formatPeriods(item.bizTime)
                holder.mBizTimeNotice.text = BizTimeUtil.formatRange(item.beginBizHoliday, item.endBizHoliday)
                // A holiday whose end date is before today is drawn in grey (999999), and any
                // other holiday in dark text (333333). Both branches set the color because a
                // recycled holder may still carry the other one.
                if (BizTimeUtil.isBeforeToday(item.endBizHoliday)) {
                    ViewUtils.setTextColorRes(holder.mBusinessHourTv, com.didi.global.merchant.R.color.merchant_color_999999)
                    ViewUtils.setTextColorRes(holder.mBizTimeNotice, com.didi.global.merchant.R.color.merchant_color_999999)
                } else {
                    ViewUtils.setTextColorRes(holder.mBusinessHourTv, com.didi.global.merchant.R.color.merchant_color_333333)
                    ViewUtils.setTextColorRes(holder.mBizTimeNotice, com.didi.global.merchant.R.color.merchant_color_333333)
                }
            }
            // Listeners are replaced on every bind, so a recycled holder reports the item it shows
            // now.
            holder.mEditBusinessHourTv.setOnClickListener { onEditClicked(item) }
            holder.mDeleteBusinessHourTv.setOnClickListener { onDeleteClicked(item) }
        }
    }

    abstract fun onEditClicked(data: BizDayItemEntity)

    abstract fun onDeleteClicked(data: BizDayItemEntity)

    override fun create(inflater: LayoutInflater?, parent: ViewGroup?): ViewHolder {
        return ViewHolder(inflater?.inflate(R.layout.merchant_layout_operation_business_time_binder_day_app, parent, false))
    }

    inner class ViewHolder(itemView: View?) : ItemViewHolder<BizDayItemEntity>(itemView) {

        lateinit var mBusinessHourTv: RFTextView
        lateinit var mEditBusinessHourTv: MerchantTextButton
        lateinit var mDeleteBusinessHourTv: MerchantTextButton
        lateinit var mBizTimeNotice: RFTextView

        /**
         * The four views are looked up only when itemView is non-null. Otherwise they stay
         * uninitialized, and reading them in bind throws UninitializedPropertyAccessException.
         */
        init {
            itemView?.apply {
                mBusinessHourTv = findViewById(R.id.merchant_custom_rtv_business_hour)
                mEditBusinessHourTv = findViewById(R.id.merchant_tv_edit_business_hour)
                mDeleteBusinessHourTv = findViewById(R.id.merchant_tv_delete_business_hour)
                mBizTimeNotice = findViewById(R.id.merchant_custom_rtv_business_notice)
            }
        }
    }
}
