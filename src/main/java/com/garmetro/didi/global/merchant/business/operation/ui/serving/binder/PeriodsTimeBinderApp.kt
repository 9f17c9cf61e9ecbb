/*
 * Renders a PeriodEntity row in one of two layouts chosen by level, showing its begin–end range
 * and its preparation time divided by 60. LEVEL_FIRST inflates a display-only layout, and every
 * other level inflates the second-setting layout. The holder looks up the delete and edit icons,
 * and bind attaches their listeners, only when level equals LEVEL_SECOND. A level such as 3
 * therefore gets the second layout but no icon lookup or click handling. Both callbacks receive
 * the entity bound to that row.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.entity.PeriodEntity

class PeriodsTimeBinderApp(
        val context: Context,
        val level: Int,
        val onDelete: ((PeriodEntity) -> Unit)?,
        val onEdit: ((PeriodEntity) -> Unit)?,
) : ItemBinder<PeriodEntity, PeriodsTimeBinderApp.ViewHolder>() {
    companion object {
        const val LEVEL_FIRST = 1
        const val LEVEL_SECOND = 2
    }

    override fun bindDataType(): Class<PeriodEntity> {
        return PeriodEntity::class.java
    }

    override fun bind(holder: ViewHolder?, item: PeriodEntity?) {
        item?.let { item->
            holder?.mRtvOperationPeriodsBeginEnd?.text = context.getString(R.string.merchant_store_time, item.begin, item.end)
            // Integer division truncates, so a preparationTime of 150 shows 2.
            holder?.mRtvOperationPeriodsPrepareTime?.text = context.getString(R.string.merchant_operation_prepare_meal_time, item.preparationTime / 60)
            if (level == LEVEL_SECOND) {
                // The listeners capture this bind's item and are replaced when the holder is
                // rebound; a null onDelete or onEdit makes the tap do nothing.
                holder?.mRivOprationMealPeriodDelete?.setOnClickListener {
                    onDelete?.invoke(item)
                }
                holder?.mRivOprationMealPeriodEdit?.setOnClickListener {
                    onEdit?.invoke(item)
                }
            }

        }
    }

    override fun create(inflater: LayoutInflater?, parent: ViewGroup?): ViewHolder {
        // Any level other than LEVEL_FIRST falls into the else branch.
        val view = when (level) {
            LEVEL_FIRST -> {
                inflater?.inflate(
                        R.layout.merchant_item_operation_meal_period_first_setting,
                        parent,
                        false)
            }
            else -> {
                inflater?.inflate(
                        R.layout.merchant_item_operation_meal_period_second_setting,
                        parent,
                        false)
            }
        }
        return ViewHolder(view, level)
    }

    /**
     * The level is passed in so init knows whether the icon views are present.
     */
    class ViewHolder(itemView: View?, val level: Int) : ItemViewHolder<PeriodEntity>(itemView) {
        lateinit var mRtvOperationPeriodsBeginEnd: RFTextView

        lateinit var mRtvOperationPeriodsPrepareTime: RFTextView

        lateinit var mRivOprationMealPeriodDelete: RFIconView

        lateinit var mRivOprationMealPeriodEdit: RFIconView

        init {
            itemView?.let { v->
                mRtvOperationPeriodsBeginEnd = v.findViewById<RFTextView>(R.id.merchant_rtv_operation_periods_begin_end)
                mRtvOperationPeriodsPrepareTime = v.findViewById<RFTextView>(R.id.merchant_rtv_operation_periods_prepare_time)
                // For other levels the icon fields stay unassigned; this is safe only because bind
                // reads them under the same LEVEL_SECOND check.
                if (level == LEVEL_SECOND) {
                    mRivOprationMealPeriodDelete = v.findViewById<RFIconView>(R.id.merchant_riv_opration_meal_period_delete)
                    mRivOprationMealPeriodEdit = v.findViewById<RFIconView>(R.id.merchant_riv_opration_meal_period_edit)
                }
            }
        }
    }
}
