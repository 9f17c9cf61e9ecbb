/*
 * Shows one begin-end business-hour row with edit and delete buttons, like the day binder but for
 * a single time period. bind builds the text from the entity's begin and end strings and adds the
 * next-day label when the end is not after the begin. It also hides the notice view and sets the
 * delete button's visibility from setSingle. Taps go to the abstract callbacks with the bound
 * item.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.time.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.global.merchant.foundation.widget.MerchantTextButton
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.entity.BizBeginEndEntity

import app.biztime.BizTime

abstract class BusinessHourBinder : ItemBinder<BizBeginEndEntity, BusinessHourBinder.ViewHolder>() {

    /**
     * Starts true, so the delete button stays hidden until setSingle(false) is called before
     * binding.
     */
    private var mIsSingle = true

    override fun bindDataType(): Class<BizBeginEndEntity> {
        return BizBeginEndEntity::class.java
    }

    fun setSingle(single: Boolean) {
        mIsSingle = single
    }

    override fun bind(holder: ViewHolder?, item: BizBeginEndEntity?) {

        if (holder != null && item != null) {
            val strNextDay =
                holder.itemView.context.getString(R.string.merchant_store_manage_business_time_popup_nextday)
            // Hours, then minutes, are compared. When the end time is not later than the begin time, the
            // next-day label goes before the end time. For example, begin hour 22 and end hour 2
            // show "begin-<next day>end".
            val begin = BizTime.parse(item.begin)
            val end = BizTime.parse(item.end)
            // Equal times count as overnight: begin hour 9 minute 0 and end hour 9 minute 0 get
            // the next-day label, while begin 22:30 and end 22:45 stay on one day because 30 < 45.
            val text = if (begin.hour < end.hour || (begin.hour == end.hour && begin.minute < end.minute)) {
                "${item.begin}-${item.end}"
            } else {
                "${item.begin}-" + strNextDay + "${item.end}"
            }
            holder.mDeleteBusinessHourTv.visibility = if (mIsSingle) View.GONE else View.VISIBLE
            // The layout has a notice view, but this row never shows it.
            holder.mBizTimeNotice.visibility = View.GONE
            holder.mBusinessHourTv.text = text
            // Replaced on every bind, so a recycled holder reports the item it shows now.
            holder.mEditBusinessHourTv.setOnClickListener { onEditBusinessHour(item) }
            holder.mDeleteBusinessHourTv.setOnClickListener { onDeleteBusinessHour(item) }
        }
    }

    abstract fun onEditBusinessHour(item: BizBeginEndEntity)

    abstract fun onDeleteBusinessHour(item: BizBeginEndEntity)

    override fun create(inflater: LayoutInflater?, parent: ViewGroup?): ViewHolder {

        return ViewHolder(inflater?.inflate(R.layout.merchant_layout_operation_business_time_binder_hour_app, parent, false))
    }

    inner class ViewHolder(itemView: View?) : ItemViewHolder<BizBeginEndEntity>(itemView) {

        lateinit var mEditBusinessHourTv: MerchantTextButton
        lateinit var mBusinessHourTv: RFTextView
        lateinit var mDeleteBusinessHourTv: MerchantTextButton
        lateinit var mBizTimeNotice: RFTextView

        /**
         * The views are found only when itemView is non-null. Otherwise the lateinit fields stay
         * unset, and the first access in bind throws.
         */
        init {
            itemView?.let {
                mBusinessHourTv = findViewById(R.id.merchant_custom_rtv_business_hour)
                mEditBusinessHourTv = findViewById(R.id.merchant_tv_edit_business_hour)
                mDeleteBusinessHourTv = findViewById(R.id.merchant_tv_delete_business_hour)
                mBizTimeNotice = findViewById(R.id.merchant_custom_rtv_business_notice)

                //添加图标
                mEditBusinessHourTv.setTextRes(com.didi.rfusion.R.string.rf_icon_outlined_edit,com.didi.global.merchant.R.string.merchant_common_edit)
                mDeleteBusinessHourTv.setTextRes(com.didi.rfusion.R.string.rf_icon_outlined_delete,com.didi.global.merchant.R.string.merchant_common_delete)
            }
        }
    }
}
