/*
 * Shows a dialog anchored to the bottom of the screen with a title, an optional message and up to
 * three stacked buttons. Callers fill its fields through the setters before show. onCreateView
 * reads those fields once: it inflates the layout, reveals the message and the second and third
 * buttons only when their text is non-empty, and wires each button to run its listener and then
 * dismiss. onStart then stretches the window to the full screen width and dims what lies behind
 * it.
 */
package com.didi.unifylogin.base.view

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.didi.sdk.base.privatelib.R

class BottomSheetDialogFragment : BaseDialogFragment() {
    private var title: String? = null
    private var message: String? = null

    private var positiveText: String? = null
    private var neutralText: String? = null
    private var negativeText: String? = null

    private var positiveListener: View.OnClickListener? = null
    private var neutralListener: View.OnClickListener? = null
    private var negativeListener: View.OnClickListener? = null

    /**
     * When true, touches outside the sheet pass through to the window behind and the sheet does
     * not take focus.
     */
    private var outsideTouchable: Boolean = false

    fun setNegativeButton(text: String, onClickListener: View.OnClickListener?) {
        negativeText = text
        negativeListener = onClickListener
    }

    fun setNeutralButton(text: String, onClickListener: View.OnClickListener?) {
        neutralText = text
        neutralListener = onClickListener
    }

    fun setPositiveButton(text: String, onClickListener: View.OnClickListener?) {
        positiveText = text
        positiveListener = onClickListener
    }

    fun setTitle(title: String) {
        this.title = title
    }

    /**
     * Skips BaseDialogFragment.dismiss but still ends in its posted dismissAllowingStateLoss, so
     * the sheet closes on a later main-thread message. Any exception from the call is dropped.
     */
    override fun dismiss() {
        try {
            super.dismissAllowingStateLoss()
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a Dialog no view is built.
        val dialog = dialog ?: return null
        // Requested before the returned view becomes the dialog's content, because window features
        // must be set before content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawableResource(R.drawable.transparent)
        dialog.window!!.setGravity(Gravity.BOTTOM)
        if (outsideTouchable) {
            dialog.window!!.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            dialog.window!!.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        // A tap outside the sheet cancels it, unless outsideTouchable lets that touch through to
        // the window behind.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)

        val view = inflater.inflate(com.didi.unifylogin.R.layout.login_unify_dialog_bottom_sheet, container)
        val textTitle = view.findViewById<TextView>(com.didi.unifylogin.R.id.text_title)
        textTitle.text = title

        // With an empty or null message the message view keeps the visibility the layout gives it.
        if (!TextUtils.isEmpty(message)) {
            val textMessage = view.findViewById<TextView>(com.didi.unifylogin.R.id.text_message)
            textMessage.text = message
            textMessage.visibility = View.VISIBLE
        }

        val button1 = view.findViewById<Button>(com.didi.unifylogin.R.id.button_top_bottom_1)
        val button2 = view.findViewById<Button>(com.didi.unifylogin.R.id.button_top_bottom_2)
        val button3 = view.findViewById<Button>(com.didi.unifylogin.R.id.button_top_bottom_3)
        button1.text = positiveText
        // The listener runs while the sheet is still attached, and the dismiss that follows is
        // deferred.
        button1.setOnClickListener { v ->
            if (positiveListener != null) {
                positiveListener!!.onClick(v)
            }
            dismiss()
        }
        if (!TextUtils.isEmpty(neutralText)) {
            button2.text = neutralText
            button2.visibility = View.VISIBLE
        }
        // The click handler is attached even when the button stays hidden because its text is
        // empty.
        button2.setOnClickListener { v ->
            if (neutralListener != null) {
                neutralListener!!.onClick(v)
            }
            dismiss()
        }
        if (!TextUtils.isEmpty(negativeText)) {
            button3.text = negativeText
            button3.visibility = View.VISIBLE
        }

        button3.setOnClickListener { v ->
            if (negativeListener != null) {
                negativeListener!!.onClick(v)
            }
            dismiss()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        val dialog = dialog
        val window = dialog!!.window
        val lp = window!!.attributes
        // Dims the content behind the sheet to 0.4 through FLAG_DIM_BEHIND.
        lp.dimAmount = 0.4f
        lp.flags = lp.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        window.attributes = lp
        // This runs in onStart, once the window exists, so the sheet spans the full screen width
        // and is as tall as its content.
        window.setLayout(resources.displayMetrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * The cancelable argument applies to the fragment, not to the Dialog that onCreateView sets
     * cancelable.
     */
    fun setContent(message: String, cancelable: Boolean) {
        this.message = message
        setCancelable(cancelable)
    }

    fun setOutsideTouchable(touchable: Boolean) {
        outsideTouchable = touchable
    }

    override fun show(manager: FragmentManager, tag: String?) {

        // An empty or null tag, such as the null passed by BaseViewUtil, becomes a fixed tag, so
        // the tag lookup in BaseDialogFragment.show can find and replace an earlier sheet.
        super.show(manager, if (TextUtils.isEmpty(tag)) "__didi_BottomSheetFragment" else tag)
    }
}
