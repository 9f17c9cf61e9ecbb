/*
 * Binds a serving-time group as a row with its weekdays formatted by BizDayDomain, edit and delete
 * icons, and a nested list of its periods. Each ViewHolder owns its own NovaRecyclerAdapter and
 * ChildDataListManager, wired once in init with a PeriodsTimeBinderApp. After that, bind only
 * feeds the item's periods into that manager. Clicks on the icons pass the whole group to the
 * optional onEdit and onDelete callbacks.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.domain.BizDayDomain
import com.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity
import com.garmetro.didi.global.merchant.business.operation.entity.PeriodEntity

class ServeMealTimeBinderApp constructor(val context: Context,
                                         val onDelete: ((MultiPeriodsProduceTimeEntity) -> Unit)?,
                                         val onEdit: ((MultiPeriodsProduceTimeEntity) -> Unit)?
) :
    ItemBinder<MultiPeriodsProduceTimeEntity, ServeMealTimeBinderApp.ViewHolder>() {
    override fun bindDataType(): Class<MultiPeriodsProduceTimeEntity> {
        return MultiPeriodsProduceTimeEntity::class.java
    }

    /**
     * Nothing is bound when item is null; when holder is null, every safe call is skipped.
     */
    override fun bind(holder: ViewHolder?, item: MultiPeriodsProduceTimeEntity?) {
        item?.apply {
            holder?.apply {
                mRtvOperationDays.text =
                    BizDayDomain.formatWeekDays(
                        this@ServeMealTimeBinderApp.context,
                        days
                    )
            }
            // Listeners are replaced on each bind so they capture the current group. When a
            // callback is null, the click does nothing.
            holder?.mRivOprationMealTimeEdit?.setOnClickListener {
                onEdit?.invoke(this)
            }
            holder?.mRivOprationMealTimeDelete?.setOnClickListener {
                onDelete?.invoke(this)
            }
            // The nested list shows whatever is in periods; the adapter and binder were already
            // wired in the holder's init.
            holder?.dataPeriodsManager?.set(periods)
        }
    }

    /**
     * Inflates the group row without attaching it. The holder finds its views and builds the
     * nested list in its initializers.
     */
    override fun create(inflater: LayoutInflater, parent: ViewGroup?): ViewHolder {
        val itemView = inflater.inflate(
            R.layout.merchant_item_operation_serve_meal_time_setting, parent, false
        )
        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : ItemViewHolder<MultiPeriodsProduceTimeEntity>(itemView) {

        var context: Context = itemView.context

        /**
         * One adapter per holder, so the nested lists of different rows never share data.
         */
        private var periodsAdapter = NovaRecyclerAdapter()
        /**
         * Starts empty; bind fills it from the item's periods.
         */
        val dataPeriodsManager = ChildDataListManager(periodsAdapter, ArrayList<PeriodEntity>())
        var mRtvOperationDays: RFTextView = itemView.findViewById(R.id.merchant_rtv_operation_days)
        var mRivOprationMealTimeDelete: RFIconView = itemView.findViewById(R.id.merchant_riv_opration_meal_time_delete)
        var mRivOprationMealTimeEdit: RFIconView = itemView.findViewById(R.id.merchant_riv_opration_meal_time_edit)
        var mOprationItemPeriods: NovaRecyclerView = itemView.findViewById(R.id.merchant_opration_item_periods)

        // 再制定多个时间段间隔
        private var periodsTimeBinderApp: PeriodsTimeBinderApp? = null

        init {
            initMealTimeBinder()
        }

        /**
         * Wires the holder's nested list once. The period binder and data manager are added to the
         * adapter, then the adapter and a linear layout manager are set on the view.
         */
        private fun initMealTimeBinder() {
            periodsTimeBinderApp =
                PeriodsTimeBinderApp(context, 1, null, null)
            periodsTimeBinderApp?.let {
                periodsAdapter.registerBinder(it)
            }
            periodsAdapter.addDataManager(dataPeriodsManager)
            // Turns off nested scrolling for the inner list, so it scrolls with the outer list
            // rather than as its own nested scroll.
            mOprationItemPeriods.isNestedScrollingEnabled = false
            mOprationItemPeriods.layoutManager = NovaLinearLayoutManager(context)
            mOprationItemPeriods.adapter = periodsAdapter
        }
    }
}
