/*
 * Starts the order store voucher image pick from a page along one of two paths, chosen in show by
 * AppUtils.isTestEnvironment(). In a test environment a brief floating is shown, and its confirm
 * button starts ImagePickerHelper with a square crop and size bounds. dispatchUploadResult then
 * turns that helper's result into a MerchantPickerResultModel for the model's uploadCallback.
 * Otherwise a choose dialog offers camera and album options, both handed to one new
 * OrderStoreVoucherPickerChainApp, plus a guide view whose more link opens a guide floating and
 * closes the dialog.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.order

import android.graphics.Paint
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.dialog.Dialog
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelper
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelperConfig
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerResultModel
import com.garmetro.didi.global.merchant.common.gallery.floating.OrderStoreVoucherBriefFloating
import com.garmetro.didi.global.merchant.common.gallery.floating.OrderStoreVoucherGuideFloating
import com.garmetro.didi.global.merchant.common.gallery.picker.MerchantPicker
import com.garmetro.didi.global.merchant.common.gallery.picker.util.MerchantImageChooseDialog
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import java.io.File

object OrderStoreVoucherChooser {

    /**
     * Pixel bounds used in pickImageWithHelper: the min pair goes to setMinSize and the max pair
     * to setMaxSize, giving a 450x450 lower and 1124x1124 upper size for the helper.
     */
    const val minWidth = 450
    const val minHeight = 450
    const val maxWidth = 1124
    const val maxHeight = 1124

    /**
     * Dispatch image picker upload result to MerchantPickerModel.uploadCallback
     */
    private fun dispatchUploadResult(
        model: MerchantPicker.MerchantPickerModel,
        resultModel: ImagePickerResultModel
    ) {
        // Only a code of 1 reaches the callback, and any other code is dropped silently. In that
        // branch the result's model must be non-null, because !! throws otherwise.
        if (resultModel.code == 1) {
            val callback = model.uploadCallback
            if (callback != null) {
                val itemModel = resultModel.model!!
                // The compressed file path becomes a file Uri, so the callback receives the
                // compressed image with the mime type, width and height reported by the item
                // model.
                val imagePickerResultModel = MerchantPicker.MerchantPickerResultModel(
                    Uri.fromFile(File(itemModel.getCompressPath())),
                    itemModel.getMimeType(),
                    itemModel.getWidth(),
                    itemModel.getHeight()
                )
                callback.onImagePicker(imagePickerResultModel)
            }
        }
    }

    /**
     * Source 0 makes the chain app open the camera; the clicked view is not used.
     */
    private fun onCameraOptionClick(app: OrderStoreVoucherPickerChainApp, page: Page, view: View) {
        app.pickFromSource(page, 0)
    }

    /**
     * Source 1 makes the chain app open the album; the clicked view is not used.
     */
    private fun onAlbumOptionClick(app: OrderStoreVoucherPickerChainApp, page: Page, view: View) {
        app.pickFromSource(page, 1)
    }

    private fun createGuideView(
        trackParams: Map<String, Any>?,
        page: Page,
        dialog: Dialog,
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        // attachToRoot is false, so the container only supplies layout params and the dialog adds
        // the view itself.
        val guideView = inflater.inflate(
            R.layout.merchant_layout_image_choose_store_voucher_guide,
            container,
            false
        )
        val moreView = guideView.findViewById<RFTextView>(R.id.merchant_rtv_more)
        guideView.setOnClickListener {
            onViewClick(it)
        }
        // OR-ing with UNDERLINE_TEXT_FLAG keeps the text view's existing paint flags while
        // underlining the more link.
        moreView.paintFlags = moreView.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        moreView.setOnClickListener {
            onMoreClick(page, dialog, it)
        }
        // The guide switch event is tracked each time the dialog builds this view, with the
        // caller's trackParams, which may be null.
        MerchantTrackHelper.trackPrepareEvidenceGuideSwitch(trackParams)
        return guideView
    }

    // Consumes clicks on the guide area
    private fun onViewClick(view: View) {

    }

    private fun onMoreClick(page: Page, dialog: Dialog, view: View) {
        // A BasePage shows the guide through its floating controller, and any other page pushes
        // it. The chooser dialog is dismissed after either branch.
        if (page is BasePage) {
            page.floatingController.showFloating(OrderStoreVoucherGuideFloating())
        } else {
            page.push(OrderStoreVoucherGuideFloating())
        }
        dialog.dismiss()
    }

    private fun onBriefConfirmClick(page: Page, model: MerchantPicker.MerchantPickerModel, view: View) {
        pickImageWithHelper(page, model)
    }

    private fun pickImageWithHelper(page: Page, model: MerchantPicker.MerchantPickerModel) {
        // Enables a one-to-one crop within the same pixel bounds as the constants above. The
        // result arrives later through the lambda, which hands it to dispatchUploadResult.
        val config = ImagePickerHelperConfig.of(1)
            .setCropType(1)
            .setCropRatio(1f, 1f)
            .setCropEnabled(true)
            .setMinSize(minWidth, minHeight)
            .setMaxSize(maxWidth, maxHeight)
        ImagePickerHelper.startPicker(page, config) { resultModel ->
            dispatchUploadResult(model, resultModel)
        }
    }

    fun show(page: Page, model: MerchantPicker.MerchantPickerModel, trackParams: Map<String, Any>? = null) {
        // A test environment takes the brief floating path through ImagePickerHelper. Every other
        // environment uses the chooser dialog and the chain app.
        if (AppUtils.isTestEnvironment()) {
            showBriefFloating(page, model, trackParams)
        } else {
            showChooserDialog(page, model, trackParams)
        }
    }

    private fun showChooserDialog(page: Page, model: MerchantPicker.MerchantPickerModel, trackParams: Map<String, Any>? = null) {
        // One chain app is created per dialog and captured by both option lambdas, so any state it
        // keeps is shared only by picks made from this dialog.
        val app = OrderStoreVoucherPickerChainApp(model)
        MerchantImageChooseDialog.show(
            page,
            model,
            { onCameraOptionClick(app, page, it) },
            { onAlbumOptionClick(app, page, it) },
            { dialog, inflater, container ->
                createGuideView(trackParams, page, dialog, inflater, container)
            })
    }

    /**
     * Shows the floating the same way onMoreClick does, as a floating on a BasePage or pushed
     * otherwise. The picker starts only when the confirm listener fires, while the guide switch
     * event is tracked as soon as the floating is shown.
     */
    private fun showBriefFloating(page: Page, model: MerchantPicker.MerchantPickerModel, trackParams: Map<String, Any>? = null) {
        val floating = OrderStoreVoucherBriefFloating()
        floating.setOnConfirmListener {
            onBriefConfirmClick(page, model, it)
        }
        if (page is BasePage) {
            page.floatingController.showFloating(floating)
        } else {
            page.push(floating)
        }
        MerchantTrackHelper.trackPrepareEvidenceGuideSwitch(trackParams)
    }
}
