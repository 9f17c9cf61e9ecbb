/*
 * Draws a checkbox as one icon-font glyph centred in its container, over a rounded rectangle, and
 * animates the glyph colour between the unchecked and checked colours. bind must run first. It
 * stores the container, sets the checked flag and fills the colour fields; mChecked, textColor and
 * backgroundColor are Delegates.notNull and throw if they are read before that. Checked changes
 * run through 200 ms ARGB animators whose listeners swap the glyph and commit the new state.
 * applyCheckedState shows a third glyph and forces the checked colour until the next animation
 * starts.
 */
package com.didi.go_design.widget.selector

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.view.View
import androidx.core.animation.addListener
import com.didi.go_design.R
import com.didi.go_design.utils.GOFontUtils
import kotlin.properties.Delegates
import app.utils.ResourceHelper

internal class GOCheckBoxAtom : CheckableAtom {

    private val textPaint = TextPaint()
    private val boxPaint = Paint()
    private lateinit var mContainer: View
    private var mChecked by Delegates.notNull<Boolean>()
    private var textColor by Delegates.notNull<Int>()
    private var backgroundColor by Delegates.notNull<Int>()

    // 为 true 时即使未选中也使用选中颜色
    private var forceSelected = false

    /**
     * Only one AnimatorSet is kept at a time. cancelAnimation ends it and drops it, so each new
     * animation starts in a fresh set.
     */
    private var animatorSet: AnimatorSet? = null
    private var iconText = ""
    private var cornerRadius = 0f
    private val iconRect = RectF()
    private val textBounds = Rect()
    private var textWidth = 0
    private var textHeight = 0

    override fun bind(container: View, isChecked: Boolean) {
        this.mContainer = container
        setChecked(isChecked)
        setupPaints()
        updateIconLayout()
    }

    override fun draw(canvas: Canvas) {
        textPaint.color = currentTextColor()
        boxPaint.color = currentBackgroundColor()
        val centerX = (mContainer.width / 2).toFloat()
        val centerY = (mContainer.height / 2).toFloat()
        // This baseline centres the glyph vertically. With centerY 20, ascent -18 and descent 6,
        // the baseline is 20 - (6 - 18)/2 = 26, and the box then spans 8 to 32, centred on 20.
        val centerVerticalY = centerY - (textPaint.descent() + textPaint.ascent()) / 2
        // This is half the glyph's advance width. The box is as wide as the glyph and as tall as
        // ascent to descent.
        val textWidthScale = textPaint.measureText(iconText) / 2
        iconRect.left = centerX - textWidthScale
        iconRect.right = centerX + textWidthScale
        iconRect.top = centerVerticalY + textPaint.ascent()
        iconRect.bottom = centerVerticalY + textPaint.descent()
        canvas.drawRoundRect(iconRect, cornerRadius, cornerRadius, boxPaint)
        canvas.drawText(iconText, centerX, centerVerticalY, textPaint)
    }

    override fun animateToChecked() {
        forceSelected = false
        // end() on the previous set jumps it to its final values and runs its end listeners. An
        // interrupted uncheck therefore still commits its state and outlined glyph before this
        // animation begins.
        cancelAnimation()
        ValueAnimator.ofArgb(getUncheckedColor(), getCheckedColor()).apply {
            duration = 200L
            // The filled glyph appears as soon as the animation starts, but mChecked becomes true
            // only when it ends.
            addListener(
                onStart = {
                    iconText = getFilledIcon()
                    measureText()
                }
            )

            addListener (
                onEnd = {
                    setChecked(true)
                }
            )

            addUpdateListener {
                val valueColor = it.animatedValue as Int
                // While the container is disabled, the colour set by setEnabled is left alone, but
                // the view is still redrawn on each frame.
                if (mContainer.isEnabled) {
                    setTextColorValue(valueColor)
                }
                mContainer.invalidate()
            }
        }.also {
            if (animatorSet == null) {
                animatorSet = AnimatorSet()
            }
            animatorSet?.also { animatorSet ->
                animatorSet.play(it)
                animatorSet.start()
            }
        }
    }

    override fun animateToUnchecked() {
        forceSelected = false
        cancelAnimation()
        ValueAnimator.ofArgb(getCheckedColor(), getUncheckedColor()).apply {
            duration = 200L
            addUpdateListener {
                val valueColor = it.animatedValue as Int
                if (mContainer.isEnabled) {
                    setTextColorValue(valueColor)
                }
                mContainer.invalidate()
            }
            // Unlike checking, the outlined glyph is swapped in only at the end, so the filled
            // glyph fades to the unchecked colour first.
            addListener(
                onEnd = {
                    setChecked(false)
                    iconText = getOutlinedIcon()
                    measureText()
                    mContainer.invalidate()
                }
            )
        }.also {
            if (animatorSet == null) {
                animatorSet = AnimatorSet()
            }
            animatorSet?.also { animatorSet ->
                animatorSet.play(it)
                animatorSet.start()
            }
        }
    }

    override fun cancelAnimation() {
        animatorSet?.end()
        animatorSet = null
    }

    override fun setEnabled(enabled: Boolean) {
        // This compares against the container's current state, which is still the old one because
        // CustomSelectorAtom calls this before super.setEnabled. Passing the same value returns
        // early.
        if (enabled == mContainer.isEnabled) {
            return
        }
        cancelAnimation()
        if (enabled) {
            setTextColorValue(getCurrentColor())
            setBackgroundColorValue(ResourceHelper.getColor(containerContext(), R.color.go_selector_icon_background_color))
        } else {
            setTextColorValue(ResourceHelper.getColor(containerContext(), R.color.go_selector_text_icon_disabled_color))
            // A disabled checked box keeps the normal background colour; only an unchecked one
            // gets the disabled background.
            if (isChecked()) {
                setBackgroundColorValue(ResourceHelper.getColor(containerContext(), R.color.go_selector_icon_background_color))
            } else {
                setBackgroundColorValue(ResourceHelper.getColor(containerContext(), R.color.go_selector_icon_background_disabled_color))
            }
        }
    }

    override fun getSize(): Pair<Int, Int> {
        return Pair(textWidth, textHeight)
    }

    private fun setChecked(isChecked: Boolean) {
        mChecked = isChecked
    }

    internal fun applyCheckedState() {
        // This forces the checked colour and the indeterminate glyph without changing mChecked.
        // The next animateToChecked or animateToUnchecked clears the flag.
        forceSelected = true
        setTextColorValue(getCurrentColor())
        iconText = getIndeterminateIcon()
        mContainer.invalidate()
    }

    private fun getCurrentColor(): Int {
        return if (isChecked() || forceSelected) {
            getCheckedColor()
        } else {
            getUncheckedColor()
        }
    }

    private fun getIndeterminateIcon(): String {
        return ResourceHelper.getStringRes(containerContext(), R.string.go_icon_checkbox2_filled)
    }

    private fun getOutlinedIcon(): String {
        return ResourceHelper.getStringRes(containerContext(), R.string.go_icon_checkbox1_outlined)
    }

    private fun getFilledIcon(): String {
        return ResourceHelper.getStringRes(containerContext(), R.string.go_icon_checkbox1_filled)
    }

    private fun getCheckedColor(): Int {
        return ResourceHelper.getColor(containerContext(), R.color.go_selector_icon_enable_selected_color)
    }

    private fun getUncheckedColor(): Int {
        return ResourceHelper.getColor(containerContext(), R.color.go_selector_icon_enable_unselected_color)
    }

    private fun containerContext(): Context {
        return mContainer.context
    }

    private fun currentBackgroundColor(): Int {
        return this.backgroundColor
    }

    private fun currentTextColor(): Int {
        return this.textColor
    }

    private fun setTextColorValue(value: Int) {
        this.textColor = value
    }

    private fun setBackgroundColorValue(value: Int) {
        this.backgroundColor = value
    }

    private fun isChecked(): Boolean {
        return this.mChecked
    }

    private fun setupPaints() {
        textPaint.apply {
            textSize = ResourceHelper.getDimensionSafe(containerContext(), R.dimen.go_selector_icon_size)
            typeface = GOFontUtils.getTypeface(containerContext())
            textAlign = Paint.Align.CENTER
            // These calls run inside textPaint.apply but set the atom's own colour fields, not
            // paint properties. The initial text colour follows mChecked, which bind has already
            // set.
            setTextColorValue(getCurrentColor())
            setBackgroundColorValue(ResourceHelper.getColor(containerContext(), R.color.go_selector_icon_background_color))
        }

        boxPaint.apply {
            style = Paint.Style.FILL
        }
    }

    private fun updateIconLayout() {
        iconText = getCurrentIcon()
        measureText()
        cornerRadius = ResourceHelper.getDimensionSafe(containerContext(), R.dimen.go_multi_selector_rect_radius)
    }

    private fun getCurrentIcon(): String {
        return when (isChecked()) {
            true -> getFilledIcon()
            false -> getOutlinedIcon()
        }
    }

    private fun measureText() {
        textBounds.apply {
            top = 0
            left = 0
        }
        textPaint.getTextBounds(iconText, 0, iconText.length, textBounds)
        // Width is the glyph's advance, truncated (24.7 px becomes 24), and height is the tight
        // ink bounds. getSize reports both to the container's onMeasure.
        textWidth = textPaint.measureText(iconText).toInt()
        textHeight = textBounds.height()
    }
}
