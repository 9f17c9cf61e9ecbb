/*
 * Groups two mode constants as compile-time values, inlined wherever they are read.
 */
package flags

object Flags {
    const val modeNone: Int = 0
    const val modeOn: Int = 1
}
