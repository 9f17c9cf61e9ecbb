/*
 * Lets a merchant add or remove evidence photos on an order. pickImage opens the picker. Once a
 * photo is picked, it reopens the order detail route (except in the test environment) and uploads
 * the file with a progress dialog. On a successful upload, the returned URL is appended to a copy
 * of the order's evidence list. Adding and removing both end in submitOrderEvidence, which sends
 * the whole list with the current package info. Only when that request succeeds does it update the
 * model, publish it to the order cache and start polling the order detail.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail

import androidx.core.net.toFile
import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.business.operation.ui.pic.detail.widget.ProgressLoading
import com.garmetro.didi.global.merchant.business.order.cache.OrderCacheManager
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.OrderPackageCount
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import com.garmetro.didi.global.merchant.common.gallery.picker.MerchantPicker
import com.garmetro.didi.global.merchant.common.net.upload.FileUploadResultEntity
import com.garmetro.didi.global.merchant.common.net.upload.MerchantNetwork
import com.garmetro.didi.global.merchant.common.net.upload.UploadCallback
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import logging.Logger2

object OrderEvidenceHelper {

    private val logger = Logger2.getLogger()

    /**
     * 选择照片
     */
    fun pickImage(page: Page, scopeContext: ScopeContext, dialogController: DialogController, orderModel: OrderModel2, source: Int) {
        logger.info("order ${orderModel.orderId} is pickImage")

        // The order id and upload source go to the picker as extra parameters.
        MerchantPicker.startPicker(
            page,
            5,
            "",
            object : MerchantPicker.UploadCallback {
                override fun onImagePicker(pickResult: MerchantPicker.MerchantPickerResultModel) {
                    // 回到订单详情页
                    if (!AppUtils.isTestEnvironment()) {
                        // Opens /orderDetail for the same order with clear_top launcher mode. The
                        // upload below starts right away and does not wait for this navigation.
                        Router2.newRequest()
                                .path("/orderDetail")
                                .putString("page_launcher_mode", "clear_top")
                                .putString("orderId", orderModel.orderId)
                                .open()
                    }
                    uploadImage(scopeContext, dialogController, pickResult, orderModel, source)
                }
            },
            null,
            mapOf(
                "order_id" to orderModel.orderId,
                "upload_channel" to source
            )
        )
    }

    private fun uploadImage(scopeContext: ScopeContext, dialogController: DialogController, pickResult: MerchantPicker.MerchantPickerResultModel, orderModel: OrderModel2, source: Int) {
        logger.info("order ${orderModel.orderId} is uploading image")

        // toFile only accepts a file-scheme Uri and throws for any other scheme, so the picker
        // result must point to a local file.
        MerchantNetwork.getInstance().uploadToPath("/common/image/uploadImg",
                pickResult.uri.toFile().absolutePath,
                pickResult.mimeType,
                4,
                object : UploadCallback<FileUploadResultEntity> {
                    // Every progress callback updates the same ProgressLoading dialog, which both
                    // outcomes below dismiss.
                    override fun onProgress(progress: Int) {
                        ProgressLoading.showProgress(scopeContext, dialogController, progress)
                    }

                    override fun onSuccess(result: FileUploadResultEntity) {
                        // The progress dialog is closed before submitOrderEvidence shows its own
                        // loading indicator.
                        ProgressLoading.dismiss()

                        logger.info("order ${orderModel.orderId} upload image ${result.url} success")

                        // The list is copied, so the model keeps its old list until the server
                        // accepts the new one. Example: stored [a, b] plus uploaded c gives [a, b,
                        // c] to submit, while the model still holds [a, b].
                        val evidenceImageList = orderModel.extraGroup?.evidenceList?.toMutableList()
                                ?: mutableListOf()
                        // A null or blank URL adds nothing, and the unchanged list is still
                        // submitted.
                        result.url?.whenNotBlank {
                            evidenceImageList.add(it)
                        }

                        // Tracking fires only after the evidence list has been accepted, not after
                        // the upload alone.
                        submitOrderEvidence(scopeContext, evidenceImageList, orderModel) {
                            MerchantTrackHelper.trackOrderEvidenceUploaded(
                                    orderModel.orderId,
                                    source,
                                    pickResult.auxiliaryId
                            )
                        }
                    }

                    // A failed upload only logs and closes the dialog. Nothing is submitted and
                    // the model is unchanged.
                    override fun onFailure(code: Int, message: String) {
                        logger.info("order ${orderModel.orderId} upload image fail, msg = $message")
                        ProgressLoading.dismiss()
                    }
                })
    }

    /**
     * 删除照片
     */
    fun removeImage(scopeContext: ScopeContext, imageUrl: String, orderModel: OrderModel2) {
        // Every entry equal to imageUrl is dropped, so [a, b, a] minus a becomes [b]. If
        // extraGroup or its evidenceList is null, the list passed on is null.
        val evidenceImageList = orderModel.extraGroup?.evidenceList?.filterTo(mutableListOf<String>()) {
            it != imageUrl
        }
        // No success callback is passed, so a removal triggers no tracking.
        submitOrderEvidence(scopeContext, evidenceImageList, orderModel)
    }

    /**
     * 提交订单凭证图片列表
     */
    private fun submitOrderEvidence(scopeContext: ScopeContext, evidenceImageList: List<String>?, orderModel: OrderModel2, onSuccess: (() -> Unit)? = null) {
        logger.info("order ${orderModel.orderId} submitOrderEvidence")

        // Package count, status and outside count are copied from the model, so each evidence
        // submit resends the current package info along with the photos.
        val orderPackageCount = OrderPackageCount()
        orderPackageCount.packageNum = orderModel.extraGroup.packageInfo?.packageNum
        orderPackageCount.packageStatus = orderModel.extraGroup.packageInfo?.packageStatus
        orderPackageCount.outSidePackageNum = orderModel.extraGroup.packageInfo?.outSidePackageNum
        // The success, failure and cancel callbacks each hide this loading indicator.
        MerchantLoading.showDefault()

        OrderDomain.submitOrderRating(scopeContext, orderModel.orderId, evidenceImageList, orderPackageCount, object : BaseRpcCallback<NullData>() {
            override fun onRpcSuccess(data: NullData?) {
                logger.info("order ${orderModel.orderId} submitOrderEvidence success")
                MerchantLoading.hide()
                // The model only takes the submitted list once the request succeeds, and it stores
                // a new mutable copy.
                orderModel.extraGroup?.evidenceList = evidenceImageList?.toMutableList()

                // Publishing the updated model to the cache comes before the poll that refreshes
                // the detail from the server.
                OrderCacheManager.getInstance().publishOrderDetail(orderModel)
                OrderDataManager.getInstance().pollOrderDetail(orderModel.orderId)

                onSuccess?.invoke()
            }

            override fun onRpcFailure(ex: MRpcException) {
                logger.info("order ${orderModel.orderId} submitOrderEvidence fail, msg = ${ex.message}")
                // The base class's failure handling runs before the loading indicator is hidden.
                super.onRpcFailure(ex)
                MerchantLoading.hide()
            }

            override fun onRpcCancel(ex: MRpcException) {
                super.onRpcCancel(ex)
                MerchantLoading.hide()
            }

        })
    }
}
