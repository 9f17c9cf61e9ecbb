/*
 * A full-screen camera page that takes one photo into a caller-supplied file Uri and reports it
 * through a result callback. onCreate binds the views, reads the launch arguments and applies an
 * aspect ratio to the preview. Layout of the preview then sets previewWidth/previewHeight and
 * starts CameraX, and the same size drives the preview and capture resolutions. Each tab of the
 * indicator picks an auxiliary model whose overlay and sample images are shown over the preview.
 * Tapping the shutter saves a JPEG to the output file and returns its decoded size, the preview
 * size and the selected model id.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.camera

import android.app.Activity
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Parcelable
import android.text.TextUtils
import android.util.Size
import android.util.SizeF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.camera.view.PreviewView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.rfusion.R
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R as MerchantR
import com.garmetro.didi.global.merchant.common.gallery.picker.base.LifecyclePage
import com.garmetro.didi.global.merchant.common.gallery.picker.base.PageResultCallback
import com.garmetro.didi.global.merchant.common.gallery.picker.base.PageViewInflater
import com.garmetro.didi.global.merchant.common.gallery.util.ImageLogger
import com.garmetro.didi.global.merchant.common.gallery.util.ImageUtils
import com.garmetro.didi.global.merchant.common.titleBar.attrs.MerchantCloseAttr
import com.garmetro.didi.global.merchant.common.util.StatusBarHelper
import com.garmetro.didi.global.merchant.common.widget.CameraIndicator
import com.garmetro.didi.global.merchant.common.gallery.picker.PickerMessages
import java.io.File
import java.net.URI
import java.util.concurrent.ExecutionException

class ImageCameraPage : LifecyclePage() {
    companion object {
        const val TAG = "ImageCameraPage"
    }

    /**
     * Bound by initView before any other method uses them; touching one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clContainer: ConstraintLayout
    lateinit var rlTopContainer: ViewGroup
    lateinit var pvCamera: PreviewView
    lateinit var ivSample: ImageView
    lateinit var ivPicture: ImageView
    lateinit var flBottomContainer: ViewGroup
    lateinit var ciIndicator: CameraIndicator
    lateinit var ivAuxiliary: ImageView
    lateinit var rtvCenterTip: RFTextView
    /**
     * Set from the launch arguments in readArgs; ratioSize and outputUri must be assigned before
     * applyAspectRatio and takePicture read them.
     */
    lateinit var ratioSize: SizeF
    lateinit var outputUri: Uri
    private val mimeType = "image/jpeg"
    private val logger = ImageLogger.forTag(TAG)
    /**
     * Tab positions index straight into this list, so tabs are added from it in the same order.
     */
    private val models = mutableListOf<CameraAuxiliaryModel>()
    /**
     * Stays null until the camera is bound, so a shutter tap before then does nothing through the
     * safe call.
     */
    private var imageCapture: ImageCapture? = null
    private var minSize: Size? = null
    private var maxSize: Size? = null
    /**
     * Zero until the preview is first laid out with a positive size; the camera only starts after
     * that.
     */
    private var previewWidth = 0
    private var previewHeight = 0
    private var centerTip: String? = null
    /**
     * Read once during initView, so these must be set before onCreate runs or they have no effect.
     */
    private var topViewInflater: PageViewInflater? = null
    private var bottomViewInflater: PageViewInflater? = null
    private var resultCallback: PageResultCallback<ImageCameraResultModel>? = null
    private var modelListener: ((CameraAuxiliaryModel) -> Unit)? = null

    /**
     * Order matters: views are bound (and the tab listener registered) before setupContent, which
     * needs both the views and the values readArgs stores.
     */
    override fun onCreate(view: View) {
        super.onCreate(view)
        setupTitleBar()
        initView()
        readArgs()
        setupContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the white status bar after setupTitleBar switched it to grey.
        StatusBarHelper.setStatusBarColor(baseContext as Activity, R.color.rf_color_white_1_0)
    }

    override fun onHandleBack(): Boolean {
        return false
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(MerchantR.layout.merchant_page_custom_camera, container, false)
    }

    private fun readArgs() {
        // Each size pair counts only when both parts are non-zero; the aspect ratio defaults to
        // 1:1.
        val inputArgs = args
        val argsRatioX = inputArgs.getFloat("com.yalantis.ucrop.AspectRatioX", 1f)
        val argsRatioY = inputArgs.getFloat("com.yalantis.ucrop.AspectRatioY", 1f)
        val argsMinSizeWidth = inputArgs.getInt("com.yalantis.ucrop.MinSizeWidth", 0)
        val argsMinSizeHeight = inputArgs.getInt("com.yalantis.ucrop.MinSizeHeight", 0)
        val argsMaxSizeWidth = inputArgs.getInt("com.yalantis.ucrop.MaxSizeWidth", 0)
        val argsMaxSizeHeight = inputArgs.getInt("com.yalantis.ucrop.MaxSizeHeight", 0)
        val argsModelList = inputArgs.getParcelableArrayList<CameraAuxiliaryModel>("com.yalantis.ucrop.AuxiliaryList")
        val argsOutPutUri = inputArgs.getParcelable<Parcelable>("com.yalantis.ucrop.OutputUri")
        // The output Uri is required: a missing one fails the non-null assertion and a non-Uri
        // parcelable fails the cast.
        this.outputUri = (argsOutPutUri!! as Uri)
        this.centerTip = inputArgs.getString("com.yalantis.ucrop.CenterTip")

        // Appends rather than replaces, so models holds the list from the arguments only because
        // readArgs runs once.
        argsModelList?.let { models.addAll(it) }
        ratioSize = SizeF(argsRatioX, argsRatioY)

        if (argsMinSizeWidth != 0 && argsMinSizeHeight != 0) {
            minSize = Size(argsMinSizeWidth, argsMinSizeHeight)
        }
        if (argsMaxSizeWidth != 0 && argsMaxSizeHeight != 0) {
            maxSize = Size(argsMaxSizeWidth, argsMaxSizeHeight)
        }
    }

    private fun setupIndicator() {
        ciIndicator.setIndicateCenter(true)
        ciIndicator.setScrollAutoSelected(true)
        ciIndicator.addOnTabSelectedListener(object : CameraIndicator.OnTabSelectedListener {
            override fun onTabSelected(tab: CameraIndicator.Tab) {
                logger.warn("onTabSelected:${tab.position}")
                // The tab position is used as an index into models, which matches because
                // updateTabs adds one tab per model in list order.
                val model = models[tab.position]
                val auxiliaryRes = resources.getDrawable(model.auxiliaryLineResId)
                val itemRes: Drawable? = if (models[tab.position].sampleResId == null) null else resources.getDrawable(models[tab.position].sampleResId!!)
                ivAuxiliary.setImageDrawable(auxiliaryRes)
                // A model without sampleResId hides the sample view instead of showing an empty
                // image.
                ivSample.visibility = if (itemRes == null) View.GONE else View.VISIBLE
                ivSample.setImageDrawable(itemRes)
                // Lets an outside listener react to each newly selected model.
                modelListener?.let { it(model) }
            }

            override fun onTabUnselected(tab: CameraIndicator.Tab) {
            }

            override fun onTabReselected(tab: CameraIndicator.Tab) {
            }

        })
    }

    private fun setupTitleBar() {
        merchantTitleBar.setTitleBarColor(baseContext.resources.getColor(R.color.rf_color_gery_1_0))
        merchantTitleBar.setCloseAttr(
                MerchantCloseAttr.Builder(2131889466)
                        .color(R.color.rf_color_white_1_0)
                        .click { finish() }
                        .build()
        )
        StatusBarHelper.setStatusBarColor(baseContext as Activity, R.color.rf_color_gery_1_0)
    }

    private fun initView() {
        clContainer = findViewById(MerchantR.id.merchant_cl_container)
        rlTopContainer = findViewById(MerchantR.id.merchant_rl_top_container)
        pvCamera = findViewById(MerchantR.id.merchant_pv_camera)
        ivSample = findViewById(MerchantR.id.merchant_iv_sample)
        ivPicture = findViewById(MerchantR.id.merchant_iv_picture)
        ciIndicator = findViewById(MerchantR.id.merchant_ci_indicator)
        flBottomContainer = findViewById(MerchantR.id.merchant_fl_bottom_container)
        ivAuxiliary = findViewById(MerchantR.id.merchant_iv_auxiliary)
        rtvCenterTip = findViewById(MerchantR.id.merchant_rtv_center_tip)
        // Optional caller-supplied views are added to the top and bottom containers; an inflater
        // returning null adds nothing.
        topViewInflater?.let {
            val layoutInflater = LayoutInflater.from(baseContext)
            val view = it.onInflaterView(this, layoutInflater, rlTopContainer)
            view?.let {
                rlTopContainer.addView(view)
            }
        }
        bottomViewInflater?.let {
            val layoutInflater = LayoutInflater.from(baseContext)
            val view = it.onInflaterView(this, layoutInflater, flBottomContainer)
            view?.let {
                flBottomContainer.addView(view)
            }
        }
        setupIndicator()
    }

    private fun setupContent() {
        applyAspectRatio()
        updateTabs()
    }

    /**
     * Minimum-latency capture aimed at the same target size as the preview, so both follow the
     * laid-out preview size.
     */
    private fun createImageCapture(): ImageCapture {
        return ImageCapture.Builder()
                .setTargetResolution(getTargetResolution())
                .setCaptureMode(ImageCapture.CAPTURE_MODE_MINIMIZE_LATENCY)
                .build()
    }

    private fun createPreview(): Preview {
        val previewBuilder = Preview.Builder()
                .setTargetResolution(getTargetResolution())
        val preview = previewBuilder.build()
        // Frames go to the PreviewView's surface provider.
        preview.setSurfaceProvider(pvCamera.surfaceProvider)
        return preview
    }

    fun getSelectedModel(): CameraAuxiliaryModel? {
        val tabCount = models.size
        // Returns null when the indicator reports no selection (a negative position) or a position
        // past the end of models.
        return if (ciIndicator.getSelectedTabPosition() < 0 || ciIndicator.getSelectedTabPosition() >= tabCount)
            null
        else
            models[ciIndicator.getSelectedTabPosition()]
    }

    /**
     * Scales the preview size down to fit the maximum size, or up to cover the minimum size.
     */
    private fun getTargetResolution(): Size {
        val width = previewWidth
        val height = previewHeight
        val max = maxSize
        // Max takes priority: the smaller ratio keeps both sides within bounds. Example: preview
        // 1080x1440 and max 720x720 give rw 0.667, rh 0.5, ratio 0.5, so 540x720.
        if (max != null && (width > max.width || height > max.height)) {
            val rw = max.width.toFloat() / width
            val rh = max.height.toFloat() / height
            val ratio = Math.min(rw, rh)
            return Size((width * ratio).toInt(), (height * ratio).toInt())
        }
        val min = minSize
        // Otherwise the larger ratio makes both sides reach the minimum. Example: preview 300x400
        // and min 600x600 give rw 2.0, rh 1.5, ratio 2.0, so 600x800.
        if (min != null && (width < min.width || height < min.height)) {
            val rw = min.width.toFloat() / width
            val rh = min.height.toFloat() / height
            val ratio = Math.max(rw, rh)
            return Size((width * ratio).toInt(), (height * ratio).toInt())
        }
        return Size(width, height)
    }

    private fun handleError(code: Int, exception: Exception) {
        // Logs the numeric code, shows the message mapped from that code, then reports the failure
        // to the caller.
        logger.track(code, exception.message)
        ToastHelper.show(AppContextHolder.getAppContext(), PickerMessages.getErrorMessage(code))
        resultCallback?.onFailure(this, exception)
    }

    private fun handleSaved(filePath: String) {
        // Size is read back from the saved file; index 0 is used as width and index 1 as height.
        val imageWidthHeight: IntArray = ImageUtils.readBitmapSize(filePath)
        val modelType = getSelectedModel()?.id
        val result = ImageCameraResultModel(
                outputUri, imageWidthHeight[0], imageWidthHeight[1],
                previewWidth, previewHeight, mimeType, modelType
        )
        resultCallback?.onSuccess(this, result)
    }

    private fun startCamera() {
        logger.warn("startCamera:openCamera $previewWidth  $previewHeight")
        val context = this
        val cameraProviderFuture = ProcessCameraProvider.getInstance(context)
        // Runs on the main executor once the provider future completes, so views and fields are
        // touched on the UI thread.
        cameraProviderFuture.addListener(Runnable {
            // Used to bind the lifecycle of cameras to the lifecycle owner
            logger.warn("startCamera:camera provider")
            val cameraProvider: ProcessCameraProvider? = try {
                cameraProviderFuture.get()
            } catch (e: ExecutionException) {
                // A failed provider lookup is reported with its own error code and the camera is
                // not bound.
                handleError(1000001, e)
                return@Runnable
            }

            // Preview
            val preview = createPreview()

            // ImageCapture
            imageCapture = createImageCapture()

            // Unbinds earlier use cases, because this runs again each time the preview size
            // changes.
            cameraProvider?.unbindAll()

            // Select back camera as a default
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA

            // The future may complete after the page is destroyed, so binding to its lifecycle is
            // skipped then.
            if (!isDestroyed && null != cameraProvider) {
                cameraProvider.bindToLifecycle(context, cameraSelector, preview, imageCapture)
            }
        }, ContextCompat.getMainExecutor(context))
    }

    private fun updateTabs() {
        // An empty or null tip hides the tip view.
        rtvCenterTip.visibility = if (TextUtils.isEmpty(centerTip)) View.GONE else View.VISIBLE
        rtvCenterTip.text = centerTip
        for ((index, value) in models.withIndex()) {
            val name = value.nameResId?.let { resources.getString(it) }
            // The first model's tab is added as selected; a null nameResId gives a tab with no
            // text.
            ciIndicator.addTab(ciIndicator.newTab().setText(name), index == 0)
        }
        // INVISIBLE keeps the indicator's space in the layout when there are zero or one models
        // and nothing to choose.
        ciIndicator.visibility = if (models.size <= 1) View.INVISIBLE else View.VISIBLE
    }

    private fun applyAspectRatio() {
        // Formatted as width:height from the float ratio, e.g. 4.0:3.0.
        val aspectRatio = "${ratioSize.width}:${ratioSize.height}"
        val constraintSet = ConstraintSet()
        constraintSet.clone(clContainer)
        constraintSet.setDimensionRatio(MerchantR.id.merchant_pv_camera, aspectRatio)
        constraintSet.applyTo(clContainer)
        // Fires on every layout pass; the camera restarts only when the preview has a positive
        // size that differs from the last one, so repeated passes at the same size do not rebind.
        pvCamera.viewTreeObserver.addOnGlobalLayoutListener {
            val width = pvCamera.width
            val height = pvCamera.height
            if (width > 0 && height > 0) {
                if (previewWidth != width || previewHeight != height) {
                    previewWidth = width
                    previewHeight = height
                    startCamera()
                }
            }
        }
        ivPicture.setOnClickListener {
            takePicture()
        }
    }

    fun setTopViewInflater(callback: PageViewInflater?) {
        this.topViewInflater = callback
    }

    fun setBottomViewInflater(callback: PageViewInflater?) {
        this.bottomViewInflater = callback
    }

    fun setListener(listener: (CameraAuxiliaryModel) -> Unit) {
        this.modelListener = listener
    }

    fun setResultCallback(callback: PageResultCallback<ImageCameraResultModel>?) {
        this.resultCallback = callback
    }

    private fun takePicture() {
        logger.warn("takePicture:start")
        val outPutUri = outputUri.toString()
        val urlPath = URI(outPutUri)
        // java.io.File accepts only a hierarchical file-scheme URI, so outputUri must point at a
        // local file.
        val file = File(urlPath)
        val outputFileOptions = ImageCapture.OutputFileOptions.Builder(file)
                .setMetadata(ImageCapture.Metadata()).build()
        val context = this
        imageCapture?.takePicture(
                outputFileOptions,
                ContextCompat.getMainExecutor(context),
                object : ImageCapture.OnImageSavedCallback {
                    // Capture failures are reported with a code distinct from the provider
                    // failure.
                    override fun onError(erro: ImageCaptureException) {
                        logger.warn("takePicture:error $erro")
                        handleError(1000002, erro)
                    }

                    override fun onImageSaved(outputFileResults: ImageCapture.OutputFileResults) {
                        val savedUri = outputFileResults.savedUri
                        logger.warn("takePicture:success ${savedUri.toString()}")
                        // The result is built from the requested file's path, not from savedUri.
                        val savePath = file.absolutePath
                        handleSaved(savePath)
                    }
                }
        )
    }
}
