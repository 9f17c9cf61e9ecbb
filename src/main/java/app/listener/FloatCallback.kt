/*
 * Declares three callbacks, each receiving a single Float angle value.
 */
package app.listener

interface FloatCallback {
    fun onUpdate(angle: Float)

    fun onChange(angle: Float)

    fun onReset(angle: Float)
}
