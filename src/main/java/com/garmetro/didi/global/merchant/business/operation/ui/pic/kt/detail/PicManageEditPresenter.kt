/*
 * Presenter for an image-management edit screen. It loads a paged image list for one picture type,
 * uploads and registers new images, and selects and deletes existing ones. The picture type is
 * read once from the page bundle and scopes every domain request. Adding an image runs in two
 * stages: uploadPic sends the picked file, and its success calls submitPicInfo to register the
 * returned URL; each stage caches its input, so a later call with null retries it. Edit mode lives
 * in isEditing and selectedCount plus each item's sortIndex: edit mode sets 1, a selected item is
 * 2, and cancelEditPic sets 0. Async RPC callbacks return early once destroyed, and onDestroy
 * cancels the upload and the refresh subscription.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail

import util.CollectionUtils
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.entity.PicListEntity
import com.garmetro.didi.global.merchant.business.operation.entity.PicItemEntity
import com.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigEntity
import com.garmetro.didi.global.merchant.business.operation.ui.pic.detail.model.PicAddModel
import com.garmetro.didi.global.merchant.business.operation.ui.pic.detail.model.PicSubmitModel
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerResultModel
import com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewModel
import com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewPage
import com.garmetro.didi.global.merchant.common.net.upload.FileUploadResultEntity
import com.garmetro.didi.global.merchant.common.net.upload.MerchantNetwork
import com.garmetro.didi.global.merchant.common.net.upload.UploadCallback
import com.garmetro.didi.global.merchant.common.net.upload.UploadTask
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import app.json2.JsonParser2
import logging.Logger2
import picture.PicTypeChecker
import com.didi.global.merchant.foundation.kotlin.ext.addTo

/**
 * Description: 图片管理-编辑视图持有者展示Presenter
 */
class PicManageEditPresenter : PicManageEditContract.Presenter() {
    companion object {
        const val TAG = "PicManageEditPresenterTag"

        /* 券商品图 */
        const val PIC_TYPE_1 = 1

        /* 轮播图 */
        const val PIC_TYPE_2 = 2

        /* 详情页banner */
        const val PIC_TYPE_3 = 3
    }

    private val logger = Logger2.getLogger(TAG)

    /**
     * Next page to request, starting at 1. load(null) resets it to 1, and it advances only after a
     * non-empty page, so an empty page is requested again on the next load.
     */
    private var pageIndex = 1

    /** 当前是否在选择图片 */
    private var isEditing = false

    /** 当前已选图片数 */
    private var selectedCount = 0

    /** 帮助页面地址 */
    private var helpUrl: String? = null

    /** 添加图片配置 */
    private var addPicConfig: PicManageConfigEntity? = null

    /** 上传图片Call */
    private var uploadCall: UploadTask? = null

    /** 选择的原始图片信息 */
    private var firstModel: ImagePickerResultModel? = null

    /** 图片上传信息 */
    private var secondModel: FileUploadResultEntity? = null

    /** 上传图片所消耗的时间 */
    private var uploadCostMillis = 0L

    /**
     * Parsed once, on first access, from the bundle string "picManageType", with "0" as the
     * default; a non-numeric value makes toInt throw NumberFormatException.
     */
    private val currentPicType by lazy { scopeContext.bundle.getString("picManageType", "0").toInt() }

    /** 当前页面 图片状态 */
    private var picStatus: Int = 99

    /**
     * Holds the shop-update subscription made in onCreate; disposed in onDestroy.
     */
    private val disposables = CompositeDisposable()

    override fun onCreate() {
        super.onCreate()
        // The fetched config is kept for addPicConfirm and for the help link. The help button is
        // revealed only when the returned url is non-blank, so a missing or blank url leaves it
        // hidden.
        ShopOperationDomain.requestPicManageConfig(scopeContext,
            currentPicType,
            object : BaseRpcCallback<PicManageConfigEntity>() {
                override fun onRpcSuccess(data: PicManageConfigEntity?) {
                    if (isDestroyed) {
                        return
                    }
                    this@PicManageEditPresenter.addPicConfig = data
                    this@PicManageEditPresenter.helpUrl = data?.url
                    helpUrl?.whenNotBlank {
                        logicView.setTitleBarHelpBtnVisible()
                    }
                }
            })
        // Each shop-update event triggers a full logicView.refresh for as long as the presenter
        // lives.
        ShopOperationDomain.getShopUpdateProcessor().subscribe(::onRefreshEvent).addTo(disposables)
    }

    override fun setPicStatus(picStatus: Int) {
        // Setting the same status does nothing; only a change refreshes the view.
        if (picStatus == this@PicManageEditPresenter.picStatus) return
        this@PicManageEditPresenter.picStatus = picStatus
        logicView.refresh()
    }

    override fun getAddPicConfigs(): PicManageConfigEntity? {
        return addPicConfig
    }

    override fun getPicStatus(): Int {
        return this@PicManageEditPresenter.picStatus
    }

    override fun uploadPic(result: ImagePickerResultModel?) {
        val uploadFirStartTime = System.nanoTime()
        // A null result means retry: the picker result cached by the previous call is reused,
        // while a non-null result replaces the cache.
        val modelTemp = result ?: firstModel
        firstModel = modelTemp
        if (modelTemp == null) {
            logicView.hideProgressLoading()
            logger.error(buildErrorMessage("uploadPic", "mFirstModel is null"))
            return
        }
        val model = modelTemp.model ?: kotlin.run {
            logicView.hideProgressLoading()
            logger.error(buildErrorMessage("uploadPic", "ImageModel is null"))
            return
        }
        // Only a picker result with code 1 starts an upload; any other code starts nothing.
        if (1 == firstModel!!.code) {
            uploadCall = MerchantNetwork.getInstance().uploadImage(model.compressPath, model.mimeType, currentPicType, object : UploadCallback<FileUploadResultEntity> {
                override fun onFailure(code: Int, message: String) {
                    logicView.hideProgressLoading()
                    // Argument 1 marks the upload stage for the fail dialog; submitPicInfo passes
                    // 2 for the registration stage.
                    logicView.showAddFailDialog(1)
                    // On upload failure the whole elapsed time is tracked as upload time and as
                    // total, and the submit time is tracked as 0.
                    uploadCostMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - uploadFirStartTime)
                    MerchantTrackHelper.trackImageResult(2,
                        model.fileSize,
                        model.compressFileSize,
                        uploadCostMillis,
                        0L,
                        uploadCostMillis,
                        model.source,
                        model.auxiliaryType,
                        null)
                    logger.error(buildErrorMessage("uploadPic_onFailure", message))
                }

                override fun onProgress(progress: Int) {
                    logger.info("onProgress $progress")
                    logicView.showProgressLoading(progress)
                }

                override fun onSuccess(data: FileUploadResultEntity?) {
                    // Stored in a field so submitPicInfo can add it to its own duration for
                    // tracking; for example, 1200 ms of upload plus 300 ms of submit is tracked as
                    // 1500 ms total.
                    uploadCostMillis = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - uploadFirStartTime)
                    submitPicInfo(data)
                }
            })
        }
    }

    override fun submitPicInfo(model: FileUploadResultEntity?) {
        val uploadSecStartTime = System.nanoTime()
        // Same retry rule as uploadPic: null reuses the cached upload result. That cache is
        // cleared only after a successful submit, so a failed submit can be retried by calling
        // this with null.
        val modelTemp = model ?: secondModel
        secondModel = modelTemp
        if (modelTemp == null) {
            logicView.hideLoading()
            logger.error(buildErrorMessage("submitPicInfo", "mSecondModel is null"))
            return
        }
        // The request takes a JSON list even though only one image is sent; imgName is set only
        // when the upload returned a non-blank key.
        val list = ArrayList<PicSubmitModel>()
        val picModel = PicSubmitModel()
        picModel.imgUrl = modelTemp.url
        modelTemp.key?.whenNotBlank {
            picModel.imgName = it
        }
        list.add(picModel)
        val picsJson = JsonParser2.toJson(list)
        ShopOperationDomain.submitStoreStatus(scopeContext, currentPicType, picsJson, object : BaseRpcCallback<Any>() {

            override fun onRpcSuccess(data: Any?) {
                if (isDestroyed) {
                    return
                }
                logicView.hideProgressLoading()
                // Cleared so that a later null retry cannot resubmit an image that is already
                // registered.
                secondModel = null
                ToastHelper.show(R.string.merchant_store_manage_pic_add_pic_suc)
                logicView.refresh()
                // Submit duration only, measured from the start of this call.
                val endTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - uploadSecStartTime)
                // Tracking needs the original file sizes and source, so it reads the cached picker
                // result; tracking is skipped if that result or its image model is missing.
                val firstModelFile = firstModel
                if (firstModelFile != null) {
                    val imModel = firstModelFile.model
                    if (imModel != null) {
                        MerchantTrackHelper.trackImageResult(1,
                            imModel.fileSize,
                            imModel.compressFileSize,
                            uploadCostMillis,
                            endTime,
                            uploadCostMillis + endTime,
                            imModel.source,
                            imModel.auxiliaryType,
                            picModel.imgUrl)
                    }
                }
            }

            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                if (isDestroyed) {
                    return
                }
                logicView.hideProgressLoading()
                logicView.showAddFailDialog(2)
                val endTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - uploadSecStartTime)
                val firstModelFile = firstModel
                if (firstModelFile != null) {
                    val imModel = firstModelFile.model
                    if (imModel != null) {
                        // Same tracking as on success but with result code 3. The cached upload
                        // result is kept, so a retry with null resubmits it.
                        MerchantTrackHelper.trackImageResult(3,
                            imModel.fileSize,
                            imModel.compressFileSize,
                            uploadCostMillis,
                            endTime,
                            uploadCostMillis + endTime,
                            imModel.source,
                            imModel.auxiliaryType,
                            picModel.imgUrl)
                    }
                }
                logger.error(buildErrorMessage("submitPicInfo_onRpcFailure", ex.message!!))
            }
        })
    }

    override fun load(lastData: PicItemEntity?) {
        // Buttons stay disabled until one of the callbacks re-enables them, which blocks
        // overlapping actions during the request.
        logicView.setAllBtnEnable(false)
        // A null lastData means a fresh load from page 1, which also clears the selection count; a
        // non-null value continues from pageIndex.
        if (lastData == null) {
            pageIndex = 1
            resetSelectedCount()
        }
        // Pages hold 24 items and are filtered by the current status and picture type.
        ShopOperationDomain.requestOperationItems(scopeContext, picStatus, currentPicType, pageIndex, 24, object : BaseRpcCallback<PicListEntity>() {
            override fun onRpcSuccess(t: PicListEntity?) {
                if (isDestroyed()) {
                    return
                }
                logicView.setAllBtnEnable(true)
                val list = t?.picList
                val isEmpty = CollectionUtils.isEmpty(list)
                // Items loaded while editing are marked 1, so they join edit mode as unselected.
                if (isEditing && !isEmpty) {
                    list?.forEach { item ->
                        item?.sortIndex = 1
                    }
                }
                // Page 1 replaces the list and later pages append to it; for example, after pages
                // 1 and 2 load with items, pageIndex is 3.
                if (pageIndex == 1) {
                    logicView.setAllData(list)
                } else {
                    logicView.appendAllData(list)
                }
                if (!isEmpty) {
                    pageIndex++
                }
            }

            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                if (isDestroyed()) {
                    return
                }
                // The error is shown as a refresh error or a load-more error depending on which
                // page failed; pageIndex is not advanced, so the same page is tried again.
                if (pageIndex == 1) {
                    logicView.showRefreshError(ex.code, ex.message)
                } else {
                    logicView.showLoadMoreError(ex.code, ex.message)
                }
                logicView.setAllBtnEnable(true)
                logger.error(buildErrorMessage("load_onRpcFailure", ex.message!!))
            }
        })
    }

    private fun onRefreshEvent(c: NullData) {
        logicView.refresh()
    }


    /**
     * Leaves edit mode and zeroes the count; item sortIndex values are not touched here.
     */
    private fun resetEditState() {
        isEditing = false
        selectedCount = 0
    }

    private fun resetSelectedCount() {
        selectedCount = 0
    }

    /**
     * Enters edit mode by marking every item unselected (1); delete stays disabled until
     * showSelectPic selects an item.
     */
    override fun showEditPic(list: List<PicItemEntity>?) {
        isEditing = true
        list?.forEach {
            it?.sortIndex = 1
        }
        logicView.setDelBtnEnable(false)
        logicView.notifyAllData()
    }

    override fun addPicConfirm() {
        // Primary types go straight to the picker dialog. For other types, the stored count from
        // queryOperationByIndex decides: below 3 with the config loaded, the count is incremented
        // and saved (2 becomes 3) and the confirm dialog is shown; at 3 or more, or with no
        // config, the picker dialog opens instead.
        if (PicTypeChecker.isPrimaryPicType(currentPicType)) {
            logicView.showChoosePicDialog()
        } else {
            val currentAddCount = ShopOperationDomain.queryOperationByIndex(currentPicType)
            if (currentAddCount < 3 && addPicConfig != null) {
                val targetAddCount = currentAddCount + 1
                ShopOperationDomain.savePicModel(currentPicType, PicAddModel(targetAddCount))
                logicView.showAddConfirmDialog(currentPicType)
            } else {
                logicView.showChoosePicDialog()
            }
        }
    }

    /**
     * Leaves edit mode, resets every item to 0 and re-enables the delete button.
     */
    override fun cancelEditPic(list: List<PicItemEntity>?) {
        resetEditState()
        list?.forEach {
            it?.sortIndex = 0
        }
        logicView.notifyAllData()
        logicView.setDelBtnEnable(true)
    }

    override fun deleteSelectPics(list: List<PicItemEntity>?) {
        // Collects the ids of items whose sortIndex is 2. For example, ids 5, 6 and 7 with
        // sortIndex 2, 1 and 2 give ids 5 and 7, sent as a JSON list. With nothing selected, no
        // request is made.
        val selectedIds = ArrayList<Int>()
        list?.forEach {
            if (it?.sortIndex == 2) {
                selectedIds.add(it.itemId)
            }
        }
        if (selectedIds.isEmpty()) {
            return
        }
        val imgIds = JsonParser2.toJson(selectedIds)
        logger.info("imgIds $imgIds")
        logicView.showLoading()
        ShopOperationDomain.requestOperationOrder(scopeContext, imgIds, object : BaseRpcCallback<Any>() {
            override fun onRpcSuccess(data: Any?) {
                if (isDestroyed) {
                    return
                }
                logicView.hideLoading()
                ToastHelper.show(R.string.merchant_order_action_success)
                // On success, edit mode ends and the list reloads; on failure, loading is hidden
                // and the selection stays as it was.
                resetEditState()
                logicView.cancelEditWithBtnChange()
                logicView.refresh()
            }

            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                if (isDestroyed) {
                    return
                }
                logicView.hideLoading()
                logger.error(buildErrorMessage("deleteSelectPics_onRpcFailure", ex.message!!))
            }
        })
    }

    override fun dealItemClick(model: PicItemEntity?) {
        if (isEditing) {
            // Caps the selection at 24: once 24 items are selected, unselected items (1) can no
            // longer be picked, but selected ones can still be unselected.
            if (selectedCount >= 24 && model?.sortIndex == 1) {
                return
            }
            showSelectPic(model)
        } else {
            // Outside edit mode a tap opens a preview; for example, type 3 previews with fit type
            // 1.
            model?.apply {
                val page = ImagePreviewModel()
                page.imageId = this.itemId
                page.url = this.downloadUrl
                page.fitType = when {
                    /* 券商品图 轮播图全填充 */
                    currentPicType == PIC_TYPE_1 || currentPicType == PIC_TYPE_2 -> 2
                    /* 详情页Banner自适应 */
                    currentPicType == PIC_TYPE_3 -> 1
                    else -> 0
                }
                // The preview's result callback marks this item as selected (2), so
                // deleteSelectPics would collect it, and then asks the view for delete
                // confirmation.
                ImagePreviewPage.startForResult(scopeContext, page) {
                    sortIndex = 2
                    logicView.showDeleteConfirmDialog(true)
                }
                MerchantTrackHelper.trackImagePreviewClick()
            }
        }
    }

    override fun jumpToHelpPage() {
        // The route opens only for a non-blank url, but the click is tracked either way.
        this.helpUrl?.whenNotBlank {
            Router2.request().path(helpUrl).open()
        }
        MerchantTrackHelper.trackStoreImagePopoutLearnMoreSwitch(getPicType())
    }

    override fun showSelectPic(model: PicItemEntity?) {
        model?.apply {
            // Toggles the item between 1 and 2 and keeps selectedCount in step. Delete is enabled
            // while at least one item is selected; for example, selecting two items and then
            // deselecting one leaves a count of 1 with delete enabled.
            if (sortIndex == 1) {
                sortIndex = 2
                selectedCount++
            } else {
                sortIndex = 1
                selectedCount--
            }
            logicView.notifyItemData(this)
            logicView.setDelBtnEnable(selectedCount > 0)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any running upload and the shop-update subscription; the RPC callbacks check
        // isDestroyed instead.
        uploadCall?.cancel()
        disposables.dispose()
    }

    override fun getPicType(): Int {
        return currentPicType
    }

    /**
     * Builds one log line naming the tag, the method and the error text.
     */
    private fun buildErrorMessage(methodName: String, errorStr: String): String {
        return "Tag is $TAG,method is $methodName,errorStr is $errorStr"
    }


}
