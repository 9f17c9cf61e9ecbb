/*
 * A TextView whose typeface setter always routes a non-null Typeface through
 * DIDIFontUtils.getDidiTypeface with this view's context. findCachedView memoizes child lookups by
 * id in viewCache, creating the map on first use.
 */
package com.didiglobal.font

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build.VERSION_CODES
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.RequiresApi

@SuppressLint("AppCompatCustomView")
class DidiTextView : TextView {

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    @RequiresApi(VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun setTypeface(tf: Typeface?) {
        // Styles that set the typeface during construction also pass through here, since the
        // override is virtual.
        super.setTypeface(tf?.let { DIDIFontUtils.getDidiTypeface(context, it) })
    }
    
    @JvmField
    var viewCache: HashMap<Int, View?>? = null
    
    fun clearViewCache() {
        viewCache?.clear()
    }
    
    fun findCachedView(resId: Int): View? {
        // The map is allocated only on the first lookup and stored back in viewCache, so later
        // calls reuse it.
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        return cache[resId] ?: (findViewById<View>(resId).also { cache[resId] = it })
    }
}
