/*
 * Holds one feature check that returns false on every call.
 */
package app.utils

object FeatureFlags {

    fun isSupported(): Boolean = false

}
