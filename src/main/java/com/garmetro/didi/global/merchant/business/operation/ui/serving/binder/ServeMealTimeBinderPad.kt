/*
 * Renders one editable meal-time card on the pad layout: a notice banner, a row of weekday tags, a
 * delete button, a nested list of time periods and an "add time" row. The card's bind step fills
 * the views from a MultiPeriodsProduceTimeEntity and installs closures that change that entity's
 * days, note and periods directly. Each ViewHolder builds its own inner adapter and
 * PeriodsTimeBinderPad once. Row callbacks reach the current item through nullable lambdas that
 * every bind reassigns. Each change to data.periods is followed by the same change to
 * dataPeriodsManager, so the model list and the displayed list stay in step.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving.binder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.kotlin.ext.indexOfElement
import com.didi.global.merchant.foundation.kotlin.ext.isDigitRange
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFGhostButton
import com.didi.rfusion.widget.toast.RFToast
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.domain.BizDayDomain
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity
import com.garmetro.didi.global.merchant.business.operation.entity.PeriodEntity
import com.garmetro.didi.global.merchant.business.operation.ui.serving.widget.TagContainer
import com.garmetro.didi.global.merchant.business.operation.ui.serving.widget.TimePeriodHelper
import logging.Logger2

/**
 * Deleting the whole meal time and editing its weekdays are handed back through onMealTimeDelete
 * and onWeekEdit. Period edits and weekday-tag removal are applied here, on the entity itself.
 */
class ServeMealTimeBinderPad(
    val context: Context,
    val dialogController: DialogController,
    val onMealTimeDelete: (data: MultiPeriodsProduceTimeEntity) -> Unit,
    val onWeekEdit: (data: MultiPeriodsProduceTimeEntity) -> Unit
) : ItemBinder<MultiPeriodsProduceTimeEntity, ServeMealTimeBinderPad.ViewHolder>() {

    private val logger = Logger2.getInstance()

    override fun bind(
        holder: ViewHolder?,
        data: MultiPeriodsProduceTimeEntity?
    ) {
        // A null holder or null data leaves the views untouched.
        if (holder != null && data != null) {
            // The banner reads a shared notice from ShopOperationDomain, not from the item, so
            // every card shows the same text.
            if (!ShopOperationDomain.getNoticeText().isNullOrEmpty()) {
                holder.rftvTopTip.visibility = View.VISIBLE
                holder.rftvTopTip.text = ShopOperationDomain.getNoticeText()
            } else {
                holder.rftvTopTip.visibility = View.GONE
            }

            bindWeekTags(holder.tcWeekTag, data)

            holder.rfgbDelete.setOnClickListener {
                onMealTimeDelete.invoke(data)
            }

            // A recycled holder may still list another item's periods, so the manager is cleared
            // before it gets this item's list.
            holder.dataPeriodsManager.clear()
            holder.dataPeriodsManager.set(data.periods)

            // These closures capture this bind's data, which is why they are reassigned on each
            // bind instead of once in the holder.
            holder.onPeriodTimeDelete = {
                val index = data.periods.indexOfElement(it)
                data.periods.removeAt(index)
                holder.dataPeriodsManager.remove(index)
            }

            // The dialog opens pre-filled with the period's current begin and end. With
            // closeOnConfirm false, a rejected choice leaves it open for correction.
            holder.onPeriodTimeEdit = { period ->
                // 编辑时间
                TimePeriodHelper.showTimePeriodDialog(
                    dialogController,
                    TimePeriodHelper.extractHour(period.begin),
                    TimePeriodHelper.extractMinute(period.begin),
                    TimePeriodHelper.extractHour(period.end),
                    TimePeriodHelper.extractMinute(period.end),
                    closeOnConfirm = false
                ) { model ->
                    if (!TimePeriodHelper.isValidPeriod(model)) {
                        // Returning here keeps the dialog open and leaves the period unchanged.
                        RFToast.showText(holder.context.getString(R.string.FoodB_2_The_end_ZaPT))
                        return@showTimePeriodDialog
                    }
                    // 然后拿出用户选中的时间，验证和其他时间段是否有重叠
                    logger.log("selected time $model")
                    // Every period except the one being edited is turned into a TimePeriodModel.
                    // This stops the new range from being reported as overlapping its own old
                    // value.
                    val otherPeriods = arrayListOf<TimePeriodHelper.TimePeriodModel>()
                    for (p in data.periods) {
                        // `!=` compares with equals, not identity.
                        if (p != period) {
                            otherPeriods.add(
                                TimePeriodHelper.TimePeriodModel(
                                    TimePeriodHelper.extractHour(p.begin),
                                    TimePeriodHelper.extractMinute(p.begin),
                                    TimePeriodHelper.extractHour(p.end),
                                    TimePeriodHelper.extractMinute(p.end)
                                )
                            )
                        }
                    }
                    // On an overlap the period is left unchanged and the dialog stays open.
                    if (TimePeriodHelper.overlapsAny(model, otherPeriods)) {
                        // 有冲突
                        RFToast.showText(context.getString(R.string.FoodB_MultiPreaTime_There_is_XNNY))
                        return@showTimePeriodDialog
                    }
                    // Hour and minute are joined as plain integers, so 9 and 5 give "9:5".
                    period.begin = "${model.beginHour}:${model.beginMinute}"
                    period.end = "${model.endHour}:${model.endMinute}"
                    // An empty label means both ends are digit ranges. Otherwise the label holds
                    // the prompt asking the user to select a time.
                    period.label = if (
                        period.begin.isDigitRange() &&
                        period.end.isDigitRange()
                    ) {
                        ""
                    } else {
                        context.getString(R.string.FoodB_3_Please_select_oSaO)
                    }
                    // Writing the same object back at its index makes the inner list redraw that
                    // row.
                    val index = data.periods.indexOfElement(period)
                    holder.dataPeriodsManager[index] = period
                    // The dialog is closed only after all checks have passed and the period has
                    // been updated.
                    dialogController.close()
                }
            }
            holder.llAddTime.setOnClickListener {
                // The add row refuses a new period once ten exist, so one meal time holds at most
                // ten periods.
                if (data.periods.size >= 10) {
                    RFToast.showText(context.getString(R.string.FoodB_MultiPreaTime_Up_to_YwCQ))
                    return@setOnClickListener
                }
                // The blank period is appended to both the model list and the manager so their
                // indexes keep matching. The delete and edit closures depend on that match.
                val period = PeriodEntity()
                data.periods.add(period)
                holder.dataPeriodsManager.add(period)
            }
        }
    }

    /**
     * The layout is inflated without attaching it to the parent, because the recycler adds the
     * item view itself.
     */
    override fun create(inflater: LayoutInflater, parent: ViewGroup?): ViewHolder {
        return ViewHolder(
            inflater.inflate(
                R.layout.merchant_item_operation_meal_time_setting_pad,
                parent,
                false
            )
        )
    }

    /**
     * The adapter uses this class to send MultiPeriodsProduceTimeEntity items to this binder.
     */
    override fun bindDataType(): Class<MultiPeriodsProduceTimeEntity> {
        return MultiPeriodsProduceTimeEntity::class.java
    }

    /**
     * Tags are rebuilt from data.days on each bind. The note is reapplied as the error text, so an
     * earlier "no weekday" error survives recycling.
     */
    fun bindWeekTags(tagContainer: TagContainer, data: MultiPeriodsProduceTimeEntity) {
        val tagModelList = arrayListOf<TagContainer.TagModel>()
        val days = data.days
        for (day in days) {
            // Only values 1 to 7 become tags. Other values stay in data.days but are not shown.
            if (day in 1..7) {
                tagModelList.add(
                    TagContainer.TagModel(
                        BizDayDomain.getWeekDayName(context, day),
                        day
                    )
                )
            }
        }
        with(tagContainer) {

            setTags(tagModelList)
            // A null note clears the error.
            setError(data.note)
            onArrowClick = {
                onWeekEdit.invoke(data)
            }
            // Removing a tag changes data.days directly. When the last day is removed, the note
            // becomes the prompt to pick a weekday and is shown at once.
            onDelete = { tag ->
                days.remove(tag)
                if (days.isEmpty()) {
                    data.note = context.getString(R.string.FoodB_5_Please_a_ZtTL)
                } else {
                    data.note = null
                }
                setError(data.note)
            }
        }
    }

    /**
     * The holder owns the inner period list: its adapter, its data manager and the row binder are
     * all created once per view.
     */
    class ViewHolder(itemView: View) :
        ItemViewHolder<MultiPeriodsProduceTimeEntity>(itemView) {
        var context: Context = itemView.context
        val dataPeriodsManager: ChildDataListManager<PeriodEntity>

        /**
         * These are set by each bind. Until then the row binder's forwards call nothing.
         */
        var onPeriodTimeDelete: ((period: PeriodEntity) -> Unit)? = null
        var onPeriodTimeEdit: ((period: PeriodEntity) -> Unit)? = null
        private var periodsAdapter: NovaRecyclerAdapter
        private var periodsTimeBinder: PeriodsTimeBinderPad? = null

        // 该餐期的配送周
        var tcWeekTag: TagContainer
        var llAddTime: LinearLayout
        var rfgbDelete: RFGhostButton
        var nrvPeriodTime: NovaRecyclerView
        var rftvTopTip: RFTextView

        /**
         * The manager needs the adapter, and initMealTimeBinder uses nrvPeriodTime, so the views
         * must be looked up before that call.
         */
        init {
            periodsAdapter = NovaRecyclerAdapter()
            dataPeriodsManager = ChildDataListManager(
                periodsAdapter,
                arrayListOf()
            )
            tcWeekTag = itemView.findViewById(R.id.merchant_custom_tc_week_tags)
            llAddTime = itemView.findViewById(R.id.merchant_ll_add_time)
            rfgbDelete = itemView.findViewById(R.id.merchant_custom_rfgb_delete)
            nrvPeriodTime = itemView.findViewById(R.id.merchant_custom_nrv_period_time)
            rftvTopTip = itemView.findViewById(R.id.merchant_custom_rftv_top_tip)

            initMealTimeBinder()
        }

        /**
         * The row binder forwards through the holder's current lambdas instead of capturing them.
         * That way one binder serves every item the holder is later bound to.
         */
        private fun initMealTimeBinder() {
            val binder = PeriodsTimeBinderPad(
                context = context,
                onPeriodTimeDelete = {
                    onPeriodTimeDelete?.invoke(it)
                },
                onPeriodTimeEdit = {
                    onPeriodTimeEdit?.invoke(it)
                }
            )
            periodsTimeBinder = binder
            periodsAdapter.registerBinder(binder)

            // The binder is registered before the manager is added, so the adapter can place each
            // PeriodEntity as soon as it has data.
            periodsAdapter.addDataManager(dataPeriodsManager)

            // Nested scrolling is turned off so the period list moves with the outer list instead
            // of scrolling on its own.
            nrvPeriodTime.isNestedScrollingEnabled = false
            nrvPeriodTime.setLayoutManager(NovaLinearLayoutManager(context))
            nrvPeriodTime.setAdapter(periodsAdapter)
        }
    }
}
