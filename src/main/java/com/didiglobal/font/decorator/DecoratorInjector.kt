/*
 * Installs a LayoutInflater factory that lets any existing factory create each view first, then
 * passes that view to every ViewInflaterFactory that ServiceLoader finds. When the inflater has no
 * Factory2 yet, the combined factory wraps the AppCompat delegate for an AppCompatActivity, or
 * nothing otherwise. When one is already set, reflection clears LayoutInflaterCompat's
 * sCheckedField flag and overwrites the private mFactory and mFactory2 fields with a
 * CombineFactory around the existing factory. CombineFactory is where creation and decoration are
 * chained.
 */
package com.didiglobal.font.decorator

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.LayoutInflaterCompat
import com.didichuxing.foundation.spi.ServiceLoader
import app.layoutfactory.ViewInflaterFactory
import annotations.ApiMarker

object DecoratorInjector {

    @ApiMarker
    @JvmStatic
    fun injectDecorators(context: Context) {
        val activity = context as? Activity
        val layoutInflater = if(activity != null) {
            activity.layoutInflater
        } else {
            LayoutInflater.from(context)
        } ?: return

        val decorators = ServiceLoader.loadAll(ViewInflaterFactory::class.java)

        // The public setter can only be used while no factory is set, because LayoutInflater
        // throws on a second set; that is why the reflective branch below exists.
        if (layoutInflater.factory2 == null) {
            var factory: LayoutInflater.Factory? = null
            if (context is AppCompatActivity) {
                val delegate = context.delegate
                // Wrapping the delegate keeps AppCompat's own view creation ahead of the
                // decorators.
                factory = LayoutInflater.Factory { name, context, attrs ->
                    delegate.createView(null, name, context, attrs)
                }
            }
            layoutInflater.factory2 = CombineFactory(factory, decorators)
        } else {
            // A factory is already set, so the combined one is swapped in through reflection
            try {

                val forceFetchFields = LayoutInflaterCompat::class.java.getDeclaredField("sCheckedField")
                forceFetchFields.isAccessible = true
                forceFetchFields.setBoolean(layoutInflater, false)

                val fieldFactory = LayoutInflater::class.java.getDeclaredField("mFactory")
                fieldFactory.isAccessible = true


                val fieldFactory2 = LayoutInflater::class.java.getDeclaredField("mFactory2")
                fieldFactory2.isAccessible = true


                var fieldFactoryVal: LayoutInflater.Factory? = null
                // The factory already on the inflater becomes the inner factory, so whatever
                // created views before still does.
                if (layoutInflater.factory2 != null) {
                    fieldFactoryVal = layoutInflater.factory2
                } else if (layoutInflater.factory != null) {
                    fieldFactoryVal = layoutInflater.factory
                }

                val finalFactory =
                    CombineFactory(fieldFactoryVal, decorators)

                // Both fields get the same instance, so the inflater uses it whichever field it
                // reads.
                fieldFactory2[layoutInflater] = finalFactory
                fieldFactory[layoutInflater] = finalFactory
            } catch (e: Exception) {
                // A reflection failure is only logged; there is no retry.
                e.printStackTrace()
            }
        }
    }

    class CombineFactory constructor(
        private val factory: LayoutInflater.Factory?,
        val decoratorFactories: Iterable<ViewInflaterFactory>
    ) : LayoutInflater.Factory2 {

        /**
         * Example: if the inner factory returns null for "Button" and decorators A and B are
         * loaded, A first gets the four-argument onCreateView and then the three-argument one. If
         * A returns a view, B only receives onInflateView for it. If every source returns null,
         * null is returned and LayoutInflater creates the view itself.
         */
        override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet): View? {
            var view: View? = null
            // A Factory2 is given the parent; a plain Factory only gets name, context and attrs.
            if (factory is LayoutInflater.Factory2) {
                val factory2 = factory
                view = factory2.onCreateView(parent, name, context, attrs)
            } else if (factory != null) {
                view = factory.onCreateView(name, context, attrs)
            }

            for (b in decoratorFactories) {
                if (view != null) {
                    b.onInflateView(parent, view, name, context, attrs)
                } else {
                    view = b.onCreateView(parent, name, context, attrs)
                    if (view == null) {
                        view = b.onCreateView(name, context, attrs)
                    }
                }
            }
            return view

        }

        override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
            return onCreateView(null, name, context, attrs)
        }
    }
}
