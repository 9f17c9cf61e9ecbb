/*
 * Base DialogFragment that shows subclass content in a popup anchored to the bottom of the screen.
 * onCreate sets a no-title dialog style. onCreateView clears the window background, sets the
 * bottom-popup window animation and inflates a shell layout whose root must be a
 * MaxHeightRelativeLayout. onStart sizes the window from the overridable width and height hooks,
 * pins it to the bottom and dims what lies behind it. Subclasses supply the body through
 * createContentView and may override the size hooks.
 */
package com.didi.sdk.view.dialog

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.didi.sdk.base.privatelib.R
import com.didi.sdk.util.stringOrDefault
import com.didi.sdk.view.MaxHeightRelativeLayout

abstract class BottomPopupDialog : DialogFragment() {


    /**
     * The returned value goes to MaxHeightRelativeLayout.maxHeight; the default 0 applies no
     * height cap.
     */
    open fun getPopupMaxHeight(): Int {
        return 0
    }

    open fun getPopupWidth(dm: DisplayMetrics): Int {
        return dm.widthPixels
    }

    open fun getPopupHeight(dm: DisplayMetrics): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    protected fun createPopupView(inflater: LayoutInflater
                          , container: ViewGroup?): View {

        val rootView = inflater.inflate(R.layout.bottom_popup_dialog_layout, container, false)
        val popupLayout = rootView as MaxHeightRelativeLayout
        val maxHeight = getPopupMaxHeight()
        popupLayout.maxHeight = maxHeight
        val contentViewContainer = popupLayout.findViewById<ViewGroup>(R.id.content_container)
        popupLayout.findViewById<View>(R.id.btn_close).setOnClickListener {
            dismiss()
        }

        val contentView = createContentView(inflater, contentViewContainer)
        // Returning the container signals that the content is already in place, so the container
        // is not added to itself.
        if (contentView != contentViewContainer) contentViewContainer.addView(contentView)

        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_Dialog)
    }

    override fun onCreateView(inflater: LayoutInflater
                              , container: ViewGroup?
                              , savedInstanceState: Bundle?): View? {
        dialog?.let {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
            it.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(0))
                window.attributes.windowAnimations = R.style.Animation_Dialog_BottomPopup
            }
        }
        return createPopupView(inflater, container)
    }

    override fun onStart() {
        super.onStart()
        // This runs after the dialog exists, so window sizing happens here rather than in
        // onCreateView; getPopupHeight defaults to WRAP_CONTENT and getPopupWidth to the full
        // screen width in pixels.
        val window = dialog!!.window
        val dm = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(dm)
        window!!.setLayout(getPopupWidth(dm)
                , getPopupHeight(dm))
        val params = window.attributes
        params.dimAmount = 0.4f
        params.gravity = Gravity.BOTTOM
        params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window.attributes = params
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A null or empty tag falls back to a fixed tag.
        super.show(manager, tag.stringOrDefault("__bottom_popup_DialogFragment"))
    }

    protected abstract fun createContentView(inflater: LayoutInflater
                                             , container: ViewGroup): View

}
