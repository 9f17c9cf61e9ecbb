/*
 * A CheckBox that sends every non-null typeface through DIDIFontUtils.getDidiTypeface before
 * applying it. It also keeps a lazily built map from view id to findViewById result, which
 * clearViewCache empties.
 */
package com.didiglobal.font

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.os.Build.VERSION_CODES
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import androidx.annotation.RequiresApi

@SuppressLint("AppCompatCustomView")
class DidiCheckBox : CheckBox {
    
    constructor(context: Context?) : super(context) 
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) 
    @RequiresApi(VERSION_CODES.LOLLIPOP)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    override fun setTypeface(tf: Typeface?) {
        // A null typeface reaches super unchanged. Any other typeface is swapped for whatever
        // DIDIFontUtils returns for it.
        super.setTypeface(tf?.let { DIDIFontUtils.getDidiTypeface(context, it) })
    }
    
    @JvmField
    var viewCache: HashMap<Int, View?>? = null
    
    fun clearViewCache() {
        viewCache?.clear()
    }
    
    fun findCachedView(resId: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        // A cached null counts as a miss under the elvis operator, so ids that were not found are
        // looked up again on every call.
        return cache[resId] ?: (findViewById<View>(resId).also { cache[resId] = it })
    }
}
