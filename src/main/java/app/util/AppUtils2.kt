/*
 * Holds doNothing, a JVM-static function whose body is empty.
 */
package app.util

object AppUtils2 {

    @JvmStatic
    @SinceKotlin("1.6")
    fun doNothing() {

    }
}
