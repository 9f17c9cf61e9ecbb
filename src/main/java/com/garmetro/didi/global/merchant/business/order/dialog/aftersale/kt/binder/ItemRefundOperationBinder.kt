/*
 * Renders the after-sale choice row for a RefundFlagState item, letting the merchant agree or
 * refuse and passing each choice and the typed reason to the presenter. The binder creates a
 * Holder that shares the binder's presenter. initView looks up the views once and wires the reason
 * input. setData fills the texts, applies the current selection and attaches click listeners. A
 * click first changes the bound model's two flags, then redraws both the app and pad radio sets
 * through setChoiceState, and only then notifies the presenter, so the model decides what is shown
 * when the row is bound again.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.aftersale.kt.binder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import app.order.keys.OrderKey

import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.utility.utils.FuncUtils
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.common.ui.widget.common.MerchantRadioView
import com.garmetro.didi.global.merchant.business.order.dialog.aftersale.kt.OrderAfterSaleContract2
import com.garmetro.didi.global.merchant.business.order.model.RefundFlagState
import com.garmetro.didi.global.merchant.business.order.widget.OrderAfterSaleInputView

class ItemRefundOperationBinder(var presenter: OrderAfterSaleContract2.Presenter) : BaseBinder<OrderKey>() {

    /**
     * Returning RefundFlagState here matches the Holder's type parameter, so setData receives that
     * type.
     */
    override fun bindDataType(): Class<out OrderKey> {
        return RefundFlagState::class.java
    }

    /**
     * Each holder gets the presenter the binder holds at creation time; reassigning the binder's
     * presenter later only affects holders created afterwards, since the Holder keeps its own var.
     */
    override fun createItemHolder(): BaseHolder<*> {
        return Holder(presenter)
    }

    @SuppressLint("ParameterName")
    class Holder(var presenter: OrderAfterSaleContract2.Presenter) : BaseHolder<RefundFlagState>() {
        /**
         * App and pad variants of the same controls; both are kept in sync, and setData chooses
         * which container is visible.
         */
        private lateinit var mClOperationApp: ConstraintLayout
        private lateinit var mClOperationPad: ConstraintLayout
        private lateinit var mRadioAgreePad: MerchantRadioView
        private lateinit var mRadioRefusePad: MerchantRadioView
        private lateinit var mTvAgreePad: TextView
        private lateinit var mTvRefusePad: TextView

        private lateinit var mTvOperation: TextView
        private lateinit var mTvAgree: TextView
        private lateinit var mTvAgreeTip: TextView
        private lateinit var mRadioAgree: MerchantRadioView
        private lateinit var mClAgree: ConstraintLayout

        private lateinit var mTvRefuse: TextView
        private lateinit var mTvRefuseTip: TextView
        private lateinit var mRadioRefuse: MerchantRadioView
        private lateinit var mClRefuse: ConstraintLayout
        private lateinit var mAfterSaleInput: OrderAfterSaleInputView

        private lateinit var mClRefuseReasons: View
        private lateinit var mTvRefuseReasons: TextView

        /**
         * Afterwards allowEdit is true and allowRefund is false; the flags are written before
         * setChoiceState so the redraw shows the new choice, and the presenter is told last.
         */
        private fun processAgree(model: RefundFlagState) {
            model.allowEdit = true
            model.allowRefund = false
            setChoiceState(model)
            presenter.selectAgree()
        }

        private fun processRefuse(model: RefundFlagState) {
            model.allowEdit = false
            model.allowRefund = true
            setChoiceState(model)
            presenter.selectRefuse()
        }

        /**
         * Sets all four radios from the model, so the hidden layout matches the visible one; for
         * example allowEdit=false and allowRefund=true turn both refuse radios on, turn both agree
         * radios off, and show the refuse-reasons block.
         */
        private fun setChoiceState(model: RefundFlagState) {
            mRadioAgree.setState(model.allowEdit)
            mRadioAgreePad.setState(model.allowEdit)
            mRadioRefuse.setState(model.allowRefund)
            mRadioRefusePad.setState(model.allowRefund)

            if (model.allowRefund) {
                ViewUtils.show(mClRefuseReasons)
            } else {
                ViewUtils.hide(mClRefuseReasons)
            }
        }

        override fun getLayoutId(): Int {
            return R.layout.merchant_item_order_refund_choice
        }

        override fun initView(itemView: View) {
            mClOperationApp = itemView.findViewById(R.id.merchant_cl_operation_app)
            mClOperationPad = itemView.findViewById(R.id.merchant_cl_operation_pad)
            mRadioAgreePad = itemView.findViewById(R.id.merchant_custom_radio_agree_pad)
            mRadioRefusePad = itemView.findViewById(R.id.merchant_custom_radio_refuse_pad)
            mTvAgreePad = itemView.findViewById(R.id.merchant_tv_agree_pad)
            mTvRefusePad = itemView.findViewById(R.id.merchant_tv_refuse_pad)

            mTvOperation = itemView.findViewById(R.id.merchant_tv_operation)
            mTvAgree = itemView.findViewById(R.id.merchant_tv_agree)
            mTvAgreeTip = itemView.findViewById(R.id.merchant_tv_agree_tip)
            mRadioAgree = itemView.findViewById(R.id.merchant_custom_radio_agree)
            mTvRefuse = itemView.findViewById(R.id.merchant_tv_refuse)
            mTvRefuseTip = itemView.findViewById(R.id.merchant_tv_refuse_tip)
            mRadioRefuse = itemView.findViewById(R.id.merchant_custom_radio_refuse)
            mAfterSaleInput = itemView.findViewById(R.id.merchant_custom_after_sale_input)

            mClRefuseReasons = itemView.findViewById(R.id.merchant_cl_refuse_reasons)
            mTvRefuseReasons = itemView.findViewById(R.id.merchant_tv_refuse_reasons)
            mClAgree = itemView.findViewById(R.id.merchant_cl_agree)
            mClRefuse = itemView.findViewById(R.id.merchant_cl_refuse)

            // Registered once per holder rather than on every bind, since it only captures
            // presenter; the text goes straight to updateRefundReason without touching the model.
            mAfterSaleInput.setInputCallBack { inputStr ->
                presenter.updateRefundReason(inputStr)
            }
        }

        override fun setData(model: RefundFlagState) {
            val context = mItemView.context
            // Texts come from string resources on every bind, not from the model.
            mTvOperation.text = context.getString(R.string.merchant_after_sales_operation)
            mTvAgree.text = context.getString(R.string.merchant_agree_to_apply)
            mTvAgreePad.text = context.getString(R.string.merchant_agree_to_apply)
            mTvRefuse.text = context.getString(R.string.merchant_reject_application)
            mTvRefusePad.text = context.getString(R.string.merchant_reject_application)
            mTvRefuseReasons.text =
                    context.getString(R.string.merchant_choose_reason_for_rejection)


            // Reapplies the stored selection on every bind so a reused holder does not keep the
            // previous item's radio state.
            setChoiceState(model)

            // First callback sets up the pad layout, second one the app layout
            ChannelSwitch.selectByAppFlag(null, FuncUtils.Func1 { _: Void? ->
                ViewUtils.show(mClOperationPad)
                ViewUtils.hide(mClOperationApp)
                // These listeners capture this bind's model, so each rebind replaces them to point
                // at the current item.
                mRadioAgreePad.setOnClickListener { processAgree(model) }
                mTvAgreePad.setOnClickListener { processAgree(model) }
                mRadioRefusePad.setOnClickListener { processRefuse(model) }
                mTvRefusePad.setOnClickListener { processRefuse(model) }

            }, FuncUtils.Func1 { _: Void? ->
                ViewUtils.hide(mClOperationPad)
                ViewUtils.show(mClOperationApp)
                mClAgree.setOnClickListener { processAgree(model) }
                mClRefuse.setOnClickListener { processRefuse(model) }
            })

        }
    }

}
