/*
 * Draws a small tag of icon plus text on a GradientDrawable background. Its corner radii and fill
 * color are recomputed in every onLayout pass. XML attributes are read once during construction
 * and routed through the same public setters that code can call later. Shape setters only store
 * values and call requestLayout, because half the view height, which the shape needs, is known
 * only after layout. The color setter stores the color and also updates a GradientDrawable already
 * in place.
 */
package com.didi.go_design.widget.tag

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import app.utils.ResourceHelper
import com.didi.go_design.R
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.tag.GOTagConstant.GOBarTagRoundType
import com.didi.go_design.widget.tag.GOTagConstant.GOBarTagStyle
import com.didi.go_design.widget.text.GOTextView
import ui.extensions.setPaddingAll

class GOBarTag : LinearLayout {

    /**
     * Holds the fill that onLayout applies. The init block sets a green default, and
     * applyAttributes then replaces it with the XML or style-derived color.
     */
    private var backgroundColor: Int = 0
    @GOBarTagRoundType.Type
    private var roundType: Int = GOBarTagRoundType.LBRT
    private var leftTopRound = 0f
    private var rightTopRound = 0f
    private var rightBottomRound = 0f
    private var leftBottomRound = 0f
    /**
     * For every radius field, zero means unset; a nonzero customRound takes priority over the four
     * per-corner values.
     */
    private var customRound = 0f

    private lateinit var barTagText: GOTextView
    private lateinit var barTagIcon: GOIconView

    /**
     * One drawable instance is reused and reconfigured on each layout instead of being allocated
     * per pass.
     */
    private val background: GradientDrawable = GradientDrawable()

    /**
     * Kotlin runs this block before the secondary constructor body, so the default color is in
     * place before init reads attributes.
     */
    init {
        backgroundColor = ResourceHelper.getColor(
            context,
            R.color.go_comp_bar_tag_bg_def_color_green_light
        )
    }

    fun init(attributeSet: AttributeSet?) {
        initView()
        applyAttributes(attributeSet)
    }

    fun initView() {
        LayoutInflater.from(context).inflate(R.layout.go_bar_tag, this)
        barTagText = findViewById(R.id.go_bar_tag_text)
        barTagIcon = findViewById(R.id.go_bar_tag_icon)
        val padding = ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_tag_bar_horizontal_padding)
        val vPadding = ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_tag_bar_vertical_padding)
        setPaddingAll(padding, vPadding)
        gravity = Gravity.CENTER
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet,0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int)
            : super(context, attributeSet, defStyleAttr) {
        init(attributeSet)
    }

    // Corner radii in GradientDrawable order: top-left, top-right, bottom-right, bottom-left.
    private fun getRound() : FloatArray {
        // Because customRound is copied into the corner fields, they keep that value afterward,
        // even if customRound is later set back to 0.
        if (customRound != 0f) {
            leftTopRound = customRound
            rightTopRound = customRound
            rightBottomRound = customRound
            leftBottomRound = customRound
        }
        // With no explicit radii, the shape comes from roundType. For example, with height 40 and
        // radius r, LBRT gives r, 20, r, 20 for top-left, top-right, bottom-right and bottom-left,
        // and LTRB gives 20, r, 20, r. ALL gives r on every corner, taking r from the xxs
        // dimension instead of xxxs.
        if (leftTopRound == 0f && rightTopRound == 0f
            && rightBottomRound == 0f && leftBottomRound == 0f) {
            val tagRadius = if (roundType == GOBarTagRoundType.ALL) {
                ResourceHelper.getDimensionSafe(context, R.dimen.go_alias_border_radius_xxs)
            }else {
                ResourceHelper.getDimensionSafe(context, R.dimen.go_alias_border_radius_xxxs)
            }
            // Integer division runs before the conversion, so an odd height of 41 still gives 20.
            val height = (getHeight() / 2).toFloat()
            return when (roundType) {
                GOBarTagRoundType.LTRB -> floatArrayOf(height, height, tagRadius, tagRadius, height, height, tagRadius, tagRadius)
                GOBarTagRoundType.ALL -> floatArrayOf(tagRadius, tagRadius, tagRadius, tagRadius, tagRadius, tagRadius, tagRadius, tagRadius)
                else -> floatArrayOf(tagRadius, tagRadius, height,  height,  tagRadius, tagRadius, height, height)
            }
        }else {
            return floatArrayOf(
                leftTopRound, leftTopRound,
                rightTopRound, rightTopRound,
                rightBottomRound, rightBottomRound,
                leftBottomRound, leftBottomRound
            )
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // By the time onLayout runs, the view's bounds are set, so getHeight here is the laid-out
        // height that the half-height corners need.
        super.onLayout(changed, l, t, r, b)
        background.cornerRadii = getRound()
        background.setColor(backgroundColor)
        setBackground(background)
    }

    fun setIcon(icon: String?) {
        barTagIcon.setText(icon)
        barTagIcon.visibility = if (icon.isNullOrEmpty()) GONE else VISIBLE
    }

    fun setFontWeight(fontType: Int) {
        barTagText.setTypeface(fontType)
    }

    fun setFontSize(fontSize: Float) {
        barTagText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
    }

    fun setText(text: String?) {
        barTagText.setText(text)
    }

    /**
     * When the current background is not a GradientDrawable, the color is only stored and takes
     * effect at the next onLayout.
     */
    override fun setBackgroundColor(@ColorInt color: Int) {
        backgroundColor = color
        val background = getBackground()
        if (background is GradientDrawable) {
            background.setColor(color)
        }
    }

    /**
     * Any nonzero value overrides all four corners at the next layout; 0 leaves the corner fields
     * as they are.
     */
    fun setCustomRoundAllDirection(round: Float) {
        customRound = round
        requestLayout()
    }

    fun setContentColor(color: Int) {
        barTagText.setTextColor(color)
        barTagIcon.setTextColor(color)
    }

    fun backgroundColorFor(@GOBarTagStyle.Style style: Int): Int {
        // Any style other than BRAND or GREY falls back to green, matching the default style read
        // in applyAttributes.
        val colorRes = when (style) {
            GOBarTagStyle.BRAND -> R.color.go_comp_bar_tag_bg_def_color_orange_light
            GOBarTagStyle.GREY -> R.color.go_comp_bar_tag_bg_def_color_grey_light
            else -> R.color.go_comp_bar_tag_bg_def_color_green_light
        }
        return ResourceHelper.getColor(context, colorRes)
    }

    fun textColorFor(@GOBarTagStyle.Style style: Int): Int {
        val colorRes = when (style) {
            GOBarTagStyle.BRAND -> R.color.go_comp_bar_tag_text_def_color_brand
            GOBarTagStyle.GREY -> R.color.go_comp_bar_tag_text_def_color_gray
            else -> R.color.go_comp_bar_tag_text_def_color_green
        }
        return ResourceHelper.getColor(context, colorRes)
    }

    /**
     * This takes effect only while customRound and all four corner radii are 0, since getRound
     * checks explicit radii first.
     */
    fun setRoundType(@GOBarTagRoundType.Type roundType: Int) {
        this.roundType = roundType
        requestLayout()
    }

    /**
     * Omitted arguments default to 0. Passing 0 for all four hands the shape back to roundType,
     * unless customRound is nonzero.
     */
    fun setRoundCorners(
        leftTop: Float = 0f,
        rightTop: Float = 0f,
        rightBottom: Float = 0f,
        leftBottom: Float = 0f
    ) {
        leftTopRound = leftTop
        rightTopRound = rightTop
        rightBottomRound = rightBottom
        leftBottomRound = leftBottom
        requestLayout()
    }

    fun applyAttributes(attributeSet: AttributeSet?) {
        // Every value is copied out before recycle, and the setters run afterward, so none of them
        // touches the recycled TypedArray.
        val typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.GOBarTag)
        val tagText = typedArray.getString(R.styleable.GOBarTag_go_bar_tag_text)
        val icon = typedArray.getString(R.styleable.GOBarTag_go_bar_tag_icon)
        val fontSizeType = typedArray.getInt(R.styleable.GOBarTag_go_bar_tag_font_flavor, 2)
        @GOBarTagStyle.Style val style = typedArray.getInt(R.styleable.GOBarTag_go_bar_tag_style, GOBarTagStyle.GREEN)
        val fontSize =  typedArray.getDimension(R.styleable.GOBarTag_go_bar_tag_fontSize, ResourceHelper.getDimensionSafe(context, R.dimen.go_comp_tag_bar_text_def_size))
        val defTextColor = textColorFor(style)
        val textColor = typedArray.getColor(R.styleable.GOBarTag_go_bar_tag_textColor, defTextColor)
        val defBackgroundColor = backgroundColorFor(style)
        // This local shadows the field; setBackgroundColor below is what stores it.
        val backgroundColor = typedArray.getColor(R.styleable.GOBarTag_go_bar_tag_backgroundColor, defBackgroundColor)
        // Shape values go straight into fields without requestLayout; the next onLayout reads
        // them.
        roundType = typedArray.getInt(R.styleable.GOBarTag_go_bar_tag_roundType, GOBarTagRoundType.LBRT)
        customRound = typedArray.getDimension(R.styleable.GOBarTag_go_bar_tag_round, 0f)
        leftTopRound = typedArray.getDimension(R.styleable.GOBarTag_go_bar_tag_left_top_round, 0f)
        rightTopRound = typedArray.getDimension(R.styleable.GOBarTag_go_bar_tag_right_top_round, 0f)
        rightBottomRound = typedArray.getDimension(R.styleable.GOBarTag_go_bar_tag_right_bottom_round, 0f)
        leftBottomRound = typedArray.getDimension(R.styleable.GOBarTag_go_bar_tag_left_bottom_round, 0f)
        typedArray.recycle()
        setBackgroundColor(backgroundColor)
        setText(tagText)
        setIcon(icon)
        setFontSize(fontSize)
        setContentColor(textColor)
        setFontWeight(fontSizeType)
    }

    fun setText(@StringRes res: Int) {
        barTagText.setText(res)
    }

    fun setIcon(@StringRes res: Int) {
        // Unlike setIcon(String?), this overload always shows the icon, whatever the resource text
        // is.
        barTagIcon.visibility = VISIBLE
        barTagIcon.setText(res)
    }
}
