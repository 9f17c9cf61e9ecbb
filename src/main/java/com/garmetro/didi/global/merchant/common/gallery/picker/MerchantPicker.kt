/*
 * Starts a camera-or-album image flow for a page. startPicker builds a MerchantPickerModel with a
 * new timestamped output folder, the upload route, the type code and the callbacks, then branches
 * on the type code to the head-image, menu, voucher or check flow. Most branches open one shared
 * choose dialog. Its camera and album buttons first pass a permission check, then run a click
 * listener that starts an operation picker with 0 for camera or 1 for album. Each source choice or
 * cancel is tracked with the model's type code: -1 for cancel, 0 for camera, 1 for album.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker

import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.dialog.Dialog
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.FileUtils
import com.didi.rfusion.widget.floating.RFFloating
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.common.gallery.dialog.ImagePickerChooseDialog
import com.garmetro.didi.global.merchant.common.gallery.floating.MenuCommonGuideFloating
import com.garmetro.didi.global.merchant.common.gallery.picker.opeartion.OperationHeadPicker
import com.garmetro.didi.global.merchant.common.gallery.picker.opeartion.OperationMenuPicker
import com.garmetro.didi.global.merchant.common.gallery.picker.opeartion.OperationRTBOCheckPicker
import com.garmetro.didi.global.merchant.common.gallery.picker.order.OrderStoreVoucherChooser
import com.garmetro.didi.global.merchant.common.permission.PermissionManager
import com.garmetro.didi.global.merchant.common.permission.PermissionType
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import logging.Logger2
import java.io.File
import java.util.Locale

/**
 * Picker解决方案，相机，相册
 */
object MerchantPicker {

    /**
     * Each format's %s is filled with a millisecond timestamp, so pickerPathFormat at time 1000
     * gives "picker_1000".
     */
    private const val cameraPathFormat = "camera_%s"
    private const val filterPathFormat = "filter_%s"
    private const val cropPathFormat = "crop_%s"
    private const val albumPathFormat = "album_%s"
    private const val watermarkPathFormat = "watermark_%s"
    private const val pickerPathFormat = "picker_%s"
    /**
     * These keys and the value "1" are the route parameters that onManageStoreClick sends to the
     * store picture edit page.
     */
    private const val picManageTypeKey: String = "picManageType"
    private const val picCategoryNameKey: String = "picCategoryName"
    private const val updateHeadImageKey: String = "isSupportUpdateHeadImage"
    private const val picManageTypeValue: String = "1"

    private val logger = Logger2.getInstance()

    /**
     * 打开
     *
     * @param routePath 上传的路由路径
     */
    fun startPicker(page: Page, type: Int, routePath: String, callback: UploadCallback? = null,
      resultCallback: ResultCallback? = null, trackParams: Map<String, Any>? = null,
      isSupportUpdateImageFromMenu: Boolean? = false) {
        // 存储
        val pickerModel = MerchantPickerModel()
        // Every call makes its own folder, so files from separate picking sessions never share a
        // directory.
        pickerModel.outputDirPath = createOutputDir(page.baseContext)
        pickerModel.route = routePath
        pickerModel.picType = type
        pickerModel.uploadCallback = callback
        pickerModel.resultCallback = resultCallback
        logger.log("start:$pickerModel")
        // 弹窗
        when (type) {
            1 -> {
                showMenuOrGuide(page, pickerModel)
            }

            2 -> {
                showHeadPicker(page, pickerModel, isSupportUpdateImageFromMenu)
            }
            5 -> {
                dispatchOperation(page, pickerModel, trackParams)
            }
            6 -> {
                showRtboCheck(page, pickerModel, trackParams)
            }
        }
    }

    private fun showHeadPicker(
        page: Page,
        pickerModel: MerchantPickerModel,
        isSupportUpdateImageFromMenu: Boolean? = false
    ) {
        // The custom button's title is null unless the flag is true. onManageStoreClick checks the
        // flag again, so a click while the flag is false or null does nothing.
        MerchantTrackHelper.trackUpdateStoreHeaderImageSwitch()
        val headPicker = OperationHeadPicker(pickerModel)
        showChooseDialog(
            page, pickerModel,
            { onHeadCameraClick(headPicker , page, it) },
            { onHeadAlbumClick(headPicker,  page, it) },
            null,
            if (isSupportUpdateImageFromMenu == true) {
                AppContextHolder.getAppContext().getString(R.string.FoodB_avatar_Zwdh_VHyy)
            } else { null },
            { onManageStoreClick(isSupportUpdateImageFromMenu, it) })
    }

    /**
     * Tracks button type "1", then starts the head picker in camera mode (0). The album handler
     * below tracks "2" and uses mode 1.
     */
    private fun onHeadCameraClick(headPicker: OperationHeadPicker, page: Page, view: View) {
        MerchantTrackHelper.trackUpdateStoreHeaderImageButtonClick(trackTypeOne)
        headPicker.startPicking(page, 0)
    }

    private fun onHeadAlbumClick(headPicker: OperationHeadPicker, page: Page, view: View) {
        MerchantTrackHelper.trackUpdateStoreHeaderImageButtonClick(trackTypeTwo)
        headPicker.startPicking(page, 1)
    }

    /**
     * Opens the store picture edit screen in the flutter container with the picture-management
     * type, a localized category name and the head-image flag set to true.
     */
    private fun onManageStoreClick(isSupportUpdateImageFromMenu: Boolean?, view: View) {
        if (isSupportUpdateImageFromMenu == true) {
            MerchantTrackHelper.trackUpdateStoreHeaderImageButtonClick(trackTypeThree)
            Router2.request()
                .path("/flutter_container")
                .putString("path", "/storeManageStorePicEdit")
                .putString(picManageTypeKey, picManageTypeValue)
                .putString(picCategoryNameKey, AppContextHolder.getAppContext().getString(
                    R.string.merchant_store_manage_menu_title))
                .putBoolean(updateHeadImageKey, true)
                .open()
        }
    }

    /**
     * 界面选择
     */
    private fun showMenuOrGuide(page: Page, pickerModel: MerchantPickerModel) {
        // Brand99 shops whose business type is three go straight to the choose dialog. Every other
        // case, including no current shop, first shows a guide floating whose action opens the
        // dialog.
        val currentShop = RepoFactory.getRepo(MerchantRepo::class.java).getCurrentShop()
        if (AppUtils.isBrand99() && currentShop != null && currentShop.isBusinessTypeThree()) {
            val menuPicker = OperationMenuPicker(pickerModel)
            showChooseDialog(page, pickerModel,
                { onGuideCameraClick(menuPicker, page, it) },
                { onGuideAlbumClick(menuPicker, page, it) })
        } else {
            val floating = MenuCommonGuideFloating()
            floating.setOnActionListener {
                showMenuPicker(pickerModel, page, it)
            }
            // A BasePage shows the floating through its floating controller. Any other page pushes
            // it like a normal page.
            if (page is BasePage) {
                page.floatingController.showFloating(floating)
            } else {
                page.push(floating)
            }
        }
    }

    /**
     * `it` is the floating that fired the action. It is not passed on, so this method only builds
     * a fresh menu picker and opens the dialog.
     */
    private fun showMenuPicker(pickerModel: MerchantPickerModel, page: Page, it: RFFloating) {
        val menuPicker = OperationMenuPicker(pickerModel)
        showChooseDialog(
            page, pickerModel,
            { onMenuCameraClick(menuPicker, page, it) },
            { onMenuAlbumClick(menuPicker, page, it) })
    }

    private fun onMenuCameraClick(
        menuPicker: OperationMenuPicker,
        page: Page,
        view: View
    ) {
        menuPicker.start(page, 0)
    }

    private fun onMenuAlbumClick(menuPicker: OperationMenuPicker, page: Page, view: View) {
        menuPicker.start(page, 1)
    }

    /**
     * The guide handlers start the menu picker just as the menu handlers do: 0 for camera, 1 for
     * album.
     */
    private fun onGuideCameraClick(menuPicker: OperationMenuPicker, page: Page, view: View) {
        menuPicker.start(page, 0)
    }

    private fun onGuideAlbumClick(menuPicker: OperationMenuPicker, page: Page, view: View) {
        menuPicker.start(page, 1)
    }

    /**
     * The track parameters go into the check picker, not the dialog, so the dialog's own tracking
     * only records the source and type code.
     */
    private fun showRtboCheck(page: Page, pickerModel: MerchantPickerModel, params: Map<String, Any>? = null) {
        val rtboCheckPicker = OperationRTBOCheckPicker(pickerModel, params)
        showChooseDialog(page, pickerModel,
            { onRtboCameraClick(rtboCheckPicker, page, it) },
            { onRtboAlbumClick(rtboCheckPicker, page, it) })
    }

    private fun onRtboCameraClick(rtboCheckPicker: OperationRTBOCheckPicker, page: Page, view: View) {
        rtboCheckPicker.start(page, 0)
    }

    private fun onRtboAlbumClick(rtboCheckPicker: OperationRTBOCheckPicker, page: Page, view: View) {
        rtboCheckPicker.start(page, 1)
    }

    /**
     * Type 5 skips the shared choose dialog and the permission checks here. The model and
     * parameters go straight to OrderStoreVoucherChooser.
     */
    private fun dispatchOperation(page: Page, pickerModel: MerchantPickerModel, params: Map<String, Any>? = null) {
        OrderStoreVoucherChooser.show(page, pickerModel, params)
    }

    /**
     * 创建输出文件夹
     */
    private fun createOutputDir(context: Context): String {
        // The !! throws a NullPointerException if FileUtils.getDir returns null. Otherwise the
        // folder is <pictures dir>/picker_<millis>.
        val picturesDirectory = FileUtils.getDir(context, Environment.DIRECTORY_PICTURES)!!
        val pictureDirectoryPath = picturesDirectory.absolutePath
        // Locale.US keeps the timestamp in ASCII digits whatever the device locale is.
        val dirName = String.format(Locale.US, pickerPathFormat, System.currentTimeMillis())
        val outputDir = File(pictureDirectoryPath, dirName)
        if (!FileUtils.isExisting(outputDir)) {
            outputDir.mkdirs()
        }
        return outputDir.absolutePath
    }

    fun buildOutputUri(dirPath: String, format: String): Uri {
        val dirName = String.format(Locale.US, format, System.currentTimeMillis())
        val outputFile = File(dirPath, dirName)
        return Uri.fromFile(outputFile)
    }

    /**
     * 判断图片来源是否支持，针对图片来源做判断
     */
    fun isPicTypeSupported(picType: Int): Boolean {
        // In the test environment every type is unsupported. Elsewhere only types 1 and 2 are, so
        // startPicker's types 5 and 6 report false here.
        return if (!AppUtils.isTestEnvironment()) {
            2 == picType || 1 == picType
        } else {
            false
        }
    }

    /**
     * 相机、相册选择对话框
     */
    private fun showChooseDialog(
        page: Page,
        pickerModel: MerchantPickerModel,
        runnableCamera: View.OnClickListener,
        runnableAlbum: View.OnClickListener,
        topInflater: ((Dialog, LayoutInflater, ViewGroup) -> View)? = null,
        customBtnTitle: String? = null,
        runnableCustom: View.OnClickListener? = null) {
        // The dialog gets wrapped listeners, so the caller's camera and album actions run only
        // after the matching permission check grants access.
        ImagePickerChooseDialog.show(page.scopeContext, topInflater, {
            checkCameraPermission(page, runnableCamera, pickerModel, it)
        }, {
            checkAlbumPermission(runnableAlbum, pickerModel, page, it)
        }, object : ImagePickerChooseDialog.Companion.OnCancelCallback {
            override fun onCancel() {
                MerchantTrackHelper.trackImagePickerSourceType(-1, pickerModel.picType)
            }
        }, customBtnTitle, runnableCustom)
    }

    /**
     * 检查相机权限，使用相机前确保已获得CAMERA权限
     */
    private fun checkCameraPermission(page: Page, runnable: View.OnClickListener,
      pickerModel: MerchantPickerModel, view: View) {
        // The cast throws ClassCastException if the page's base context is not a FragmentActivity.
        // The result arrives later in the lambda as a Boolean.
        PermissionManager.checkAndRequestPermission(page.baseContext as FragmentActivity,
          PermissionType.CAMERA) {
            onCameraPermissionResult(runnable, view, pickerModel, it)
        }
    }

    /**
     * 获取相机权限结果
     */
    private fun onCameraPermissionResult(runnable: View.OnClickListener, view: View,
      pickerModel: MerchantPickerModel, isGranted: Boolean) {
        // A denied permission does nothing and tracks nothing. The action runs first and the
        // source is tracked after it.
        if (isGranted) {
            runnable.onClick(view)
            // 权限允许跳转
            MerchantTrackHelper.trackImagePickerSourceType(0, pickerModel.picType)
        }
    }

    /**
     * 检查相册权限，使用相册前确保已获得相册权限
     */
    private fun checkAlbumPermission(runnable: View.OnClickListener, pickerModel: MerchantPickerModel, page: Page, view: View) {
        // On API 33 (TIRAMISU) and above the album opens with no permission request and is tracked
        // at once. Below that, the ALBUM permission is requested first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            runnable.onClick(view)
            MerchantTrackHelper.trackImagePickerSourceType(1, pickerModel.picType)
        } else {
            PermissionManager.checkAndRequestPermission(page.baseContext as FragmentActivity,
              PermissionType.ALBUM) {
                onAlbumPermissionResult(runnable, view, pickerModel, it)
            }
        }
    }

    /**
     * 获取相册权限结果
     */
    private fun onAlbumPermissionResult(runnable: View.OnClickListener, view: View,
      pickerModel: MerchantPickerModel, isGranted: Boolean) {
        // Same as the camera result, except the source is tracked as 1 (album).
        if (isGranted) {
            runnable.onClick(view)
            // 权限允许跳转
            MerchantTrackHelper.trackImagePickerSourceType(1, pickerModel.picType)
        }
    }


    /**
     * 上传结果回调
     */
    interface UploadCallback {
        /**
         * 当拍照或多选图片时，返回的图片结果
         */
        fun onImagePicker(model: MerchantPickerResultModel)
    }


    /**
     * 上传结果回调
     */
    interface ResultCallback {
        /**
         * Called with no arguments, so the caller learns only that the flow succeeded and gets no
         * result data.
         */
        fun onSuccess()
    }

    /**
     * Every field is mutable and has a default. startPicker fills all of them except onComplete,
     * which it leaves null.
     */
    data class MerchantPickerModel(
        var outputDirPath: String = "",
        var picType: Int = 0,
        var route: String? = null,
        var uploadCallback: UploadCallback? = null,
        var resultCallback: ResultCallback? = null,
        var onComplete: (() -> Unit)? = null
    )

    /**
     * auxiliaryId and source are nullable, so receivers must handle results that carry neither.
     */
    data class MerchantPickerResultModel(val uri: Uri, val mimeType: String, val auxiliaryId: Int?, val source: Int?)

    /**
     * Button tracking values used only by the head flow: "1" camera, "2" album, "3" store picture
     * management.
     */
    private const val trackTypeOne = "1"
    private const val trackTypeTwo = "2"
    private const val trackTypeThree = "3"
}
