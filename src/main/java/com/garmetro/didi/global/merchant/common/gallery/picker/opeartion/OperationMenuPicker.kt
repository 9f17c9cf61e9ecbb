/*
 * Configures the shared picker flow for square menu photos and handles what happens once a cropped
 * image is confirmed. The configure overrides set up the album, camera, crop and edit steps. The
 * camera's result callback records the media source id, and the crop's success callback opens a
 * preview page. On confirm, the image either goes to the model's uploadCallback or is uploaded by
 * uploadMenuImage and then submitted by submitMenuImage, and both paths end by reopening
 * model.route with clear_top. MerchantLoading is a shared indicator that these methods show before
 * network work and hide when an upload fails or a submission resolves while the page is alive.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.opeartion

import androidx.core.net.toFile
import com.didi.app.nova.skeleton.Page
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.global.merchant.foundation.utility.utils.TextUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.headphoto.preview.PreviewImagePage
import com.garmetro.didi.global.merchant.business.operation.ui.pic.detail.model.PicSubmitModel
import com.garmetro.didi.global.merchant.common.gallery.floating.MenuCameraGuideFloating
import com.garmetro.didi.global.merchant.common.gallery.picker.MerchantPicker.MerchantPickerModel
import com.garmetro.didi.global.merchant.common.gallery.picker.MerchantPicker.MerchantPickerResultModel
import com.garmetro.didi.global.merchant.common.gallery.picker.album.AlbumPicker
import com.garmetro.didi.global.merchant.common.gallery.picker.base.ImageCommonPicker
import com.garmetro.didi.global.merchant.common.gallery.picker.base.PageResultCallback
import com.garmetro.didi.global.merchant.common.gallery.picker.base.PageViewInflater
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.CameraAuxiliaryModel
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.ImageCameraResultModel
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.ImageCamera
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.ImageCameraPage
import com.garmetro.didi.global.merchant.common.gallery.picker.crop.ImageCrop
import com.garmetro.didi.global.merchant.common.gallery.picker.crop.ImageCropResultModel
import com.garmetro.didi.global.merchant.common.gallery.picker.edit.ImageEdit
import com.garmetro.didi.global.merchant.common.net.upload.FileUploadResultEntity
import com.garmetro.didi.global.merchant.common.net.upload.MerchantNetwork
import com.garmetro.didi.global.merchant.common.net.upload.UploadCallback
import com.garmetro.didi.global.merchant.common.net.upload.UploadTask
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.json2.JsonParser2
import logging.Logger2

class OperationMenuPicker(model: MerchantPickerModel) : ImageCommonPicker(model) {



    // Media source id reported by the camera page
    private var mediaSourceId: Int? = null

    companion object {
        /**
         * Minimum size in pixels: the album's setMinPixels and the camera's withMinSize both use
         * 450 x 450.
         */
        const val IMAGE_WIDTH = 450

        const val IMAGE_HEIGHT = 450

        /**
         * Upper bound passed to the camera's withMaxSize, so camera output is limited to 1124 x
         * 1124.
         */
        const val VIEWPORT_WIDTH = 1124

        const val VIEWPORT_HEIGHT = 1124

        /**
         * A 1:1 ratio is applied to the album, camera, crop and edit steps alike, so each step
         * produces a square image.
         */
        const val ASPECT_RATIO_X = 1F

        const val ASPECT_RATIO_Y = 1F
    }

    override fun configureAlbum(album: AlbumPicker) {
        album
                .setAspectRatio(ASPECT_RATIO_X, ASPECT_RATIO_Y)
                .setMinPixels(OperationMenuPicker.IMAGE_WIDTH, OperationMenuPicker.IMAGE_HEIGHT)
    }

    override fun configureCamera(camera: ImageCamera) {
        val currentShop = RepoFactory.getRepo(MerchantRepo::class.java).getCurrentShop()
        // With no current shop, the shop counts as not grocery, so the default drawables are used.
        val isGrocery = currentShop?.isBusinessTypeThree ?: false
        // The three auxiliary models have ids 1, 2 and 3, and each picks a grocery or a default
        // icon plus an oval, square or rect overlay. Their id is what the guide link passes to
        // MenuCameraGuideFloating.
        camera.withMinSize(OperationMenuPicker.IMAGE_WIDTH, OperationMenuPicker.IMAGE_HEIGHT)
                .withMaxSize(OperationMenuPicker.VIEWPORT_WIDTH, OperationMenuPicker.VIEWPORT_HEIGHT)
                .withAspectRatio(ASPECT_RATIO_X, ASPECT_RATIO_Y)
                .withAuxiliary(CameraAuxiliaryModel(
                        1,
                        R.string.FoodB_images_nYcy_RYMy,
                        if (isGrocery)
                            R.drawable.merchant_ic_custom_camera_dishes_grocery
                        else
                            R.drawable.merchant_ic_custom_camera_dishes,
                        R.drawable.merchant_camera_auxiliary_oval))
                .withAuxiliary(CameraAuxiliaryModel(
                        2,
                        R.string.FoodB_images_sOCR_hXRC,
                        if (isGrocery)
                            R.drawable.merchant_ic_custom_camera_combo_grocery
                        else
                            R.drawable.merchant_ic_custom_camera_combo,
                        R.drawable.merchant_camera_auxiliary_square))
                .withAuxiliary(CameraAuxiliaryModel(
                        3,
                        R.string.FoodB_images_leyr_okTU,
                        if (isGrocery)
                            R.drawable.merchant_ic_custom_camera_drink_grocery
                        else
                            R.drawable.merchant_ic_custom_camera_drink,
                        R.drawable.merchant_camera_auxiliary_rect))
                .withBottomViewInflater(object : PageViewInflater {
                    override fun onInflaterView(
                            page: BasePage,
                            inflater: LayoutInflater,
                            container: ViewGroup
                    ): View {
                        // The cast throws if this inflater is ever attached to a page other than
                        // ImageCameraPage.
                        val cameraPage: ImageCameraPage = page as ImageCameraPage
                        val bottomView: View = inflater.inflate(R.layout.merchant_layout_camera_menu_bottom, container, false)
                        val textView: RFTextView = bottomView.findViewById<RFTextView>(R.id.merchant_rtv_guide)
                        val text2: String = cameraPage.getString(R.string.FoodB_tools_CMQR_YENG)
                        // The full text is text1 followed by text2, and setBrandText receives both
                        // the whole string and its trailing part text2.
                        val text1: String = cameraPage.getString(R.string.FoodB_tools_qAFX_vNfN) + text2
                        TextUtils.setBrandText(textView, text1, text2)
                        textView.setOnClickListener {
                            val selectedModel: CameraAuxiliaryModel? = cameraPage.getSelectedModel()
                            val type: Int? = selectedModel?.id
                            // When no auxiliary model is selected, the click shows no guide and
                            // sends no tracking event.
                            if (type != null) {
                                cameraPage.floatingController.showFloating(MenuCameraGuideFloating(type))
                                MerchantTrackHelper.trackMenuCameraGuideClick(type)
                            }
                        }
                        return bottomView
                    }
                })
                .withResultCallback(object : PageResultCallback<ImageCameraResultModel> {
                    // Camera failures are ignored here, so mediaSourceId keeps its earlier value,
                    // or null if no capture has succeeded.
                    override fun onFailure(page: BasePage, throwable: Throwable) {
                    }

                    override fun onSuccess(page: BasePage, result: ImageCameraResultModel) {
                        // The stored sourceType later travels to the caller inside the
                        // MerchantPickerResultModel built in onConfirm.
                        mediaSourceId = result.sourceType
                    }
                })
    }

    override fun configureCrop(crop: ImageCrop) {
        crop
                .withAspectRatio(ASPECT_RATIO_X, ASPECT_RATIO_Y)
                .withSource(1)
                .withBottomTip(ResourceUtils.getString(R.string.FoodB_tools_aKYE_SOIk))
                .withCallback(object : PageResultCallback<ImageCropResultModel> {
                    override fun onFailure(page: BasePage, throwable: Throwable) {
                    }

                    // A successful crop is the only way into the preview page within this class.
                    override fun onSuccess(page: BasePage, result: ImageCropResultModel) {
                        processPreviewPage(page, result)
                    }
                })
    }

    override fun configureEdit(edit: ImageEdit) {
        edit
                .setAspectRatio(ASPECT_RATIO_X, ASPECT_RATIO_Y)
    }

    /**
     * Reopens model.route with page_launcher_mode set to clear_top. It runs after the image is
     * handed to the caller and after a successful submission.
     */
    private fun openRouteClearTop() {
        Router2.getInstance()
                .path(model.route)
                .putString("page_launcher_mode", "clear_top")
                .open()
    }

    private fun processPreviewPage(page: Page, result: ImageCropResultModel) {
        logger.info("processPreviewPage:$result")
        // This line throws if scopeContext is null. androidx toFile throws for any uri whose
        // scheme isn't file. The same absolute path is passed for both path arguments.
        PreviewImagePage.launch(page.scopeContext!!, result.uri.toFile().absolutePath, result.uri.toFile().absolutePath,
                1, object : PreviewImagePage.OnUploadCallback {

            // Holds the in-flight upload so onCancel can cancel it. It stays null until onConfirm
            // starts an upload, and when uploadCallback is set it never changes, so cancelling is
            // then a no-op.
            var uploadRequest: UploadTask? = null

            override fun onCancel(page: Page) {
                uploadRequest?.cancel()
            }

            override fun onConfirm(page: Page) {
                // Hand the picked image to the caller, or upload it here when no callback is set
                if (model.uploadCallback != null) {
                    // Navigation happens before the callback is invoked, and this branch makes no
                    // network call.
                    openRouteClearTop()
                    val merchantPickerResultModel =
                        MerchantPickerResultModel(
                            result.uri,
                            result.mimeType,
                            mediaSourceId,
                            source
                        )
                    model.uploadCallback?.onImagePicker(merchantPickerResultModel)
                } else {
                    val path = result.uri.toFile().absolutePath
                    uploadRequest = uploadMenuImage(page, path, result.mimeType)
                }
            }
        })
    }

    /**
     * Uploads the file through MerchantNetwork and returns the task so the preview's onCancel can
     * cancel it. The default loading is shown only when none is already showing.
     */
    private fun uploadMenuImage(page: Page, path: String, mimeType: String): UploadTask? {
        if (!MerchantLoading.isShowing()) {
            MerchantLoading.showDefault()
        }
        return MerchantNetwork.getInstance().uploadImage(path, mimeType, 1, object : UploadCallback<FileUploadResultEntity?> {
            override fun onProgress(progress: Int) {}
            // Only a non-null result goes on to submission. The loading stays up, and
            // submitMenuImage's isShowing check keeps it from being shown a second time.
            override fun onSuccess(result: FileUploadResultEntity?) {
                result?.let {
                    submitMenuImage(page, it)
                    return
                }
            }

            override fun onFailure(code: Int, message: String) {
                // An empty server message falls back to the generic add-failure string before the
                // toast is shown and the loading is hidden.
                val text = if (StringUtils.isEmpty(message)) {
                    page.baseContext.getString(R.string.merchant_store_manage_pic_add_fail)
                } else {
                    message
                }
                ToastHelper.showText(text)
                MerchantLoading.hide()
            }
        })
    }


    /**
     * Sends the uploaded image's key and url to the shop operation service. A failure offers a
     * retry that reuses the same upload result, so the file isn't uploaded again.
     */
    private fun submitMenuImage(page: Page, result: FileUploadResultEntity) {
        if (!MerchantLoading.isShowing()) {
            MerchantLoading.showDefault()
        }
        val picSubmitModel = PicSubmitModel()
        picSubmitModel.imgName = result.key
        picSubmitModel.imgUrl = result.url
        // The list holds one PicSubmitModel, so imgInfo is a JSON array with a single element.
        val imgInfo = JsonParser2.toJson(arrayListOf(picSubmitModel))
        ShopOperationDomain.submitStoreStatus(page.scopeContext, 1, imgInfo, object : BaseRpcCallback<Any>() {
            override fun onRpcSuccess(data: Any?) {
                // On a destroyed page this returns before hiding the loading, showing the toast or
                // navigating.
                if (page.isDestroyed) {
                    return
                }
                MerchantLoading.hide()
                ToastHelper.showSuccess(R.string.merchant_store_manage_pic_add_pic_suc)
                openRouteClearTop()
                // Pushes a NullData item through the shop update processor so that its subscribers
                // see a change, and then notifies the model's resultCallback.
                ShopOperationDomain.getShopUpdateProcessor().onNext(NullData())
                model.resultCallback?.onSuccess()
            }

            override fun onRpcFailure(ex: MRpcException) {
                // The base handler runs first, even when the page is already destroyed.
                super.onRpcFailure(ex)
                if (page.isDestroyed) {
                    return
                }
                MerchantLoading.hide()
                // Confirm calls submitMenuImage again with the same result, which shows the
                // loading again. The cancel handler is empty.
                RFCommonDialog.Builder()
                        .setTitle(page.baseContext.getString(R.string.merchant_store_manage_pic_add_pic))
                        .setMessage(page.baseContext.getString(R.string.merchant_store_manage_pic_add_fail))
                        .setMainAction(page.baseContext.getString(R.string.merchant_common_confirm)) { _ -> submitMenuImage(page, result) }
                        .setSubAction1(page.baseContext.getString(R.string.merchant_common_cancel)) { }
                        .create()
                        .showIn(page.scopeContext, "")
            }
        })
    }
}
