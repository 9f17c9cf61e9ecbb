/*
 * Animates a floating panel into and out of view: a push fades a mask's background in while the
 * panel slides up from below by the container's height, and createPopAnimator plays the reverse.
 * Each path first calls bindViews on the view it is given, because the lateinit views and the
 * height read depend on that lookup. Both directions move the panel through applyTranslationY,
 * which keeps the offset between 0 and the container height. The mask's 0..1 animated fraction is
 * scaled to a 0..255 drawable alpha.
 */
package com.didi.go_design.widget.floating

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.didi.app.nova.skeleton.conductor.changehandler.AnimatorChangeHandler
import com.didi.go_design.R
import com.didi.go_design.widget.roundLinearLayout.GORoundLinearLayout
import kotlin.math.max
import kotlin.math.min

class GOFloatingChangeHandler : AnimatorChangeHandler {
    lateinit var mViewFloatingContainer: FrameLayout
    lateinit var mViewBackground: FrameLayout
    lateinit var mViewFloating: GORoundLinearLayout

    constructor() : super() {}

    constructor(removesFromViewOnPush: Boolean) : super(removesFromViewOnPush) {}

    companion object {
        /**
         * Upper bound for Drawable alpha; the animated 0..1 fraction is multiplied by it.
         */
        const val MAX_ALPHA = 255
    }

    private fun bindViews(view: View) {
        mViewFloatingContainer = view.findViewById(R.id.go_fl_floating)
        mViewBackground = view.findViewById(R.id.go_fl_mask)
        mViewFloating = view.findViewById(R.id.go_rll_floating_container)
    }

    /**
     * Before layout the container height is 0, so the slide then runs from 0 to 0 and only the
     * mask fade is seen.
     */
    private fun getFloatingHeight() = mViewFloatingContainer.height
    override fun createAnimator(
        container: ViewGroup,
        from: View?,
        to: View?,
        isPush: Boolean,
        toAddedToContainer: Boolean
    ): Animator {
        val animatorSet = AnimatorSet()
        val animators = ArrayList<Animator>()
        // If this is not a push or there is no target view, no animators are added and the empty
        // set finishes at once.
        if (isPush && to != null) {
            bindViews(to)
            // Places the panel fully below before the first frame, so it stays hidden during the
            // 100 ms delay before the slide starts.
            mViewFloating.translationY = getFloatingHeight().toFloat()

            val maskAlpha = ValueAnimator.ofFloat(0f, 1f)
            maskAlpha.duration = 200L
            maskAlpha.addUpdateListener {
                updateMaskAlphaOnPush(it)
            }
            val translationY = ValueAnimator.ofFloat(getFloatingHeight().toFloat(), 0f)
            // The slide starts at 100 ms and ends at 500 ms, while the mask fade is already done
            // at 200 ms.
            translationY.startDelay = 100L
            translationY.duration = 400L
            translationY.addUpdateListener {
                updateTranslationOnPush(it)
            }

            animators.add(maskAlpha)
            animators.add(translationY)
        }

        animatorSet.playTogether(animators)
        return animatorSet
    }

    override fun resetFromView(from: View) {

    }

    private fun updateTranslationOnPush(animation: ValueAnimator) {
        val translationY = animation.animatedValue as Float
        applyTranslationY(translationY)
    }

    private fun updateMaskAlphaOnPush(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        val background = mViewBackground.background
        if (background != null) {
            // The cast to Int truncates, e.g. a fraction of 0.5 gives 127 rather than 128.
            background.alpha = (MAX_ALPHA * alpha).toInt()
        }
    }

    /*    Pop       */

    private fun updateTranslationOnPop(animation: ValueAnimator) {
        val translationY = animation.animatedValue as Float
        applyTranslationY(translationY)
    }

    private fun updateMaskAlphaOnPop(animation: ValueAnimator) {
        val alpha = animation.animatedValue as Float
        val background = mViewBackground.background
        if (background != null) {
            background.alpha = (MAX_ALPHA * alpha).toInt()
        }
    }

    fun createPopAnimator(view: View): Animator {
        bindViews(view)
        val animatorSet = AnimatorSet()
        val animators = ArrayList<Animator>()

        // Starts from the panel's current offset rather than 0, so the slide continues from
        // wherever the panel sits.
        val translationY = ValueAnimator.ofFloat(
            mViewFloating.translationY,
            getFloatingHeight().toFloat()
        )
        translationY.duration = 400L
        translationY.addUpdateListener { updateTranslationOnPop(it) }

        val alphaAnimator = ValueAnimator.ofFloat(1f, 0f)
        // The fade runs from 300 ms to 500 ms, so the mask is still fading for 100 ms after the
        // 400 ms slide has ended.
        alphaAnimator.startDelay = 300L
        alphaAnimator.duration = 200L
        alphaAnimator.addUpdateListener { updateMaskAlphaOnPop(it) }
        animators.add(translationY)
        animators.add(alphaAnimator)

        animatorSet.playTogether(animators)
        return animatorSet
    }

    /*    Public method    */

    fun applyTranslationY(translationY: Float) {
        // Adjust new translation origin
        val y = max(translationY, 0f)
        // Adjust limit translation
        val limit = min(y, getFloatingHeight().toFloat())
        // With a height of 600, a requested -20 becomes 0 and 700 becomes 600.
        mViewFloating.translationY = limit
    }
}
