/*
 * Shows a bubble tip built from an inflated layout: a content container with text, an optional
 * icon-font glyph or image, a close touch target, and a triangle arrow on one of four sides of the
 * content. Construction inflates the layout, binds the child views, applies XML attributes through
 * the public setters, and then builds a show animator and a hide animator. Attaching to a window
 * applies the stored icon size, picks and flips the arrow drawable, and after layout constrains
 * the arrow to the content with clamped offsets before the show animation plays. Visibility
 * changes run through the two animators, which scale and fade the whole view around a pivot on the
 * arrow's side. Measuring caps the text width so that the text, the other visible content children
 * and the content padding fit the width the parent gives.
 */
package com.didi.go_design.widget.tip

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.ViewCompat
import app.ui.attr.IconAttr2
import app.utils.ResourceHelper
import com.didi.go_design.R
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView
import ui.extensions.bindIcon

/**
 * Tip的气泡提示信息
 **/
class GOTip @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Side of the content that holds the arrow: 0 is top, 1 is bottom, 2 is left and 3 is right.
     * It is only stored here, and it takes effect at the next attach and the next animation. For
     * any other value, updatePivot leaves the pivot unchanged, and applyConstraints aligns the
     * arrow's top-left corner with the content's top-left corner.
     */
    private var arrowLocation: Int = 0
    /**
     * Read only by updateTriangleFlip, where the values 0 and 1 choose the mirroring for a top or
     * bottom arrow.
     */
    private var arrowPointDirection: Int = 0
    /**
     * 0 means no explicit size, so the layout callback in initView applies a default size that
     * depends on the line count. A non-zero value is applied in onAttachedToWindow instead.
     */
    private var iconImageSize: Float = 0f
    /**
     * Raw pixel offsets of the arrow along the content edge. They are not clamped when stored;
     * safeOffsetLeft and safeOffsetTop clamp them each time they are read.
     */
    private var offsetLeft: Float = 0f
    private var offsetTop: Float = 0f

    /**
     * Runs before the lateinit view and animator fields are assigned, so nothing may read them
     * until init has finished.
     */
    init {
        init(attrs)
    }
    private fun readAttributes(attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.GOTip)
        val arrowLocation = array.getInt(R.styleable.GOTip_arrowLocation, 0)
        val appointDirection = array.getInt(R.styleable.GOTip_arrowPointDirection, 0)
        val iconSize = array.getDimension(R.styleable.GOTip_iconImageSize, 0f)
        val text = array.getString(R.styleable.GOTip_tipText)

        val icon = array.getResourceId(R.styleable.GOTip_tipIcon, 0)
        val image =  array.getDrawable(R.styleable.GOTip_tipImage)
        val offsetLeft = array.getDimension(R.styleable.GOTip_offsetLeft, 0f)
        val offsetTop = array.getDimension(R.styleable.GOTip_offsetTop, 0f)

        // Every setter called below depends on the views bound by initView, which is why init
        // calls readAttributes after initView.
        setArrowLocation(arrowLocation)
        setArrowPointingDirection(appointDirection)
        // A size of 0 is left unset so that the line-count default still applies.
        if (iconSize != 0f) {
            setIconImageSize(iconSize)
        }
        setText(text)
        // setIcon is applied before setImage, so an XML image is shown only when the icon glyph
        // text is empty.
        if (icon != 0) {
            setIcon(icon)
        }

        setImage(image)

        setOffsetLeft(offsetLeft)
        setOffsetTop(offsetTop)

        array.recycle()
    }

    /**
     * 方向为竖向的时候，用于调节水平方向偏移量，防止三角样式超出提示内容边界
     */
    private val safeOffsetLeft: Int get() {
        // With the arrow on the top or bottom, clamps offsetLeft to the range [left padding,
        // content width minus right padding minus arrow width]. For example, with 16 px padding on
        // each side, a 300 px content width and a 20 px arrow, the range is 16..264: 5 gives 16,
        // 400 gives 264 and 100 stays 100. An unset offset of 0 therefore puts the arrow at the
        // left padding. Widths are 0 before layout, which is why callers wait for layout.
        val resourceContext = context
        val minOffset = ResourceHelper.getDimensionPixelSize(resourceContext, R.dimen.go_tip_padding_left)
        val maxOffset = clTipContent.width - ResourceHelper.getDimensionPixelSize(resourceContext, R.dimen.go_tip_padding_right) - ivTipTriangle.width
        return when {
            // 偏移case1：小于最小偏移值
            offsetLeft < minOffset -> minOffset
            // 偏移case2：大于最大偏移值
            offsetLeft > maxOffset -> maxOffset
            // 偏移case3：偏移小于最大偏移，并大于最小偏移
            else -> offsetLeft.toInt()
        }
    }

    /**
     * 方向为横向的时候，用于调节垂直方向偏移量，防止三角样式超出提示内容边界
     */
    private val safeOffsetTop: Int get() {
        // Same clamping for a left or right arrow, with the vertical padding used at both ends. An
        // offsetTop of exactly 0 skips the clamping and centres the arrow: an 80 px content height
        // and a 12 px arrow give (80 - 12) / 2 = 34.
        val resourceContext = context
        val paddingVertical = R.dimen.go_tip_padding_vertical
        val minOffset = ResourceHelper.getDimensionPixelSize(resourceContext, paddingVertical)
        val maxOffset = clTipContent.height - ResourceHelper.getDimensionPixelSize(resourceContext, paddingVertical) - ivTipTriangle.height
        return when {
            // 偏移case1：手动没有设置偏移量值，默认居中
            offsetTop == 0f -> {
                (clTipContent.height - ivTipTriangle.height) /2
            }
            // 偏移case2：小于最小偏移值
            offsetTop < minOffset -> minOffset
            // 偏移case3：大于最大偏移值
            offsetTop > maxOffset -> maxOffset
            // 偏移case4：偏移小于最大偏移，并大于最小偏移
            else -> offsetTop.toInt()
        }
    }

    private lateinit var showAnimator: ObjectAnimator
    private lateinit var hideAnimator: ObjectAnimator

    private lateinit var clTipContent: ConstraintLayout
    private lateinit var ivTipTriangle: ImageView
    private lateinit var closeDelegateView: View
    private lateinit var tipText: GOTextView
    private lateinit var tipIcon: GOIconView
    private lateinit var tipImage: ImageView
    private lateinit var closeIcon: GOIconView

    /**
     * Called after the close gesture has started the hide animation, with this tip as the clicked
     * view.
     */
    private var onCloseListener: OnClickListener? = null

    private fun init(attrs: AttributeSet?) {
        // The children must exist before initView looks them up; the animators are built last
        // because their listeners refer to this view.
        LayoutInflater.from(context).inflate(R.layout.go_tip, this)
        initView()
        readAttributes(attrs)

        initShowAnimator()
        initHideAnimator()
    }

    private fun initView() {
        tipText = findViewById(R.id.go_tip_text)
        tipIcon = findViewById(R.id.go_tip_icon)
        tipImage = findViewById(R.id.go_tip_image)
        ivTipTriangle = findViewById(R.id.go_tip_triangle)
        clTipContent = findViewById(R.id.go_cl_tip_content_container)

        closeDelegateView = findViewById(R.id.go_tip_close_delegate)
        closeIcon = findViewById(R.id.go_tip_close_icon)

        // 文本布局完成后再根据行数设置图标大小和背景
        if (!ViewCompat.isLaidOut(tipText) || tipText.isLayoutRequested) {
            tipText.addOnLayoutChangeListener(object : OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    // 气泡是单行还是多行文本
                    val isSingleLine = tipText.lineCount == 1
                    // An explicit size is applied in onAttachedToWindow, so a default here would
                    // only be overwritten.
                    if (iconImageSize == 0f) {
                        // 为气泡设置默认的图标大小
                        applyIconSize(computeDefaultIconSize(isSingleLine))
                    }
                    setTipBackground(isSingleLine)
                }
            })
        } else {
            // 气泡是单行还是多行文本
            val isSingleLine = tipText.lineCount == 1
            if (iconImageSize == 0f) {
                // 为气泡设置默认的图标大小
                applyIconSize(computeDefaultIconSize(isSingleLine))
            }
            setTipBackground(isSingleLine)
        }

        closeDelegateView.setOnTouchListener(object : OnTouchListener{
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_DOWN -> {
                        closeIcon.isPressed = true
                    }
                    MotionEvent.ACTION_UP -> {
                        closeIcon.isPressed = false
                        // This assignment goes through the overridden setVisibility, so it plays
                        // the hide animation.
                        visibility = GONE
                        // The listener runs after the hide animation has started, not after the
                        // tip is gone.
                        onCloseListener?.onClick(this@GOTip)
                    }
                    MotionEvent.ACTION_CANCEL -> {
                        closeIcon.isPressed = false
                    }
                }

                // Consumed, so the UP and CANCEL of this gesture reach this view.
                return true
            }

        })
    }

    /**
     * 设置气泡背景样式
     */
    private fun setTipBackground(isSingleLine: Boolean) {
        // Chooses the corner radius for one line or several lines of text.
        val response: Float = when {
            isSingleLine -> {
                ResourceHelper.getDimensionSafe(context, R.dimen.go_comp_tip_radius_single_line)
            }
            else -> {
                ResourceHelper.getDimensionSafe(context, R.dimen.go_comp_tip_radius_multi_line)
            }
        }
        // mutate gives this view its own drawable state, so changing the corner radius does not
        // affect other users of the same drawable resource.
        val drawable = ResourceHelper.getDrawableSafe(context, R.drawable.go_tip_content_background)?.mutate()

        if (drawable is GradientDrawable) {
            drawable.cornerRadius = response
        }

        clTipContent.background = drawable
    }

    /**
     * The glyph wins when both are visible: its size is set as a pixel text size. Otherwise a
     * visible image is resized to a square. If neither is visible, nothing changes.
     */
    fun applyIconSize(size: Float) {
        if (tipIcon.visibility == VISIBLE) {
            tipIcon.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        } else if (tipImage.visibility == VISIBLE) {
            val layoutParams = tipImage.layoutParams
            layoutParams.height = size.toInt()
            layoutParams.width = size.toInt()
            tipImage.layoutParams = layoutParams
        }
    }

    /**
     * The icon sizes are used whenever the glyph is visible; in every other case the image sizes
     * are used, even if the image is hidden too.
     */
    fun computeDefaultIconSize(singleLine: Boolean): Float {
        val resource = when {
            tipIcon.visibility == VISIBLE -> {
                when (singleLine) {
                    true -> R.dimen.go_tip_default_icon_size_single_line
                    false -> R.dimen.go_tip_default_icon_size_multi_line
                }
            }
            else -> {
                when (singleLine) {
                    true -> R.dimen.go_tip_default_img_size_single_line
                    false -> R.dimen.go_tip_default_img_size_multi_line
                }
            }
        }
        return ResourceHelper.getDimensionSafe(context, resource)
    }

    private fun initShowAnimator() {
        val interpolator = DecelerateInterpolator()
        val propertyAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
        val propertyScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f)
        val propertyScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)
        // Scales from 0 to 1 and fades in around the pivot that updatePivot sets.
        showAnimator = ObjectAnimator.ofPropertyValuesHolder(this, propertyScaleX, propertyScaleY, propertyAlpha)
        showAnimator.duration = 200L
        showAnimator.interpolator = interpolator
        showAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // Calls the superclass setter so that the overridden setVisibility does not start
                // another animation.
                super@GOTip.setVisibility(VISIBLE)
            }
        })
    }

    private fun initHideAnimator() {
        val interpolator = DecelerateInterpolator()
        val propertyAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f)
        val propertyScaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0f)
        val propertyScaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f)
        // Mirror of the show animator; GONE is committed only in onAnimationEnd, so the view keeps
        // reporting VISIBLE while it shrinks.
        hideAnimator = ObjectAnimator.ofPropertyValuesHolder(this, propertyScaleX, propertyScaleY, propertyAlpha)
        hideAnimator.duration = 200L
        hideAnimator.interpolator = interpolator
        hideAnimator.addListener(object : AnimatorListenerAdapter(){
            override fun onAnimationEnd(animator: Animator) {
                super@GOTip.setVisibility(GONE)
            }
        })
    }

    private fun startHideAnimation() {
        // 当正在显示动画时，直接结束
        if (showAnimator.isRunning){
            // Ending the show jumps it to full scale and opacity, so the hide starts from a known
            // state.
            showAnimator.end()
        }

        updatePivot()
        hideAnimator.start()
    }

    private fun startShowAnimation() {
        // 当正在隐藏动画时，直接结束
        if (hideAnimator.isRunning){
            // end() fires onAnimationEnd, which commits GONE through the superclass. The show
            // animation that follows sets VISIBLE again when it starts, so this order leaves the
            // view visible.
            hideAnimator.end()
        }

        updatePivot()
        showAnimator.start()
    }

    private fun updatePivot() {
        // Puts the pivot on the arrow so the bubble grows out of it and shrinks back into it. For
        // a bottom arrow, pivotY is the content height plus the arrow height; for a right arrow,
        // pivotX is the content width plus the arrow width.
        when (arrowLocation) {
            // 箭头在顶部
            0 -> {
                pivotX = safeOffsetLeft.toFloat()
                pivotY = 0f
            }
            // 箭头在底部
            1 -> {
                pivotX = safeOffsetLeft.toFloat()
                pivotY = clTipContent.height.toFloat() + ivTipTriangle.height.toFloat()
            }
            // 箭头在左侧
            2 -> {
                pivotX = 0f
                pivotY = safeOffsetTop.toFloat()
            }
            // 箭头在右侧
            3 -> {
                pivotX = clTipContent.width.toFloat() + ivTipTriangle.width.toFloat()
                pivotY = safeOffsetTop.toFloat()
            }
        }
    }


    private fun applyConstraints() {
        val constraintSet = ConstraintSet()
        // Cloning keeps the constraints from the layout file, and each connect below replaces only
        // the arrow's anchor on one axis.
        constraintSet.clone(this)
        val arrowViewID = ivTipTriangle.id
        val clContentID = clTipContent.id
        //竖直方向：箭头在上下时贴合内容边缘，在左右时按顶部偏移量定位
        constraintSet.connect(
            arrowViewID,
            if (arrowLocation == 0) {
                ConstraintSet.BOTTOM
            } else {
                ConstraintSet.TOP
            },
            clContentID,
            if (arrowLocation == 1) {
                ConstraintSet.BOTTOM
            } else {
                ConstraintSet.TOP
            },
            when (arrowLocation) {
                2, 3 -> {
                    safeOffsetTop
                }
                else -> {
                    0
                }
            }
        )
        //水平方向：箭头在左右时贴合内容边缘，在上下时按左侧偏移量定位
        constraintSet.connect(
            arrowViewID,
            if (arrowLocation == 2) {
                ConstraintSet.RIGHT
            } else {
                ConstraintSet.LEFT
            },
            clContentID,
            if (arrowLocation == 3) {
                ConstraintSet.RIGHT
            } else {
                ConstraintSet.LEFT
            },
            when (arrowLocation) {
                0, 1 -> {
                    safeOffsetLeft
                }
                else -> {
                    0
                }
            }
        )
        // applyTo requests another layout, which then positions the arrow.
        constraintSet.applyTo(this)
    }

    private fun updateTriangleDrawable() {
        // Left and right arrows use the horizontal triangle, and every other value uses the
        // vertical one.
        val drawableId: Int = if (arrowLocation == 2 ||
            arrowLocation == 3) {
            R.drawable.go_tip_horizontal_direction_triangle_drawable
        } else {
            R.drawable.go_tip_vertical_direction_triangle_drawable
        }
        ivTipTriangle.setImageDrawable(
            ResourceHelper.getDrawableSafe(context, drawableId)
        )
    }

    private fun updateTriangleFlip() {
        // Mirrors the triangle by negative scale: a bottom arrow is flipped vertically, direction
        // 1 also flips it horizontally, and a right arrow is flipped horizontally. No branch sets
        // the scale back to 1.
        when (arrowLocation){
            1 -> {
                when (arrowPointDirection) {
                    0 -> {
                        ivTipTriangle.scaleY = -1f
                    }
                    1 -> {
                        ivTipTriangle.scaleX = -1f
                        ivTipTriangle.scaleY = -1f
                    }
                }
            }
            0 -> {
                if (arrowPointDirection == 1) {
                    ivTipTriangle.scaleX = -1f
                }
            }
            3 -> {
                ivTipTriangle.scaleX = -1f
            }
        }
    }

    /**
     * 当设置了图标大小后，在onAttachToWindow之后，重新渲染
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (iconImageSize != 0f){
            applyIconSize(iconImageSize)
        }

        updateTriangleDrawable()
        updateTriangleFlip()

        // safeOffsetLeft, safeOffsetTop and the pivot need real sizes, so constraints and the
        // first show wait for a layout if one is pending. A view that is VISIBLE when attached
        // plays the show animation from scale 0.
        if (!ViewCompat.isLaidOut(this) || isLayoutRequested) {
            this.addOnLayoutChangeListener(object : OnLayoutChangeListener{
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)

                    applyConstraints()
                    if (visibility == VISIBLE) {
                        startShowAnimation()
                    }
                }
            })
        } else {
            applyConstraints()
            if (visibility == VISIBLE) {
                startShowAnimation()
            }
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // 从窗口移除时，结束正在运行的动画
        if (showAnimator.isRunning) {
            showAnimator.end()
        }

        if (hideAnimator.isRunning) {
            hideAnimator.end()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The first pass gives every child a measured width; the text width is then capped from
        // those widths, and a second pass measures again with the new layout params.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        //获取气泡View测量的宽度
        val realWidth = MeasureSpec.getSize(widthMeasureSpec)

        var paddingSize = clTipContent.paddingLeft + clTipContent.paddingRight
        var flexTextView: GOTextView? = null
        for (index in 0 until clTipContent.childCount) {
            val child = clTipContent.getChildAt(index)
            if (child.visibility != View.VISIBLE) {
                continue
            }
            val childParams = child.layoutParams as MarginLayoutParams
            // Every visible child except the text adds its width and horizontal margins to the
            // fixed space.
            val childWidth = child.measuredWidth + childParams.leftMargin + childParams.rightMargin
            if (child == tipText){
                flexTextView = child as GOTextView
            } else {
                paddingSize += childWidth
            }
        }
        if (flexTextView != null) {
            val textX = flexTextView.paddingLeft + flexTextView.paddingRight
            // Measures the whole string as one line, plus the text view's horizontal padding.
            val textWidth = flexTextView.paint.measureText(flexTextView.text.toString()).toInt() + textX
            val maxWidth = realWidth - paddingSize
            val layoutParam = flexTextView.layoutParams
            // For example, with a 360 px spec, 48 px content padding and a 28 px icon with
            // margins, maxWidth is 284: a 400 px text is fixed at 284 and wraps, while a 200 px
            // text stays WRAP_CONTENT.
            layoutParam.width = when {
                maxWidth < textWidth -> maxWidth.coerceAtLeast(0)
                else -> LayoutParams.WRAP_CONTENT
            }
            flexTextView.layoutParams = layoutParam
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    fun setArrowLocation(direction: Int) {
        this.arrowLocation = direction
    }

    fun setArrowPointingDirection(pointDirection: Int) {
        this.arrowPointDirection = pointDirection
    }

    fun setCloseIconEnabled(enable: Boolean) {
        // Toggles the touch target that receives close gestures.
        closeDelegateView.visibility = when {
            enable -> VISIBLE
            else -> GONE
        }
    }

    fun setIcon(icon: String?) {
        when {
            // null and "" both hide the glyph; the image's visibility is left unchanged.
            TextUtils.isEmpty(icon) -> {
                tipIcon.visibility = GONE
            }
            else -> {
                tipIcon.visibility = VISIBLE
                tipIcon.setText(icon)
            }
        }
    }

    fun setIconImageSize(@DimenRes dimenResId: Int) {
        this.iconImageSize = ResourceHelper.getDimensionSafe(context, dimenResId)
    }

    fun setIconImageSize(size: Float) {
        this.iconImageSize = size
    }

    fun setIcon(icon: IconAttr2) {
        tipIcon.bindIcon(icon)
    }

    /**
     * Unlike the String overload, this one always shows the glyph and hides the image.
     */
    fun setIcon(@StringRes iconRes: Int) {
        tipIcon.visibility = VISIBLE
        tipImage.visibility = GONE

        tipIcon.setText(iconRes)
    }

    /**
     * Does nothing when the glyph has text, so the image replaces the glyph only while no glyph
     * text is set.
     */
    fun setImage(drawable: Drawable?) {
        if (drawable == null) return
        if (tipIcon.text.isNullOrEmpty()) {
            tipIcon.visibility = GONE
            tipImage.visibility = VISIBLE
            tipImage.setImageDrawable(drawable)
        }
    }

    fun setOffsetLeft(offset: Float) {
        this.offsetLeft = offset
    }

    fun setOffsetLeft(@DimenRes dimenResId: Int) {
        this.offsetLeft = ResourceHelper.getDimensionSafe(context, dimenResId)
    }

    fun setOffsetTop(offset: Float) {
        this.offsetTop = offset
    }

    fun setOffsetTop(@DimenRes dimenResId: Int) {
        this.offsetTop = ResourceHelper.getDimensionSafe(context, dimenResId)
    }

    fun setOnCloseListener(listener: OnClickListener?) {
        this.onCloseListener = listener
    }

    fun setText(text: String?) {
        // The line-count-based background and default icon size are not recomputed after the first
        // layout.
        tipText.text = text
    }

    /**
     * Visibility is never set here directly. A change becomes an animation, and the animators'
     * listeners call the superclass setter: VISIBLE when the show animation starts, GONE when the
     * hide animation ends. A request equal to the current value while no hide animation runs, or
     * made while detached, changes nothing. Any value other than VISIBLE runs the hide animation
     * and so ends as GONE.
     */
    override fun setVisibility(visibility: Int) {
        // The hide check lets a VISIBLE request interrupt a running hide. For example, during a
        // hide getVisibility() is still VISIBLE, so setVisibility(VISIBLE) passes this check and
        // starts the show, which ends the hide first. During a show, a GONE request differs from
        // VISIBLE and starts the hide.
        if ((visibility != getVisibility() || hideAnimator.isRunning) && isAttachedToWindow){
            if (visibility == VISIBLE) {
                if (!showAnimator.isRunning) {
                    startShowAnimation()
                }
            } else {
                if (!hideAnimator.isRunning) {
                    startHideAnimation()
                }
            }
        }
    }
}
