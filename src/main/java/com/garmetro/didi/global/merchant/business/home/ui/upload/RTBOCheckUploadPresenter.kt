/*
 * Lets a merchant supply two images, cnpj and cpf, and submit them together. A pick starts in
 * showChoosePicFloating. The picker result goes to uploadImage, and on success the returned URL is
 * stored in cnpjPic or cpfPic and pushed to the view. Deleting a slot resets its field to "" and
 * clears the view. uploadConfirm requires both URLs, asks for confirmation, then submitUpload
 * sends them with the current shop id and closes the page on success.
 */
package com.garmetro.didi.global.merchant.business.home.ui.upload

import android.text.TextUtils
import android.view.View
import androidx.core.net.toFile
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.go_design.widget.dialog.GODialog
import com.didi.go_design.widget.toast.ToastHelper
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopRiskMaterialEntity
import com.garmetro.didi.global.merchant.business.operation.ui.pic.detail.widget.ProgressLoading
import com.garmetro.didi.global.merchant.common.gallery.picker.MerchantPicker
import com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewModel
import com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewPage
import com.garmetro.didi.global.merchant.common.net.upload.FileUploadResultEntity
import com.garmetro.didi.global.merchant.common.net.upload.MerchantNetwork
import com.garmetro.didi.global.merchant.common.net.upload.UploadCallback
import app.ui.attr.TextAttr2
import logging.Logger2

class RTBOCheckUploadPresenter : RTBOCheckUploadContract.Presenter() {

    private val merchantRepo = RepoFactory.getRepo(
        MerchantRepo::class.java
    )
    private val logger = Logger2.getInstance()

    /**
     * Read once in init from the repo's cached online status. It stays null when the repo or the
     * cache has nothing, and then both example previews do nothing.
     */
    private var riskMaterial: ShopRiskMaterialEntity? = null
    /**
     * These hold the uploaded image URLs. An empty string marks a slot with no image, and
     * uploadConfirm blocks submission while either slot is empty.
     */
    private var cnpjPic = ""
    private var cpfPic = ""

    init {
        val result = merchantRepo?.cachedOnlineStatus
        riskMaterial = result?.shopRiskMaterialEntrance
    }

    override fun delCnpjPic() {
        cnpjPic = ""
        logicView?.setCnpjPic(cnpjPic)
    }

    override fun delCpfPic() {
        cpfPic = ""
        logicView?.setCpfPic(cpfPic)
    }

    /**
     * Pushes the current URLs so the view matches the presenter's state on creation; an empty URL
     * makes the view clear that slot.
     */
    override fun onCreate() {
        super.onCreate()
        logicView?.setCnpjPic(cnpjPic)
        logicView?.setCpfPic(cpfPic)
    }

    override fun openCnpjExample() {
        // A null or empty example URL means nothing is shown, so no preview page opens.
        if (TextUtils.isEmpty(riskMaterial?.cnpjImgUrl)) {
            return
        }

        val model = ImagePreviewModel()
        model.url = riskMaterial?.cnpjImgUrl
        ImagePreviewPage.start(scopeContext,model)
    }

    override fun openCpfExample() {
        if (TextUtils.isEmpty(riskMaterial?.cpfImgUrl)) {
            return
        }
        val model = ImagePreviewModel()
        model.url = riskMaterial?.cpfImgUrl
        ImagePreviewPage.start(scopeContext,model)
    }

    // Brings the upload page back to the top of the stack after the picker flow
    internal fun openCheckUploadPage() {
        Router2.getInstance()
            .path("/rtboCheckUpload")
            .putString("page_launcher_mode", "clear_top")
            .open()
    }

    /**
     * The source constant goes into the picker's extra map under SOURCE_KEY. uploadImage later
     * reads pickResult.source to decide which slot the uploaded URL fills.
     */
    override fun showChoosePicFloating(source: Int) {
        MerchantPicker.startPicker(hostPage, 6,"/rtboCheckUpload",object:MerchantPicker.UploadCallback{
            override fun onImagePicker(pickResult: MerchantPicker.MerchantPickerResultModel) {
                logger.log("onImagePicker cnpj pickResult ${pickResult.uri}")
                uploadImage(scopeContext,dialogController,pickResult)
            }
        },null,mapOf(
            RTBOCheckUploadSource.SOURCE_KEY to source
        ))
    }

    internal fun uploadImage(
        scopeContext: ScopeContext,
        controller: DialogController,
        pickResult: MerchantPicker.MerchantPickerResultModel
    ) {
        // Uploads the picked file by its absolute path. Progress updates show ProgressLoading with
        // the percentage, and both failure and success dismiss it. On failure no field changes, so
        // the slot keeps its previous URL.
        MerchantNetwork.getInstance().uploadToPath(
            "/common/image/uploadImg",
            pickResult.uri.toFile().absolutePath,
            pickResult.mimeType,
            6,
            object : UploadCallback<FileUploadResultEntity> {
                override fun onFailure(code: Int, message: String) {
                    logger.log("upload image fail, msg = $message")
                    ProgressLoading.dismiss()
                }

                override fun onProgress(progress: Int) {
                    ProgressLoading.showProgress(scopeContext, controller, progress)
                }

                override fun onSuccess(result: FileUploadResultEntity) {
                    ProgressLoading.dismiss()
                    logger.log("upload image ${result.url} success")
                    // Only a source equal to CNPJ_SOURCE fills the cnpj slot. Any other value,
                    // including null, fills the cpf slot. A null result URL stores "", which
                    // leaves that slot empty.
                    if(pickResult.source?.equals(RTBOCheckUploadSource.CNPJ_SOURCE) == true){
                        cnpjPic = result.url ?: ""
                        logicView?.setCnpjPic(cnpjPic)
                    }else{
                        cpfPic = result.url ?: ""
                        logicView?.setCpfPic(cpfPic)
                    }
                    // After storing the URL, this refreshes the shop online status and reopens the
                    // upload page with clear_top.
                    merchantRepo.requestShopOnlineStatus()
                    openCheckUploadPage()
                }
            })
    }

    /**
     * Sends both URLs with the current shop id, or "" when there is no current shop. The loading
     * indicator is hidden on failure and on success. Only success refreshes the status, finishes
     * the page and shows the success toast.
     */
    private fun submitUpload(view: View) {
        MerchantLoading.showDefault()
        merchantRepo.submitPhoneCode(
            scopeContext,
            merchantRepo.getCurrentShop()?.getShopId() ?: "",cnpjPic,cpfPic,object : BaseRpcCallback<Any>() {
                override fun onRpcFailure(e: MRpcException?) {
                    super.onRpcFailure(e)
                    MerchantLoading.hide()
                }

                override fun onRpcSuccess(data: Any?) {
                    MerchantLoading.hide()
                    merchantRepo.requestShopOnlineStatus()
                    scopeContext.navigator.finish()
                    val successText =getContext().getString(R.string.FoodB_RTBO_MpIj_zjlA)
                    ToastHelper.showSuccess(successText)
                }
            })
    }

    override fun uploadConfirm() {
        // Both slots must hold a URL. For example, with cnpjPic set and cpfPic still "", a fail
        // toast is shown and no dialog opens.
        if(cnpjPic.isEmpty() || cpfPic.isEmpty()){
            val failText =getContext().getString(R.string.FoodB_RTBO_Sfuu_PYKF)
            ToastHelper.showFail(failText)
            return
        }
        // Only the main button triggers submitUpload. The sub button has no click listener here.
        GODialog.Builder(context)
            .setTitle(getContext().getString(R.string.FoodB_RTBO_rySs_kbDt))
            .setContent(getContext().getString(R.string.FoodB_RTBO_sZpq_Uvyv))
            .setMainButton(
                TextAttr2(
                    getContext().getString(R.string.FoodB_RTBO_yxTK_RpzK), onClick = View.OnClickListener { view -> submitUpload(view) }
                )
            )
            .setSubButton(
                TextAttr2(
                    getContext().getString(R.string.FoodB_RTBO_NEkB_ORGR)
                )
            )
            .build().show()
    }
}
