/*
 * Drives the page for adding or editing one business-hours entry, either a weekly schedule (type
 * 1) or a holiday range (type 2), by holding a working BizDayItemEntity that the view's callbacks
 * mutate. onCreate reads the bundle and passes the parsed payload to loadEntity, which also copies
 * the shop's other entries of the same type into existingEntities and records an MD5 snapshot for
 * isDirty. Time ranges are edited through copies of the bizTime list that are pushed into a
 * ChildDataListManager attached to the adapter, and the add button is re-enabled or disabled
 * against maxBusinessHours after each change. On confirm the working item is validated, appended
 * to the other entries and the whole list is sent to ShopOperationRepo, after which shop status
 * and store settings are refreshed and the page finishes.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.time

import android.text.TextUtils
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.utility.utils.Md5Utils
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.entity.BizBeginEndEntity
import com.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity
import com.garmetro.didi.global.merchant.business.operation.repo.ShopOperationRepo
import com.garmetro.didi.global.merchant.common.floating.CommonSelectorFloating
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSelectorModel
import com.garmetro.didi.global.merchant.common.util.RangeListBuilder
import app.biztime.BizTimeUtil
import app.json2.JsonParser2
import logging.Logger2

class BusinessTimeEditPresenter : HostPagePresenter<BusinessTimeEditView>() {

    // 1 为每周营业时间，2 为节假日
    var type: Int? = null
    private val TAG: String = "BusinessTimeEditPresenter"
    private val logger: Logger2 = Logger2.getLogger(TAG)
    /**
     * Created on first use; the init block below is the first caller, so the adapter exists before
     * the data manager is built from it.
     */
    private val adapterLazy: Lazy<NovaRecyclerAdapter> = lazy { createAdapter() }
    /**
     * Working copy edited by the page; loadEntity fills it from the payload, and onConfirmClicked
     * builds the submitted item from its fields.
     */
    private var bizDayItem: BizDayItemEntity = BizDayItemEntity()
    /**
     * MD5 of bizDayItem.toString() taken at load time; it stays null until loadEntity has run.
     */
    private var lastSnapshot: String? = null

    fun currentBizDayItem(): BizDayItemEntity? {
        return bizDayItem
    }

    fun isDaySelected(day: Int): Boolean {
        val days = bizDayItem.bizDay
        return days != null && days.contains(day)
    }

    /**
     * With no snapshot the page counts as changed; otherwise it is changed only when the current
     * toString() hashes differently from the load-time hash.
     */
    fun isDirty(): Boolean {
        if (TextUtils.isEmpty(lastSnapshot)) {
            return true
        }
        val md5 = Md5Utils.md5(bizDayItem.toString())
        return lastSnapshot != md5
    }

    /**
     * Returns true when the holiday item is invalid, after showing a toast for the first failed
     * check, and false when every check passes; the checks run in this order: both dates set,
     * hours present unless resting all day, end date not before today, and no identical begin/end
     * pair among the other entries.
     */
    fun validateHoliday(): Boolean {
        if (TextUtils.isEmpty(bizDayItem.beginBizHoliday) || TextUtils.isEmpty(bizDayItem.endBizHoliday)) {
            ToastHelper.showToast(com.didi.global.merchant.R.string.merchant_error_message_data_empty)
            return true
        }
        // 非休假全天判断工作时间必填
        if (!bizDayItem.restAllDay) {
            if (bizDayItem.bizTime == null || bizDayItem.bizTime.isEmpty()) {
                ToastHelper.showToast(com.didi.global.merchant.R.string.merchant_error_message_data_empty)
                return true
            }
        }
        if (BizTimeUtil.isBeforeToday(bizDayItem.endBizHoliday)) {
            ToastHelper.showToast(R.string.merchant_store_manage_holiday_date_error)
            return true
        }
        // existingEntities holds only the other entries, because loadEntity removed the edited
        // one, so re-saving an unchanged range is not reported as a duplicate.
        for (i in 0 until existingEntities!!.size) {
            if (bizDayItem.beginBizHoliday == existingEntities!![i].beginBizHoliday
                && bizDayItem.endBizHoliday == existingEntities!![i].endBizHoliday
            ) {
                ToastHelper.showToast(R.string.FoodB_modification_The_number_IMtE)
                return true
            }
        }
        return false
    }

    /**
     * 这里有两种情况，如果是编辑的时候
     */
    private var existingEntities: ArrayList<BizDayItemEntity>? = null
    private val dataManagerLazy: Lazy<ChildDataListManager<BizBeginEndEntity>> = lazy { createDataManager(this) }
    private val hourOptionsLazy: Lazy<List<String>> = lazy { buildHourOptions() }
    private val minuteOptionsLazy: Lazy<List<String>> = lazy { buildMinuteOptions() }

    /**
     * Property initializers and init blocks run in declaration order, so adapterLazy and
     * dataManagerLazy are already assigned here; this registers the list manager with the adapter
     * once per presenter.
     */
    init {
        adapter().addDataManager(dataManager())
    }

    override fun onCreate() {
        super.onCreate()
        loadArguments()
    }

    fun getAdapter(): NovaRecyclerAdapter {
        return adapter()
    }

    fun adapter(): NovaRecyclerAdapter {
        return adapterLazy.value
    }

    /**
     * Weekly schedules allow five time ranges per entry; holidays, and a type that has not been
     * loaded yet, allow three.
     */
    fun maxBusinessHours(): Int {
        return if (type == 1) 5 else 3
    }

    fun hourOptions(): List<String> {
        return hourOptionsLazy.value
    }

    fun minuteOptions(): List<String> {
        return minuteOptionsLazy.value
    }

    fun onAddClick() {
        when (type) {
            1 -> {
                // 添加选择星期
                showDaysDialog()
            }
            2 -> {
                // 节假日添加时长
                getLogicView().showDatePicker()
            }
        }
    }

    /**
     * Returns early with a toast when validation fails, and silently when there is no current
     * shop; only after these checks are passed is the loading indicator shown.
     */
    fun onConfirmClicked() {
        if (type == 1) {
            // 工作时间的校验
            if (bizDayItem.bizTime.isNullOrEmpty()) {
                ToastHelper.showToast(com.didi.global.merchant.R.string.merchant_error_message_data_empty)
                return
            }
            if (bizDayItem.bizDay.isNullOrEmpty()) {
                ToastHelper.showToast(com.didi.global.merchant.R.string.merchant_error_message_data_empty)
                return
            }
        } else if (type == 2) {
            // 非工作时间的校验
            if (validateHoliday()) {
                logger.warn("bizDayItemEntity illegal")
                return
            }
        }
        // The request carries the full list for this type: the other entries plus the edited one.
        // For example, editing one of three weekly entries leaves two in existingEntities, and
        // adding the edited one sends three again.
        val afterUpdate = ArrayList<BizDayItemEntity>()
        if (existingEntities != null) {
            afterUpdate.addAll(existingEntities!!)
        }
        // 覆盖掉之前的 BizDayItemEntity
        val currentItem = if (type == 1) {
            BizDayItemEntity(bizDayItem.bizTime, bizDayItem.bizDay)
        } else {
            // 如果选择了休假全天，则表示不需要任何的营业时间
            if (bizDayItem.restAllDay && bizDayItem.bizTime.size > 0) {
                bizDayItem.bizTime.clear()
            }
            BizDayItemEntity(
                bizDayItem.bizTime,
                bizDayItem.beginBizHoliday, bizDayItem.endBizHoliday,
                bizDayItem.restAllDay
            )
        }
        afterUpdate.add(currentItem)
        // 执行更新操作
        val shopEntity = RepoFactory.getRepo(MerchantRepo::class.java).currentShop ?: return
        val shopId = shopEntity.shopId
        getLogicView().showPageLoading()

        // Tracking falls back to 1 when type is unset, while the repo call below requires type to
        // be set.
        val curType = type ?: 1
        MerchantTrackHelper.trackBizTimeConfirm(curType)
        RepoFactory.getRepo(ShopOperationRepo::class.java).updateBusinessHours(
            scopeContext, type!!, shopId, afterUpdate,
            ShopOperationDomain.getDayCount(), object : BaseRpcCallback<Any>() {
                override fun onRpcFailure(ex: MRpcException) {
                    super.onRpcFailure(ex)
                    getLogicView().hidePageLoading()
                }

                // Loading stays visible on success; onSubmitSuccess or onSubmitFail hides it once
                // the store settings dispatch reports back.
                override fun onRpcSuccess(data: Any?) {
                    MerchantTrackHelper.trackOpDateConfirmClick(afterUpdate)
                    refreshShopStatus()
                    refreshSettingInfo()
                }
            }
        )
    }

    /**
     * Hides the range list and disables adding while the shop is closed all day; when the switch
     * is turned off, adding is enabled only if the range count is below maxBusinessHours.
     */
    fun applyRestAllDay(isClosedAllDay: Boolean) {
        bizDayItem.restAllDay = isClosedAllDay
        getLogicView().setListVisible(!isClosedAllDay)
        getLogicView().setAddEnabled(!isClosedAllDay && bizDayItem.bizTime.size < maxBusinessHours())
        getLogicView().setSwitchChecked(isClosedAllDay)
    }

    /**
     * Builds the list as it would look after the edit: oldValue is removed if given and newValue
     * appended, and the result is whatever BizTimeUtil.hasOverlap reports for that list.
     */
    fun canUseTime(oldValue: BizBeginEndEntity?, newValue: BizBeginEndEntity): Boolean {
        val beginEndEntity = ArrayList<BizBeginEndEntity>(bizDayItem.bizTime)
        if (oldValue != null) {
            beginEndEntity.remove(oldValue)
        }
        beginEndEntity.add(newValue)
        return BizTimeUtil.hasOverlap(beginEndEntity)
    }

    /**
     * Joins each hour and minute pair with a colon, for example "09", "30", "18", "00" gives begin
     * "09:30" and end "18:00".
     */
    fun buildBeginEnd(
        startDateLeft: String,
        startDateRight: String,
        endDateLeft: String,
        endDateRight: String
    ): BizBeginEndEntity {
        val entity = BizBeginEndEntity()
        entity.begin = startDateLeft + ":" + startDateRight
        entity.end = endDateLeft + ":" + endDateRight
        return entity
    }

    /**
     * 刷新店铺状态
     */
    fun refreshShopStatus() {
        val userInfo = RepoFactory.getRepo(MerchantRepo::class.java)
        if (userInfo.currentShop == null) {
            return
        }
        // 刷新店铺状态
        userInfo.requestShopOnlineStatus()
    }

    private fun refreshSettingInfo() {
        ShopOperationDomain.dispatchToStorePlugin(
            scopeContext,
            { onSubmitSuccess(this) },
            { s -> onSubmitFail(this, s) }
        )
    }

    /**
     * 选择星期日期的弹层
     */
    fun showDaysDialog() {
        // Day values run from 1 for Monday to 7 for Sunday, and each option starts selected when
        // that number is already in bizDay.
        val list = mutableListOf<CommonSelectorModel<Any>>().apply {
            add(CommonSelectorModel(context.getString(com.didi.global.merchant.R.string.merchant_common_every_monday), null, 1, isDaySelected(1)))
            add(CommonSelectorModel(context.getString(com.didi.global.merchant.R.string.merchant_common_every_tuesday), null, 2, isDaySelected(2)))
            add(CommonSelectorModel(context.getString(com.didi.global.merchant.R.string.merchant_common_every_wednesday), null, 3, isDaySelected(3)))
            add(CommonSelectorModel(context.getString(com.didi.global.merchant.R.string.merchant_common_every_thursday), null, 4, isDaySelected(4)))
            add(CommonSelectorModel(context.getString(com.didi.global.merchant.R.string.merchant_common_every_friday), null, 5, isDaySelected(5)))
            add(CommonSelectorModel(context.getString(com.didi.global.merchant.R.string.merchant_common_every_saturday), null, 6, isDaySelected(6)))
            add(CommonSelectorModel(context.getString(com.didi.global.merchant.R.string.merchant_common_every_sunday), null, 7, isDaySelected(7)))
        }

        val floating = CommonSelectorFloating.Builder<Any>()
            .setTitle(context.getString(R.string.merchant_store_manage_business_days))
            .setDatas(list)
            .isMultiple(true)
            .setOnConfirm { onDaysSelected(this, it) }
            .build()
        floating.showIn(floatingController)
    }

    /**
     * Replaces the selected weekdays with the dialog result and refreshes the day label from it.
     */
    fun applyBizDays(bizDays: ArrayList<Int>) {
        bizDayItem.bizDay = bizDays
        Logger2.log("dev_debug", bizDays.toString())
        getLogicView().setDayContent(ShopOperationDomain.formatWeekDays(context, bizDays))
    }

    /**
     * Called from loadArguments; it sets type and existingEntities before anything else, and
     * validateHoliday and onConfirmClicked depend on both.
     */
    fun loadEntity(entity: BizDayItemEntity?, type: Int) {
        this.type = type
        var existing = ShopOperationDomain.getOperationEntity()
        existingEntities = if (existing == null) {
            ArrayList()
        } else {
            val times = if (this.type == 1) {
                existing.businessDayTime
            } else {
                existing.holidayTime
            }
            ArrayList(times)
        }
        // A null payload, a weekly payload with no days, a holiday payload with neither date, or a
        // payload with no ranges is treated as a new entry: only an empty range list is set, the
        // snapshot is taken and the view keeps its defaults.
        if ((entity == null)
            || ((this.type == 1) && (entity.bizDay == null))
            || ((this.type == 2)
                    && (TextUtils.isEmpty(entity.beginBizHoliday) && TextUtils.isEmpty(entity.endBizHoliday)))
            || (entity.bizTime == null)
        ) {
            bizDayItem.bizTime = ArrayList()
            lastSnapshot = Md5Utils.md5(bizDayItem.toString())
            logger.warn("entity data is null")
            return
        }
        // Removes the entry equal to the payload so that the edited version replaces it on submit
        // instead of being sent twice.
        existingEntities!!.remove(entity)
        bizDayItem.bizDay = entity.bizDay
        bizDayItem.bizTime = entity.bizTime
        bizDayItem.beginBizHoliday = entity.beginBizHoliday
        bizDayItem.endBizHoliday = entity.endBizHoliday
        bizDayItem.restAllDay = entity.restAllDay
        // The snapshot is taken after all fields are copied, so isDirty stays false until the user
        // changes something.
        lastSnapshot = Md5Utils.md5(bizDayItem.toString())
        dataManager().set(entity.bizTime)
        getLogicView().setAddEnabled(bizDayItem.bizTime.size < maxBusinessHours())
        getLogicView().updateSingleMode(bizDayItem.bizTime.size)
        getLogicView().setDayContent(getBizDayStr())
        if (this.type == 2) {
            applyRestAllDay(bizDayItem.restAllDay)
        }
    }

    /**
     * Both dates are stored even when formatting gives an empty string; in that case only the
     * label update is skipped.
     */
    fun onHolidayRangePicked(startTimeInMills: Long, endTimeInMills: Long) {
        bizDayItem.beginBizHoliday = BizTimeUtil.formatMillisAsDate(startTimeInMills)
        bizDayItem.endBizHoliday = BizTimeUtil.formatMillisAsDate(endTimeInMills)
        if (TextUtils.isEmpty(bizDayItem.beginBizHoliday) || TextUtils.isEmpty(bizDayItem.endBizHoliday)) {
            logger.warn("beginBizHoliday or endBizHoliday is empty")
            return
        }
        getLogicView().setDayContent(
            BizTimeUtil.formatRange(
                bizDayItem.beginBizHoliday,
                bizDayItem.endBizHoliday
            )
        )
    }

    private fun loadArguments() {
        // Without a bundle nothing is loaded, so type and existingEntities stay null. A mode other
        // than 100 or 101 leaves the title unchanged.
        scopeContext.bundle?.let { bundle ->
            val mode = bundle.getInt("mode")
            val type = bundle.getInt("type")
            // 100 为新增，101 为编辑
            if (mode == 100) {
                getLogicView().setTitle(context.getString(R.string.merchant_store_manage_business_hours_add))
            } else if (mode == 101) {
                getLogicView().setTitle(context.getString(R.string.merchant_store_manage_business_hours_edit))
            }
            getLogicView().setType(type)
            getLogicView().setSubtitle(bundle.getString("notice"))
            val entity = JsonParser2.fromJson(
                bundle.getString("payload"),
                BizDayItemEntity::class.java
            )
            loadEntity(entity, type)
        }
    }

    /**
     * Works on a copy: a null oldValue appends newValue, while an oldValue that is not found
     * leaves the list unchanged. The copy then replaces bizTime and the list manager's contents.
     */
    fun updateBizTime(oldValue: BizBeginEndEntity?, newValue: BizBeginEndEntity) {
        val beginEndEntity = ArrayList<BizBeginEndEntity>(bizDayItem.bizTime)
        if (oldValue == null) {
            beginEndEntity.add(newValue)
        } else {
            val targetIdx = beginEndEntity.indexOf(oldValue)
            if (targetIdx >= 0) {
                beginEndEntity[targetIdx] = newValue
            }
        }
        bizDayItem.bizTime = beginEndEntity
        getLogicView().setAddEnabled(bizDayItem.bizTime.size < maxBusinessHours())
        getLogicView().updateSingleMode(bizDayItem.bizTime.size)
        dataManager().clear()
        dataManager().set(beginEndEntity)
    }

    /**
     * A null argument still reassigns the same ranges and refreshes the list and add-button state.
     */
    fun removeBizTime(bizBeginEndEntity: BizBeginEndEntity?) {
        val beginEndEntity = ArrayList<BizBeginEndEntity>(bizDayItem.bizTime)
        if (bizBeginEndEntity != null) {
            beginEndEntity.remove(bizBeginEndEntity)
        }
        bizDayItem.bizTime = beginEndEntity
        dataManager().set(beginEndEntity)
        getLogicView().setAddEnabled(bizDayItem.bizTime.size < maxBusinessHours())
        getLogicView().updateSingleMode(bizDayItem.bizTime.size)
    }

    /**
     * Any type other than 1, including an unset type, is shown as a holiday date range.
     */
    fun getBizDayStr(): String {
        return if (type != 1) {
            BizTimeUtil.formatRange(bizDayItem.beginBizHoliday, bizDayItem.endBizHoliday)
        } else {
            ShopOperationDomain.formatWeekDays(context, bizDayItem.bizDay)
        }
    }

    fun dataManager(): ChildDataListManager<BizBeginEndEntity> {
        return dataManagerLazy.value
    }
}

/**
 * The selector's chosen values are cast to ArrayList<Int>, so each one must be one of the day
 * numbers supplied in showDaysDialog.
 */
private fun onDaysSelected(presenter: BusinessTimeEditPresenter, value: List<Any>) {
    presenter.applyBizDays(value as ArrayList<Int>)
}

private fun doNothing() {}

/**
 * Starts with an empty list bound to the presenter's adapter; loadEntity and the edit methods fill
 * it later.
 */
private fun createDataManager(presenter: BusinessTimeEditPresenter): ChildDataListManager<BizBeginEndEntity> {
    return ChildDataListManager(presenter.adapter(), ArrayList())
}

private fun createAdapter(): NovaRecyclerAdapter {
    return NovaRecyclerAdapter()
}

/**
 * Hour values 0 through 23 are built with pattern "00" for the time pickers.
 */
private fun buildHourOptions(): List<String> {
    return RangeListBuilder.buildRange(0, 23, pattern = "00")
}

/**
 * Minute values 0 through 59 are built with pattern "00" for the time pickers.
 */
private fun buildMinuteOptions(): List<String> {
    return RangeListBuilder.buildRange(0, 59, pattern = "00")
}

/**
 * Runs after the store settings dispatch succeeds: it hides loading, confirms with a toast and
 * closes the page.
 */
private fun onSubmitSuccess(presenter: BusinessTimeEditPresenter) {
    presenter.getLogicView().hidePageLoading()
    ToastHelper.showToast(R.string.merchant_store_manage_biz_time_submit_success)
    presenter.scopeContext.navigator.finish()
    val hashMap = HashMap<String, Any?>()

    hashMap["action"] = presenter.type

}

/**
 * Shows the message from the failed dispatch and hides loading, leaving the page open so the user
 * can retry.
 */
private fun onSubmitFail(presenter: BusinessTimeEditPresenter, s: String) {
    ToastHelper.showToastText(s)
    presenter.getLogicView().hidePageLoading()
}
