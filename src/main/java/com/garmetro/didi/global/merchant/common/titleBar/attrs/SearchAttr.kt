/*
 * Configures a search box for a title bar. Builder collects hint text, a keyword callback, an
 * input type and layout params, and build pushes them into a SearchAttr through its setters.
 * inflateNewView later creates a SearchView2 from those stored values, while inflateView builds
 * nothing. createLayoutParams sizes the box from fixed dimension resources.
 */
package com.garmetro.didi.global.merchant.common.titleBar.attrs

import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.titlebar2.TitleViewProvider
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.widget.SearchView2
import com.didi.app.nova.support.util.ViewUtils

class SearchAttr : TitleViewProvider() {

    private var hintText : String? = null
    private var onSearchListener : ((keyword:String) -> Unit)? = null
    /**
     * Defaults to plain text input when the builder's setInputType is never called.
     */
    private var inputType : Int = InputType.TYPE_CLASS_TEXT

    override fun inflateView(context: Context, inflater: LayoutInflater, parentView: ViewGroup): View? {
        return null
    }

    override fun inflateNewView(
        context: Context,
        inflater: LayoutInflater,
        parentView: ViewGroup
    ): SearchView2 {
        return SearchView2(context).apply {
            setHintText(this@SearchAttr.hintText)
            // Wraps the keyword callback so that a null keyword from the view reaches it as an
            // empty string: null becomes "". When no callback is set, null is passed to the view.
            setOnSearchListener(this@SearchAttr.onSearchListener?.let { l -> { s: String? -> l(s ?: "") } })
            setInputType(this@SearchAttr.inputType)
        }
    }

    override fun createLayoutParams(context: Context): LinearLayout.LayoutParams {
        // Width and height come from two dimension resources, each truncated to whole pixels. The
        // height resource is also reused as the left margin.
        return LinearLayout.LayoutParams(
            ViewUtils.getDimension(context, R.dimen.merchant_368px).toInt(),
            ViewUtils.getDimension(context, R.dimen.merchant_40px).toInt(),
        ).also {
            it.leftMargin = ViewUtils.getDimension(context, R.dimen.merchant_40px).toInt()
        }
    }

    fun getHintText(): String? {
        return this.hintText
    }

    fun getOnSearchListener(): ((keyword: String) -> Unit)? {
        return this.onSearchListener
    }

    fun setHintText2(text: String?) {
        this.hintText = text
    }

    fun setOnSearchListener2(listener: ((keyword: String) -> Unit)?) {
        this.onSearchListener = listener
    }

    fun getInputType(): Int {
        return this.inputType
    }

    fun setInputType2(type: Int) {
        this.inputType = type
    }

    class Builder {
        private var hintText : String? = null
        private var onSearchListener : ((keyword:String) -> Unit)? = null
        private var layoutParams: ViewGroup.LayoutParams? = null
        private var inputType : Int = InputType.TYPE_CLASS_TEXT

        fun setHintText(text : String?) = apply {
            this.hintText = text
        }


        fun setOnSearchListener(listener : ((keyword:String) -> Unit)?) = apply {
            this.onSearchListener = listener
        }

        fun setLayoutParams(params: ViewGroup.LayoutParams?) =apply{
            this.layoutParams = params
        }

        fun setInputType(type: Int) = apply {
            this.inputType = type
        }

        /**
         * Copies the values through the setters. layoutParams goes to the provider's layoutParams
         * property, which SearchAttr does not declare itself.
         */
        fun build() = SearchAttr().also {
            it.setHintText2(hintText)
            it.setInputType2(inputType)
            it.setOnSearchListener2(onSearchListener)
            it.layoutParams = layoutParams
        }
    }
}
