/*
 * Builds a button from an icon, a text view and a Lottie loading view, all inside a content
 * container. The size spec sets text size, icon size, icon-to-text spacing, typeface and loading
 * size, while the type sets colors. The loading state swaps the content for the animation, and it
 * is restored across detach and attach. Clicks are wrapped so that primary buttons can play a
 * click animation before the caller's listener runs. initView must assign the lateinit views
 * before any other method touches them.
 */
package com.didi.go_design.widget.button

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.ui.button.BaseButton
import app.utils.ResourceHelper
import com.didi.go_design.R
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.loading.GOLottieLoadingView
import com.didi.go_design.widget.text.GOTextView

class GOButton @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseButton(context, attributeSet, defStyleAttr) {
    /**
     * These four views are assigned only in initView. Reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var givIcon: GOIconView
    lateinit var gtvText: GOTextView
    lateinit var llContentContainer: LinearLayout
    lateinit var loadingView: GOLottieLoadingView

    /**
     * It is loaded on the first animated click and then reused. Detach ends it.
     */
    private var clickAnimator: Animator? = null

    /**
     * Outside code can read it but only changes it through setLoading. onAttachedToWindow may also
     * reset it.
     */
    var isLoading: Boolean = false
        private set

    var showClickAnimation: Boolean = true
        set(value) {
            field = value
        }

    override fun getLayoutRes(): Int = R.layout.go_button

    override fun getPadding() = ResourceHelper.getDimensionPixelSize(
        context, R.dimen.go_button_padding
    )

    /**
     * MAX uses one typeface flavor and every other size uses another. applyTextTypeface passes the
     * value to the text view.
     */
    private fun getDefaultTextFontFlavor() = if (getMSizeSpec() == GOButtonConstant.GOButtonSizeSpec.MAX) {
        8
    } else {
        2
    }

    /**
     * MEDIUM and any unrecognised size fall back to the medium font size.
     */
    private fun getDefaultTextSize() = ResourceHelper.getDimensionSafe(
        context, when (getMSizeSpec()) {
            GOButtonConstant.GOButtonSizeSpec.SMALL -> R.dimen.go_comp_button_small_font_size
            GOButtonConstant.GOButtonSizeSpec.LARGE -> R.dimen.go_comp_button_large_font_size
            GOButtonConstant.GOButtonSizeSpec.MAX -> R.dimen.go_comp_button_max_font_size
            else -> R.dimen.go_comp_button_medium_font_size
        }
    )

    /**
     * As with the font size, any size not listed gets the medium spacing.
     */
    private fun getTextIconSpacing() = ResourceHelper.getDimensionPixelSize(
        context, when (getMSizeSpec()) {
            GOButtonConstant.GOButtonSizeSpec.SMALL -> R.dimen.go_button_small_icon_text_spacing
            GOButtonConstant.GOButtonSizeSpec.LARGE -> R.dimen.go_button_large_icon_text_spacing
            GOButtonConstant.GOButtonSizeSpec.MAX -> R.dimen.go_button_max_icon_text_spacing
            else -> R.dimen.go_button_medium_icon_text_spacing
        }
    )

    override fun initView() {
        givIcon = findViewById(R.id.go_button_icon)
        gtvText = findViewById(R.id.go_button_text)
        llContentContainer = findViewById(R.id.go_ll_btn_content_container)
        loadingView = findViewById(R.id.go_llv_loading)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Loading hidden at detach is shown again; if it cannot be shown the content is restored.
        if (isLoading && !loadingView.show()) {
            // Clearing the flag keeps a later setLoading(true) from being ignored by its equality
            // check.
            isLoading = false
            llContentContainer.visibility = View.VISIBLE
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // end() jumps the animation to its final values, so a detached button does not stay
        // part-way through it. isLoading is kept, so attaching again can show the loader.
        clickAnimator?.end()
        loadingView.hide()
    }

    /**
     * givIcon and gtvText keep their references, so later calls to setText or setIcon change views
     * that are no longer in the container.
     */
    fun setCustomView(view: View) {
        llContentContainer.removeAllViews()
        llContentContainer.addView(view)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        givIcon.isEnabled = enabled
        gtvText.isEnabled = enabled
    }

    fun setIcon(icon: String) {
        givIcon.text = icon
        updateIconSpacing()
    }

    /**
     * A repeated value returns early. If show() reports false, the content stays visible even
     * though isLoading is now true.
     */
    fun setLoading(loading: Boolean) {
        if (this.isLoading == loading) {
            return
        }

        this.isLoading = loading
        if (loading) {
            if (loadingView.show()) {
                // INVISIBLE rather than GONE keeps the content's space, so the button does not
                // change size while loading.
                llContentContainer.visibility = View.INVISIBLE
            }
        } else {
            loadingView.hide()
            llContentContainer.visibility = View.VISIBLE
        }
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // Even a null listener installs this wrapper. A click then still plays the animation, and
        // the view becomes clickable.
        super.setOnClickListener {
            onButtonClicked(this, listener, it)
        }
    }

    /**
     * Size drives icon spacing, text and icon size, the typeface and the loading size, so all are
     * refreshed.
     */
    override fun setSizeSpec(sizeSpec: Int) {
        super.setSizeSpec(sizeSpec)
        updateLoadingSize()
        updateIconSpacing()
        updateTextSize()
        applyTextTypeface()
    }

    fun setText(textSpan: String?) {
        gtvText.text = textSpan
        updateIconSpacing()
    }

    /**
     * GOBottomGroup.onMeasure calls this with the button's cap minus twice the button padding.
     */
    internal fun setTextMaxWidth(maxWidth: Int) {
        gtvText.setMaxWidth(maxWidth)
    }

    override fun setType(type: Int) {
        super.setType(type)
        updateTextColor()
    }

    /**
     * Every attribute is read before recycle, because the TypedArray must not be used afterwards.
     * The defaults are PRIMARY, click animation on, and not loading.
     */
    override fun applyAttributes(attrs: AttributeSet?) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.GOButton)

        val text = typeArray.getString(R.styleable.GOButton_go_button_text)
        val icon = typeArray.getString(R.styleable.GOButton_go_button_icon)
        val type = typeArray.getInt(
            R.styleable.GOButton_go_btn_type,
            GOButtonConstant.GOButtonType.PRIMARY
        )

        val showClickAnimation = typeArray.getBoolean(
            R.styleable.GOButton_go_btn_show_click_animation, true
        )

        val loading = typeArray.getBoolean(R.styleable.GOButton_go_btn_loading, false)

        typeArray.recycle()

        setType(type)
        this.showClickAnimation = showClickAnimation
        minWidth = ResourceHelper.getDimensionPixelSize(
            context, R.dimen.go_comp_button_min_width
        )

        gtvText.text = text
        givIcon.text = icon

        updateTextColor()
        updateTextSize()
        updateIconSpacing()
        updateLoadingSize()

        // This runs last, so the loader has already been sized for the current size spec.
        setLoading(loading)
    }

    private fun applyTextTypeface() {
        gtvText.setTypeface(getDefaultTextFontFlavor())
    }

    internal fun canAnimateClick(): Boolean {
        // Only PRIMARY buttons animate, and only when the flag is on.
        return showClickAnimation && getMType() == GOButtonConstant.GOButtonType.PRIMARY
    }

    private fun startClickAnimation() {
        if (clickAnimator == null) {
            clickAnimator = AnimatorInflater.loadAnimator(
                context, R.animator.go_primary_button_click_animation
            )
        }

        // The target is set on every click, so the shared animator always drives this button.
        clickAnimator?.setTarget(this)
        clickAnimator?.start()
    }

    private fun updateIconSpacing() {
        val text = gtvText.text
        val iconSpan = givIcon.text
        //Add spacing only when both text and icon are not empty
        if (text.isNotEmpty() && iconSpan.isNotEmpty()) {
            // The new params replace the text's existing ones, so only WRAP_CONTENT sizes and this
            // margin remain.
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
            )
            layoutParams.leftMargin = getTextIconSpacing()
            gtvText.layoutParams = layoutParams
        } else {
            (gtvText.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                it.leftMargin = 0
                gtvText.layoutParams = it
            }
        }
    }

    private fun updateLoadingSize() {
        val (width: Int, height: Int) = when (getMSizeSpec()) {
            GOButtonConstant.GOButtonSizeSpec.MEDIUM -> {
                ResourceHelper.getDimensionPixelSize(
                    context, R.dimen.go_button_medium_loading_res_width
                ) to ResourceHelper.getDimensionPixelSize(
                    context, R.dimen.go_button_medium_loading_res_height
                )
            }
            GOButtonConstant.GOButtonSizeSpec.LARGE -> {
                ResourceHelper.getDimensionPixelSize(
                    context, R.dimen.go_button_large_loading_res_width
                ) to ResourceHelper.getDimensionPixelSize(
                    context, R.dimen.go_button_large_loading_res_height
                )
            }
            GOButtonConstant.GOButtonSizeSpec.MAX -> {
                ResourceHelper.getDimensionPixelSize(
                    context, R.dimen.go_button_max_loading_res_width
                ) to ResourceHelper.getDimensionPixelSize(
                    context, R.dimen.go_button_max_loading_res_height
                )
            }
            else -> {
                ResourceHelper.getDimensionPixelSize(
                    context, R.dimen.go_button_small_loading_res_width
                ) to ResourceHelper.getDimensionPixelSize(
                    context, R.dimen.go_button_small_loading_res_height
                )
            }
        }
        // If the loader has no params yet, it starts with the small size, which the check below
        // then overrides as needed.
        val layoutParams = loadingView.layoutParams ?: ViewGroup.LayoutParams(
            ResourceHelper.getDimensionPixelSize(
                context, R.dimen.go_button_small_loading_res_width
            ), ResourceHelper.getDimensionPixelSize(
                context, R.dimen.go_button_small_loading_res_height
            )
        )
        // The params are reassigned only when the size changed, which avoids a needless relayout.
        if (layoutParams.width != width || layoutParams.height != height) {
            layoutParams.width = width
            layoutParams.height = height
            loadingView.layoutParams = layoutParams
        }

        loadingView.setAnimation(R.raw.go_button_loading_res)
    }

    private fun updateTextSize() {
        // The dimensions are already in pixels, so PX units stop the sizes from being scaled
        // again.
        gtvText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDefaultTextSize())
        givIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDefaultIconSize())
    }

    override fun updateTextColor() {
        gtvText.setTextColor(defaultTextColor)
        givIcon.setTextColor(defaultTextColor)
    }

    companion object {
        /**
         * The animation starts before the listener, and the listener receives the clicked view.
         */
        private fun onButtonClicked(button: GOButton, listener: OnClickListener?, view: View) {
            if (button.canAnimateClick()) {
                button.startClickAnimation()
            }

            listener?.onClick(view)
        }
    }
}
