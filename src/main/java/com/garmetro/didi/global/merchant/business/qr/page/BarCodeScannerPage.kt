/*
 * Provides the scanner page inside BarCodeActivity. It inflates the scanner layout, attaches a
 * BarCodeComponent and a BarCodePhotoComponent to that view, and requests camera permission once
 * the page is created. When the result arrives it is tracked. On grant the component's view must
 * confirm the camera, or the host activity is finished. On denial the host activity is finished at
 * once. Later calls depend on setupComponents having stored the component.
 */
package com.garmetro.didi.global.merchant.business.qr.page

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.qr.page.component.BarCodeComponent
import com.garmetro.didi.global.merchant.business.qr.page.component.BarCodePhotoComponent
import com.garmetro.didi.global.merchant.business.qr.page.component.BarCodeViewImpl
import com.garmetro.didi.global.merchant.common.permission.PermissionManager
import com.garmetro.didi.global.merchant.common.permission.PermissionType
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import logging.Logger

class BarCodeScannerPage : BasePage() {

    private var component: BarCodeComponent? = null

    private val logger = Logger.getLogger("BarCodeScannerPage")

    /**
     * component is dereferenced with !! and its logic view is cast to BarCodeViewImpl, so this
     * fails if setupComponents has not run or the view has another type.
     */
    fun finishIfNotReady() {
        val logicView = component!!.getLogicView() as BarCodeViewImpl
        if (!logicView.checkCameraAndRecover()) {
            finishPage()
        }
    }

    /**
     * baseContext is the host activity, so this closes the whole BarCodeActivity, not just this
     * page.
     */
    private fun finishPage() {
        val activity = baseContext as Activity
        activity.finish()
    }

    override fun needMerchantTitleBar() = false

    override fun needHookView() = false

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.merchant_page_bar_code_scanner, container, false)
        return view
    }

    override fun setupComponents(container: View?) {
        super.setupComponents(container)
        val componentContainer = container as ViewGroup
        val baseContext = baseContext as Activity
        component = BarCodeComponent(componentContainer, baseContext)
        // The non-null reference is both registered and kept in component, so finishIfNotReady can
        // reach the same instance.
        addComponent(component!!)
        addComponent(BarCodePhotoComponent(componentContainer))
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        checkPermission()
    }

    /**
     * The callback may run after the request dialog closes and passes this page, so the result
     * acts on the page that asked.
     */
    fun checkPermission() {
        PermissionManager.checkAndRequestPermission(
            baseContext as FragmentActivity, PermissionType.CAMERA
        ) { result ->
            onPermissionResult(this, result)
        }
    }

    companion object {

        private fun onPermissionResult(
            page: BarCodeScannerPage, hasPermission: Boolean
        ) {
            // The tracking event is sent before the branch, so it records both granted and denied
            // entries.
            MerchantTrackHelper.trackBizMonitor(
                "enter_bar_code_scan",
                0,
                "",
                hashMapOf<String, Any>(
                    "hasPermission" to hasPermission
                )
            )
            if (hasPermission) {
                page.finishIfNotReady()
            } else {
                page.finishPage()
            }
        }
    }

}
