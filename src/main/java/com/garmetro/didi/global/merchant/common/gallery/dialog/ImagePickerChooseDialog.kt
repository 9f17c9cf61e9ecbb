/*
 * Offers a dialog with camera, album, an optional custom action and cancel. The constructor is
 * private, so show is the only way in: it does nothing without a ScopeContext and otherwise hands
 * a new instance to the scope's dialog manager. onCreateView inflates the layout, lets the caller
 * add a header into the guide container and binds the buttons. Each action handler sets
 * actionClicked, dismisses and then calls the caller's listener, while cancel only dismisses.
 * onDestroy calls onCancel only when no action was chosen, so the cancel button and any other
 * dismissal both report a cancel.
 */
package com.garmetro.didi.global.merchant.common.gallery.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.skeleton.dialog.Dialog
import com.didi.app.nova.skeleton.dialog.TransformAnimation
import com.didi.global.merchant.foundation.kotlin.ext.setTextOrHide
import com.didi.go_design.widget.text.GOTextView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R

/**
 * desc : 拍照、相册选择dialog
 */
class ImagePickerChooseDialog private constructor(
    private val onTopInflaterCallback: ((dialog: Dialog, inflater: LayoutInflater, container: ViewGroup) -> View)? = null,
    private val onCameraClick: View.OnClickListener,
    private val onAlbumClick: View.OnClickListener,
    private val onCancel: OnCancelCallback,
    private val customText: String? = null,
    private val onCustomClick: View.OnClickListener?
) : Dialog() {


    /**
     * This is assigned from the inflated root in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    private lateinit var llGuideContainer: LinearLayout
    private lateinit var rtvCamera: RFTextView
    private lateinit var rtvAlbum: RFTextView
    private lateinit var gotvCustom: GOTextView
    private lateinit var rtvCancel: RFTextView

    /**
     * Set by the action handlers so onDestroy can tell a chosen action from a cancel.
     */
    private var actionClicked = false

    companion object {
        fun show(
            scopeContext: ScopeContext?,
            onTopInflaterCallback: ((dialog: Dialog, inflater: LayoutInflater, container: ViewGroup) -> View)? = null,
            onCameraClick: View.OnClickListener,
            onAlbumClick: View.OnClickListener,
            onCancel: OnCancelCallback,
            customText: String? = null,
            onCustomClick: View.OnClickListener? = null
        ) {
            if (scopeContext == null) {
                return
            }
            val dialog = ImagePickerChooseDialog(
                onTopInflaterCallback = onTopInflaterCallback,
                onCameraClick = onCameraClick,
                onAlbumClick = onAlbumClick,
                onCancel = onCancel,
                customText = customText,
                onCustomClick = onCustomClick
            )
            scopeContext.getDialogManager().showDialog(dialog, "")
        }

        /**
         * The flag is set before dismiss so that onDestroy, whenever it runs, does not report a
         * cancel.
         */
        private fun handleCameraClick(dialog: ImagePickerChooseDialog, it: View?) {
            dialog.actionClicked = true
            dialog.dismiss()
            dialog.onCameraClick.onClick(it)
        }

        private fun handleAlbumClick(dialog: ImagePickerChooseDialog, it: View?) {
            dialog.actionClicked = true
            dialog.dismiss()
            dialog.onAlbumClick.onClick(it)
        }

        private fun handleCustomClick(dialog: ImagePickerChooseDialog, it: View?) {
            dialog.actionClicked = true
            dialog.dismiss()
            // With no custom listener, this click just dismisses and reports neither an action nor
            // a cancel.
            dialog.onCustomClick?.onClick(it)
        }

        private fun handleCancelClick(dialog: ImagePickerChooseDialog, it: View?) {
            // actionClicked stays false, so the cancel is delivered through onDestroy, not here.
            dialog.dismiss()
        }

        interface OnCancelCallback {
            fun onCancel()
        }
    }


    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val root = inflater.inflate(R.layout.merchant_dialog_image_pickler_choose, parent, false)
        context = root.context
        // 自定义View逻辑
        llGuideContainer = root.findViewById(R.id.merchant_ll_guide_container)
        rtvCamera = root.findViewById(R.id.merchant_rtv_camera)
        rtvAlbum = root.findViewById(R.id.merchant_rtv_album)
        gotvCustom = root.findViewById(R.id.merchant_gotv_custom)
        rtvCancel = root.findViewById(R.id.merchant_rtv_cancel)
        // A null return adds nothing. The returned view must not already be attached to the
        // container, or addView throws IllegalStateException.
        onTopInflaterCallback?.invoke(this, inflater, llGuideContainer)?.also {
            llGuideContainer.addView(it)
        }

        // binder listeners
        bindListeners()

        return root
    }

    private fun bindListeners() {
        rtvCamera.setOnClickListener {
            handleCameraClick(this, it)
        }

        rtvAlbum.setOnClickListener {
            handleAlbumClick(this, it)
        }

        gotvCustom.setTextOrHide(customText)
        gotvCustom.setOnClickListener {
            handleCustomClick(this, it)
        }

        rtvCancel.setOnClickListener {
            handleCancelClick(this, it)
        }

    }

    override fun onCreate() {
    }


    /**
     * Both animations are null, so the dialog appears and leaves without transitions.
     */
    override fun getEnterAnimation(): TransformAnimation? {
        return null
    }

    override fun getExitAnimation(): TransformAnimation? {
        return null
    }

    override fun onStart() {
    }

    override fun onDestroy() {
        // Runs for every teardown, so onCancel fires at most once per dialog and only when no
        // action was chosen.
        if (!actionClicked) {
            onCancel.onCancel()
        }
    }

}
