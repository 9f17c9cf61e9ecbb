/*
 * Binds each PeriodEntity as a checkable row showing its 1-based position, preparation time and
 * begin–end range. The checked state is stored on the entity itself, so a row tap flips the
 * entity's flag and a later rebind shows the same state. updateCheckView sets the check icon's
 * text and colour and then calls onSelect. Because bind also calls updateCheckView, onSelect runs
 * on every bind as well as on every tap.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.global.merchant.foundation.utility.utils.TimeUtil
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.entity.PeriodEntity

class PeakTimeBinder(
    val context: Context,
    val onSelect: () -> Unit,
) : ItemBinder<PeriodEntity, PeakTimeBinder.ViewHolder>() {

    override fun bindDataType(): Class<PeriodEntity> {
        return PeriodEntity::class.java
    }

    override fun create(inflater: LayoutInflater?, parent: ViewGroup?): ViewHolder {
        val view = inflater?.inflate(
            R.layout.merchant_floating_serve_meal_peak_time_item,
            parent,
            false)
        return ViewHolder(view)
    }

    override fun bind(holder: ViewHolder?, item: PeriodEntity?) {
        // A null item skips all updates, so a recycled holder keeps its previous row's content.
        item?.let {
            // The listener captures this bind's entity, and a later bind replaces it; the toggle
            // changes the entity shared with whoever owns the list.
            holder?.itemView?.setOnClickListener { _ ->
                it.checked = !it.checked
                updateCheckView(it.checked, holder)
            }
            // This also calls onSelect, even without any user action.
            updateCheckView(it.checked, holder)
            // The position is shown 1-based, so position 0 displays "1"; holder!! throws if the
            // holder is null while the item is not.
            holder?.mRtvPeakTimeIndex?.text =
                context.getString(R.string.FoodB_Time_cZPU_CRvq, (holder!!.getPositionInManager() + 1).toString())
            holder?.mRtvPeakTime?.text =
                context.getString(R.string.FoodB_Time_lzmU_qwlb, TimeUtil.secondsToMinutes(it.preparationTime).toString())
            // begin and end are inserted unformatted, with " - " between them.
            holder?.mRtvPeriodTime?.text = "${it.begin} - ${it.end}"
        }
    }

    /**
     * Always ends by invoking onSelect, whether the row becomes checked or unchecked.
     */
    fun updateCheckView(checked: Boolean, holder: ViewHolder?) {
        if (checked) {
            holder?.mCbPeakCheck?.setText(context.getString(R.string.FoodB_Time_BhMN_gQST))
            holder?.mCbPeakCheck?.setTextColor(ResourceUtils.getColor(R.color.merchant_font_color_primary))
        } else {
            holder?.mCbPeakCheck?.setTextColor(ResourceUtils.getColor(R.color.merchant_icon_color_tertiary))
            holder?.mCbPeakCheck?.setText(context.getString(R.string.FoodB_Time_yHEA_YHoB))
        }
        onSelect.invoke()
    }

    /**
     * If itemView is null, none of the lateinit fields are assigned, and reading them in bind
     * throws.
     */
    class ViewHolder(itemView: View?) : ItemViewHolder<PeriodEntity>(itemView) {
        lateinit var mRtvPeriodTime: RFTextView

        lateinit var mRtvPeakTimeIndex: RFTextView

        lateinit var mRtvPeakTime: RFTextView

        lateinit var mCbPeakCheck: RFIconView

        init {
            itemView?.let { v ->
                mRtvPeriodTime = v.findViewById<RFTextView>(R.id.merchant_rtv_period_time)
                mRtvPeakTimeIndex = v.findViewById<RFTextView>(R.id.merchant_rtv_peak_time_index)
                mRtvPeakTime = v.findViewById<RFTextView>(R.id.merchant_rtv_peak_time)
                mCbPeakCheck = v.findViewById<RFIconView>(R.id.merchant_cb_peak_check)
            }
        }
    }
}
