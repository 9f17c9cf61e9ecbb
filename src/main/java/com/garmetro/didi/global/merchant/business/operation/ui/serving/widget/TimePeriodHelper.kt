/*
 * Builds the shop's time pickers: a start–end period dialog with hour and minute columns, and
 * single-value preparation-time pickers whose range and default come from ShopOperationDomain's
 * produce-time config. It also checks periods held as TimePeriodModel strings, turning hour and
 * minute into minutes since midnight to test order and overlap. The dialog builders push a
 * DialogPage onto the given DialogController and report the choice through a callback, closing the
 * controller on confirm.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving.widget

import android.content.Context
import com.didi.global.merchant.foundation.kotlin.ext.isDigitRange
import com.didi.global.merchant.foundation.kotlin.ext.isDigitsOnly
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.loop.single.DialogLoopSingle
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.loop.startend.DialogStartEnd
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.common.floating.CommonSinglePickerFloating
import com.garmetro.didi.global.merchant.common.util.RangeListBuilder
import dialog.DialogViews
import picker.CommonPickerModel
import annotations.ApiMarker
import java.util.regex.Matcher
import java.util.regex.Pattern

object TimePeriodHelper {


    /**
     * Built on first use and shared by every dialog; indexes 8 and 22 supply the fallback start
     * and end hours.
     */
    private val hourOptions: List<String> by lazy { createHourOptions() }
    private val minuteOptions: List<String> by lazy { createMinuteOptions() }

    /**
     * 创建小时选项列表
     */
    private fun createHourOptions(): List<String> {
        return RangeListBuilder.buildRange(0, 23, pattern = "00")
    }

    private fun createMinuteOptions(): List<String> {
        return RangeListBuilder.buildRange(0, 59, pattern = "00")
    }

    /**
     * Each of the four titles takes its default argument, falling back to the hour option at index
     * 8 or 22 or the minute option at index 0 when that argument is null or empty; the same option
     * lists feed both the start and end columns.
     */
    @ApiMarker
    @JvmStatic
    fun showTimePeriodDialog(
        dialogController: DialogController,
        defaultStartHour: String? = hourOptions[8],
        defaultStartMinute: String? = minuteOptions[0],
        defaultEndHour: String? = hourOptions[22],
        defaultEndMinute: String? = minuteOptions[0],
        closeOnConfirm: Boolean = true,
        onConfirm: ((TimePeriodModel) -> Unit),
    ) {
        val dialog = DialogStartEnd()
        dialog.setCancelable(true)
        dialog.setStartLeftItems(hourOptions)
        dialog.setStartRightItems(minuteOptions)
        dialog.setEndLeftItems(hourOptions)
        dialog.setEndRightItems(minuteOptions)
        dialog.setStartTitle(if (defaultStartHour.isNullOrEmpty()) hourOptions[8] else defaultStartHour)
        dialog.setEndTitle(if (defaultStartMinute.isNullOrEmpty()) minuteOptions[0] else defaultStartMinute)
        dialog.setLeftTitle(if (defaultEndHour.isNullOrEmpty()) hourOptions[22] else defaultEndHour)
        dialog.setRightTitle(if (defaultEndMinute.isNullOrEmpty()) minuteOptions[0] else defaultEndMinute)
        dialog.listener = object : DialogStartEnd.Listener {
            override fun onCloseClicked() {
                dialogController.close()
            }

            override fun onConfirm(
                startDataLeft: String,
                startDataRight: String,
                endDataLeft: String,
                endDataRight: String,
            ) {
                // With closeOnConfirm false the dialog stays open and the caller must close the
                // controller itself; the callback runs after the close either way.
                if (closeOnConfirm) dialogController.close()
                onConfirm.invoke(
                    TimePeriodModel(
                        startDataLeft,
                        startDataRight,
                        endDataLeft,
                        endDataRight
                    )
                )
            }
        }
        val dialogPage = DialogPage()
        dialogPage.init(dialog)
        dialogController.pushPage(dialogPage)
    }

    /**
     * 创建出餐时间单选选择器
     */
    fun createPreparationPicker(
        context: Context,
        dialogController: DialogController,
        defaultTime: Int,
        oneParamFun: ((Int) -> Unit),
    ): DialogLoopSingle {
        // A defaultTime of 0 means no saved value: the config default is used, raised to minTime
        // when below it, e.g. minTime 10 and defaultTime 5 select 10. The config must be non-null
        // or the !! throws.
        val selectedTime = if (defaultTime == 0) {
            if (ShopOperationDomain.getProduceTimeConfig()!!.defaultTime < ShopOperationDomain.getProduceTimeConfig()!!.minTime) {
                ShopOperationDomain.getProduceTimeConfig()!!.minTime
            } else {
                ShopOperationDomain.getProduceTimeConfig()!!.defaultTime
            }
        } else {
            defaultTime
        }
        return DialogLoopSingle().apply {
            title = context.getString(R.string.FoodB_MultiPreaTime_Average_preparation_XNLW)
            setItems(buildPreparationOptions())
            visibleCount = 5
            // Items are the strings from buildPreparationOptions, so the selection is matched by
            // the number's text.
            setSelected(selectedTime.toString())
            setCancelable(true)
            addButton(
                context.getString(R.string.merchant_common_confirm),
                DialogViews.buttonTextStyle()
            ) { _ ->
                confirmSelection(this, oneParamFun, dialogController,)
            }
        }
    }

    private fun confirmSelection(picker: DialogLoopSingle, onConfirm: (Int) -> (Unit), dialogController: DialogController) {
        // The current selection is one of those numeric strings; the callback runs before the
        // controller closes.
        val selected = picker.currentSelection!!.toInt()
        notifyIntSelected(onConfirm, selected)
        dialogController.close()
    }

    fun extractHour(time: String?): String {
        // Returns the digits before the first non-digit character, so 08:30 gives 08; text that
        // fails isDigitRange, or has no separator, gives an empty string.
        if (!time.isDigitRange()) {
            return ""
        }
        val matcher = Pattern.compile("[^0-9]").matcher(time)
        return if (matcher.find()) {
            time!!.substring(0, matcher.start())
        } else ""
    }

    fun extractMinute(time: String?): String {
        // Same split as extractHour but keeps everything after the first non-digit character, so
        // 08:30 gives 30.
        if (!time.isDigitRange()) {
            return ""
        }
        val matcher: Matcher = Pattern.compile("[^0-9]").matcher(time)
        return if (matcher.find()) {
            time!!.substring(matcher.end(), time.length)
        } else ""
    }


    /**
     * 判断2个时间段是否又重叠
     * @param value 待检查的时间段
     * @param timeList 之前所配置的时间段集合
     */
    fun overlapsAny(value: TimePeriodModel, timeList: List<TimePeriodModel>?): Boolean {
        //拷贝timeList数据
        val localTimeList = ArrayList<TimePeriodModel>()
        // A null or empty list means no conflict, checked before the zero-length test, so a period
        // with equal start and end passes here when nothing else is configured.
        if (timeList.isNullOrEmpty()) {
            return false
        }

        localTimeList.addAll(timeList)

        val toCheckStartTime = toMinutes(value.beginHour, value.beginMinute)
        val toCheckEndTime = toMinutes(value.endHour, value.endMinute)
        // A period whose start equals its end counts as overlapping whenever other periods exist.
        if (toCheckStartTime == toCheckEndTime) return true
        for (timePeriod in localTimeList) {
            val startTime = toMinutes(timePeriod.beginHour, timePeriod.beginMinute)
            val endTime = toMinutes(timePeriod.endHour, timePeriod.endMinute)
            // Half-open test: 09:00–10:00 (540–600) against 09:30–11:00 (570–660) gives 600 > 570
            // and 540 < 660, so true, while 10:00–11:00, touching only at 600, is not an overlap.
            if (toCheckEndTime > startTime && toCheckStartTime < endTime) {
                return true
            }
        }

        return false
    }

    /**
     * 判断时间段是否合法
     */
    fun isValidPeriod(timePeriod: TimePeriodModel): Boolean {
        // Start must be strictly before end, so 22:00–02:00 crossing midnight (1320 vs 120) and
        // equal times are both rejected.
        val startTime = toMinutes(timePeriod.beginHour, timePeriod.beginMinute)
        val endTime = toMinutes(timePeriod.endHour, timePeriod.endMinute)
        return startTime < endTime
    }

    /**
     * 转换时间为分钟
     */
    private fun toMinutes(hour: String, minute: String): Int {
        // 08 and 30 give 8 × 60 + 30 = 510; if either part fails isDigitsOnly the result is 0, the
        // same as midnight.
        if (hour.isDigitsOnly() && minute.isDigitsOnly()) {
            return hour.toInt() * 60 + minute.toInt()
        } else {
            return 0
        }
    }

    fun buildPreparationOptions(): List<String> {
        return mutableListOf<String>().apply {
            // Inclusive range from minTime to maxTime, e.g. 10 to 60 gives 51 entries; the list is
            // empty when minTime exceeds maxTime.
            for (i in ShopOperationDomain.getProduceTimeConfig()!!.minTime..ShopOperationDomain.getProduceTimeConfig()!!.maxTime) {
                add(i.toString())
            }
        }
    }

    fun showPreparationDialog(
        context: Context,
        dialogController: DialogController,
        preparationTime: Int,
        doneAction: (Int) -> Unit,
    ) {
        // createPreparationPicker closes the controller itself after this callback, so doneAction
        // receives the chosen number and the page is then closed.
        val dialog = createPreparationPicker(
            context,
            dialogController,
            preparationTime
        ) { intValue -> notifyIntSelected(doneAction, intValue) }
        val page = DialogPage()
        page.init(dialog)
        dialogController.pushPage(page)
    }

    private fun notifyIntSelected(onSelected: (Int) -> Unit, value: Int) {
        onSelected(value)
    }

    /**
     * 展示出餐时间Picker
     */
    fun showPreparationPicker(
        context: Context,
        floatingController: FloatingController,
        preparationTime: Int,
        doneAction: (String) -> Unit,
    ) {
        // Same default rule as createPreparationPicker, but the choice goes to a floating picker
        // and reaches doneAction as the item string rather than an Int.
        val selectedTime = if (preparationTime == 0) {
            if (ShopOperationDomain.getProduceTimeConfig()!!.defaultTime < ShopOperationDomain.getProduceTimeConfig()!!.minTime) {
                ShopOperationDomain.getProduceTimeConfig()!!.minTime
            } else {
                ShopOperationDomain.getProduceTimeConfig()!!.defaultTime
            }
        } else {
            preparationTime
        }
        val options = buildPreparationOptions()
        val pickerModels = mutableListOf<CommonPickerModel<String>>().apply {
            options.forEach { item ->
                add(CommonPickerModel(content = item, originData = item))
            }
        }
        // indexOf returns -1 when the saved time lies outside the configured range, e.g. 90 with a
        // maximum of 60.
        val selectedIndex = options.indexOf(selectedTime.toString())
        val multiPreparationTimeFloating = CommonSinglePickerFloating.Builder<String>()
            .setTitle(
                context.getString(R.string.FoodB_MultiPreaTime_Average_preparation_XNLW)
            )
            .setData(pickerModels)
            .setCurrentSelectedIndex(selectedIndex)
            .setOnConfirm { data, _ -> doneAction(data) }.build()
        multiPreparationTimeFloating.showIfHasData(floatingController)
    }

    data class TimePeriodModel(
        val beginHour: String,
        val beginMinute: String,
        val endHour: String,
        val endMinute: String,
    )
}
