/*
 * Shows a start–end time picker for one delivery period, filled from an existing entry or a
 * default, and checks the chosen range before handing it back. showTimePicker loads the hour and
 * minute label lists into the object's shared fields, sets up a DialogStartEnd and pushes it as a
 * page on the DialogController. On confirm, the four chosen labels are turned back into "HH:mm"
 * strings by their positions in those lists. The result is then checked for a start after its end
 * and for overlap with the other entries in timeList. A range reaches the IDeliveryTime callback
 * only if it passes both checks; otherwise a toast is shown and the dialog stays open.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.delivery.time

import android.content.Context

import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.loop.startend.DialogStartEnd
import com.garmetro.didi.global.merchant.business.operation.entity.DeliveryTimeEntity

import app.biztime.BizTime

import com.didi.global.merchant.R as FoundationR

object DeliveryTimeDialog {

    /**
     * Every call shares these fields, and loadLabels refills them at the start of showTimePicker.
     * The index lookups below rely on position i of hourLabels meaning hour i and position i of
     * minuteLabels meaning minute i*10.
     */
    private var hourLabels: List<String>? = null
    private var minuteLabels: List<String>? = null

    interface IDeliveryTime {
        fun onConfirm(deliveryTimeEntity: DeliveryTimeEntity?)
        fun onCloseClicked()
    }

    @JvmStatic
    fun showTimePicker(
        entity: DeliveryTimeEntity?,
        context: Context,
        dialogController: DialogController,
        timeList: ChildDataListManager<DeliveryTimeEntity>,
        deliveryTime: IDeliveryTime?
    ) {
        // This must run before any label lookup, because both fields start as null and the !!
        // accesses below would throw.
        loadLabels(context)
        val dialog = DialogStartEnd()
        dialog.setCancelable(true)
        dialog.setStartLeftItems(hourLabels)
        dialog.setStartRightItems(minuteLabels)
        dialog.setEndLeftItems(hourLabels)
        dialog.setEndRightItems(minuteLabels)
        if (entity == null) {
            // 默认 08:00 - 22:00
            dialog.setStartTitle(hourLabels!![8])
            dialog.setEndTitle(minuteLabels!![0])
            dialog.setLeftTitle(hourLabels!![22])
            dialog.setRightTitle(minuteLabels!![0])
        } else {
            val startTime = BizTime.parse(entity.start)
            val endTime = BizTime.parse(entity.end)
            try {
                // 分钟选项以 10 分钟为间隔
                dialog.setStartTitle(hourLabels!![startTime.hour])
                // Integer division maps the minute to a label, so 08:35 selects index 3 and shows
                // as 08:30; every minute from 0 to 59 lands on an index from 0 to 5.
                dialog.setEndTitle(minuteLabels!![startTime.minute / 10])
                dialog.setLeftTitle(hourLabels!![endTime.hour])
                dialog.setRightTitle(minuteLabels!![endTime.minute / 10])
            } catch (e: Exception) {
                e.printStackTrace()
                // An hour outside 0..23 makes the list lookup throw, and all four pickers then
                // fall back to their first label.
                dialog.setStartTitle(hourLabels!![0])
                dialog.setEndTitle(minuteLabels!![0])
                dialog.setLeftTitle(hourLabels!![0])
                dialog.setRightTitle(minuteLabels!![0])
            }
        }
        // Both listener paths call the optional IDeliveryTime callback before closing; when
        // deliveryTime is null, the dialog only closes.
        dialog.setListener(object : DialogStartEnd.Listener {
            override fun onCloseClicked() {
                deliveryTime?.onCloseClicked()
                dialogController.close()
            }

            override fun onConfirm(startDataLeft: String, startDataRight: String, endDataLeft: String, endDataRight: String) {
                val newEntity = buildEntity(startDataLeft, startDataRight, endDataLeft, endDataRight)
                // 开始时间不能晚于结束时间
                if (isStartAfterEnd(newEntity)) {
                    ToastHelper.showToast(
                        context,
                        context.getString(R.string.FoodB_2_The_end_ZaPT)
                    )
                } else if (overlapsExisting(entity, newEntity, timeList)) {
                    // 营业时间不能有重复区间
                    ToastHelper.showToast(
                        context,
                        context.getString(R.string.FoodB_3_Business_hours_Gmmc)
                    )
                } else {
                    // The dialog closes only on success; after either toast it stays open so
                    // another range can be chosen.
                    deliveryTime?.onConfirm(newEntity)
                    dialogController.close()
                }
            }
        })
        val page = DialogPage()
        page.init(dialog)
        // The dialog is shown by pushing it, wrapped in a DialogPage, onto the controller passed
        // in, and the listener closes it through the same controller.
        dialogController.pushPage(page)
    }

    private fun formatHour(label: String): String {
        // The label's position is the hour, so the label at index 9 gives "09".
        return String.format("%02d", hourLabels!!.indexOf(label))
    }

    private fun formatMinute(label: String): String {
        // The label's position times ten gives the minute, so index 4 gives "40".
        return String.format("%02d", minuteLabels!!.indexOf(label) * 10)
    }

    private fun buildEntity(
        startDateLeft: String,
        startDateRight: String,
        endDateLeft: String,
        endDateRight: String
    ): DeliveryTimeEntity {
        return DeliveryTimeEntity().apply {
            start = "${formatHour(startDateLeft)}:${formatMinute(startDateRight)}"
            end = "${formatHour(endDateLeft)}:${formatMinute(endDateRight)}"
        }
    }

    private fun loadLabels(context: Context) {

        hourLabels = listOf(
            context.getString(FoundationR.string.merchant_common_time_zero_hour),
            context.getString(FoundationR.string.merchant_common_time_one_hour),
            context.getString(FoundationR.string.merchant_common_time_two_hour),
            context.getString(FoundationR.string.merchant_common_time_three_hour),
            context.getString(FoundationR.string.merchant_common_time_four_hour),
            context.getString(FoundationR.string.merchant_common_time_five_hour),
            context.getString(FoundationR.string.merchant_common_time_six_hour),
            context.getString(FoundationR.string.merchant_common_time_seven_hour),
            context.getString(FoundationR.string.merchant_common_time_eight_hour),
            context.getString(FoundationR.string.merchant_common_time_nine_hour),
            context.getString(FoundationR.string.merchant_common_time_ten_hour),
            context.getString(FoundationR.string.merchant_common_time_eleven_hour),
            context.getString(FoundationR.string.merchant_common_time_twelve_hour),
            context.getString(FoundationR.string.merchant_common_time_thirteen_hour),
            context.getString(FoundationR.string.merchant_common_time_fourteen_hour),
            context.getString(FoundationR.string.merchant_common_time_fifteen_hour),
            context.getString(FoundationR.string.merchant_common_time_sixteen_hour),
            context.getString(FoundationR.string.merchant_common_time_seventeen_hour),
            context.getString(FoundationR.string.merchant_common_time_eighteen_hour),
            context.getString(FoundationR.string.merchant_common_time_nineteen_hour),
            context.getString(FoundationR.string.merchant_common_time_twenty_hour),
            context.getString(FoundationR.string.merchant_common_time_twenty_one_hour),
            context.getString(FoundationR.string.merchant_common_time_twenty_two_hour),
            context.getString(FoundationR.string.merchant_common_time_twenty_three_hour)
        )

        minuteLabels = listOf(
            context.getString(FoundationR.string.merchant_common_time_zero_minute),
            context.getString(FoundationR.string.merchant_common_time_ten_minute),
            context.getString(FoundationR.string.merchant_common_time_twenty_minute),
            context.getString(FoundationR.string.merchant_common_time_thirty_minute),
            context.getString(FoundationR.string.merchant_common_time_forty_minute),
            context.getString(FoundationR.string.merchant_common_time_fifty_minute)
        )
    }

    private fun isStartAfterEnd(newValue: DeliveryTimeEntity): Boolean {
        val startMinutes = newValue.start.toMinutes()
        val endMinutes = newValue.end.toMinutes()
        // The comparison is strict: "22:00" to "08:00" gives 1320 > 480 and is rejected, while
        // equal times are not.
        return startMinutes > endMinutes
    }

    fun overlapsExisting(
        oldValue: DeliveryTimeEntity?,
        newValue: DeliveryTimeEntity,
        timeList: ChildDataListManager<DeliveryTimeEntity>
    ): Boolean {
        // Copies the non-null entries so that the entry being edited can be dropped without
        // changing timeList.
        val list = mutableListOf<DeliveryTimeEntity>()
        for (i in 0 until timeList.size()) {
            timeList[i]?.let {
                list.add(it)
            }
        }

        oldValue?.let {
            // Removes the first element equal to oldValue, so an edited period is not compared
            // with its own earlier value. For a new period oldValue is null and every entry is
            // compared.
            list.remove(it)
        }
        val startMinutes = newValue.start.toMinutes()
        val endMinutes = newValue.end.toMinutes()

        // A zero-length range counts as a clash, whether or not the list holds other entries.
        if (startMinutes == endMinutes) {
            return true
        }

        for (i in list) {
            val listStartMinutes = i.start.toMinutes()
            val listEndMinutes = i.end.toMinutes()
            // Ranges act as half-open. New 10:00–12:00 (600–720) against 12:00–14:00 (720–840)
            // gives 720 > 720 false, so ranges that only touch pass. Against 11:00–13:00 (660–780)
            // both tests hold, so it clashes.
            val startLower = endMinutes > listStartMinutes
            val endHigher = startMinutes < listEndMinutes
            if (startLower && endHigher) {
                return true
            }
        }
        return false
    }

    // "HH:mm" -> 当天的分钟数
    private fun String.toMinutes(): Int {
        val split = split(":")
        // Expects "HH:mm", for example "08:30" gives 8*60+30 = 510.
        return split[0].toInt() * 60 + split[1].toInt()
    }
}
