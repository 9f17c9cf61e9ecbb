/*
 * Shows an image preview at a fixed aspect ratio and hands the displayed image back to the caller
 * on save. onCreate binds the views, then reads the Bundle written by ImageEdit, then applies the
 * button text, ratio and toolbar. That order matters because the setup step uses both the views
 * and the lateinit fields. curPreviewUri starts as the input URI and is replaced when the filter
 * page succeeds, so a save reports whichever image is on screen. Results and filter failures leave
 * this page only through the callback given to setCallback.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.edit

import android.net.Uri
import android.util.SizeF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.button.RFMainButton
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.gallery.picker.base.PageResultCallback
import com.garmetro.didi.global.merchant.common.gallery.picker.filter.ImageFilter
import com.garmetro.didi.global.merchant.common.gallery.picker.filter.ImageFilterResultModel
import com.garmetro.didi.global.merchant.common.gallery.util.ImageUtils
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

import logging.Logger2

import kotlin.properties.Delegates

class ImageEditPage : BasePage() {
    private val pageHelper = Logger2.getInstance()
    private lateinit var clContainer: ConstraintLayout
    private lateinit var ivPreview: ImageView
    private lateinit var clToolbar: ConstraintLayout
    private lateinit var rfivFilter: RFIconView
    private lateinit var rfmbSave: RFMainButton
    private lateinit var flClose: FrameLayout
    /**
     * Both the source and destination URIs must be present in args, or the !! in readArguments
     * throws.
     */
    private lateinit var inputUri: Uri
    private lateinit var outputUri: Uri
    /**
     * This is the URI currently displayed. It changes only through setPreviewUri and is first
     * assigned in applyRatio, so it is set before any save click.
     */
    private lateinit var curPreviewUri: Uri
    private lateinit var ratioSize: SizeF
    private var callback: PageResultCallback<ImageEditResultModel>? = null
    /**
     * Reading this before readArguments assigns it throws; when the key is absent it defaults to
     * true.
     */
    var enableToolbar: Boolean by Delegates.notNull()
    private var mimeType: String = "image/jpeg"

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {

        return inflater.inflate(R.layout.page_image_edit, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        initView()
        readArguments()
        setupPage()
        MerchantTrackHelper.trackImageEditPageCreate()
    }

    /**
     * 初始化view
     */
    private fun initView() {
        clContainer = findViewById(R.id.merchant_cl_container)
        ivPreview = findViewById(R.id.merchant_iv_preview)
        rfivFilter = findViewById(R.id.merchant_rfiv_filter)
        rfmbSave = findViewById(R.id.merchant_rfmb_save)
        clToolbar = findViewById(R.id.merchant_cl_toolbar)
        flClose = findViewById(R.id.merchant_fl_close)
        clContainer.setOnClickListener(::onContainerClick)
        getMerchantTitleBar().hide()
    }

    private fun readArguments() {
        // A missing MIME type falls back to JPEG, and missing ratio keys yield -1 for each side.
        mimeType = args.getString(ImageEdit.KEY_MIME_TYPE, "image/jpeg")
        inputUri = args.getParcelable(ImageEdit.KEY_INPUT_URI)!!
        outputUri =args.getParcelable(ImageEdit.KEY_OUTPUT_URI)!!
        val aspectRatioX = args.getFloat(ImageEdit.KEY_ASPECT_RATIO_X, -1f)
        val aspectRatioY = args.getFloat(ImageEdit.KEY_ASPECT_RATIO_Y, -1f)
        ratioSize = SizeF(aspectRatioX, aspectRatioY)
        enableToolbar = args.getBoolean(ImageEdit.KEY_ENABLE_TOOLBAR, true)

    }


    private fun setupPage() {
        setupButtons()
        applyRatio()
        setupToolbar()
    }


    private fun setupButtons() {
        // Uses the caller's confirm text when one was given, otherwise a localized string
        // resource.
        rfmbSave.setText(
            args.getString(
                ImageEdit.KEY_CONFIRM_TEXT,
                baseContext.getString(R.string.FoodD_Part2_Next_step_KgSc)
            )
        )
        rfmbSave.setOnClickListener(::onSaveClick)
        flClose.setOnClickListener(::onCloseClick)
    }

    private fun processFilter() {
        rfivFilter.setOnClickListener(::onFilterClick)
    }


    private fun applyRatio() {
        val constraintSet = ConstraintSet()
        constraintSet.clone(clContainer)
        // For example, a ratio of 4f by 3f yields "4.0:3.0", which ties the preview's height to
        // its width.
        constraintSet.setDimensionRatio(
            R.id.merchant_iv_preview,
            "${ratioSize.width}:${ratioSize.height}"
        )
        constraintSet.applyTo(clContainer)
        setPreviewUri(inputUri)
    }

    private fun setupToolbar() {
        // GONE removes the toolbar from the layout entirely instead of just hiding it.
        clToolbar.visibility = if (enableToolbar) View.VISIBLE else View.GONE
        processFilter()
    }


    private fun onSaveClick(view: View) {
        // The loading indicator wraps a synchronous save, so the callback runs on this thread
        // before the indicator hides.
        MerchantLoading.showDefault()
        saveResult()
        MerchantLoading.hide()
    }

    private fun saveResult() {
        // Reads the size and MIME type from the current preview; if that read yields null, the
        // method returns without calling the callback.
        val imageModel = ImageUtils.getImageModelFromUri(baseContext, curPreviewUri) ?: return
        callback?.onSuccess(
            this,
            ImageEditResultModel(
                curPreviewUri,
                imageModel.width,
                imageModel.height,
                imageModel.getMimeType()
            )
        )
    }


    private fun onContainerClick(view: View) {

    }


    private fun onCloseClick(view: View) {
        closePage()
    }

    private fun onFilterClick(view: View) {
        // Always filters the original input rather than the current preview and writes to the same
        // output URI. The ratio and MIME type are forwarded so the filter page matches this one.
        ImageFilter.of(inputUri, outputUri)
            .setAspectRatio(ratioSize.width, ratioSize.height)
            .setMimeType(mimeType)
            .setCallback(object : PageResultCallback<ImageFilterResultModel> {
                override fun onSuccess(page: BasePage, result: ImageFilterResultModel) {
                    // Closes the filter page, then shows its output so that a later save reports
                    // the filtered URI.
                    page.finish()
                    setPreviewUri(result.uri)
                }

                override fun onFailure(page: BasePage, throwable: Throwable) {
                    // Reports the failure as coming from this page; the filter page is not
                    // finished on this path.
                    callback?.onFailure(this@ImageEditPage, throwable)
                }
            })
            .launch(scopeContext)
    }

    private fun closePage() {
        finish()
    }


    /**
     * ImageEdit.start calls this before the page is pushed; a null callback means results are
     * dropped.
     */
    fun setCallback(callback: PageResultCallback<ImageEditResultModel>?) {
        this.callback = callback
    }


    /**
     * Keeps the image view and curPreviewUri in step, so every preview change goes through here.
     */
    private fun setPreviewUri(previewUri: Uri) {
        ivPreview.setImageURI(previewUri)
        curPreviewUri = previewUri
    }

}
