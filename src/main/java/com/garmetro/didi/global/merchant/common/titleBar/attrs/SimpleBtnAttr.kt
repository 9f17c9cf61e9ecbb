/*
 * Puts a text button into a title bar. Builder gathers the label, a click callback and layout
 * params, and build sets them on a SimpleBtnAttr. inflateNewView then creates an RFGhostButton
 * with that label and routes its clicks through onButtonClicked to the stored callback, while
 * inflateView builds nothing. Because the callback is read at click time, setOnClickListener can
 * replace it after the button exists.
 */
package com.garmetro.didi.global.merchant.common.titleBar.attrs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.titlebar2.TitleViewProvider
import com.didi.global.merchant.R
import com.didi.rfusion.widget.button.RFGhostButton
import com.didi.app.nova.support.util.ViewUtils

class SimpleBtnAttr : TitleViewProvider() {

    private var content: String? = null
    private var onClickListener: ((v:View) -> Unit)? = null

    override fun inflateView(
        context: Context,
        inflater: LayoutInflater,
        parentView: ViewGroup
    ): View? {
        return null
    }

    override fun inflateNewView(
        context: Context,
        inflater: LayoutInflater,
        parentView: ViewGroup
    ): View? {
        return RFGhostButton(context).apply {
            setText(this@SimpleBtnAttr.content)
            setType(1)
            setSpec(1)
            // Clicks go through onButtonClicked instead of straight to the callback, so a tap does
            // nothing while the callback is null.
            setOnClickListener { v-> onButtonClicked(v) }
        }
    }

    override fun createLayoutParams(context: Context): ViewGroup.LayoutParams {
        return LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also {
            // This provider adds a right margin, not a left one, truncated to whole pixels.
            it.rightMargin = ViewUtils.getDimension(context, R.dimen.merchant_24px).toInt()
        }
    }

    private fun onButtonClicked(view: View?){
        onClickListener?.invoke(view!!)
    }

    fun getContent() : String?{
        return this.content
    }

    /**
     * Called by Builder.build. A new label only reaches views created afterwards, since
     * inflateNewView copies it once.
     */
    fun setContent3(content:String?){
        this.content = content
    }

    fun getOnClickListener() : ((v : View) -> Unit)?{
        return onClickListener
    }

    fun setOnClickListener(onClickListener:((v: View) -> Unit)?){
        this.onClickListener = onClickListener
    }

    class Builder {
        private var content : String? = null
        private var onClickListener:((v : View) -> Unit)? = null
        private var layoutParams: ViewGroup.LayoutParams? = null
        fun setContent(content: String?) = apply {
            this.content = content
        }

        fun setOnCLickListener(onClickListener: ((v:View) -> Unit)?) = apply {
            this.onClickListener = onClickListener
        }

        fun setLayoutParams(params: ViewGroup.LayoutParams?) = apply {
            this.layoutParams = params
        }

        fun build() = SimpleBtnAttr().also {
            it.setContent3(content)
            it.setOnClickListener(onClickListener)
            it.layoutParams = layoutParams
        }
    }
}
