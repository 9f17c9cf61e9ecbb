/*
 * Builds a seven-option multi-select dialog for choosing weekly serving days and checks a
 * period-count limit. The public dialog method creates one selector model per day number 1 to 7.
 * For each day, the private helpers compare the day with the days used by existing schedules
 * (dataList) and with the days picked in the current edit (currentDays). The helpers decide
 * whether the option starts lit and whether it can be toggled. The confirmed selection goes back
 * through the caller's callback, and none of the passed lists is modified.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving.util

import android.content.Context
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity
import com.garmetro.didi.global.merchant.common.floating.CommonSelectorFloating
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSelectorModel

class ServeMealUtil {
    companion object {
        /**
         * Pairs a localized label with its day number, then fills in the lit and enabled flags
         * from the two helpers below.
         */
        private fun getSelectorModel(
            dataList: List<MultiPeriodsProduceTimeEntity>,
            day: Int,
            name: String,
            currentDays: List<Int>?
        ): CommonSelectorModel<Int> {
            return CommonSelectorModel(
                name,
                null,
                day,
                isServeDaySelected(dataList, day, currentDays),
                isEnable(dataList, day, currentDays)
            )
        }
        /**
         * 已经选过的相应星期几 不可编辑
         */
        private fun isEnable(
            dataList: List<MultiPeriodsProduceTimeEntity>,
            day: Int,
            currentDays: List<Int>?
        ): Boolean {
            // Flattens the days of every existing schedule into one list. For example, schedules
            // with days [2,3] and [5] give [2,3,5].
            val daysFilled = mutableListOf<Int>()
            if (dataList.isNotEmpty()) {
                for (serve in dataList) {
                    for (value in serve.days) {
                        daysFilled.add(value.toInt())
                    }
                }
                if (daysFilled.contains(day)) {
                    // A day taken by an earlier schedule stays editable only if the current edit
                    // already holds it. With a null currentDays, every taken day is disabled.
                    return currentDays?.contains(day) ?: false
                }
            }
            // Returns true for an empty dataList or for a day no schedule uses yet.
            return true
        }
        /**
         * 初始化编辑对话框时，点亮正确的选项
         * 1、这次设定过程中选过的；或
         * 2、更早前有一个以上供餐日程里面用过的
         */
        private fun isServeDaySelected(
            dataList: List<MultiPeriodsProduceTimeEntity>,
            day: Int,
            currentDays: List<Int>?
        ): Boolean {
            // The current edit's picks come first. For example, with currentDays [3] and dataList
            // days [2,3], days 2 and 3 are lit and day 4 is not.
            if (currentDays?.isNotEmpty() == true) {
                if (currentDays.contains(day)) {
                    return true
                }
            }
            if (dataList.isNotEmpty()) {
                for (serve in dataList) {
                    if (serve.days.contains(day)) {
                        return true
                    }
                }
            }
            // Returns false when both lists are empty or null.
            return false
        }

        /**
         * 添加每周哪天准备
         */
        fun showPrepareMealDayChoiceDialog(
            floatingController: FloatingController,
            context: Context,
            dataList: List<MultiPeriodsProduceTimeEntity>,
            currentDays: List<Int>?,
            oneParamFun: ((List<Int>) -> Unit)?
        ) {
            // The day numbers 1 to 7 are the values the dialog returns. With dataList days [2,3]
            // and currentDays [3], day 2 is lit but disabled, day 3 is lit and enabled, and the
            // rest are unlit and enabled.
            val selectedModels = mutableListOf<CommonSelectorModel<Int>>(
                getSelectorModel(
                    dataList,
                    1,
                    context.getString(R.string.FoodB_PrepareMealTime_Sunday_aURYb),
                    currentDays
                ),
                getSelectorModel(
                    dataList,
                    2,
                    context.getString(R.string.FoodB_PrepareMealTime_Nonday_WpoQt),
                    currentDays
                ),
                getSelectorModel(
                    dataList,
                    3,
                    context.getString(R.string.FoodB_PrepareMealTime_Tuesday_Pf8VF),
                    currentDays
                ),
                getSelectorModel(
                    dataList,
                    4,
                    context.getString(R.string.FoodB_PrepareMealTime_Wednes_gWqyU),
                    currentDays
                ),
                getSelectorModel(
                    dataList,
                    5,
                    context.getString(R.string.BizAd_Merchant_Market_MarketPro_6DMtk),
                    currentDays
                ),
                getSelectorModel(
                    dataList,
                    6,
                    context.getString(R.string.FoodB_PrepareMealTime_Friday_tQQAt),
                    currentDays
                ),
                getSelectorModel(
                    dataList,
                    7,
                    context.getString(R.string.FoodB_Special_Offers_Sunday_fbnWV),
                    currentDays
                )
            )
            // Multiple selection is on, so the confirm handler receives a list of chosen day
            // values.
            CommonSelectorFloating
                .Builder<Int>()
                .setTitle(context.getString(R.string.FoodB_MultiPreaTime_Set_a_CVnh))
                .setDatas(selectedModels)
                .isMultiple(true)
                .setOnConfirm {
                    // Runs only if the caller supplied a callback; otherwise the selection is
                    // dropped.
                    oneParamFun?.invoke(it)
                }
                .build()
                .showIn(floatingController)
        }

        fun verifyPeriod(entity: MultiPeriodsProduceTimeEntity): Boolean {
            // Passes while there are fewer than 10 periods, so 9 passes and 10 fails.
            return entity.periods.size < 10
        }
    }
}
