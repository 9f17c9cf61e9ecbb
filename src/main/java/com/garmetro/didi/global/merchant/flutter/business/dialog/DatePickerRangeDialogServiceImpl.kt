/*
 * Implements DatePickerRangeDialogService by building a DatePickerRangeDialog from a
 * DateRangeModel and reporting the outcome as an ActionDateModel. The Context and DialogController
 * are companion state that init() sets and clear() drops. showDialog returns without showing
 * anything or calling result while either of them is null. Completing reports the start and end
 * millis with actionType 0; closing reports only actionType 1. Both handlers answer first and then
 * dismiss the dialog.
 */
package com.garmetro.didi.global.merchant.flutter.business.dialog

import android.content.Context
import calendar.model.ActionDateModel
import calendar.model.DateRangeModel
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.dialog.datepicker.DatePickerRangeDialogService
import com.garmetro.didi.global.merchant.business.common.ui.dialog.datepicker.DatePickerRangeDialog
import java.util.Calendar

class DatePickerRangeDialogServiceImpl: DatePickerRangeDialogService {


    companion object{

        const val RESULT_TYPE_COMPLETE = 0
        const val RESULT_TYPE_CLOSE = 1

        /**
         * Public companion fields, so any caller can replace them, and all instances see the same
         * values.
         */
        var context: Context? = null
        var dialogController: DialogController? = null

        fun init(context: Context?,dialogController: DialogController?){
            this.context = context
            this.dialogController = dialogController
        }
        fun clear(){
            this.context = null
            this.dialogController = null
        }

    }

    override fun showDialog(dateRangeModel: DateRangeModel?, result: DatePickerRangeDialogService.Result<ActionDateModel>?) {
        context ?: return
        dialogController ?: return

        DatePickerRangeDialog.Builder().apply {

            dateRangeModel?.run {
                // Only positive values override the builder; a zero or negative date means not
                // set, so a startDate of 0 keeps the builder's default start.
                if (startDate>0) {
                    // The epoch millis become a Calendar in the default time zone.
                    setStartDate(Calendar.getInstance().apply { timeInMillis = dateRangeModel.startDate })
                }
                if (endDate>0) {
                    setEndDate(Calendar.getInstance().apply { timeInMillis = dateRangeModel.endDate })
                }
                if (selectedDate>0) {
                    setSelectedDate(Calendar.getInstance().apply { timeInMillis = dateRangeModel.selectedDate })
                }
                if (dayOfRange>0) {
                    // dayOfRange is converted with toInt() before being passed as the range
                    // length.
                    setDateRange(dayOfRange.toInt())
                }
            }

            setOnCompleteListener{ dialog, startDate, endDate ->
                onDateRangeComplete(result, dialog, startDate, endDate)
            }

            setOnCloseListener{dialog->
                onDateRangeClose(result, dialog)
            }

        }.build(context!!, dialogController!!).show()



    }



    /**
     * Builds the complete answer from the dialog's chosen calendars, so the caller gets millis,
     * never Calendar objects.
     */
    private fun onDateRangeComplete(
            result: DatePickerRangeDialogService.Result<ActionDateModel>?,
            dialog: DatePickerRangeDialog,
            startDate: Calendar,
            endDate: Calendar,
    ){

        val actionDateModel = ActionDateModel().also {
            it.startDate = startDate.timeInMillis
            it.endDate = endDate.timeInMillis
            it.actionType = RESULT_TYPE_COMPLETE.toLong()
        }
        result?.success(actionDateModel)

        dialog.dismiss()
    }

    private fun onDateRangeClose(
            result: DatePickerRangeDialogService.Result<ActionDateModel>?,
            dialog: DatePickerRangeDialog,
    ){

        // Only actionType is set here, so startDate and endDate keep ActionDateModel's defaults
        // and must not be read on close.
        val actionDateModel = ActionDateModel().also {
            it.actionType = RESULT_TYPE_CLOSE.toLong()
        }
        result?.success(actionDateModel)

        dialog.dismiss()
    }
}
