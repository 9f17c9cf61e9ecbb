/*
 * Takes a merchant through choosing a store cover picture and sending it to the server.
 * startPicking opens the camera or the album, and either result goes to the edit page, whose
 * output becomes mainImage. The edited image is then cropped to 4:3 into firstExtraImage and to
 * 2:1 into secondExtraImage, and a preview page follows. Confirming the preview either hands
 * mainImage to the caller's uploadCallback or uploads; storeHead, read at construction, chooses
 * between a main-image upload with fire-and-forget extras and an extras-only upload followed by a
 * submit call. The three image fields and sourceType are shared across these callbacks, so each
 * step relies on the earlier steps having filled them.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.opeartion

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toFile
import com.didi.app.nova.skeleton.Page
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.global.merchant.foundation.utility.utils.TextUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.rfusion.widget.RFTextView
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageUploadConfig
import com.garmetro.didi.global.merchant.business.account.shop.common.model.StoreHeadEntity
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.headphoto.preview.PreviewImagePage
import com.garmetro.didi.global.merchant.common.gallery.floating.MenuCameraGuideFloating
import com.garmetro.didi.global.merchant.common.gallery.picker.MerchantPicker
import com.garmetro.didi.global.merchant.common.gallery.picker.album.AlbumPicker
import com.garmetro.didi.global.merchant.common.gallery.picker.base.PageResultCallback
import com.garmetro.didi.global.merchant.common.gallery.picker.base.PageViewInflater
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.CameraAuxiliaryModel
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.ImageCameraResultModel
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.ImageCamera
import com.garmetro.didi.global.merchant.common.gallery.picker.camera.ImageCameraPage
import com.garmetro.didi.global.merchant.common.gallery.picker.crop.ImageCrop
import com.garmetro.didi.global.merchant.common.gallery.picker.crop.ImageCropResultModel
import com.garmetro.didi.global.merchant.common.gallery.picker.edit.ImageEdit
import com.garmetro.didi.global.merchant.common.gallery.picker.edit.ImageEditResultModel
import com.garmetro.didi.global.merchant.common.net.upload.FileUploadResultEntity
import com.garmetro.didi.global.merchant.common.net.upload.MerchantNetwork
import com.garmetro.didi.global.merchant.common.net.upload.UploadCallback
import com.garmetro.didi.global.merchant.common.net.upload.UploadTask
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import logging.Logger2

/**
 * 封面选图&上推逻辑
 */
class OperationHeadPicker(private val model: MerchantPicker.MerchantPickerModel) {

    /**
     * Uri and mime type of the edited image. It is set only in the edit page's success callback
     * and read at confirm time: the legacy upload sends it, and the uploadCallback path returns it
     * to the caller.
     */
    private var mainImage: Pair<Uri, String>? = null
    /**
     * Result of the 4:3 crop. Its file path is shown in the preview and uploaded as the first
     * extra image; the field's type allows a null mime type.
     */
    private var firstExtraImage: Pair<Uri, String?>? = null
    /**
     * Result of the 2:1 crop. It is filled just before the preview opens, so at preview time both
     * extra fields are set.
     */
    private var secondExtraImage: Pair<Uri, String?>? = null
    /**
     * The type passed to startPicking, kept only so it can be returned in the uploadCallback
     * result.
     */
    private var sourceType: Int? = null
    private val logger: Logger2 = Logger2.getInstance()
    /**
     * Read once when the picker is built, so this instance does not see later config changes. When
     * it is present and isHit() is true, confirm uses uploadHeadImageNew and the album takes its
     * pixel and size limits from it.
     */
    private val storeHead: ShopImageUploadConfig? = ShopOperationDomain.getShopBusinessInfo()

    /**
     * 点击图片之后，进行选图
     *
     * @param from Page
     * @param type 类型 0 拍照 1 从相册选择
     * */
    fun startPicking(from: Page, type: Int) {
        logger.debug("start:$type")
        // Stored before the branch, so a value other than 0 or 1 is still remembered even though
        // it opens nothing.
        sourceType = type
        when (type) {
            // 拍照
            0 -> processCameraPage(from)
            // 从相册选择图片
            1 -> processAlbumPage(from)
        }
    }

    /**
     * 拍摄封面图
     *
     * @param from Page
     * */
    private fun processCameraPage(from: Page) {
        // The camera is bounded to 1200x900 as both minimum and maximum size, with a 4:3 ratio
        // that 1200/900 also meets. The captured image therefore already fits the shape used by
        // the edit page and the first crop.
        logger.debug("processCameraPage")
        //拍照
        ImageCamera.of(MerchantPicker.buildOutputUri(model.outputDirPath, "camera_%s"))
            .withMinSize(DEFAULT_WIDTH, DEFAULT_HEIGHT)
            .withMaxSize(DEFAULT_MAX_WIDTH, DEFAULT_MAX_HEIGHT)
            .withAspectRatio(DEFAULT_RATIO_WIDTH, DEFAULT_RATIO_HEIGHT)
            .withCenterTip(
                from.baseContext.resources.getString(
                    R.string.FoodB_Avatar_aZxi_uJln
                )
            )
            .withAuxiliary(
                CameraAuxiliaryModel(
                    4,
                    null,
                    null,
                    R.drawable.merchant_camera_auxiliary_head_line
                )
            )
            .withBottomViewInflater(object : PageViewInflater {
                override fun onInflaterView(
                    page: BasePage, inflater: LayoutInflater, container: ViewGroup
                ): View {
                    // The cast assumes this inflater is only given to the camera page; any other
                    // BasePage throws ClassCastException here.
                    val imageCameraPage: ImageCameraPage = page as ImageCameraPage
                    val rootView: View = inflater.inflate(
                        R.layout.merchant_layout_camera_menu_bottom, container, false
                    )
                    val guide: RFTextView =
                        rootView.findViewById(R.id.merchant_rtv_guide)
                    val imageText = imageCameraPage.getString(R.string.FoodB_tools_CMQR_YENG)

                    // The guide text is the two strings joined, and imageText is also passed on
                    // its own so setBrandText can treat that part separately.
                    TextUtils.setBrandText(
                        guide,
                        imageCameraPage.getString(R.string.FoodB_tools_qAFX_vNfN) + imageText,
                        imageText
                    )
                    guide.setOnClickListener {
                        // The guide follows whichever model is currently selected on the camera
                        // page. With nothing selected, a tap neither shows the floating view nor
                        // tracks anything.
                        val type: Int? = imageCameraPage.getSelectedModel()?.id
                        if (type != null) {
                            imageCameraPage.floatingController.showFloating(
                                MenuCameraGuideFloating(type)
                            )
                            MerchantTrackHelper.trackImageViewGuideClick(type)
                        }

                    }
                    return rootView
                }

            })
            .withResultCallback(object : PageResultCallback<ImageCameraResultModel> {
                override fun onSuccess(page: BasePage, result: ImageCameraResultModel) {
                    // Passes the camera page as the next `from`, so the edit page starts from that
                    // page's scope.
                    processEditPage(page, result.uri, result.mimeType)
                }

                // A camera failure ends the flow here; no field changes and no message is shown.
                override fun onFailure(page: BasePage, throwable: Throwable) {}
            })
            .show(from.scopeContext)
    }

    /**
     * 选择图片成功后，进入编辑图片页面
     *
     * @param from Page
     * @param imageUri 图片单个
     * @param mimeType 图片格式
     * */
    private fun processEditPage(from: Page, imageUri: Uri, mimeType: String) {
        logger.debug("processEditPage:$imageUri $mimeType")
        // Writes the edit output to a new "filter_%s" Uri under model.outputDirPath and keeps the
        // 4:3 ratio. Both the camera and the album branch reach this point.
        ImageEdit.of(imageUri, MerchantPicker.buildOutputUri(model.outputDirPath, "filter_%s"))
            .setMimeType(mimeType)
            .setAspectRatio(DEFAULT_RATIO_WIDTH, DEFAULT_RATIO_HEIGHT)
            .setCallback(object : PageResultCallback<ImageEditResultModel> {
                // An edit failure stops the flow, and mainImage keeps whatever it held before.
                override fun onFailure(page: BasePage, throwable: Throwable) {}

                override fun onSuccess(page: BasePage, result: ImageEditResultModel) {
                    mainImage = Pair(result.uri, result.mimeType)
                    // The edited result becomes the main image and is cropped next, with the edit
                    // result's mime type.
                    processFirstCropPage(page, result.uri, result.mimeType)
                }

            })
            .start(from.scopeContext)
    }

    /**
     * 编辑图片满意后，进入第一张额外追加图片
     *
     * @param from Page
     * @param imageUri 图片单个
     * @param mimeType 图片格式
     * */
    private fun processFirstCropPage(from: Page, imageUri: Uri, mimeType: String) {
        logger.debug("processFirstCropPage:$imageUri $mimeType")
        // Crops the edited image to 4:3 into a "crop_%s" Uri. The confirm button is labelled as a
        // next step because the second crop follows.
        ImageCrop.of(imageUri, MerchantPicker.buildOutputUri(model.outputDirPath, "crop_%s"))
            .withMimeType(mimeType)
            .withSource(2)
            .withConfirmText(from.baseContext.resources.getString(R.string.FoodD_Part2_Next_step_KgSc))
            .withAspectRatio(DEFAULT_RATIO_WIDTH, DEFAULT_RATIO_HEIGHT)
            .withTopTip(
                from.resources.getString(
                    R.string.FoodB_Avatar_Zcuf_Hjrq, from.resources.getString(R.string.merchant_ratio_4_3)
                )
            )
            .withBottomTip(
                from.resources.getString(
                    R.string.FoodB_Phone02_yJpU_eHaz, from.resources.getString(R.string.merchant_brand_name_food)
                )
            )
            .withCallback(object : PageResultCallback<ImageCropResultModel> {
                override fun onFailure(page: BasePage, throwable: Throwable) {}

                override fun onSuccess(page: BasePage, result: ImageCropResultModel) {
                    firstExtraImage = Pair(result.uri, result.mimeType)
                    // Passes the edited imageUri rather than this crop's output, so both crops
                    // start from the same edited picture. Only the mime type is taken from this
                    // crop's result.
                    processSecondCropPage(page, imageUri, result.mimeType)
                }

            })
            .start(from.scopeContext)
    }

    /**
     * 编辑图片满意后，进入第二张额外追加图片
     *
     * @param from Page
     * @param imageUri 图片单个
     * @param mimeType 图片格式
     * */
    private fun processSecondCropPage(from: Page, imageUri: Uri, mimeType: String) {
        logger.debug("processSecondCropPage:$imageUri $mimeType")
        // Uses the same source image and output name pattern as the first crop but a 2:1 ratio,
        // and sets no confirm text.
        ImageCrop.of(imageUri, MerchantPicker.buildOutputUri(model.outputDirPath, "crop_%s"))
            .withMimeType(mimeType)
            .withSource(2)
            .withTopTip(
                from.resources.getString(
                    R.string.FoodB_Avatar_Zcuf_Hjrq, from.resources.getString(R.string.merchant_ratio_2_1)
                )
            )
            .withBottomTip(
                from.resources.getString(
                    R.string.FoodB_Phone02_QKaO_TPri, from.resources.getString(R.string.merchant_brand_name_food)
                )
            )
            .withAspectRatio(AVATAR_RATIO_WIDTH, AVATAR_RATIO_HEIGHT)
            .withCallback(object : PageResultCallback<ImageCropResultModel> {
                override fun onFailure(page: BasePage, throwable: Throwable) {}

                override fun onSuccess(page: BasePage, result: ImageCropResultModel) {
                    secondExtraImage = Pair(result.uri, result.mimeType)
                    // The preview opens only after both crops have succeeded, which is why the !!
                    // reads in processPreviewPage hold on this path.
                    processPreviewPage(page)
                }

            })
            .start(from.scopeContext)
    }

    /**
     * 选择图片完毕后的逻辑，有两种情况：上推&业务选择图片（通过route带回来）
     *
     * @param from Page
     * */
    private fun processPreviewPage(from: Page) {
        logger.debug("processPreviewPage")

        // Both crop results are passed as absolute paths through toFile(), which androidx only
        // allows for file-scheme Uris. The main image itself is not shown in the preview.
        PreviewImagePage.launch(
            from.scopeContext!!,
            firstExtraImage!!.first.toFile().absolutePath,
            secondExtraImage!!.first.toFile().absolutePath,
            0,
            object : PreviewImagePage.OnUploadCallback {
                // Only the legacy upload assigns this, so onCancel can cancel that task but not
                // the uploads started by uploadHeadImageNew.
                var uploadRequest: UploadTask? = null

                override fun onCancel(from: Page) {
                    uploadRequest?.cancel()
                }

                override fun onConfirm(from: Page) {
                    // When the caller has registered uploadCallback, nothing is uploaded. The
                    // route opens first, then the caller gets mainImage's Uri and mime type
                    // together with sourceType; the two crops are not passed on.
                    if (model.uploadCallback != null) {
                        openRoute()
                        model.uploadCallback?.onImagePicker(
                            MerchantPicker.MerchantPickerResultModel(
                                mainImage!!.first,
                                mainImage!!.second,
                                null,
                                sourceType
                            )
                        )
                        return
                    }
                    MerchantTrackHelper.trackImageUploadClick()
                    // The `true ==` comparison takes a nullable isHit() result: null and false
                    // both lead to the legacy branch.
                    if (storeHead != null &&
                        true == storeHead.isHit()) {
                        uploadHeadImageNew(from)
                    } else {
                        uploadRequest = uploadHeadImage(from)
                    }
                }

            })
    }

    /**
     * 对第一张主图的推流逻辑
     *
     * @param from Page
     * */
    private fun uploadHeadImage(from: Page): UploadTask? {
        // When there is no main image, this returns null without showing loading, and
        // uploadRequest stays null.
        if (mainImage == null) {
            return null
        }
        // Checked first so a loading dialog that is already on screen is not shown a second time.
        if (!MerchantLoading.isShowing()) {
            MerchantLoading.showDefault()
        }
        // Sends the main image file with the number 1; uploadExtraHeadImages later sends the
        // extras with 2 and 3.
        return MerchantNetwork.getInstance()
            .uploadHeadImg(mainImage!!.first.toFile().absolutePath, mainImage!!.second, 1,
                object : UploadCallback<StoreHeadEntity> {
                    override fun onProgress(progress: Int) {}

                    override fun onSuccess(result: StoreHeadEntity) {
                        // Loading is hidden before the destroyed check, so it does not stay up for
                        // a page that is already gone.
                        MerchantLoading.hide()
                        if (from.isDestroyed) {
                            return
                        }
                        ToastHelper.showSuccess(from.baseContext, R.string.merchant_store_manage_pic_add_pic_suc)
                        ShopOperationDomain.saveStoreHead(result)
                        // The route opens first and the extras start afterwards, so their outcome
                        // does not change what the user sees after this point.
                        openRoute()
                        // 这里扩展图不需要关注实际结果
                        uploadExtraHeadImages()
                    }

                    // A failure shows the server message or the default text, then tracks failure
                    // 1, the same number used for this upload.
                    override fun onFailure(code: Int, message: String) {
                        MerchantLoading.hide()
                        showUploadError(from, message)
                        MerchantTrackHelper.trackUploadFailure(1)
                    }
                })
    }

    /**
     * 上传两张扩展图，两张的地址都拿到后提交封面
     *
     * @param from Page
     * */
    private fun uploadHeadImageNew(from: Page) {
        if (mainImage == null) {
            return
        }
        if (!MerchantLoading.isShowing()) {
            MerchantLoading.showDefault()
        }
        // Both callbacks capture these locals. Each success fills its own slot and calls
        // submitHeadImage with both values, and that call returns early until both are filled. For
        // example, when the first upload finishes, (url1, null) returns early; when the second
        // finishes, (url1, url2) submits. The order in which they finish does not matter.
        var firstResultUrl: String? = null
        var secondResultUrl: String? = null
        if (firstExtraImage != null) {
            MerchantNetwork.getInstance()
                .uploadImg(firstExtraImage!!.first.toFile().absolutePath, firstExtraImage!!.second, 2,
                    object : UploadCallback<FileUploadResultEntity> {
                        override fun onProgress(progress: Int) {}

                        override fun onSuccess(result: FileUploadResultEntity?) {
                            // A null result or null url leaves this slot empty, so submitHeadImage
                            // keeps returning early.
                            firstResultUrl = result?.url
                            submitHeadImage(from,
                                firstResultUrl,
                                secondResultUrl
                            )
                            logger.debug("uploadExtraHeadImage:firstUri ${result?.url}")
                        }

                        // Each failure hides loading and shows its own error. It tracks 2 for the
                        // first image and 3 for the second, although both uploads were sent with
                        // 2.
                        override fun onFailure(code: Int, message: String?) {
                            MerchantLoading.hide()
                            logger.debug("uploadExtraHeadImage:firstUri failure")
                            showUploadError(from, message)
                            MerchantTrackHelper.trackUploadFailure(2)
                        }
                    })
        }
        if (secondExtraImage != null) {
            MerchantNetwork.getInstance()
                .uploadImg(secondExtraImage!!.first.toFile().absolutePath, secondExtraImage!!.second, 2,
                    object : UploadCallback<FileUploadResultEntity> {
                        override fun onProgress(progress: Int) {}

                        override fun onSuccess(result: FileUploadResultEntity?) {
                            secondResultUrl = result?.url
                            submitHeadImage(from,
                                firstResultUrl,
                                secondResultUrl
                            )
                            logger.debug("uploadExtraHeadImage:secondUri ${result?.url}")
                        }

                        override fun onFailure(code: Int, message: String?) {
                            MerchantLoading.hide()
                            logger.debug("uploadExtraHeadImage:secondUri failure")
                            showUploadError(from, message)
                            MerchantTrackHelper.trackUploadFailure(3)
                        }
                    })
        }
    }

    /** Shows the upload's error message, or the add-failed text when it has none. */
    private fun showUploadError(from: Page, message: String?) {
        // StringUtils.isEmpty picks the text: a null or empty message shows
        // merchant_store_manage_pic_add_fail, and any other message is shown as it is.
        ToastHelper.showError(
            from.baseContext,
            if (StringUtils.isEmpty(message)) from.baseContext.getString(R.string.merchant_store_manage_pic_add_fail) else message)
    }

    /**
     * 两张扩展图地址都不为空时才提交
     * */
    private fun submitHeadImage(from: Page, firstUrl: String?, secondUrl: String?) {
        // Returns unless both urls are present; this check is what makes the two parallel uploads
        // end in a single submit.
        if (StringUtils.isEmpty(firstUrl) || StringUtils.isEmpty(secondUrl)) {
            return
        }
        // Exchanges the two uploaded urls for a StoreHeadEntity, which is then saved and routed
        // just like the legacy upload's result.
        ShopOperationDomain.queryStoreHeadByCode(
            from.scopeContext,
            firstUrl, secondUrl, object : BaseRpcCallback<StoreHeadEntity>() {
                override fun onRpcSuccess(data: StoreHeadEntity?) {
                    // Loading is hidden on every success, even when data is null; in that case no
                    // toast, save or route follows.
                    MerchantLoading.hide()
                    if (data != null) {
                        if (from.isDestroyed) {
                            return
                        }
                        ToastHelper.showSuccess(from.baseContext, R.string.merchant_store_manage_pic_add_pic_suc)
                        ShopOperationDomain.saveStoreHead(data)
                        openRoute()
                    }

                }

                override fun onRpcFailure(ex: MRpcException?) {
                    // The base class handling runs first. Here the failure only hides loading and
                    // is logged, with no toast.
                    super.onRpcFailure(ex)
                    MerchantLoading.hide()
                    logger.debug("submitHeadImage:failure ${ex?.message}")
                }

            })
    }

    /**
     * 扩展图上推逻辑  这里不需要关注上推结果
     * */
    private fun uploadExtraHeadImages() {
        // Each extra is uploaded with uploadHeadImg, the first with 2 and the second with 3.
        // Results are only logged and failures are tracked under the same numbers, with no loading
        // or toast.
        if (firstExtraImage != null) {
            MerchantNetwork.getInstance()
                .uploadHeadImg(firstExtraImage!!.first.toFile().absolutePath, firstExtraImage!!.second, 2,
                    object : UploadCallback<StoreHeadEntity> {
                        override fun onProgress(progress: Int) {}

                        override fun onSuccess(result: StoreHeadEntity?) {
                            logger.debug("uploadExtraHeadImage:firstUri ${result?.courseUrl}")
                        }

                        override fun onFailure(code: Int, message: String?) {
                            logger.debug("uploadExtraHeadImage:firstUri failure")
                            MerchantTrackHelper.trackUploadFailure(2)
                        }
                    })
        }
        if (secondExtraImage != null) {
            MerchantNetwork.getInstance()
                .uploadHeadImg(secondExtraImage!!.first.toFile().absolutePath, secondExtraImage!!.second, 3,
                    object : UploadCallback<StoreHeadEntity> {
                        override fun onProgress(progress: Int) {}

                        override fun onSuccess(result: StoreHeadEntity?) {
                            logger.debug("uploadExtraHeadImage:secondUri ${result?.courseUrl}")
                        }

                        override fun onFailure(code: Int, message: String?) {
                            logger.debug("uploadExtraHeadImage:secondUri failure")
                            MerchantTrackHelper.trackUploadFailure(3)
                        }
                    })
        }
    }

    /**
     * 上推成功后，关闭选图&编辑页面并且打开对应页面
     * */
    private fun openRoute() {
        // Opens model.route with page_launcher_mode set to clear_top. Both upload success paths
        // and the uploadCallback branch end here.
        Router2.getInstance().path(model.route)
            .putString("page_launcher_mode", "clear_top")
            .open()
    }

    /**
     * 进入相册选择图片
     *
     * @param from Page
     * */
    private fun processAlbumPage(from: Page) {
        // The album enforces the config-driven pixel floor and size limit and a 4:3 ratio, so its
        // result can enter the same edit page as a camera shot.
        logger.debug("processAlbumPage")
        //相册
        AlbumPicker.of(MerchantPicker.buildOutputUri(model.outputDirPath, "album_%s"))
            .setMinPixels(getMaxWidth(), getMaxHeight())
            .setMaxSizeMb(getMaxCount())
            .setAspectRatio(DEFAULT_RATIO_WIDTH, DEFAULT_RATIO_HEIGHT)
            .setResultCallback(object : AlbumPicker.OnAlbumResultCallback {
                override fun onSuccess(
                    imageUri: Uri,
                    imageWidth: Int,
                    imageHeight: Int,
                    viewPortWidth: Int,
                    viewPortHeight: Int,
                    mimeType: String
                ) {
                    // Only the Uri and mime type are used; the dimensions are ignored. Unlike the
                    // camera path, this continues with the page passed to processAlbumPage.
                    processEditPage(from, imageUri, mimeType)
                }

                // An album failure ends the flow here, and sourceType keeps the value 1.
                override fun onFailure(throwable: Throwable) {}
            })
            .launch(from)
    }

    /**
     * Returns the config's minWidth when isHit() is true and minWidth is set, and 1200 otherwise;
     * setMinPixels uses it as the width floor.
     */
    private fun getMaxWidth(): Int {
        return if (storeHead?.isHit() == true && storeHead.minWidth != null) {
            storeHead.minWidth!!
        } else {
            DEFAULT_MAX_WIDTH
        }
    }

    /**
     * Returns the config's minHeight under the same conditions, and 900 otherwise, as the album's
     * height floor.
     */
    private fun getMaxHeight(): Int {
        return if (storeHead?.isHit() == true && storeHead.minHeight != null) {
            storeHead.minHeight!!
        } else {
            DEFAULT_MAX_HEIGHT
        }
    }

    /**
     * Feeds setMaxSizeMb: the config's maxSize when isHit() is true and maxSize is set, and 10
     * otherwise.
     */
    private fun getMaxCount(): Int {
        return if (storeHead?.isHit() == true && storeHead.maxSize != null) {
            storeHead.maxSize!!
        } else {
            DEFAULT_MAX_COUNT
        }
    }

    /**
     * The 1200x900 sizes divide to the 4:3 ratio used by the camera, album, edit page and first
     * crop; only the second crop uses 2:1.
     */
    companion object {
        private const val DEFAULT_MAX_COUNT = 10
        private const val DEFAULT_MAX_WIDTH = 1200
        private const val DEFAULT_MAX_HEIGHT = 900
        private const val DEFAULT_WIDTH = 1200
        private const val DEFAULT_HEIGHT = 900
        private const val DEFAULT_RATIO_WIDTH: Float = 4F
        private const val DEFAULT_RATIO_HEIGHT: Float = 3F
        private const val AVATAR_RATIO_WIDTH: Float = 2F
        private const val AVATAR_RATIO_HEIGHT: Float = 1F
    }
}
