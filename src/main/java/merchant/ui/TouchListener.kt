/*
 * Callbacks reporting a touch release, a move with moveX and moveY, and a click.
 */
package merchant.ui

interface TouchListener {
    fun onRelease()

    fun onMove(moveX: Int, moveY: Int)

    fun onClick()
}
