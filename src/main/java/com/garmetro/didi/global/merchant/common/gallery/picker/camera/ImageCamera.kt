/*
 * Builds a camera page request fluently: each with* call stores either a value in a shared Bundle
 * or an inflater or callback in a field. show() copies all of it into a new ImageCameraPage and
 * pushes that page through the caller's navigator for a result. The destination Uri is fixed at
 * construction through of(). The Bundle and list persist on this instance, so options set after
 * show() only affect a later show() call.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.camera

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.gallery.picker.base.PageResultCallback
import com.garmetro.didi.global.merchant.common.gallery.picker.base.PageViewInflater
import logging.Logger2
import java.util.ArrayList

class ImageCamera private constructor(destination: Uri) {

    private val logger = Logger2.getLogger(TAG)

    /**
     * Readable from outside but set only through withResultCallback; it is handed to the page
     * unchanged, even when null.
     */
    var resultCallback: PageResultCallback<ImageCameraResultModel>? = null
        private set

    private var bottomViewInflater: PageViewInflater? = null

    private var topViewInflater: PageViewInflater? = null

    /**
     * Collects every option under the prefixed keys below, and show() copies it into the page's
     * args with putAll. A repeated with* call for the same key overwrites the earlier value.
     */
    private val args = Bundle()

    /**
     * Entries accumulate in call order and are never removed, so adding the same model twice keeps
     * both copies.
     */
    private val auxiliaryList : ArrayList<CameraAuxiliaryModel> = ArrayList()

    init {
        args.putParcelable(OUTPUT_URI, destination)
    }

    fun withAuxiliary(auxiliaryModel: CameraAuxiliaryModel) : ImageCamera{
        auxiliaryList.add(auxiliaryModel);
        return this
    }

    fun withAspectRatio(x: Float, y: Float): ImageCamera {
        args.putFloat(ASPECT_RATIO_X, x)
        args.putFloat(ASPECT_RATIO_Y, y)
        return this
    }

    /**
     * Asks the given context's PackageManager whether the device has any camera, front or back;
     * show() calls it with the application context.
     */
    fun hasCamera(context: Context): Boolean {
        return context.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }

    fun withMaxSize(width: Int, height: Int): ImageCamera {
        args.putInt(MAX_SIZE_WIDTH, width)
        args.putInt(MAX_SIZE_HEIGHT, height)
        return this
    }

    fun withMinSize(width: Int, height: Int): ImageCamera {
        args.putInt(MIN_SIZE_WIDTH, width)
        args.putInt(MIN_SIZE_HEIGHT, height)
        return this
    }

    fun withTopViewInflater(callback: PageViewInflater): ImageCamera {
        topViewInflater = callback
        return this
    }

    fun withCenterTip(text: String): ImageCamera {
        args.putString(CENTER_TIP, text)
        return this
    }

    fun withResultCallback(callback: PageResultCallback<ImageCameraResultModel>): ImageCamera {
        this.resultCallback = callback
        return this
    }

    fun withBottomViewInflater(callback: PageViewInflater): ImageCamera {
        this.bottomViewInflater = callback
        return this
    }

    /**
     * Returns silently when the scope is null; when there is no camera it logs and shows a toast
     * instead of opening the page.
     */
    fun show(scopeContext: ScopeContext?) {
        if (scopeContext == null) {
            return
        }

        val context = AppContextHolder.getAppContext()
        if (!hasCamera(context)) {
            logger.log("camera is not available")
            ToastHelper.show(R.string.FoodB_notification_IEBP_HzWJ)
            return
        }

        // The list is placed in args only here, after every withAuxiliary call made so far.
        args.putParcelableArrayList(AUXILIARY_LIST, auxiliaryList)

        val page = ImageCameraPage()
        page.args.putAll(args)

        page.setBottomViewInflater(bottomViewInflater)
        page.setTopViewInflater(topViewInflater)
        page.setResultCallback(resultCallback)
        scopeContext.getNavigator().pushForResult(page)
    }

    companion object {

        private const val TAG = "ImageCamera"

        private const val UCROP_PREFIX = "com.yalantis.ucrop"
        private const val OUTPUT_URI = "$UCROP_PREFIX.OutputUri"
        private const val ASPECT_RATIO_X = "$UCROP_PREFIX.AspectRatioX"
        private const val ASPECT_RATIO_Y = "$UCROP_PREFIX.AspectRatioY"
        private const val MIN_SIZE_WIDTH = "$UCROP_PREFIX.MinSizeWidth"
        private const val MIN_SIZE_HEIGHT = "$UCROP_PREFIX.MinSizeHeight"
        private const val MAX_SIZE_WIDTH = "$UCROP_PREFIX.MaxSizeWidth"
        private const val MAX_SIZE_HEIGHT = "$UCROP_PREFIX.MaxSizeHeight"
        private const val CENTER_TIP = "$UCROP_PREFIX.CenterTip"
        private const val AUXILIARY_LIST = "$UCROP_PREFIX.AuxiliaryList"

        /**
         * This is the only way to create an instance, because the constructor is private.
         */
        fun of(destination: Uri): ImageCamera {
            return ImageCamera(destination)
        }
    }
}
