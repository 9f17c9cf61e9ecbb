/*
 * Draws a rounded, filled background with an optional drop shadow behind a ConstraintLayout and
 * clips its children to the same rounded shape. XML attributes set the corner radius, blur, shadow
 * colour, offsets, background colour and which sides get shadow room. dealPadding reserves room
 * for the shadow as padding, and onSizeChanged computes the content rectangle from the same
 * values. dispatchDraw then uses that rectangle for both the shadow fill and the child clip.
 */
package com.didi.beatles.im.views.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.beatles.im.library.R

/**
 * 自定义约束布局
 * 1.先绘制阴影
 * 2.再裁剪为圆角
 */
class IMShadowConstraintLayout : ConstraintLayout {

    lateinit var shadowPaint: Paint
    /**
     * The rounded content area shared by the shadow fill and the clip path. It stays empty until
     * the first onSizeChanged, so nothing is drawn before layout.
     */
    private var mContentRf = RectF()
    /**
     * Reused on every draw instead of allocating a new Path each time.
     */
    var path: Path
    var rectF: RectF

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        path = Path()
        rectF = RectF()


        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.IMShadowConstraintLayout)
        // Property initializers run before this constructor body, so the values read here replace
        // the declared defaults.
        cornerRadius = typedArray.getDimension(R.styleable.IMShadowConstraintLayout_im_sc_clipCornerRadius, 20f)
        mShadowBlur = typedArray.getDimension(R.styleable.IMShadowConstraintLayout_im_sc_blur, 8f)
        shadowColor = typedArray.getColor(R.styleable.IMShadowConstraintLayout_im_sc_shadowColor, Color.TRANSPARENT)
        // A bit mask of FLAG_SIDES_* values. The default of 0x0F means all four sides get shadow
        // room.
        shadowSide = typedArray.getInt(R.styleable.IMShadowConstraintLayout_im_sc_shadowShowSide, FLAG_SIDES_ALL)

        mDx = typedArray.getDimension(R.styleable.IMShadowConstraintLayout_im_sc_dx, 0f)
        mDy = typedArray.getDimension(R.styleable.IMShadowConstraintLayout_im_sc_dy, 0f)

        contentBgColor = typedArray.getColor(R.styleable.IMShadowConstraintLayout_im_sc_contentBgColor, Color.WHITE)

        //完成初始化后
        shadowPaint = Paint().apply {
            isAntiAlias = true
            // The paint fills the content background, and the shadow layer is added to it in
            // drawShadow.
            color = contentBgColor
            style = Paint.Style.FILL
        }

        typedArray.recycle()

        // This must run after blur, offsets and sides are read, because the padding is derived
        // from them.
        dealPadding()

        // Software rendering is used so the paint's shadow layer is drawn for the rounded
        // rectangle on hardware-accelerated canvases that do not render it for shapes.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
    }

    var shadowSide = FLAG_SIDES_ALL
    var contentBgColor = Color.WHITE
    var cornerRadius = 0F
    var shadowColor = 0
        set(value) {
            field = value
            invalidate()
        }
    var mShadowBlur = 0F
    private var mDx = 0F
    private var mDy = 0f

    companion object {
        /**
         * 默认padding：上下左右距离
         */
        private var defaultPaddingTop = 0
        private var defaultPaddingBottom = 0
        private var defaultPaddingLeft = 0
        private var defaultPaddingRight = 0

        private const val FLAG_SIDES_LEFT = 0x08
        private const val FLAG_SIDES_RIGHT = 0x02
        private const val FLAG_SIDES_TOP = 0x01
        private const val FLAG_SIDES_ALL = 0x0F
        private const val FLAG_SIDES_BOTTOM = 0x04
    }

    private fun containsFlag(flags: Int, flag: Int): Boolean {
        // Kotlin's infix or binds tighter than ==, so this tests (flags or flag) == flags, which
        // is true when all of flag's bits are already set. For example, 0x0C with LEFT gives 0x0C
        // (true), but with TOP gives 0x0D (false).
        return flags or flag == flags
    }

    private fun dealPadding() {

        // A shadowed side gets blur plus the absolute offset on that axis. For example, blur 8 and
        // dx -2 give (8 + 2 + 0).toInt() = 10 on both left and right.
        val paddingLeft = if (containsFlag(shadowSide, FLAG_SIDES_LEFT)) {
            val parentPadding = (mShadowBlur + Math.abs(mDx) + defaultPaddingLeft).toInt()
            parentPadding
        } else {
            defaultPaddingLeft
        }
        val paddingRight = if (containsFlag(shadowSide, FLAG_SIDES_RIGHT)) {
            val parentPadding = (mShadowBlur + Math.abs(mDx) + defaultPaddingRight).toInt()
            parentPadding
        } else {
            defaultPaddingRight
        }
        val paddingTop = if (containsFlag(shadowSide, FLAG_SIDES_TOP)) {
            val parentPadding = (mShadowBlur + Math.abs(mDy) + defaultPaddingTop).toInt()
            parentPadding
        } else {
            defaultPaddingTop
        }
        val paddingBottom = if (containsFlag(shadowSide, FLAG_SIDES_BOTTOM)) {
            val parentPadding = (mShadowBlur + Math.abs(mDy) + defaultPaddingBottom).toInt()
            parentPadding
        } else {
            defaultPaddingBottom
        }


        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
    }


    private fun drawShadow(canvas: Canvas) {
        // A transparent colour removes the shadow, but the rounded background is still filled.
        if (shadowColor != Color.TRANSPARENT) {
            shadowPaint.setShadowLayer(mShadowBlur, mDx, mDy, shadowColor)
        } else {
            shadowPaint.clearShadowLayer()
        }
        canvas.drawRoundRect(mContentRf, cornerRadius, cornerRadius, shadowPaint)
    }

    /**
     * ConstraintLayout继承的是ViewGroup：所以只要重写dispatchDraw即可
     */
    override fun dispatchDraw(canvas: Canvas) {
        drawShadow(canvas)

        // save and restore keep the clip limited to the children, so later drawing on this canvas
        // is not clipped.
        canvas.save()
        path.reset()
        path.addRoundRect(mContentRf, cornerRadius, cornerRadius, Path.Direction.CCW)
        canvas.clipPath(path)

        super.dispatchDraw(canvas)

        canvas.restore()
    }

    /**
     * Canvas裁肉圆角稍微麻烦一些：需要确定圆角矩形的位置
     * 左上界点：left + paddingLeft
     * 右下界点：right( width) 其他同理
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        rectF.left = left.toFloat()
        rectF.right = w.toFloat()
        rectF.top = top.toFloat()
        rectF.bottom = h.toFloat()

        // These insets mirror dealPadding. With width 200, blur 8, dx 2 and all sides enabled, the
        // content spans from 10 to 190 horizontally, matching the padding. Unflagged sides run to
        // the edge, apart from the top and bottom defaults.
        val leftRoad = if (containsFlag(shadowSide, FLAG_SIDES_LEFT)) mShadowBlur + Math.abs(mDx) else 0f

        val topRoad = if (containsFlag(shadowSide, FLAG_SIDES_TOP)) mShadowBlur + Math.abs(mDy) else defaultPaddingTop.toFloat()

        val rightRoad = if (containsFlag(shadowSide, FLAG_SIDES_RIGHT)) measuredWidth - mShadowBlur - Math.abs(mDx) else measuredWidth.toFloat()

        val bottomRoad = if (containsFlag(shadowSide, FLAG_SIDES_BOTTOM)) measuredHeight - mShadowBlur - Math.abs(mDy) else measuredHeight.toFloat() - defaultPaddingBottom

        mContentRf = RectF(leftRoad, topRoad, rightRoad, bottomRoad)
    }


}
