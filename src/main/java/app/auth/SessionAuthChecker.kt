/*
 * Base session check that denies authorization unless a subclass overrides isAuthorized.
 */
package app.auth

import android.content.Context

open class SessionAuthChecker {
    open fun isAuthorized(context: Context, accSessionId: String,auth_channel:String): Boolean {
        return false;
    }
}
