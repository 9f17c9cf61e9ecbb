/*
 * Shows a full-screen crop screen around a GestureCropImageView, driven entirely by the Bundle
 * that ImageCrop fills. onCreate hides the title bar, binds the views and reads the format,
 * quality, aspect ratio and overlay from args. It also sets the tips and click handlers. The first
 * onResume loads the source image. Confirming crops and saves the image asynchronously, then
 * passes an ImageCropResultModel or the error to the callback. The compress fields, mimeType and
 * aspect ratio fields are filled in applyCropOptions and read later when saving and tracking.
 * Closing finishes the page without calling the callback.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.crop

import android.graphics.Bitmap
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFMainButton
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.gallery.picker.base.PageResultCallback
import com.garmetro.didi.global.merchant.common.gallery.picker.PickerMessages
import com.garmetro.didi.global.merchant.common.gallery.util.ImageLogger
import com.garmetro.didi.global.merchant.common.gallery.util.ImageUtils
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.yalantis.ucrop.callback.BitmapCropCallback
import com.yalantis.ucrop.view.GestureCropImageView
import com.yalantis.ucrop.view.TransformImageView
import java.util.Locale
import kotlin.properties.Delegates

/**
 * The class is open, and subclasses can override onCropSuccess to handle the result differently.
 */
open class ImageCropPage : BasePage() {

    companion object {

        const val DEFAULT_QUALITY = 100

        const val ROTATE_ANGLE = 90

        private val DEFAULT_FORMAT = Bitmap.CompressFormat.JPEG

        private const val DEFAULT_MIME_TYPE = "image/jpeg"

    }

    private lateinit var container: ConstraintLayout
    private lateinit var cropView: GestureCropImageView

    private lateinit var preloadView: View

    private lateinit var auxiliaryView: ImageView
    private lateinit var rotateLayout: LinearLayout

    private lateinit var confirmButton: RFMainButton
    private lateinit var topTipView: RFTextView
    private lateinit var bottomTipView: RFTextView

    private lateinit var closeLayout: FrameLayout

    private var callback: PageResultCallback<ImageCropResultModel>? = null

    /**
     * These throw if read before applyCropOptions assigns them. onConfirmClick is the only other
     * reader, and it can run only after onCreate.
     */
    private var aspectRatioX by Delegates.notNull<Float>()
    private var aspectRatioY by Delegates.notNull<Float>()

    /**
     * These defaults stay in effect when args carry no usable mime type or quality.
     */
    private var compressFormat: Bitmap.CompressFormat = DEFAULT_FORMAT
    private var compressQuality: Int = DEFAULT_QUALITY
    private var mimeType: String = DEFAULT_MIME_TYPE

    private val logger = ImageLogger.forTag("ImageCropPage")

    /**
     * This is reset in onCreate, so a page whose view is created again loads its source again on
     * the next resume.
     */
    private var sourceLoaded = false

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_image_crop, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)

        setupTitleBar()
        initView()
        setupOverlay()
        setupActions()
        sourceLoaded = false
    }

    /**
     * The source is loaded on the first resume only, with a fresh time-stamped output URI. Options set in
     * onCreate are already applied by then.
     */
    override fun onResume() {
        super.onResume()

        if (!sourceLoaded) {
            sourceLoaded = true
            loadSourceImage()
        }
    }

    private fun setupTitleBar() {
        merchantTitleBar.hide()
    }

    private fun initView() {
        container = findViewById(R.id.merchant_cl_container)
        closeLayout = findViewById(R.id.merchant_fl_close)

        cropView = findViewById(R.id.merchant_gciv_crop)
        // Only load completion has an effect here: it hides the placeholder. On a load failure the
        // placeholder stays visible.
        cropView.setTransformImageListener(object : TransformImageView.TransformImageListener {
            override fun onRotate(currentAngle: Float) {

            }

            override fun onScale(currentScale: Float) {

            }

            override fun onLoadComplete() {
                preloadView.visibility = View.GONE
            }

            override fun onLoadFailure(e: Exception) {

            }
        })
        // Bound after the listener is registered. The listener reads it only once loading
        // completes, and loading is started from onResume.
        preloadView = findViewById(R.id.preload_merchant_gciv_crop)
        auxiliaryView = findViewById(R.id.merchant_iv_auxiliary)
        rotateLayout = findViewById(R.id.merchant_ll_rotate)

        confirmButton = findViewById(R.id.merchant_rfmb_save)
        topTipView = findViewById(R.id.merchant_rtv_top_tip)
        bottomTipView = findViewById(R.id.merchant_rtv_bottom_tip)

        container.setOnClickListener(this::onContainerClick)
    }

    private fun onContainerClick(v: View) {
        // Intentionally empty: consumes clicks on the container
    }

    private fun setupActions() {
        // text
        topTipView.text = args.getString(ImageCrop.TOP_TIP)
        bottomTipView.text = args.getString(ImageCrop.BOTTOM_TIP)
        // Falls back to the button's text from the layout when CONFIRM_TEXT is absent.
        confirmButton.text = args.getString(ImageCrop.CONFIRM_TEXT, confirmButton.text?.toString())

        // action
        confirmButton.setOnClickListener(this::onConfirmClick)
        closeLayout.setOnClickListener(this::onCloseClick)
        rotateLayout.setOnClickListener(this::onRotateClick)

        // track
        MerchantTrackHelper.trackCropShow(args.getInt(ImageCrop.SOURCE))
    }

    private fun loadSourceImage() {
        // Both URIs are required. A missing key makes !! throw a NullPointerException.
        val inputUri = args.getParcelable<Uri>(ImageCrop.INPUT_URI)!!

        var outputUri = args.getParcelable<Uri>(ImageCrop.OUTPUT_URI)!!
        outputUri = buildCacheUri(outputUri)

        cropView.setImageUri(inputUri, outputUri)
    }

    private fun applyCropOptions() {
        // format and quality
        mimeType = args.getString(ImageCrop.MIME_TYPE, DEFAULT_MIME_TYPE)
        if (!TextUtils.isEmpty(mimeType)) {
            val format = ImageUtils.getCompressFormat(mimeType)
            if (format != null) {
                compressFormat = format
            }
        }

        compressQuality = args.getInt(ImageCrop.COMPRESSION_QUALITY, DEFAULT_QUALITY)

        // scale and rotate
        cropView.setMaxBitmapSize(0)
        cropView.setMaxScaleMultiplier(10f)
        cropView.setImageToWrapCropBoundsAnimDuration(500L)
        cropView.isRotateEnabled = false

        // aspect ratio
        aspectRatioX = args.getFloat(ImageCrop.ASPECT_RATIO_X, -1f)
        aspectRatioY = args.getFloat(ImageCrop.ASPECT_RATIO_Y, -1f)
        // For example, 4 and 3 give about 1.333. Both at 0 give 0/0 = NaN, which becomes 0f. An
        // unset value (default -1) also gives 0f.
        if (aspectRatioX >= 0 && aspectRatioY >= 0) {
            var ratio = aspectRatioX / aspectRatioY
            if (ratio.isNaN()) {
                ratio = 0f
            }
            cropView.targetAspectRatio = ratio
        } else {
            cropView.targetAspectRatio = 0f
        }
        // The rotate control shows only for square ratios, including when both values are unset,
        // because -1 == -1.
        rotateLayout.visibility = if (aspectRatioX == aspectRatioY) View.VISIBLE else View.INVISIBLE

        // apply
        val ratioName = "$aspectRatioX:$aspectRatioY"
        val set = ConstraintSet()
        set.clone(container)
        set.setDimensionRatio(R.id.merchant_gciv_crop, ratioName)
        set.applyTo(container)
    }

    /**
     * This runs in onCreate after initView, because it uses the bound views.
     */
    protected fun setupOverlay() {
        applyCropOptions()

        // overlay
        val overlay = args.getInt(ImageCrop.OVERLAY)
        if (overlay != 0) {
            auxiliaryView.setImageResource(overlay)
        }
    }

    private fun rotate(angle: Int) {
        // After the rotation, wrapping refits the image so it covers the crop bounds again.
        cropView.postRotate(angle.toFloat())
        cropView.setImageToWrapCropBounds()
    }

    private fun saveCroppedImage() {
        // loading
        MerchantLoading.showDefault()

        cropView.cropAndSaveImage(compressFormat, compressQuality, object : BitmapCropCallback {

            override fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int) {
                MerchantLoading.hide()

                // uCrop 2.2.0 reports no size, so it is read back from the saved file.
                val size = ImageUtils.readBitmapSize(resultUri.path)
                // The aspect ratio reported is the crop view's target ratio, which
                // applyCropOptions set.
                onCropSuccess(resultUri, cropView.targetAspectRatio, offsetX, offsetY, size[0], size[1])
            }

            override fun onCropFailure(t: Throwable) {
                MerchantLoading.hide()

                onCropFailed(3000001, t)
            }

        })
    }

    /**
     * The result also carries the crop view's on-screen width and height and the mimeType from
     * args. Nothing happens if no callback was set.
     */
    protected open fun onCropSuccess(uri: Uri, resultAspectRatio: Float, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int) {
        callback?.onSuccess(this, ImageCropResultModel(
                uri,
                resultAspectRatio,
                offsetX,
                offsetY,
                imageWidth,
                imageHeight,
                cropView.width,
                cropView.height,
                mimeType
        ))
    }

    private fun onCropFailed(errorCode: Int, throwable: Throwable) {
        // Every failure shows a toast, logs the throwable's text under the code and then notifies
        // the callback.
        ToastHelper.showError(PickerMessages.getErrorMessage(errorCode))

        logger.track(errorCode, throwable.toString())
        callback?.onFailure(this, throwable)
    }

    private fun buildCacheUri(outputUri: Uri): Uri {
        // Produces a file URI from the destination path plus "_cache_" and the current
        // milliseconds, so each load writes to a new name rather than the given destination.
        return Uri.Builder().scheme("file")
                .appendPath("${outputUri.path}_${String.format(Locale.US, "cache_%s", System.currentTimeMillis())}")
                .build()
    }


    /* Handlers */

    private fun onConfirmClick(v: View) {
        // The save runs asynchronously, so the tracking calls below run before the crop finishes.
        saveCroppedImage()

        MerchantTrackHelper.trackCropSaveClick()
        MerchantTrackHelper.trackStoreFrontImageEditRatio(args.getInt(ImageCrop.SOURCE), aspectRatioX, aspectRatioY)
    }

    private fun onCloseClick(v: View) {
        MerchantTrackHelper.trackCropClose(args.getInt(ImageCrop.SOURCE))
        // The page finishes without calling the callback, so the caller gets neither onSuccess nor
        // onFailure.
        finish()
    }

    private fun onRotateClick(v: View) {
        rotate(ROTATE_ANGLE)
    }


    /* Setters and Getters */

    fun setCallback(callback: PageResultCallback<ImageCropResultModel>?) {
        // ImageCrop.start sets this before pushing the page.
        this.callback = callback
    }
}
