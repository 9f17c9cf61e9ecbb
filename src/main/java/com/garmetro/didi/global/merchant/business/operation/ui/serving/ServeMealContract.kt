/*
 * Declares the MVP pair for the meal preparation time page. The presenter holds a list of time
 * periods that the view redraws through updatePrepareMealTimeListUI. The presenter also handles
 * single-time submission and mode switching. The view can show a reminder dialog when the user
 * leaves.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage
import com.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity

interface ServeMealContract {

    abstract class View : MerchantPage<Presenter>() {
        abstract fun isShowTimeSetting(isShow: Boolean)
        abstract fun showTip(tip: String?)
        abstract fun showTime(time: String?)
        abstract fun updatePrepareMealTimeListUI(timeList: List<MultiPeriodsProduceTimeEntity>)
        abstract fun updateUI(isSupportBETA: Boolean, mode: Int, isShowRecMeal: Boolean)
        abstract fun onSubmitSuccess()

        abstract fun showExitServeMealRemindDialog()
    }

    abstract class Presenter : HostPagePresenter<View>() {
        abstract fun isDataUpdate(currentTime: Int): Boolean
        abstract fun submitTime(timeMinute: String?)
        abstract fun switchTimeMode(mode: Int)
        abstract fun getTimeMinute(): Int
        abstract fun showSuggestTimeSetting()
        abstract fun showPreTimeSetGuide()

        //新备餐时间
        abstract fun loadData()
        /**
         * getData exposes the period list that addPeriod, setPeriod and removePeriod change;
         * setPeriod takes the list index of the entry to change.
         */
        abstract fun getData(): List<MultiPeriodsProduceTimeEntity>
        abstract fun addPeriod(entity: MultiPeriodsProduceTimeEntity)
        abstract fun setPeriod(entity: MultiPeriodsProduceTimeEntity, index: Int)
        abstract fun removePeriod(entity: MultiPeriodsProduceTimeEntity)
        abstract fun verifyDay(daysSize: Int): Boolean
        abstract fun dayIsOverlapped(dayList: MutableList<Int>): Boolean
    }
}
