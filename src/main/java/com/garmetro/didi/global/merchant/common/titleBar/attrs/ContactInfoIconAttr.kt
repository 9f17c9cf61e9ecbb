/*
 * Supplies a title-bar icon from an XML layout and passes taps on it to a listener set by the
 * caller. inflateView inflates the layout, keeps its root container in contactLayout and sends its
 * clicks to onIconClicked, which calls the listener stored by setClickListener. inflateNewView
 * builds nothing. The listener is read at tap time, so it can be set before or after inflation.
 */
package com.garmetro.didi.global.merchant.common.titleBar.attrs

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.titlebar2.TitleViewProvider
import com.garmetro.didi.global.merchant.R

class ContactInfoIconAttr : TitleViewProvider() {

    private var clickListener: OnClickListener? = null
    /**
     * Set only by inflateView, so it stays null until that has run.
     */
    var contactLayout : ConstraintLayout? = null
    @SuppressLint("MissingInflatedId")
    override fun inflateView(context: Context, inflater: LayoutInflater, parentView: ViewGroup): View? {
        val view = inflater.inflate(R.layout.merchant_helper_icon_view, parentView, false)
        contactLayout = view.findViewById(R.id.cos_show_root)
        contactLayout?.setOnClickListener { onIconClicked(it) }
        return view
    }

    override fun inflateNewView(
        context: Context,
        inflater: LayoutInflater,
        parentView: ViewGroup
    ): View? {
        return null
    }

    override fun createFallbackLayoutParams(context: Context): ViewGroup.LayoutParams {
        // -2 is WRAP_CONTENT for both width and height.
        return LinearLayout.LayoutParams(-2, -2)
    }

    private fun onIconClicked(view: View?){
        clickListener?.onClick()
    }

    fun setClickListener(listener: OnClickListener?){
        this.clickListener = listener
    }

    interface OnClickListener{
        fun onClick()
    }

}
