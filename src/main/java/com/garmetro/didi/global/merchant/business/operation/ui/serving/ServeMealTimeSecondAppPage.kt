/*
 * Lets the user edit one set of meal-preparation time periods and the weekdays they apply to, then
 * returns the edited set to the page that opened it. `launch` serializes the entity to JSON in the
 * page args, and `periodTimeEntity` lazily parses it once, so every dialog edits the same
 * in-memory object. Each change to its `periods` list is mirrored into `periodDataManager`, which
 * feeds the recycler adapter, so the two lists must stay in the same order. On confirm the entity,
 * `updateType` and the original index are passed back through `navigator.finish`.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFGhostButton
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.domain.BizDayDomain
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity
import com.garmetro.didi.global.merchant.business.operation.entity.PeriodEntity
import com.garmetro.didi.global.merchant.business.operation.ui.serving.binder.PeriodsTimeBinderApp
import com.garmetro.didi.global.merchant.business.operation.ui.serving.util.ServeMealUtil
import com.garmetro.didi.global.merchant.business.operation.ui.serving.widget.TimePeriodHelper
import logging.Logger
import app.json2.JsonParser2

class ServeMealTimeSecondAppPage : BasePage {

    private lateinit var titleView: RFTextView

    private lateinit var subTitleView: RFTextView

    private lateinit var setDateView: RFTextView

    private lateinit var setDateValueView: RFTextView

    private lateinit var setTimePeriodView: RFTextView

    private lateinit var periodsRecyclerView: NovaRecyclerView

    private lateinit var addTimeButton: RFGhostButton

    /**
     * 1 only when the loaded entity already had both days and periods, otherwise 0; it is set in
     * `refreshData` alone, so later edits on this page do not change it.
     */
    private var updateType: Int = 0

    /**
     * Created in `setupRecyclerView`; its two callbacks route a row's delete action to
     * `showDeleteConfirm` and its edit action to `showTimePeriodDialog`.
     */
    private var periodsBinder: PeriodsTimeBinderApp? = null

    /**
     * Passed to the day-choice dialog together with this entity's current days when the user picks
     * weekdays.
     */
    var dataList: List<MultiPeriodsProduceTimeEntity>
    /**
     * Null when the scope context or its bundle is missing, otherwise the launch index or 0 if
     * absent; confirm unwraps it with `!!`.
     */
    val mealTimeIndex by lazy {
        scopeContext?.let {
            it.bundle?.getInt(KEY_PERIOD_INDEX, 0)
        }
    }

    val logger: Logger = Logger.getLogger()

    private var adapter: NovaRecyclerAdapter = NovaRecyclerAdapter()

    /**
     * Parsed only on first access, so later reads return the same object that the dialogs mutate
     * and that confirm returns.
     */
    val periodTimeEntity by lazy {
        val json = scopeContext?.let {
            it.bundle?.getString(KEY_PERIOD_TIME)
        }

        JsonParser2.fromJson(json, MultiPeriodsProduceTimeEntity::class.java)
    }

    /**
     * Holds the rows shown in the list; its order is kept the same as `periodTimeEntity.periods`
     * because edits and deletes look up positions here.
     */
    val periodDataManager = ChildDataListManager<PeriodEntity>(adapter, mutableListOf<PeriodEntity>())
    constructor(_dataList: List<MultiPeriodsProduceTimeEntity>) {
        dataList = _dataList
    }

    private fun setupRecyclerView() {
        periodsBinder = PeriodsTimeBinderApp(this, 2,
            { entity ->
                showDeleteConfirm(entity)
            },
            { entity ->
                showTimePeriodDialog(entity, periodTimeEntity?.periods)
            })
        adapter.registerBinder(periodsBinder!!)

        adapter.addDataManager(periodDataManager)
        periodsRecyclerView.isNestedScrollingEnabled = false
        periodsRecyclerView.layoutManager = NovaLinearLayoutManager(this)
        periodsRecyclerView.adapter = adapter
    }

    /**
     * Needs `setupRecyclerView` to have run first so that setting periods reaches the adapter.
     * With no entity, only the date value is hidden and `updateType` stays 0.
     */
    private fun refreshData() {
        periodTimeEntity?.let { periodTimeEntity ->
            updateType = 1
            if (!periodTimeEntity.days.isNullOrEmpty()) {
                setDateValueView.visibility= View.VISIBLE
                setDateValueView.text = BizDayDomain.formatWeekDays(
                    this,
                    periodTimeEntity.days
                )
            } else {
                setDateValueView.visibility = View.GONE
                updateType = 0
            }

            if (!periodTimeEntity.periods.isNullOrEmpty()) {
                periodDataManager.set(periodTimeEntity.periods)
            } else {
                updateType = 0
            }
        } ?: run {
            setDateValueView.visibility= View.GONE
        }
    }

    /**
     * Collects every period except `current` as hour/minute models for the overlap check. The skip
     * uses identity (`===`), so another period with the same begin and end is still checked. For
     * example, with three periods and `current` being the second, two models are returned; with
     * `current` null, all three are returned.
     */
    fun buildOtherPeriods(current: PeriodEntity?, all: List<PeriodEntity>?): List<TimePeriodHelper.TimePeriodModel>? {
        if (all == null) return null
        val helper = TimePeriodHelper
        return all.mapNotNull {
            if (current != null && current === it) {
                null // 跳过自己
            } else {
                TimePeriodHelper.TimePeriodModel(
                    helper.extractHour(it.begin), helper.extractMinute(it.begin),
                    helper.extractHour(it.end), helper.extractMinute(it.end)
                )
            }
        }
    }

    fun bindTitles() {
        titleView.setText(R.string.FoodB_3_Add_Special_rJyP)
        // The sub-title is shown only when the notice text is non-empty.
        ShopOperationDomain.getNoticeText().let {
            if (it.isNullOrEmpty()) {
                subTitleView.visibility = View.GONE
            } else {
                subTitleView.visibility = View.VISIBLE
                subTitleView.text = ShopOperationDomain.getNoticeText()
            }
        }

        setDateView.setText(R.string.FoodB_MultiPreaTime_Set_a_CVnh)
        setTimePeriodView.setText(R.string.FoodB_MultiPreaTime_Set_Time_SQIt)
    }

    /**
     * With `period` null this adds a new period; otherwise it edits `period` in place. A chosen
     * range must pass `isValidPeriod` and must not overlap any other period in `periods`;
     * otherwise a toast is shown and nothing changes.
     */
    fun showTimePeriodDialog(period: PeriodEntity?, periods: MutableList<PeriodEntity>?) {
        val helper = TimePeriodHelper
        TimePeriodHelper.showTimePeriodDialog(
            dialogController,
            helper.extractHour(period?.begin),
            helper.extractMinute(period?.begin),
            helper.extractHour(period?.end),
            helper.extractMinute(period?.end),
            false
        ) { model ->
            if (!helper.isValidPeriod(model)) {
                ToastHelper.show(getString(R.string.FoodB_4_At_the_LuzS))
            } else {
                val others = buildOtherPeriods(period, periods)
                if (helper.overlapsAny(model, others)) {
                    ToastHelper.show(getString(R.string.FoodB_MultiPreaTime_There_is_XNNY))
                } else {
                    logger.log("period ====  ${model}")
                    if (period == null) {
                        val newPeriod = PeriodEntity()
                        // The default preparation time is the larger of the config's default and
                        // minimum, for example default 10 and minimum 15 gives 15, stored as 15 *
                        // 60 = 900.
                        val defaultTimeMin = if (ShopOperationDomain.getProduceTimeConfig()!!.defaultTime < ShopOperationDomain.getProduceTimeConfig()!!.minTime) {
                            ShopOperationDomain.getProduceTimeConfig()!!.minTime
                        } else {
                            ShopOperationDomain.getProduceTimeConfig()!!.defaultTime
                        }
                        newPeriod.preparationTime = defaultTimeMin * 60

                        // Hour and minute are joined with a colon and no padding is added here, so
                        // 9 and 5 become "9:5".
                        newPeriod.begin = "${model.beginHour}:${model.beginMinute}"
                        newPeriod.end = "${model.endHour}:${model.endMinute}"

                      // The preparation dialog works in the same units as the config value, so the
                      // stored value is divided by 60 for display and the selection is multiplied
                      // by 60 on the way back.
                      helper.showPreparationDialog(this,
                                             dialogController,
                                             newPeriod.preparationTime / 60) { selectedValue ->
                          newPeriod.preparationTime = selectedValue * 60
                          // New periods go to position 0 in both the entity and the list, which
                          // keeps the two orders aligned.
                          periodTimeEntity!!.periods.add(0,newPeriod)
                          periodDataManager.add(0, newPeriod)
                          dialogController.popPage()
                      }
                    } else {
                        period.begin = "${model.beginHour}:${model.beginMinute}"
                        period.end = "${model.endHour}:${model.endMinute}"
                        helper.showPreparationDialog(this,
                                             dialogController,
                                             period.preparationTime / 60) { selectedValue ->
                          period.preparationTime = selectedValue * 60
                          // The index is read from `periodDataManager`, so it matches the entity
                          // list only while both lists share one order.
                          periodTimeEntity!!.periods.set(periodDataManager.indexOf(period), period)
                          periodDataManager.set(periodDataManager.indexOf(period), period)
                          dialogController.popPage()
                      }
                    }
                }
            }
        }
    }

    fun showDeleteConfirm(period: PeriodEntity) {
        val confirmDialog = RFCommonDialog.Builder()
            .setTitle(getString(R.string.FoodB_6_Are_you_rUey))
            .setMainAction(getString(R.string.merchant_common_confirm)) { dialog ->
                dialog.dismiss()
                // The period is removed from the entity by object and from the list by its
                // position in the manager.
                periodTimeEntity?.periods?.remove(period)
                periodDataManager.remove(periodDataManager.indexOf(period))
            }
            .setSubAction1(getString(R.string.merchant_common_cancel)) { dialog ->
                dialog.dismiss()
            }
            .create()

        // Shown under a fixed tag in this page's scope.
        confirmDialog.showIn(scopeContext, DELETE_PERIOD_REMIND_TAG)
    }

    /**
     * The views must be looked up before `bindTitles`, `setupRecyclerView` and `refreshData` use
     * them.
     */
    override fun onCreate(view: View) {
        super.onCreate(view)
        titleView = findViewById(R.id.merchant_tv_page_title)
        subTitleView = findViewById(R.id.merchant_tv_page_sub_title)
        setDateView = findViewById(R.id.merchant_rtv_prepare_meal_set_date)
        setDateValueView = findViewById(R.id.merchant_rtv_prepare_meal_set_date_value)
        setTimePeriodView = findViewById(R.id.merchant_rtv_prepare_meal_set_time_period)
        periodsRecyclerView = findViewById(R.id.merchant_nrv_prepare_meal_time_periods)
        addTimeButton = findViewById(R.id.merchant_rgb_period_add_time)
        bindTitles()
        setupRecyclerView()
        refreshData()
    }
    override fun inflateLayout(
        inflater: LayoutInflater, container: ViewGroup
    ): View {
        return inflater.inflate(
            R.layout.merchant_operation_prepare_meal_time_second,
            container,
            false
        )
    }

    @OnClick(R.id.merchant_rgb_period_add_time,
             R.id.merchant_rmb_period_tile_confirm,
             R.id.merchant_cl_period_set_date_setting)
    fun onClick(view: View) {
        when(view.id) {
           R.id.merchant_cl_period_set_date_setting -> {
               // An empty selection leaves the days unchanged. A non-empty one replaces the
               // contents of the entity's existing `days` list instead of assigning a new list.
               ServeMealUtil.showPrepareMealDayChoiceDialog(
                  floatingController,
                     baseContext,
                  dataList ,
                  periodTimeEntity?.days ) { updateDays ->
                 if (updateDays.isNotEmpty()) {
                    setDateValueView.visibility = View.VISIBLE
                    setDateValueView.text = BizDayDomain.formatWeekDays(this, updateDays)
                     periodTimeEntity?.days?.clear()
                     periodTimeEntity?.days?.addAll(updateDays)
                  }
              }
           }
           R.id.merchant_rgb_period_add_time -> {
               // `verifyPeriod` decides whether another period may be added; if not, a toast is
               // shown and no dialog opens.
               if (ServeMealUtil.verifyPeriod(periodTimeEntity!!)) {
                   showTimePeriodDialog(null, periodTimeEntity?.periods)
               } else {
                   ToastHelper.show(getString(R.string.FoodB_MultiPreaTime_Up_to_YwCQ))
               }
           }
          R.id.merchant_rmb_period_tile_confirm -> {
              // Confirm proceeds only when the entity reports no validation message; otherwise
              // that message is shown as a toast.
              if (TextUtils.isEmpty(periodTimeEntity?.getValidationMessage(this))) {
                 val result = Bundle()
                 // The same entity edited by the dialogs is returned, together with the load-time
                 // `updateType` and the index received at launch.
                 result.putParcelable(KEY_PERIOD, periodTimeEntity)
                 result.putInt(KEY_PERIOD_UPDATE_TYPE, updateType)
                 result.putInt(KEY_PERIOD_INDEX, mealTimeIndex!!)
                 logger.log("confirm onClick" + periodTimeEntity?.toString())
                 scopeContext?.navigator?.finish(result)
             } else {
                ToastHelper.show(periodTimeEntity?.getValidationMessage(this))
             }
          }
      }
    }

    override fun onPageResult(result: Bundle?) {
        super.onPageResult(result)
    }
    companion object {
        const val DELETE_PERIOD_REMIND_TAG = "delete_period_remind"

        private const val KEY_PERIOD_TIME =
            "key_period_time"

        private const val KEY_PERIOD =
            "key_prepare_meal_time_period"

        private const val KEY_PERIOD_UPDATE_TYPE =
            "key_prepare_meal_time_period_update_type"

        /**
         * Used both to pass the index into this page and to return it in the result bundle.
         */
        private const val KEY_PERIOD_INDEX =
            "key_prepare_meal_time_index"

        /**
         * Serializing to JSON means this page edits its own parsed object, not the caller's
         * `periodTimeEntity`. The result arrives through the caller's page-result handling because
         * the page is pushed with `pushForResult`.
         */
        fun launch(
            scopeContext: ScopeContext,
            periodTimeEntity: MultiPeriodsProduceTimeEntity?,
            index: Int,
            dataList: List<MultiPeriodsProduceTimeEntity>
        ) {
            val args = Bundle()
            args.putString(KEY_PERIOD_TIME, JsonParser2.toJson(periodTimeEntity))
            args.putInt(KEY_PERIOD_INDEX, index)
            val cashRegisterPage = ServeMealTimeSecondAppPage(dataList)
            cashRegisterPage.setArgs(args)
            scopeContext.navigator.pushForResult(cashRegisterPage)
        }
    }
}
