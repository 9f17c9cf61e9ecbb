/*
 * Shows floating tips of two kinds, RFTips and GOTip, inside one shared FrameLayout overlay and
 * positions each tip next to an anchor view. attachContainer must run first, since both show
 * methods and every later position step rely on the container, its context and the out-click list
 * it sets up. A show method builds the tip from a MerchantGlobalTips model, adds it to the
 * container and hands it to reallyShowTips. reallyShowTips recomputes the arrow and margins on
 * each layout change and removes the tip once the anchor leaves the window. A container hierarchy
 * listener keeps the container's visibility and its tap-to-dismiss click handler in step with the
 * tips it holds.
 */
package com.garmetro.didi.global.merchant.common.widget.overlaytips

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import com.didi.global.merchant.foundation.utility.utils.ScreenUtils
import com.didi.go_design.R
import com.didi.go_design.widget.tip.GOTip
import com.didi.rfusion.widget.tips.RFTips
import com.didi.rfusion.utils.ResourceUtils
import com.didi.app.nova.support.util.ViewUtils

/**
 * Private constructor, so callers can only reach the one instance through the companion's instance
 * property.
 */
class MerchantGlobalTipsManager private constructor() {

    private object SingleInstance {
        /**
         * Kotlin's default lazy is synchronized, so the first access from any thread creates
         * exactly one manager.
         */
        val instance by lazy {
            MerchantGlobalTipsManager()
        }
    }

    companion object {
        val instance: MerchantGlobalTipsManager
            get() = SingleInstance.instance
    }

    /**
     * The three lateinit fields below are set only by attachContainer, so calling a show method
     * before it throws UninitializedPropertyAccessException.
     */
    private lateinit var tipsContainer: FrameLayout
    private lateinit var context: Context
    /**
     * Tips whose model asks to be dismissed on an outside tap; a tap on the container removes them
     * all at once.
     */
    private lateinit var outClickDismissTips: MutableList<View>

    fun attachContainer(container: FrameLayout) {
        this.tipsContainer = container
        this.context = tipsContainer.context
        // A fresh list per call means tips registered against an earlier container are forgotten.
        this.outClickDismissTips = mutableListOf()
        tipsContainer.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                // The click handler is installed only when a tip in the list exists, and the show
                // methods add to the list before addView, so the newly added tip already counts
                // here.
                if (!tipsContainer.hasOnClickListeners()) {
                    if (outClickDismissTips.isNotEmpty()) {
                        tipsContainer.setOnClickListener {
                            outClickDismissTips.forEach {
                                tipsContainer.removeView(it)
                            }
                            outClickDismissTips.clear()
                        }
                    }
                }
                if (tipsContainer.visibility != View.VISIBLE) {
                    tipsContainer.visibility = View.VISIBLE
                }
            }

            // removeTipView drops the tip from the list before removing the view, so this check
            // sees the updated list and can clear the click handler.
            override fun onChildViewRemoved(parent: View?, child: View?) {
                if (outClickDismissTips.isEmpty()) {
                    tipsContainer.setOnClickListener(null)
                }
                if (tipsContainer.childCount == 0) {
                    tipsContainer.visibility = View.GONE
                }
            }
        })
    }

    fun showRFTip(depView: View, model: MerchantGlobalTips) {
        val tipView = RFTips(context)
        tipView.text = model.text
        tipView.enableTransition = model.enableTransition
        model.iconRes?.let {
            tipView.setIcon(it)
        }
        tipView.type = model.type
        // A close handler is wired only if the tip is dismissable or has a custom listener; a
        // custom listener replaces the default removal, and removal runs only when no listener is
        // set.
        if (model.dismissable || model.onCloseClickListener != null) {
            tipView.setOnCloseListener {
                model.onCloseClickListener?.invoke(it) ?: removeTipView(tipView)
            }
        }
        if (model.dismissClickOut) {
            outClickDismissTips.add(tipView)
        }
        tipsContainer.addView(tipView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ))
        reallyShowTips(depView, tipView, model, false)
    }

    fun showGOTip(depView: View, model: MerchantGlobalTips) {
        val tipsView = GOTip(context)
        tipsView.setText(model.text?.toString())
        if (model.dismissable || model.onCloseClickListener != null) {
            tipsView.setOnCloseListener {
                model.onCloseClickListener?.invoke(it) ?: removeTipView(tipsView)
            }
        }
        if (!model.showCloseIcon) {
            tipsView.findViewById<View>(R.id.go_tip_close_icon)?.visibility = View.GONE
        }
        if (model.dismissClickOut) {
            outClickDismissTips.add(tipsView)
        }
        // A missing arrow location falls back to 0, and applyArrowLocation uses the same default
        // later.
        val arrowLocation = model.goTipArrowLocation ?: 0
        tipsView.setArrowLocation(arrowLocation)
        tipsView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // The tip is measured here, before it is attached, so its width is known early enough to
        // compute the horizontal offset.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(tipsContainer.width, View.MeasureSpec.AT_MOST)
        tipsView.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(tipsContainer.height, View.MeasureSpec.AT_MOST))
        val tipsWidth = tipsView.measuredWidth
        val measureAny = measureRelativeLocation(depView)
        val viewLeft = measureAny.first
        val viewTop = measureAny.second
        // For arrow locations 0 and 1, shift the tip left when it would run past the right screen edge
        val offset =
            if (arrowLocation == 0 || arrowLocation == 1) {
                // Example: screen width 1080, anchor left 800, tip width 500 gives over = 500 -
                // 280 = 220; the anchor is past 540, so limit = 260 and offset = min(220, 260) =
                // 220.
                val over = tipsWidth - (ScreenUtils.getRealScreenWidth(tipsView.context) - viewLeft)
                if (viewLeft > ScreenUtils.getRealScreenWidth(tipsView.context)/2 && over > 0) {
                    val limit = viewLeft - ScreenUtils.getRealScreenWidth(tipsView.context)/2
                    minOf(over, limit)
                } else {
                    0
                }
            } else {
                0
            }
        // The same offset is also passed to reallyShowTips, which subtracts it from the left
        // margin, so the tip body moves left while this call shifts the tip's inner offset right
        // by the same amount plus go_dimen_4.
        tipsView.setOffsetLeft(offset.toFloat() + ResourceUtils.getDimension(tipsView.context, R.dimen.go_dimen_4))
        tipsContainer.addView(tipsView, FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
        ))
        reallyShowTips(depView, tipsView, model, true, offset)
    }

    /**
     * Positions the tip after each layout and ties its lifetime to the anchor; goTipOffset stays 0
     * for RF tips.
     */
    private fun reallyShowTips(depView: View, tipsView: View, model: MerchantGlobalTips, isGOTip: Boolean, goTipOffset: Int = 0) {
        var depViewWidth = 0
        var depViewHeight = 0
        var depViewLeftMargin = 0
        var depViewTopMargin = 0
        var tipsViewWidth = 0
        var tipsViewHeight = 0
        // The six cached values start at 0, so the first layout in which the sizes are real
        // triggers a placement. requestLayout then runs another pass, but the values no longer
        // change, so the listener does not loop.
        val onGlobalLayoutListener =
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val measureAny = measureRelativeLocation(depView)
                    val viewLeft = measureAny.first
                    val viewTop = measureAny.second
                    if (depViewWidth != depView.width ||
                        depViewHeight != depView.height ||
                        depViewLeftMargin != viewLeft ||
                        depViewTopMargin != viewTop ||
                        tipsViewWidth != tipsView.width ||
                        tipsViewHeight != tipsView.height
                    ) {
                        depViewWidth = depView.width
                        depViewHeight = depView.height
                        depViewLeftMargin = viewLeft
                        depViewTopMargin = viewTop
                        tipsViewWidth = tipsView.width
                        tipsViewHeight = tipsView.height

                        val arrowLocation = applyArrowLocation(depView, tipsView, model, viewLeft, viewTop, isGOTip)
                        val tipsPosition =
                            computeTipsPosition(viewLeft, viewTop, depView, tipsView, arrowLocation, isGOTip)
                        val tipsPositionLeft = tipsPosition.first
                        val tipsPositionTop = tipsPosition.second
                        // The cast holds because both show methods add the tip with
                        // FrameLayout.LayoutParams.
                        val lp = tipsView.layoutParams as FrameLayout.LayoutParams
                        lp.leftMargin = tipsPositionLeft - goTipOffset
                        lp.topMargin = tipsPositionTop
                        tipsView.requestLayout()
                    }
                }
            }
        tipsView.viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener)
        // Declared before the tip's detach listener because that listener removes it, and it is
        // assigned below before either view can detach.
        lateinit var depViewDetachListener: View.OnAttachStateChangeListener
        tipsView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            // When the tip leaves the window, its layout listener, the anchor's listener and this
            // listener are all removed, so none of them keeps running after removal.
            override fun onViewDetachedFromWindow(v: View) {
                tipsView.viewTreeObserver.removeOnGlobalLayoutListener(onGlobalLayoutListener)
                depView.removeOnAttachStateChangeListener(depViewDetachListener)
                tipsView.removeOnAttachStateChangeListener(this)
            }

        })
        depViewDetachListener = object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
            }

            // If the anchor leaves the window, its tip is taken off the container, which in turn
            // fires the tip's detach cleanup above.
            override fun onViewDetachedFromWindow(v: View) {
                removeTipView(tipsView)
                depView.removeOnAttachStateChangeListener(this)
            }

        }
        depView.addOnAttachStateChangeListener(depViewDetachListener)
    }

    private fun removeTipView(rfTipView: View) {
        outClickDismissTips.remove(rfTipView)
        tipsContainer.removeView(rfTipView)
    }

    /**
     * GO tips always use the model value, or 0 if it is missing. RF tips use the model value if
     * set, else a computed one, and return 1 if the view is not an RFTips.
     */
    private fun applyArrowLocation(depView: View, tipsView: View, model: MerchantGlobalTips, viewLeft: Int, viewTop: Int, isGOTip: Boolean): Int {
        if (isGOTip) {
            val arrowLocation = model.goTipArrowLocation ?: 0
            (tipsView as? GOTip)?.setArrowLocation(arrowLocation)
            return arrowLocation
        } else {
            val tips = tipsView as? RFTips ?: return 1
            val arrowLocation = model.arrowLocation ?: computeRFArrowLocation(viewLeft, viewTop, depView, tips)
            tips.arrowLocation = arrowLocation
            return arrowLocation
        }
    }

    private fun computeTipsPosition(viewLeft: Int, viewTop: Int, depView: View, tipsView: View, arrowLocation: Int, isGOTip: Boolean): Pair<Int, Int> {
        return if (isGOTip) {
            computeGOTipPosition(viewLeft, viewTop, depView, tipsView, arrowLocation)
        } else {
            computeRFTipsPosition(viewLeft, viewTop, depView, tipsView as? RFTips, arrowLocation)
        }
    }

    /**
     * Converts screen coordinates to coordinates relative to the container, so the result can be
     * used directly as FrameLayout margins.
     */
    private fun measureRelativeLocation(view: View): Pair<Int, Int> {
        val viewLoc = IntArray(2)
        val containerLoc = IntArray(2)
        view.getLocationOnScreen(viewLoc)
        tipsContainer.getLocationOnScreen(containerLoc)
        val left = viewLoc[0] - containerLoc[0]
        val top = viewLoc[1] - containerLoc[1]
        return Pair(left, top)
    }

    // Returns 0..2 when the tips go below the anchor view and 3..5 when they go above it
    private fun computeRFArrowLocation(depViewLeftMargin: Int, depViewTopMargin: Int, depView: View, tipsView: RFTips): Int {
        // Example: screen 1080x2340, anchor at left 900, top 2000, size 100x100, tip width 400.
        // rightSpace = 80 and 80 + 50 < 200, so centering fails; 900 > 80 picks the 2/5 pair;
        // bottomSpace = 240 <= 2000, so the result is 5.
        val rightSpace = ScreenUtils.getRealScreenWidth(context) - depView.width - depViewLeftMargin
        val bottomSpace = ScreenUtils.getRealScreenHeight(context) - depView.height - depViewTopMargin
        // Ties go to the upper side, meaning the tip is placed above the anchor when the space
        // above is at least the space below.
        val isBottom = depViewTopMargin >= bottomSpace
        val tipsViewWidth = tipsView.width / 2
        val depViewCenterMargin = depView.width / 2
        if (tipsViewWidth <= depViewLeftMargin + depViewCenterMargin &&
            tipsViewWidth <= rightSpace + depViewCenterMargin
        ) {
            return if (isBottom) 3 else 0
        } else if (depViewLeftMargin > rightSpace) {
            return if (isBottom) 5 else 2
        } else {
            return if (isBottom) 4 else 1
        }
    }

    /**
     * Locations 0 and 1 place the tip below and above the anchor, 2 to its right, and any other
     * value at the anchor's top with the left moved back by the margin only.
     */
    private fun computeGOTipPosition(viewLeft: Int, viewTop: Int, depView: View, tipsView: View, arrowLocation: Int): Pair<Int, Int> {
        val tipsHeight = tipsView.height
        val margin = ViewUtils.getDimension(context, R.dimen.go_dimen_8).toInt()
        var top = viewTop
        var left = viewLeft
        when (arrowLocation) {
            0 -> {
                left = viewLeft
                top = viewTop + depView.height + margin
            }
            1 -> {
                top = viewTop - tipsHeight - margin
                left = viewLeft
            }
            2 -> {
                left = viewLeft + depView.width + margin
                top = viewTop
            }
            else -> {
                left = viewLeft - margin
                top = viewTop
            }
        }
        val indent = ViewUtils.getDimension(context, com.example.go_design_dimensions.R.dimen.go_dimen_20).toInt()
        // For the vertical placements, the tip's left edge moves go_dimen_20 left of the anchor's
        // left edge.
        left = when (arrowLocation) {
            0, 1 -> {
                left - indent
            }
            else -> {
                left
            }
        }
        return Pair(left, top)
    }

    /**
     * A null tip counts as zero size and zero shadow. The shadow sizes are added or subtracted so
     * the visible body, not the padded view, sits rf_dimen_20 away from the anchor.
     */
    fun computeRFTipsPosition(viewLeft: Int, viewTop: Int, depView: View, tipsView: RFTips?, arrowLocation: Int): Pair<Int, Int> {
        val tipsViewHeight = tipsView?.height ?: 0
        val tipsViewWidth = tipsView?.width ?: 0
        val shadowTop = tipsView?.shadowSize?.top ?: 0
        val shadowLeft = tipsView?.shadowSize?.left ?: 0
        val shadowRight = tipsView?.shadowSize?.right ?: 0
        val top = when (arrowLocation) {
            3, 4, 5 -> {
                viewTop - tipsViewHeight + shadowTop -
                        ViewUtils.getDimension(context, com.didi.rfusion.dimension.R.dimen.rf_dimen_20).toInt()
            }
            else -> {
                viewTop + depView.height - shadowTop +
                        ViewUtils.getDimension(context, com.didi.rfusion.dimension.R.dimen.rf_dimen_20).toInt()
            }
        }
        val depViewCenterMargin = depView.width / 2
        val tipsViewCenterMargin = tipsViewWidth / 2
        val left = when (arrowLocation) {
            // Centres the tip on the anchor. Example: anchor left 100, width 200, tip width 300
            // gives 100 + 100 - 150 = 50.
            0, 3 -> {
                viewLeft + depViewCenterMargin - tipsViewCenterMargin
            }
            1, 4 -> {
                // Puts the tip's left edge, after its shadow, rf_dimen_28 to the left of the
                // anchor's centre.
                viewLeft - shadowLeft + (depViewCenterMargin -
                        ViewUtils.getDimension(context, com.didi.rfusion.R.dimen.rf_dimen_28).toInt())
            }
            else -> {
                // Mirrors the 1/4 case: the tip's right edge, including its shadow, sits
                // rf_dimen_28 to the right of the anchor's centre.
                viewLeft + depView.width - tipsViewWidth + shadowRight -
                        (depViewCenterMargin -
                        ViewUtils.getDimension(context, com.didi.rfusion.R.dimen.rf_dimen_28).toInt())
            }
        }
        return Pair(left, top)
    }

}
