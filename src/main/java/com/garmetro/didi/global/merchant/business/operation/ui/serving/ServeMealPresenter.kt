/*
 * Presenter for a meal preparation time screen that keeps an editable list of per-day period
 * entries and a single default time. onCreate subscribes to domain streams for the display text,
 * the average time, the period list and a switch flag, and to the shop settings, then calls
 * loadData. addPeriod, removePeriod and setPeriod change dataList and push it back to the view,
 * while initialDataList is re-filled whenever the stream delivers a different list so that
 * isDataUpdate can detect edits. submitTime validates first, then saves the time in seconds with
 * the list as JSON; isHitGray decides whether validation checks the periods at all.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.kotlin.ext.doIfNotEmpty
import com.didi.global.merchant.foundation.kotlin.ext.indexOfElement
import com.didi.global.merchant.foundation.kotlin.ext.isDigitRange
import com.didi.global.merchant.foundation.kotlin.ext.isDigitsOnly
import com.didi.global.merchant.foundation.model.NullData
import com.didi.rfusion.widget.toast.RFToast
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity
import com.garmetro.didi.global.merchant.business.operation.entity.PeriodEntity
import com.garmetro.didi.global.merchant.business.operation.ui.serving.floating.ServeMealTimeSuggestGuide.ServeMealTimeSettingGuideFloating
import com.garmetro.didi.global.merchant.business.operation.ui.serving.floating.ServeMealTimeSuggestSetting.ServeMealSuggestTimeSettingFloating
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import io.reactivex.disposables.CompositeDisposable
import app.json2.JsonParser2
import logging.Logger2
import app.repo.RepoProvider
import com.didi.global.merchant.foundation.kotlin.ext.addTo
import java.io.Serializable

class ServeMealPresenter : ServeMealContract.Presenter(), Serializable {
    private val TAG = "ServeMealPresenter"
    private val logger = Logger2.getLogger(TAG)
    private val disposables = CompositeDisposable()
    private val dataList = mutableListOf<MultiPeriodsProduceTimeEntity>()
    private var initialDataList = mutableListOf<MultiPeriodsProduceTimeEntity>()
    /**
     * Held in minutes; refreshMealTime fills it and getTimeMinute and isDataUpdate read it.
     */
    private var mTimeMinute = 0
    /**
     * Set only by the switch stream; while false, validateProduceTimes checks nothing but the
     * digits.
     */
    private var isHitGray = false

    /**
     * The loading indicator is cleared by the success callback or replaced by an error page in the
     * failure callback.
     */
    override fun loadData() {
        logicView.showPageLoading()
        ShopOperationDomain.dispatchToStorePlugin(
            scopeContext,
            { hideLoadingState() },
            { msg -> showLoadError(msg) },
        )
    }

    private fun hideLoadingState() {
        logicView.hidePageLoading()
    }

    private fun showLoadError(msg: String?) {
        logicView.showPageError(msg)
    }

    override fun onCreate() {
        super.onCreate()
        // Every subscription is added to disposables so that onDestroy can end them together.
        ShopOperationDomain.observeEntityText(context)
            .subscribe { text ->
                showTimeText(text)
            }.addTo(disposables)
        ShopOperationDomain.observeAvgProduceTime()
            .subscribe { minute ->
                refreshMealTime(minute)
            }.addTo(disposables)
        ShopOperationDomain.observeMultiPeriodsProduceTimes()
            .subscribe { data ->
                onPeriodsLoaded(data)
            }.addTo(disposables)
        // observeSwitch may return null, in which case nothing is subscribed and isHitGray stays
        // false.
        ShopOperationDomain.observeSwitch()?.subscribe { boolean ->
            handleShowMultiPeriods(boolean)
        }?.addTo(disposables)

        RepoProvider.getShopOperationRepo().getShopSettingInfo()
            .subscribe { data ->
                handleShopSettingUpdate(data)
            }.addTo(disposables)

        // Called last, after every observer above is registered.
        loadData()
    }

    private fun showTimeText(text: String) {
        logicView.showTime(text)
    }

    private fun refreshMealTime(minute: Int) {
        // The incoming value is divided by 60 with integer division, so 900 becomes 15 and 130
        // becomes 2.
        mTimeMinute = minute / 60
        logger.info("refreshMealTime $minute")
    }

    private fun onPeriodsLoaded(data: List<MultiPeriodsProduceTimeEntity>?) {
        logger.info("getMultiPeriodsProduceTime $data")
        // data is forced non-null. contentEquals compares element by element with equals and in
        // order, so a re-emission of an equal list keeps both dataList and the snapshot as they
        // are; the view is refreshed in either case.
        if (!dataList.toTypedArray().contentEquals(data!!.toTypedArray())) {
            dataList.clear()
            dataList.addAll(data)
            snapshotInitialData(dataList)
        }
        logicView.updatePrepareMealTimeListUI(dataList)
    }

    private fun handleShowMultiPeriods(status: Boolean) {
        logger.info("isShowMultiPeriodsProduceTime $status")
        isHitGray = status
        logicView.isShowTimeSetting(status)
    }

    private fun handleShopSettingUpdate(data: ShopSettingInfoEntity) {
        logicView.updateUI(
            data.isShowBetaButton,
            data.betaMode,
            data.bizPromisedMealInfo.isShowRecMeal,
        )
    }

    override fun submitTime(timeMinute: String?) {
        // A failed check returns before the loading indicator is shown, so nothing has to be
        // hidden.
        if (!validateProduceTimes(timeMinute)) {
            return
        }
        logicView.showPageLoading()
        val time = timeMinute!!.toInt()
        // Minutes become seconds, e.g. "20" gives 1200.
        val timeSeconds = time * 60
        var totalTime = ""
        // An empty list is sent as an empty string instead of JSON.
        dataList.doIfNotEmpty {
            totalTime = JsonParser2.toJson(dataList)
        }
        ShopOperationDomain.saveProduceTimeSettings(
            scopeContext,
            timeSeconds,
            totalTime,
            "0",
            { this.onSubmitTimeSuccess(timeSeconds) },
            { this.onSubmitTimeFailure() },
        )
        // Tracked on each submit that passes validation, before the save result is known.
        MerchantTrackHelper.trackStoreExpectedTurnaroundConfirm()
    }

    private fun onSubmitTimeSuccess(timeSeconds: Int) {
        // Tracking runs even after destruction; only the view calls are skipped.
        MerchantTrackHelper.trackSubmitPrepareTimeSuccess(timeSeconds)
        if (isDestroyed) {
            return
        }
        logicView.hidePageLoading()
        logicView.onSubmitSuccess()
    }

    private fun onSubmitTimeFailure() {
        if (isDestroyed) {
            return
        }
        logicView.hidePageLoading()
    }

    /**
     * Public and able to show messages: in period mode it writes note, subtitle and label messages
     * onto the entries, may show a toast and refreshes the list. It keeps checking after the first
     * error so that every faulty entry is marked.
     */
    fun validateProduceTimes(timeString: String?): Boolean {
        if (!timeString.isDigitsOnly()) {
            return false
        }
        // 分时出餐时间的校验
        if (isHitGray) {
            // When no config is available the bounds fall back to 3 and 30 minutes, i.e. 180..1800
            // seconds.
            val minTime = ShopOperationDomain.getProduceTimeConfig()?.minTime ?: 3
            val minPreparationTime = minTime * 60
            val maxTime = ShopOperationDomain.getProduceTimeConfig()?.maxTime ?: 30
            val maxPreparationTime = maxTime * 60

            // The entered minutes are converted to seconds to match preparationTime; "45" gives
            // 2700, which is outside 180..1800, so the method returns false before any entry is
            // marked.
            val food_Time = timeString!!.toInt() * 60
            if (food_Time !in minPreparationTime..maxPreparationTime) {
                return false
            }
            var flag = true
            var periodsEmpty = false
            // flag becomes false on any failed rule, so the result is true only if every entry and
            // every period passes.
            dataList.forEach { dayList ->
                if (dayList.days.isEmpty()) {
                    dayList.note = context.getString(R.string.FoodB_5_Please_a_ZtTL)
                    flag = false
                }
                if (dayList.periods.isEmpty()) {
                    // Only recorded here, so that a single toast is shown after the loop however
                    // many entries lack periods.
                    periodsEmpty = true
                    flag = false
                }
                dayList.periods.forEach { period ->
                    if (period.preparationTime !in minPreparationTime..maxPreparationTime) {
                        // The -1 branch comes first because -1 is also below the minimum and would
                        // otherwise get the minimum-time message; e.g. 120 seconds with a 3-minute
                        // minimum gets the message filled with "3".
                        period.subtitle = when {
                            period.preparationTime == -1 ->
                                context.getString(R.string.FoodB_MultiPreaTime_Enter_preparation_dRSj)
                            period.preparationTime < minPreparationTime ->
                                context.getString(
                                    R.string.FoodB_Time__Whei,
                                    minTime.toString(),
                                )
                            period.preparationTime > maxPreparationTime ->
                                context.getString(
                                    R.string.FoodB_Time__bajb,
                                    maxTime.toString(),
                                )
                            else -> ""
                        }
                        flag = false
                    }
                    if (!period.begin.isDigitRange() || !period.end.isDigitRange()) {
                        period.label = context.getString(R.string.FoodB_3_Please_select_oSaO)
                        flag = false
                    }
                }
            }
            if (periodsEmpty) {
                RFToast.showText(
                    context.resources.getString(
                        R.string.FoodB_MultiPreaTime_Select_Effective_WeBt,
                    ),
                )
            }
            logicView.updatePrepareMealTimeListUI(dataList)
            return flag
        } else {
            return true
        }
    }

    /**
     * The list object is new, but it holds the same entry objects as the list passed in.
     */
    fun snapshotInitialData(snapshot: List<MultiPeriodsProduceTimeEntity>) {
        initialDataList.clear()
        initialDataList.addAll(snapshot)
    }

    override fun addPeriod(entity: MultiPeriodsProduceTimeEntity) {
        val selectDays = mutableSetOf<Int>()
        dataList.forEach { dayList ->
            selectDays.addAll(dayList.days)
        }

        // selectDays is the union of all entries' days, so seven distinct day values block any new
        // entry.
        if (selectDays.size >= 7) {
            RFToast.showText(
                context.resources.getString(
                    R.string.FoodB_7_Your_settings_dEHv,
                ),
            )
            return
        }

        // A separate cap of seven entries, however the days are spread.
        if (dataList.size >= 7) {
            RFToast.showText(
                context.resources.getString(
                    R.string.FoodB_MultiPreaTime_Up_to_hcyX,
                ),
            )
            return
        }
        dataList.add(entity)
        logicView.updatePrepareMealTimeListUI(dataList)
    }

    override fun removePeriod(entity: MultiPeriodsProduceTimeEntity) {
        dataList.removeAt(dataList.indexOfElement(entity))
        logicView.updatePrepareMealTimeListUI(dataList)
    }

    override fun setPeriod(
        entity: MultiPeriodsProduceTimeEntity,
        index: Int,
    ) {
        // index must be a valid position in dataList, or the assignment throws.
        dataList[index] = entity
        logicView.updatePrepareMealTimeListUI(dataList)
    }

    /**
     * Reports overlap when the new days do not all add new values to the union. Example: existing
     * {1,2,3} (size 3) plus [3,4] gives size 4, which is less than 3+2, so true; a repeated day
     * inside dayList, such as [4,4], also counts as overlap.
     */
    override fun dayIsOverlapped(dayList: MutableList<Int>): Boolean {
        val selectDays = mutableSetOf<Int>()
        dataList.forEach { period ->
            period.days.forEach {
                selectDays.add(it)
            }
        }
        val originSelectDaysSize = selectDays.size
        dayList.forEach { day ->
            selectDays.add(day)
        }
        return selectDays.size < originSelectDaysSize + dayList.size
    }

    /**
     * Returns the live list, so the caller's changes bypass the view update done by the mutators.
     */
    override fun getData(): MutableList<MultiPeriodsProduceTimeEntity> {
        return dataList
    }

    override fun getTimeMinute(): Int {
        return mTimeMinute
    }

    override fun isDataUpdate(currentTime: Int): Boolean {
        // currentTime 0 counts as no entry and is not compared with the stored minutes.
        if (currentTime != 0 && currentTime != mTimeMinute) {
            return true
        }
        // Order-sensitive, like the comparison in onPeriodsLoaded.
        if (!initialDataList.toTypedArray().contentEquals(dataList.toTypedArray())) {
            return true
        }
        return false
    }

    override fun showSuggestTimeSetting() {
        ServeMealSuggestTimeSettingFloating.launch(floatingController)
    }

    override fun showPreTimeSetGuide() {
        ServeMealTimeSettingGuideFloating.launch(floatingController)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the subscriptions made in onCreate, up to five depending on whether observeSwitch
        // returned a stream.
        disposables.dispose()
    }

    /**
     * Same union check as addPeriod, but the second check limits the caller's daysSize instead of
     * the entry count.
     */
    override fun verifyDay(daysSize: Int): Boolean {
        val selectDays = mutableSetOf<Int>()
        dataList.forEach { period ->
            selectDays.addAll(period.days)
        }
        if (selectDays.size >= 7) {
            RFToast.showText(
                context.resources.getString(
                    R.string.FoodB_7_Your_settings_dEHv,
                ),
            )
            return false
        }
        if (daysSize >= 7) {
            RFToast.showText(
                context.resources.getString(
                    R.string.FoodB_MultiPreaTime_Up_to_hcyX,
                ),
            )
            return false
        }
        return true
    }

    override fun switchTimeMode(mode: Int) {
        logicView.showPageLoading()
        // On success the whole page is reloaded through loadData; on failure only the loading
        // indicator is hidden after the base handling.
        RepoProvider.getMerchantRepo()
            .fetchOperationStatsByShopCode(
                scopeContext,
                mode,
                object : BaseRpcCallback<NullData>() {
                    override fun onRpcFailure(exception: MRpcException) {
                        super.onRpcFailure(exception)
                        logicView.hidePageLoading()
                    }

                    override fun onRpcSuccess(data: NullData) {
                        logicView.hidePageLoading()
                        loadData()
                    }
                },
            )
    }
}
