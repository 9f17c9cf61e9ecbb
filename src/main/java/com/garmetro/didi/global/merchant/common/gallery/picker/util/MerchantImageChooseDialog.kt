/*
 * Wraps ImagePickerChooseDialog so that the camera and album choices run only after runtime
 * permission checks, and tracks each outcome with the model's picType. show() passes the page's
 * scope context and the optional top-view inflater through unchanged. It replaces the caller's two
 * click listeners with wrappers that request permission first. The caller's listener fires only
 * when permission is granted, and tracking follows it. The album choice asks for ALBUM permission
 * only below Android 13 (TIRAMISU); on newer versions it opens directly.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.util

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.dialog.Dialog
import com.garmetro.didi.global.merchant.common.gallery.dialog.ImagePickerChooseDialog
import com.garmetro.didi.global.merchant.common.gallery.picker.MerchantPicker
import com.garmetro.didi.global.merchant.common.permission.PermissionManager
import com.garmetro.didi.global.merchant.common.permission.PermissionType
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

object MerchantImageChooseDialog {

    fun show(
        page: Page,
        model: MerchantPicker.MerchantPickerModel,
        onCameraClick: View.OnClickListener,
        onAlbumClick: View.OnClickListener,
        onTopInflaterCallback: ((Dialog, LayoutInflater, ViewGroup) -> View)? = null
    ) {
        ImagePickerChooseDialog.show(
            scopeContext = page.scopeContext,
            onTopInflaterCallback = onTopInflaterCallback,
            onCameraClick = { view ->
                onCameraClickWithPermission(page, onCameraClick, model, view)
            },
            onAlbumClick = { view ->
                onAlbumClickWithPermission(onAlbumClick, model, page, view)
            },
            onCancel = object : ImagePickerChooseDialog.Companion.OnCancelCallback {
                override fun onCancel() {
                    // -1 marks a cancelled choice, 0 the camera and 1 the album
                    MerchantTrackHelper.trackImagePickerSourceType(
                        -1,
                        model.picType
                    )
                }
            }
        )
    }

    /**
     * The cast of page.baseContext to FragmentActivity throws ClassCastException if the page is
     * hosted by any other context, before any permission request is made.
     */
    private fun onCameraClickWithPermission(
        page: Page,
        onCameraClick: View.OnClickListener,
        rawParams: MerchantPicker.MerchantPickerModel,
        view: View
    ) {
        PermissionManager.checkAndRequestPermission(
            page.baseContext as FragmentActivity,
            PermissionType.CAMERA
        ) {
            // The lambda receives the grant result as a Boolean, which is passed on as it.
            onCameraPermissionResult(onCameraClick, view, rawParams, it)
        }
    }

    private fun onCameraPermissionResult(
        onCameraClick: View.OnClickListener,
        view: View,
        rawParams: MerchantPicker.MerchantPickerModel,
        it: Boolean
    ) {
        // On denial the caller's listener is not called and no tracking event is sent, so a denied
        // camera choice leaves no trace in tracking. On grant the listener runs before the event
        // is tracked.
        if (it) {
            onCameraClick.onClick(view)
            MerchantTrackHelper.trackImagePickerSourceType(
                0,
                rawParams.picType
            )
        }
    }

    private fun onAlbumClickWithPermission(
        onAlbumClick: View.OnClickListener,
        rawParams: MerchantPicker.MerchantPickerModel,
        page: Page,
        view: View
    ) {
        // From API 33 up no ALBUM permission is requested, so the album listener and tracking run
        // at once on every tap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            onAlbumClick.onClick(view)
            MerchantTrackHelper.trackImagePickerSourceType(
                1,
                rawParams.picType
            )
        } else {
            PermissionManager.checkAndRequestPermission(
                page.baseContext as FragmentActivity,
                PermissionType.ALBUM
            ) {
                onAlbumPermissionResult(onAlbumClick, view, rawParams, it)
            }
        }
    }

    private fun onAlbumPermissionResult(
        onAlbumClick: View.OnClickListener,
        view: View,
        rawParams: MerchantPicker.MerchantPickerModel,
        it: Boolean
    ) {
        // As with the camera, a denied album permission drops the click silently and sends no
        // tracking event.
        if (it) {
            onAlbumClick.onClick(view)
            MerchantTrackHelper.trackImagePickerSourceType(
                1,
                rawParams.picType
            )
        }
    }
}
