/*
 * Draws a small rotated badge. It is a LinearLayout that paints a scalloped star outline behind
 * one centered text view. With shape 0 the outline is stretched into an ellipse; with any other
 * shape it stays round in a square box. Construction runs init, which reads the GOEllipseTag
 * attributes, sets padding, rotation and colors, and adds the text view. onMeasure fixes the size
 * from tagHeight and shape. onDraw rebuilds the path and scales it horizontally for the ellipse.
 */
package app.ui.tag2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import app.utils.ResourceHelper
import com.didi.go_design.R
import com.didi.go_design.widget.text.GOTextView
import kotlin.math.cos
import kotlin.math.sin

/**
 * 椭圆形tag
 */
class EllipseTagView(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attributeSet, defStyleAttr) {



    /**
     * Only 0 is tested, so any non-zero value gives the square, unscaled star.
     */
    private var shape = 0// 形状，0椭圆 1五角星

    /**
     * onDraw paints this color into the path instead of using the View background. init overwrites
     * it from attributes or from the style.
     */
    private var backgroundColor = ResourceHelper.getColor(context, R.color.go_comp_ellipse_tag_bg_def_color_green)// 默认背景颜色

    /**
     * The height is fixed, and the width is derived from it in getTagWidth.
     */
    private val tagHeight = ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_ellipse_tag_height)// 椭圆形高度

    lateinit var tagTextView: GOTextView
    /**
     * Rotation is in degrees and is used when the attribute is absent.
     */
    private val defaultRotation = 15f

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    /**
     * Integer math: a height of 60 gives a width of 80, and a height of 50 gives 66 because the
     * result truncates.
     */
    private fun getTagWidth(): Int = if (shape == 0) (tagHeight * 4 / 3) else tagHeight

    /**
     * Runs once from the init block. It reads every attribute before recycling the TypedArray,
     * then builds and adds tagTextView. Callers that fail to pass attrs get the defaults.
     */
    fun init(attrs: AttributeSet?) {
        var tagShape = 0
        var styleType = 0
        var text: String?
        var textColor = 0
        var textSize = 0f
        var rotation: Float
        val obtainStyledAttributes = context.obtainStyledAttributes(attrs, R.styleable.GOEllipseTag)
        tagShape = obtainStyledAttributes.getInt(R.styleable.GOEllipseTag_go_ellipse_tag_shape, 0)
        styleType = obtainStyledAttributes.getInt(R.styleable.GOEllipseTag_go_ellipse_tag_style, 0)
        text = obtainStyledAttributes.getString(R.styleable.GOEllipseTag_go_ellipse_tag_text)
        // When no textColor attribute is given, the color comes from the style attribute: 1 means
        // brand, anything else means green.
        textColor = obtainStyledAttributes.getColor(
            R.styleable.GOEllipseTag_go_ellipse_tag_textColor,
            getStyleTextColor(styleType)
        )
        // getDimension returns pixels, which is why the text size is applied later with
        // COMPLEX_UNIT_PX.
        textSize = obtainStyledAttributes.getDimension(
            R.styleable.GOEllipseTag_go_ellipse_tag_fontSize,
            ResourceHelper.getDimensionSafe(
                context,
                R.dimen.go_comp_tag_star_text_def_size
            )
        )
        rotation =
            obtainStyledAttributes.getFloat(
                R.styleable.GOEllipseTag_go_ellipse_tag_rotate,
                defaultRotation
            )

        backgroundColor = obtainStyledAttributes.getColor(
            R.styleable.GOEllipseTag_go_ellipse_tag_backgroundColor,
            getStyleBackgroundColor(styleType)
        )
        val fontFlavor = obtainStyledAttributes.getInt(R.styleable.GOEllipseTag_go_ellipse_tag_font_flavor, 2)
        // The TypedArray must not be read after recycle, so every value is already held in locals
        // at this point.
        obtainStyledAttributes.recycle()
        gravity = Gravity.CENTER

        shape = tagShape

        // This rotates the whole view, both background shape and text, around its pivot.
        setRotation(rotation)
        val padding = ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_ellipse_tag_padding)
        this.setPadding(padding, padding, padding, padding)

        // A ViewGroup skips onDraw by default. Without this call the background shape would never
        // be painted.
        this.setWillNotDraw(false)

        // At most two lines are shown and longer text ends with an ellipsis, inside the padded
        // fixed box.
        tagTextView = GOTextView(context).apply {
            maxLines = 2
            ellipsize = TextUtils.TruncateAt.END
            setText(text)
            setTextColor(textColor)
            textAlignment = TEXT_ALIGNMENT_CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        // This must follow the creation of tagTextView, because setFontWeight dereferences the
        // lateinit field.
        setFontWeight(fontFlavor)

        addView(tagTextView)
    }

    /**
     * One Paint instance is reused on every draw; only its color is updated in onDraw.
     */
    private val paint = Paint().apply {
        isAntiAlias = true // 设置抗锯齿
        style = Paint.Style.FILL // 设置填充样式为填充
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The stored color is read on every draw, so setBackgroundColor plus invalidate is enough
        // to recolor.
        paint.color = backgroundColor

        val width = getTagWidth()
        // The path is centered on the origin with outer radius min(width, height) / 2, which is
        // always tagHeight / 2.
        val starPath = createStarPath(width, tagHeight)

        // 保存当前的绘图状态，以便后续恢复
        canvas.save()

        // 将画布移动到中心
        canvas.translate(width / 2f, tagHeight / 2f)
        // Example: width 80 and height 60 give a scale of 1.333, so the 30px radius stretches to
        // 40px horizontally and fills the box.
        if (shape == 0) {
            val scale = width / tagHeight.toFloat()
            canvas.scale(scale, 1f)
        }
        // 绘制星形形状

        canvas.drawPath(starPath, paint)

        // 恢复之前保存的绘图状态
        canvas.restore()
    }

    /**
     * The parent's specs are ignored. The view always measures exactly getTagWidth() by tagHeight.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            View.MeasureSpec.makeMeasureSpec(getTagWidth(), View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(tagHeight, View.MeasureSpec.EXACTLY)
        )

    }

    fun setFontWeight(fontType: Int) {
        tagTextView.setTypeface(fontType)
    }

    /**
     * Overrides View's version, so the color goes into the painted shape rather than the View
     * background.
     */
    override fun setBackgroundColor(color: Int) {
        this.backgroundColor = color
        invalidate()
    }

    /**
     * Width depends on shape, so a new layout is requested; an equal value returns early to avoid
     * a relayout.
     */
    fun setShape(shape: Int) {
        if (this.shape == shape) return
        this.shape = shape
        requestLayout()
    }

    fun setText(text: String?) {
        tagTextView.setText(text)
    }

    fun setText(@StringRes res: Int) {
        setText(ResourceHelper.getStringRes(context, res))
    }


    /**
     * This removes every child, including tagTextView, before adding the given view.
     */
    fun setChild(view: View) {
        removeAllViews()
        addView(view)
    }

    /**
     * 颜色样式：1品牌色，其他为绿色。默认绿色
     */
    fun setStyle(style: Int) {
        // This replaces both the text color and the shape color, overriding any values that came
        // from attributes.
        val textColor = getStyleTextColor(style)
        tagTextView.setTextColor(textColor)
        val bgColor = getStyleBackgroundColor(style)
        setBackgroundColor(bgColor)
    }

    /**
     * 设置文字颜色
     */
    fun setTagTextColor(@ColorInt tagTextColor: Int) {
        tagTextView.setTextColor(tagTextColor)
    }

    /**
     * 设置文字大小
     */
    fun setTagTextSize(tagTextSize: Float) {
        tagTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize)
    }


    /**
     * 返回一个以原点为中心的星形路径的Path对象
     * @param width 宽度
     * @param height 高度
     * @return 星形路径的Path对象
     */
    private fun createStarPath(width: Int, height: Int): Path {
        // There are 20 vertices 18° apart. Even indices lie on the inner radius (5/6 of outer) and
        // odd indices on the outer radius. Inner corners are rounded tightly, while outer tips are
        // rounded from midpoint to midpoint.
        val path = Path()
        val centerX = 0f
        val centerY = 0f // 星形中心点坐标
        val numPoints = 20 // 星形的尖端点数+凹点数
        val centerAngle = 360.0 / numPoints
        val centerAngleRadians  = (centerAngle * Math.PI / 180.0).toFloat();
        val outerRadius = Math.min(width, height) / 2f
        // 内半径是外半径的5/6
        val innerRadius = 5 * outerRadius / 6f

        // 存储所有星星点的点列表
        val starPoints = ArrayList<PointF>()

        // 计算星形的点列表
        for (i in 0 until numPoints) {
            // Angles start at the top and run clockwise: x uses sin and y uses negative cos, so i
            // = 0 sits at (0, -innerRadius).
            val angle = (i * centerAngleRadians).toDouble()
            val radius = if (i % 2 == 0) innerRadius else outerRadius
            val x = (centerX+radius * sin(angle)).toFloat()
            val y = (centerY-radius * cos(angle)).toFloat()
            starPoints.add(PointF(x, y))
        }

        // 初始点坐标作为起始点
        val initialPoint = interpolatePoint(starPoints[0], starPoints[starPoints.size-1], 0.2f)
        path.moveTo(initialPoint.x, initialPoint.y)

        // 使用贝塞尔曲线平滑连接星各点
        for (i in starPoints.indices) {
            val currentPoint = starPoints[i]
            val nextPoint = starPoints[(i + 1) % starPoints.size]

            // 计算两点连线上的插值点，作为曲线终点和直线终点
            val control1: PointF
            val control2: PointF
            // At an inner point the curve ends 20% along and a line then runs to the midpoint. At
            // an outer point the curve runs to the midpoint and a line then goes to 20% before the
            // next point.
            if (i%2==0){
                control1 = interpolatePoint(currentPoint, nextPoint, 0.2f)
                control2 = interpolatePoint(nextPoint, currentPoint, 0.5f)
            }else{
                control1 = interpolatePoint(currentPoint, nextPoint, 0.5f)
                control2 = interpolatePoint(nextPoint, currentPoint, 0.2f)
            }
            // The vertex itself is the quadratic control point, so the curve rounds the corner
            // without touching it.
            path.quadTo(currentPoint.x, currentPoint.y, control1.x, control1.y)
            path.lineTo(control2.x, control2.y)
        }

        // 闭合路径
        path.close()

        return path
    }

    /**
     * 按比例计算两点连线上的点
     */
    private fun interpolatePoint(
        lineStartPoint: PointF,
        lineEndPoint: PointF,
        rate: Float
    ): PointF {
        // A rate of 0 returns the start point, 1 returns the end point, and 0.5 returns the
        // midpoint.
        val targetX =
            lineStartPoint.x + rate * (lineEndPoint.x - lineStartPoint.x)
        val targetY =
            lineStartPoint.y + rate * (lineEndPoint.y - lineStartPoint.y)
        return PointF(targetX, targetY)
    }

    /**
     * Only style 1 selects the brand color; every other value, including 0, gives green.
     */
    private fun getStyleBackgroundColor(style: Int): Int {
        return if (style == 1) {
            ResourceHelper.getColor(context, R.color.go_comp_ellipse_tag_bg_def_color_brand)
        } else {
            ResourceHelper.getColor(context, R.color.go_comp_ellipse_tag_bg_def_color_green)
        }
    }

    private fun getStyleTextColor(style: Int): Int {
        return if (style == 1) {
            ResourceHelper.getColor(context, R.color.go_comp_ellipse_tag_text_def_color_brand)
        } else {
            ResourceHelper.getColor(context, R.color.go_comp_ellipse_tag_text_def_color_green)
        }
    }

    /**
     * This block is declared after every property initializer, including paint and
     * defaultRotation, so init runs with all fields already set.
     */
    init {
        init(attributeSet)
    }
}
