/*
 * Renders the refund-decision row of an order detail list, letting the merchant agree or refuse
 * and, on refusal, pick a reason, type a description and attach evidence images. The binder routes
 * OrderRefuseItem entries to a Holder. initView looks up the views and wires the description field
 * once, and setData fills texts, click targets and the reason selector for the current item. Each
 * user action first writes into the OrderRefuseItem (isOperationAgree, selectedReason, the
 * reason's image list), then refreshes views through setChoiceState or setImages, and then reports
 * to OnOperationChangeListener. Evidence images are picked through MerchantPicker, uploaded with
 * MerchantNetwork and appended to the selected RefundReason's config.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.annotation.SuppressLint
import android.content.Context
import android.text.InputFilter
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.net.toFile

import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.kotlin.ext.addAfterTextChangedListener
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.utility.utils.FuncUtils
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.textfield.RFTextField
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.common.ui.widget.common.MerchantRadioView
import com.garmetro.didi.global.merchant.business.operation.ui.pic.detail.widget.ProgressLoading
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.business.order.model.RefundReason
import com.garmetro.didi.global.merchant.common.gallery.picker.MerchantPicker
import com.garmetro.didi.global.merchant.common.net.upload.FileUploadResultEntity
import com.garmetro.didi.global.merchant.common.net.upload.MerchantNetwork
import com.garmetro.didi.global.merchant.common.net.upload.UploadCallback
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.ui.floating.SimpleSelectorFloating
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSingleSelectorModel
import com.garmetro.didi.global.merchant.common.widget.imagelist.ImageListEditableView
import com.garmetro.didi.global.merchant.main.activity.MainActivity

import util.CollectionUtils

import logging.Logger2
import app.tracking2.SailingTracker

import app.order.keys.OrderKey
import app.order.keys.OrderRefuseItem

/**
 * Binds the merchant's agree/refuse choice for a refund, with the refuse reason,
 * the reason description and the evidence images.
 */
class OrderRefundOperationBinder(val floatingController: FloatingController, val page: Page?, val listener: OnOperationChangeListener) : BaseBinder<OrderKey>() {

    /**
     * Callbacks the holder fires after it has already updated the model: a reason pick, an
     * agree/refuse switch, and every change of the description text, including texts shorter than
     * the minimum.
     */
    interface OnOperationChangeListener {
        fun onReasonChange(reason: RefundReason)
        fun onOperationChange(isAgree: Boolean)
        fun onReasonDescChange(text: CharSequence)
    }

    /**
     * Each holder gets the binder's own controller, page and listener, so every row reports to the
     * same listener.
     */
    override fun createItemHolder(): BaseHolder<*> {
        return Holder(floatingController, page, listener)
    }

    /**
     * Only OrderRefuseItem entries of the OrderKey list are handled by this binder.
     */
    override fun bindDataType(): Class<out OrderKey> {
        return OrderRefuseItem::class.java
    }

    /**
     * Holds the views of one refund-decision row; initView must run before setData and
     * processChangeRefuseReason, because both use the lateinit views and context it assigns.
     */
    @SuppressLint("ParameterName")
    class Holder(private val floatingController: FloatingController, val page: Page?, private val listener: OnOperationChangeListener) : BaseHolder<OrderRefuseItem>() {

        companion object {
            /**
             * Description length bounds: input is hard-capped at 100 characters, and anything
             * under 10 characters, empty included, shows an error but is still passed to the
             * listener.
             */
            const val REFUSE_DESC_MAX_LENGTH = 100
            const val REFUSE_DESC_MIN_LENGTH = 10
        }

        private lateinit var context: Context

        private lateinit var clOperationApp: ConstraintLayout
        private lateinit var clOperationPad: ConstraintLayout
        private lateinit var radioAgreePad: MerchantRadioView
        private lateinit var radioRefusePad: MerchantRadioView
        private lateinit var tvAgreePad: TextView
        private lateinit var tvRefusePad: TextView

        private lateinit var tvOperation: TextView
        private lateinit var tvAgree: TextView
        private lateinit var tvAgreeTip: TextView
        private lateinit var radioAgree: MerchantRadioView
        private lateinit var tvRefuse: TextView
        private lateinit var tvRefuseTip: TextView
        private lateinit var radioRefuse: MerchantRadioView
        private lateinit var clAgree: ConstraintLayout
        private lateinit var clRefuse: ConstraintLayout
        private lateinit var clRefuseReasonContainer: ConstraintLayout
        private lateinit var rtvRefuseReasonTitle: RFTextView
        private lateinit var rtvRefuseReason: RFTextView
        private lateinit var clEvidence: ConstraintLayout
        lateinit var ilevEvidence: ImageListEditableView
        private lateinit var rftvEvidenceTitle: RFTextView
        private lateinit var rftvEvidenceTips: RFTextView
        private lateinit var rtfDescInput: RFTextField

        private val logger = Logger2.getLogger()


        override fun getLayoutId(): Int {
            return R.layout.merchant_item_order_refund_choice_2
        }

        override fun initView(itemView: View) {
            context = itemView.context

            clOperationApp = itemView.findViewById(R.id.merchant_cl_operation_app)
            clOperationPad = itemView.findViewById(R.id.merchant_cl_operation_pad)
            radioAgreePad = itemView.findViewById(R.id.merchant_custom_radio_agree_pad)
            radioRefusePad = itemView.findViewById(R.id.merchant_custom_radio_refuse_pad)
            tvAgreePad = itemView.findViewById(R.id.merchant_tv_agree_pad)
            tvRefusePad = itemView.findViewById(R.id.merchant_tv_refuse_pad)

            tvOperation = itemView.findViewById(R.id.merchant_tv_operation)
            tvAgree = itemView.findViewById(R.id.merchant_tv_agree)
            tvAgreeTip = itemView.findViewById(R.id.merchant_tv_agree_tip)
            radioAgree = itemView.findViewById(R.id.merchant_custom_radio_agree)
            tvRefuse = itemView.findViewById(R.id.merchant_tv_refuse)
            tvRefuseTip = itemView.findViewById(R.id.merchant_tv_refuse_tip)
            radioRefuse = itemView.findViewById(R.id.merchant_custom_radio_refuse)
            clAgree = itemView.findViewById(R.id.merchant_cl_agree)
            clRefuse = itemView.findViewById(R.id.merchant_cl_refuse)
            clRefuseReasonContainer = itemView.findViewById(R.id.merchant_cl_refuse_reason_container)
            rtvRefuseReasonTitle = itemView.findViewById(R.id.merchant_rtv_refuse_reason_title)
            rtvRefuseReason = itemView.findViewById(R.id.merchant_rtv_refuse_reason)
            clEvidence = itemView.findViewById(R.id.merchant_cl_evidence_container)
            ilevEvidence = itemView.findViewById(R.id.merchant_custom_ilev_evidence)
            rftvEvidenceTitle = itemView.findViewById(R.id.merchant_custom_rftv_evidence_title)
            rftvEvidenceTips = itemView.findViewById(R.id.merchant_custom_rftv_evidence_tip)
            rtfDescInput = itemView.findViewById(R.id.merchant_custom_rtf_input)
            // The counter and the LengthFilter both use the maximum, so pasting 120 characters
            // keeps only the first 100 and the counter never passes its limit.
            rtfDescInput.run {
                setCounterMaxLength(REFUSE_DESC_MAX_LENGTH)
                editText?.run {
                    filters = arrayOf<InputFilter>(InputFilter.LengthFilter(REFUSE_DESC_MAX_LENGTH))
                    // Runs after each edit: with a 9-character text the error is set, and at 10
                    // characters it is cleared; either way the listener receives the current text,
                    // so it sees short texts too.
                    addAfterTextChangedListener { editable ->
                        val text = editable?.toString() ?: ""
                        // 描述过短时在内部输入框上展示错误
                        if (text.length < REFUSE_DESC_MIN_LENGTH) {
                            setError(context.getString(R.string.FoodB_0326_btJV_oLmJ, REFUSE_DESC_MIN_LENGTH.toString()))
                        } else {
                            error = null
                        }
                        listener.onReasonDescChange(text)
                    }
                    // Hides the keyboard whenever the description field loses focus.
                    setOnFocusChangeListener { v, hasFocus ->
                        // 输入框失去焦点时, 收起键盘
                        if (false == hasFocus) {
                            KeyboardUtils.hideKeyboard(v)
                        }
                    }
                }
                // Starts the field empty when the views are created; setData never changes this
                // text.
                text = ""
            }
        }

        /**
         * Runs on each bind; texts and click listeners are set again every time, and the listeners
         * capture this model, so clicks act on the item bound last.
         */
        override fun setData(model: OrderRefuseItem) {
            val context = mItemView.context
            tvOperation.text = context.getString(R.string.merchant_after_sales_operation)
            tvAgree.text = context.getString(R.string.FoodB_Refund_OxNg_OYuO)
            tvAgreePad.text = context.getString(R.string.FoodB_Refund_OxNg_OYuO)
            tvRefuse.text = context.getString(R.string.FoodB_Refund_YTtI_Wpwx)
            tvRefusePad.text = context.getString(R.string.FoodB_Refund_YTtI_Wpwx)
            rtvRefuseReasonTitle.text = context.getString(R.string.FoodB_Refund_EdXx_glvv)
            // Radio states and the visibility of the refuse extras come from the model before
            // either layout branch is wired.
            setChoiceState(model)
            // ChannelSwitch picks one of the two callbacks by app flag. The first shows the pad
            // layout, where radio and label are separate click targets; the second shows the app
            // layout, where the whole agree or refuse row is clickable. Both lead to processAgree
            // or processRefuse.
            ChannelSwitch.selectByAppFlag(null, object : FuncUtils.Func1<Unit, Void?> {
                override fun apply(v1: Void?) {
                    ViewUtils.visible(clOperationPad)
                    ViewUtils.gone(clOperationApp)
                    radioAgreePad.setOnClickListener {
                        processAgree(model)
                    }
                    tvAgreePad.setOnClickListener {
                        processAgree(model)
                    }
                    radioRefusePad.setOnClickListener {
                        processRefuse(model)
                    }
                    tvRefusePad.setOnClickListener {
                        processRefuse(model)
                    }
                }

            }, object : FuncUtils.Func1<Unit, Void?> {
                override fun apply(v1: Void?) {
                    ViewUtils.gone(clOperationPad)
                    ViewUtils.visible(clOperationApp)
                    clAgree.setOnClickListener {
                        processAgree(model)
                    }
                    clRefuse.setOnClickListener {
                        processRefuse(model)
                    }
                }
            })
            // The reason row is filled and made clickable only when the item has reasons; with
            // none, setChoiceState keeps the row hidden anyway.
            if (false == CollectionUtils.isEmpty(model.refuseReasons)) {
                val selectedReason = model.selectedReason
                // A chosen reason shows its own message in one colour; without one a placeholder
                // text is shown, in a different colour when isEmphasizeReason is set.
                if (null != selectedReason) {
                    rtvRefuseReason.setTextColor(context.resources.getColor(2131101795))
                    rtvRefuseReason.text = selectedReason.reasonMsg
                } else {
                    rtvRefuseReason.text = context.getString(R.string.FoodB_Refund_dIwJ_sWSi)
                    val color = if (model.isEmphasizeReason) {
                        2131101753
                    } else {
                        2131101795
                    }
                    rtvRefuseReason.setTextColor(context.resources.getColor(color))
                }
                // Selector items are built in the same order as refuseReasons, so the position
                // handed back on confirm indexes straight into model.refuseReasons.
                val reasons: MutableList<CommonSingleSelectorModel> = ArrayList()
                if (null != model.refuseReasons) {
                    for (refuseReason in model.refuseReasons) {
                        reasons.add(CommonSingleSelectorModel(refuseReason.reasonId, refuseReason.reasonMsg))
                    }
                }
                clRefuseReasonContainer.setOnClickListener {
                    val builder = SimpleSelectorFloating.Builder(reasons)
                        .setTitle(context.getString(R.string.merchant_choose_reason_for_rejection))
                        .setMainAction(context.getString(R.string.merchant_common_confirm), object : SimpleSelectorFloating.OnConfirmListener {
                            override fun onClick(position: Int, selectedData: CommonSingleSelectorModel) {
                                val reason = model.refuseReasons!![position]
                                processChangeRefuseReason(model, reason)
                            }
                        })
                    // Preselects the stored reason, found by equality in refuseReasons.
                    if (null != model.selectedReason) {
                        builder.setSelected(model.refuseReasons!!.indexOf(model.selectedReason!!))
                    }
                    val floating = builder.build()
                    floatingController.showFloating(floating)
                }
            }
        }

        /**
         * Maps the nullable isOperationAgree to two flags: true gives agree and not refuse, false
         * gives refuse and not agree, and null gives both false, so neither radio is checked and
         * the refuse extras stay hidden.
         */
        @SuppressLint("redundantExplicitType")
        private fun setChoiceState(model: OrderRefuseItem) {
            val agree: Boolean = model.isOperationAgree ?: false
            val refuse: Boolean = model.isOperationAgree?.let { !agree } ?: false
            radioAgree.setState(agree)
            radioAgreePad.setState(agree)
            radioRefuse.setState(refuse)
            radioRefusePad.setState(refuse)
            // In the refuse branch the reason row appears only when there are reasons, and the
            // input appears only when isEnableInputReason is set.
            // Otherwise they are hidden.
            if (refuse) {
                if (false == CollectionUtils.isEmpty(model.refuseReasons)) {
                    ViewUtils.visible(clRefuseReasonContainer)
                } else {
                    ViewUtils.gone(clRefuseReasonContainer)
                }
                if (model.isEnableInputReason) {
                    ViewUtils.visible(rtfDescInput)
                } else {
                    ViewUtils.gone(rtfDescInput)
                }
            } else {
                ViewUtils.gone(clRefuseReasonContainer)
                ViewUtils.gone(rtfDescInput)
            }
        }

        /**
         * Writes the model first so that setChoiceState and then the listener both see the new
         * choice; any earlier selectedReason and images stay on the model.
         */
        private fun processAgree(model: OrderRefuseItem) {
            model.isOperationAgree = true
            setChoiceState(model)
            listener.onOperationChange(true)
        }

        /**
         * Same order as processAgree; switching to refuse shows the reason row and the input as
         * setChoiceState decides, but does not pick a reason.
         */
        private fun processRefuse(model: OrderRefuseItem) {
            model.isOperationAgree = false
            setChoiceState(model)
            listener.onOperationChange(false)
        }

        /**
         * Applies a newly chosen reason: shows its message in the enabled colour, stores it on the
         * model so a later setData shows and preselects it, rebuilds the evidence area, and
         * notifies the listener last.
         */
        fun processChangeRefuseReason(model: OrderRefuseItem, selectedReason: RefundReason) {
            rtvRefuseReason.setTextColor(context.resources.getColor(R.color.merchant_color_common_text_enable))
            rtvRefuseReason.text = selectedReason.reasonMsg
            model.selectedReason = selectedReason
            val canUploadImages = selectedReason.canUploadImages()
            // When canUploadImages() is true, the code expects config and imageUpload to be
            // non-null, because it dereferences them with !!.
            if (canUploadImages) {
                clEvidence.visibility = View.VISIBLE
                val imageUpload = selectedReason.config!!.imageUpload!!
                val title = imageUpload.title
                val tips = selectedReason.config!!.imageUpload!!.tips
                // Title and tips are each hidden when null or empty, so a reason without tips
                // shows only the title above the images.
                if (title.isNullOrEmpty()) {
                    rftvEvidenceTitle.visibility = View.GONE
                } else {
                    rftvEvidenceTitle.visibility = View.VISIBLE
                    rftvEvidenceTitle.text = title
                }
                if (tips.isNullOrEmpty()) {
                    rftvEvidenceTips.visibility = View.GONE
                } else {
                    rftvEvidenceTips.visibility = View.VISIBLE
                    rftvEvidenceTips.text = tips
                }
                // Images come from the reason's own config list, so each reason keeps its uploads:
                // choosing reason A, uploading two images, switching to B and back to A shows A's
                // two images again.
                ilevEvidence.setMaxSize(selectedReason.config!!.imageUpload!!.imageMaxLimit)
                ilevEvidence.setScopeContext(page?.scopeContext)
                ilevEvidence.setImages(selectedReason.config!!.imageUpload!!.images)
                // The pick and delete callbacks capture this selectedReason and are replaced each
                // time a reason is chosen.
                ilevEvidence.setOnPickImage { pickImage(model.order, selectedReason) }
                ilevEvidence.setOnDeleteImage { url: String -> deleteImage(selectedReason, url) }
            } else {
                clEvidence.visibility = View.GONE
            }
            clEvidence.visibility = if (canUploadImages) View.VISIBLE else View.GONE
            listener.onReasonChange(selectedReason)
        }

        private fun pickImage(orderModel: OrderModel2, refuseReason: RefundReason) {
            // Without a page the picker cannot be started, so a tap on the add slot does nothing.
            page ?: return
            logger.info("pickEvidenceImage orderId: " + orderModel.orderId)
            MerchantPicker.startPicker(page, 5, "", object : MerchantPicker.UploadCallback {
                override fun onImagePicker(pickResult: MerchantPicker.MerchantPickerResultModel) {
                    // Page-access reporting is skipped in test environments.
                    if (false == AppUtils.isTestEnvironment()) {
                        SailingTracker.reportPageAccess(page)
                    }

                    // toFile throws for any uri whose scheme is not file; the picked file's
                    // absolute path is what the upload call takes.
                    val path: String = pickResult.uri.toFile().absolutePath
                    MerchantNetwork.getInstance().uploadToPath("/common/image/uploadImg", path, pickResult.mimeType, 4, object : UploadCallback<FileUploadResultEntity> {
                        // On failure only the progress dialog is dismissed; no image is added and
                        // the list stays as it was.
                        override fun onFailure(code: Int, message: String) {
                            logger.error("pickEvidenceImage upload fail message: $message, orderId: ${orderModel.orderId}")
                            ProgressLoading.dismiss()
                        }

                        // Progress is shown against the page's base context, which this code casts
                        // to MainActivity.
                        override fun onProgress(progress: Int) {
                            ProgressLoading.showProgress(page.scopeContext, page.baseContext as MainActivity, progress)
                        }

                        override fun onSuccess(result: FileUploadResultEntity) {
                            logger.info("pickEvidenceImage upload success orderId: ${orderModel.orderId}")
                            ProgressLoading.dismiss()
                            // If the reason had no list yet, a new one is created and written back
                            // below so that later uploads and deletes find it; a null or blank url
                            // adds nothing, but the view is still refreshed.
                            val images = (refuseReason.config!!.imageUpload!!.images ?: ArrayList())
                            result.url?.whenNotBlank { images.add(it) }
                            refuseReason.config!!.imageUpload!!.images = images
                            ilevEvidence.setImages(images)
                            MerchantTrackHelper.trackEvidenceUpload(orderModel.orderId, 3, pickResult.auxiliaryId)
                        }
                    })
                }
            }, null, mapOf("order_id" to orderModel.orderId, "upload_channel" to 3))
        }

        /**
         * Removes the first entry equal to imageUrl from the reason's stored list and redraws; the
         * list must already exist, as it does after an upload or when the config came with images.
         */
        private fun deleteImage(refuseReason: RefundReason, imageUrl: String) {
            val images = refuseReason.config!!.imageUpload!!.images!!
            images.remove(imageUrl)
            ilevEvidence.setImages(images)
        }

    }

}
