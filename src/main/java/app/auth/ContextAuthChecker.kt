/*
 * Base capability check whose isSupported returns false unless a subclass overrides it.
 */
package app.auth

import android.content.Context

open class ContextAuthChecker {
    open fun isSupported(context: Context): Boolean {
        return false;
    }
}
