/*
 * A TextSwitcher that applies DIDIFontUtils.setTypeface to each TextView child as getNextView
 * hands it out. It carries the same id-to-view cache as the other font widgets.
 */
package com.didiglobal.font

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextSwitcher
import android.widget.TextView

class DidiTextSwitcher : TextSwitcher {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    override fun getNextView(): View {
        val view = super.getNextView()
        // Children that are not TextViews are returned untouched.
        if (view is TextView) {
            val context = view.context
            DIDIFontUtils.setTypeface(context, view)
        }
        return view
    }
    
    @JvmField
    var viewCache: HashMap<Int, View?>? = null
    
    fun clearViewCache() {
        viewCache?.clear()
    }
    
    fun findCachedView(resId: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        // A cached view is returned without checking it is still attached, until clearViewCache
        // runs.
        return cache[resId] ?: (findViewById<View>(resId).also { cache[resId] = it })
    }
}
