/*
 * Callback that receives an animation's offset as two integer coordinates.
 */
package app.anim

/**
 * Description: 动画偏移
 */
interface AnimationOffsetListener {

    fun onAnimationOffset(animX: Int, animY: Int)
}
