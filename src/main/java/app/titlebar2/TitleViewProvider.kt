/*
 * Lazily builds and caches a title bar view for a TitleComponent host. In the test environment,
 * getOrCreateView uses inflateNewView with createLayoutParams, and otherwise inflateView with
 * createFallbackLayoutParams. Layout params set beforehand override both defaults. Once a non-null
 * view exists, later calls return it unchanged.
 */
package app.titlebar2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.skeleton.title.TitleComponent
import com.didi.global.merchant.foundation.utility.utils.AppUtils

abstract class TitleViewProvider : TitleComponent {
    var view: View? = null
    /**
     * The setter applies the value to a view that already exists. A value set before creation is
     * used when the view is created.
     */
    var layoutParams: ViewGroup.LayoutParams? = null
        set(value) {
            field = value
            view?.layoutParams = field
        }

    fun getOrCreateView(context: Context?, inflater: LayoutInflater, parent: ViewGroup): View? {
        // A null context, or an inflater that returns null, leaves view null, so the next call
        // tries again.
        if (view == null && context != null) {
            if (AppUtils.isTestEnvironment()) {
                view = inflateNewView(context, inflater, parent)
                (layoutParams ?: createLayoutParams(context))?.let { view?.layoutParams = it }
            } else {
                view = inflateView(context, inflater, parent)
                (layoutParams ?: createFallbackLayoutParams(context))?.let { view?.layoutParams = it }
            }
        }
        return view
    }

    open fun createLayoutParams(context: Context): ViewGroup.LayoutParams? {
        return null
    }

    open fun createFallbackLayoutParams(context: Context): ViewGroup.LayoutParams? {
        return null
    }

    abstract fun inflateView(context: Context, inflater: LayoutInflater, parent: ViewGroup): View?
    abstract fun inflateNewView(context: Context, inflater: LayoutInflater, parent: ViewGroup): View?
}
