/*
 * Implements StartEndDialogService by showing a four-column DialogStartEnd picker (start left and
 * right, end left and right) as a DialogPage on a DialogController held in the companion. The
 * controller is set by init() and cleared by clear(). showDialog returns silently when the
 * controller or model is null, or when any of the four lists is null or empty. On confirm, result
 * receives the four chosen values in a SingleRangeModel; closing only closes the page and leaves
 * result uncalled.
 */
package com.garmetro.didi.global.merchant.flutter.business.dialog

import app.timepicker.PickerRangeModel
import app.timepicker.SingleRangeModel
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.dialog.startenddialog.StartEndDialogService
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.loop.startend.DialogStartEnd

class StartEndDialogServiceImpl: StartEndDialogService {

    companion object{

        var dialogController: DialogController? = null
        fun init(dialogController: DialogController?){
            this.dialogController = dialogController
        }
        fun clear(){
            this.dialogController = null
        }
    }


    override fun showDialog(model: PickerRangeModel?, result: StartEndDialogService.Result<SingleRangeModel>?) {

        dialogController?:return

        model ?: return

        // These emptiness checks also guarantee that index 0 exists in each list for the fallback
        // in the catch block below.
        val startDataLeft = model.startDataLeft
        if (startDataLeft.isNullOrEmpty()){
            return
        }
        val startDataRight = model.startDataRight
        if (startDataRight.isNullOrEmpty()){
            return
        }
        val endDataLeft = model.endDataLeft
        if (endDataLeft.isNullOrEmpty()){
            return
        }
        val endDataRight = model.endDataRight
        if (endDataRight.isNullOrEmpty()){
            return
        }

        val dialogStartEnd = DialogStartEnd().apply {
            // The picker is set to be cancelable.
            cancelable = true
            startLeftItems = model.startDataLeft
            startRightItems = model.startDataRight
            endLeftItems = model.endDataLeft
            endRightItems = model.endDataRight
            // If any of these four assignments throws, all four titles are replaced with the first
            // items, including any that were already assigned.
            try {
                startTitle = model.defaultStartLeft
                endTitle = model.defaultStartRight
                leftTitle = model.defaultEndLeft
                rightTitle = model.defaultEndRight
            }catch (e:Exception){
                // fall back to the first item of each column
                startTitle = startDataLeft[0]
                endTitle = startDataRight[0]
                leftTitle = endDataLeft[0]
                rightTitle = endDataRight[0]
            }
            // The listener drives closing and answering; the dialog itself does not report to
            // result.
            listener = object : DialogStartEnd.Listener{

                override fun onCloseClicked() {
                    dialogController?.close()
                }

                override fun onConfirm(
                    startDataLeft: String?,
                    startDataRight: String?,
                    endDataLeft: String?,
                    endDataRight: String?
                ) {
                    // The values pass through exactly as the picker hands them over, nulls
                    // included, and result is answered before the page closes.
                    result?.success(SingleRangeModel().also {
                        it.startDataLeft = startDataLeft
                        it.startDataRight = startDataRight
                        it.endDataLeft = endDataLeft
                        it.endDataRight = endDataRight
                    })

                    dialogController?.close()

                }
            }
        }

        val dialogPage = DialogPage().apply {
            init(dialogStartEnd)
        }
        dialogController?.pushPage(dialogPage)
    }
}
