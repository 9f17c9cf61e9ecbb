/*
 * Bridges two text-input requests to native floating dialogs, both shown through one
 * FloatingController held in the companion. init must run before either show method; until then,
 * or after clear, both calls return without showing anything and without calling result. A
 * confirmed value goes back through result.success before the dialog is dismissed.
 */
package com.garmetro.didi.global.merchant.flutter.business.floating

import app.form.InputFieldModel
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.floating.common_input.CommonInputFloatingService
import com.garmetro.didi.global.merchant.business.operation.ui.serving.floating.InputWithUnitFloating
import com.garmetro.didi.global.merchant.common.floating.CommonInputFloating

class CommonInputFloatingServiceImpl : CommonInputFloatingService {
    /**
     * Each field of a null model becomes null and the length limit becomes 0; the confirmed text
     * is passed to success as it is, with no emptiness check here.
     */
    override fun showFloating(model: InputFieldModel?, result: CommonInputFloatingService.Result<String>?) {
        floatingController ?: return
        val commonFloating = CommonInputFloating.Builder()
                .setTitle(model?.title)
                .setHint(model?.hint)
                .setDefaultText(model?.defaultText)
                .setUnit(model?.unit)
                .setMaxInputLength(model?.maxInputLength?.toInt() ?: 0)
                .setOnConfirm { text, floating ->
                    result?.success(text)
                    floating.dismiss()
                }
                .build()
        commonFloating.show(floatingController!!)
    }

    override fun showFloatingWithValidation(model: InputFieldModel, result: CommonInputFloatingService.Result<String>?) {
        floatingController ?: return
        // Unlike showFloating, the model must be non-null, and unitType is converted with toInt
        // before it reaches the builder.
        val commonFloating = InputWithUnitFloating.Builder()
            .setTitle(model.title)
            .setHint(model.hint)
            .setDefaultText(model.defaultText)
            .setUnitType(model.unitType.toInt())
            .setOnConfirm { value, floating ->
                // An empty value is rejected and the floating stays open
                if (value.isEmpty()) {
                    ToastHelper.show(R.string.merchant_error_message_data_empty)
                    return@setOnConfirm
                }
                // success runs before dismiss, and only for a value that passed the emptiness
                // check above.
                result?.success(value)
                floating.dismiss()
            }
            .build()
        commonFloating.showIn(floatingController!!)
    }

    companion object {
        /**
         * Shared by every instance of the class; it is set by init and reset by clear, so it
         * outlives any one service object.
         */
        private var floatingController: FloatingController? = null

        fun init(controller: FloatingController?) {
            floatingController = controller
        }

        fun clear() {
            floatingController = null
        }
    }
}
