/*
 * Draws a circular progress ring with up to three centered lines of text, configured from XML
 * attributes or chainable setters. Construction reads the attributes, builds the five paints, and
 * then derives progress from value. onSizeChanged turns the view size into the radius, the arc
 * rectangle and the text baselines, and onDraw uses those to paint the texts and then the
 * background and progress arcs. The fraction progress is the shared state: setValue sets it from
 * value and maxValue, while animateProgress drives it with 0–1 fractions through a ValueAnimator
 * and writes value back. Several setters only update a field or a paint, and the change shows at
 * the next size change or draw.
 */
package com.didi.global.merchant.foundation.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.didi.global.merchant.R;

import density.DensityUtil;

public class MerchantCircleProgress extends View {

    //圆弧起始角度
    public float startAngle;
    //圆弧角度
    public float sweepAngle;
    //圆弧的宽度
    public float progressWidth;
    //背景圆弧的宽度
    public float bgStrokeWidth;
    //进度动画
    public ValueAnimator animator;
    //进度颜色
    public int progressColor;
    //进度画笔
    public Paint progressPaint;
    //背景画笔
    public Paint bgPaint;
    //背景颜色
    public int bgProgressColor;
    //进度
    public float value;
    //最大进度
    public float maxValue;

    //进度文字的颜色
    public int valueColor;
    //进度文字的大小
    public float valueSize;
    //进度文字画笔
    public TextPaint valuePaint;
    /**
     * Baseline of displayText, set in onSizeChanged to 3 px below the center.
     */
    public float valueY;
    /**
     * Drawn as the central text when non-null; it is set only through setDisplayText and is not
     * derived from value.
     */
    public String displayText;

    //单位文字的内容
    public String unitText;
    //单位文字的颜色
    public int unitColor;
    //单位文字的大小
    public float unitSize;
    //单位画笔
    public TextPaint unitPaint;
    //提示文字
    public String hintText;
    //提示文字的颜色
    public int hintColor;
    //提示文字的大小
    public float hintSize;
    //提示画笔
    public TextPaint hintPaint;

    //提示文字的y坐标
    public float hintY;
    //单位文字的y坐标
    public float unitY;
    //圆弧的坐标
    public RectF arcRect;
    //圆弧的半径
    public float radius;

    /**
     * View center in pixels, recomputed on each size change; drawProgress rotates around it and
     * every text is centered on its x.
     */
    public Point center;

    //文字坐标的偏移百分比
    public float textOffsetPercent;

    //动画的执行时间
    public long animTime;


    //是否开启抗锯齿
    public boolean antiAlias;
    //扫描渐变
    public SweepGradient sweepGradient;

    public Context context;

    /**
     * Preferred edge length in pixels, used by measureDimension for both width and height; it
     * starts as 150 dp converted to pixels.
     */
    public int size;//宽高一样

    public MerchantCircleProgress(Context context) {
        super(context);
        init(context, null);
    }

    public MerchantCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MerchantCircleProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Fallbacks for the XML attributes. Only DEFAULT_SIZE goes through dp2px; the text-size and
     * arc-width defaults are passed to getDimension as raw pixel values, so a missing valueSize
     * gives 18 px, not 18 sp.
     */
    public static class Constant {
        private Constant() {
        }

        static final int DEFAULT_ANIM_TIME_MILLISECONDS = 1000;//动画执行时间
        static final int DEFAULT_VALUE_SIZE = 18;//默认的进度字体大小
        static final int DEFAULT_UNIT_SIZE = 12;//默认单位字体大小
        static final int DEFAULT_HINT_SIZE = 12;//默认提示字体大小
        static final int DEFAULT_SIZE = 150; //默认宽高大小
        static final int DEFAULT_VALUE = 0; //默认进度
        static final int DEFAULT_MAX_VALUE = 100; //默认最大进度
        static final int DEFAULT_START_ANGLE = 270; //默认起始角度
        static final int DEFAULT_SWEEP_ANGLE = 360; //默认圆弧角度
        static final boolean ANTI_ALIAS = true;
        static final int DEFAULT_ARC_WIDTH = 15; //默认圆弧宽度
    }

    /**
     * Order matters: context must be set before initAttributes reads through it, the paints read
     * the parsed colors and sizes, and setValue needs maxValue to compute progress from the XML
     * value.
     */
    private void init(Context context, AttributeSet attrs) {
        this.context = context;
        this.size = DensityUtil.dp2px(context, Constant.DEFAULT_SIZE);
        //动画的执行器
        animator = new ValueAnimator();
        arcRect = new RectF();
        center = new Point();
        //初始化布局参数
        initAttributes(attrs);

        //初始化画笔
        initPaints();

        //设置进度
        setValue(value);
    }

    public final void initAttributes(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.Merchant_CircleProgressBar);
        antiAlias = ta.getBoolean(R.styleable.Merchant_CircleProgressBar_antiAlias, Constant.ANTI_ALIAS);
        hintText = ta.getString(R.styleable.Merchant_CircleProgressBar_hintText);//获取提示文字
        hintColor = ta.getColor(R.styleable.Merchant_CircleProgressBar_hintColor, context.getResources().getColor(R.color.merchant_color_circle_progress_text));
        hintSize = ta.getDimension(R.styleable.Merchant_CircleProgressBar_hintSize, Constant.DEFAULT_HINT_SIZE);
        value = ta.getFloat(R.styleable.Merchant_CircleProgressBar_value, Constant.DEFAULT_VALUE);
        maxValue = ta.getFloat(R.styleable.Merchant_CircleProgressBar_maxValue, Constant.DEFAULT_MAX_VALUE);
        valueColor = ta.getColor(R.styleable.Merchant_CircleProgressBar_valueColor, context.getResources().getColor(R.color.merchant_color_circle_progress_text));
        valueSize = ta.getDimension(R.styleable.Merchant_CircleProgressBar_valueSize, Constant.DEFAULT_VALUE_SIZE);
        unitText = ta.getString(R.styleable.Merchant_CircleProgressBar_unitText);//获取单位文字
        unitColor = ta.getColor(R.styleable.Merchant_CircleProgressBar_unitColor, context.getResources().getColor(R.color.merchant_color_circle_progress_text));
        unitSize = ta.getDimension(R.styleable.Merchant_CircleProgressBar_unitSize, Constant.DEFAULT_UNIT_SIZE);

        startAngle = ta.getFloat(R.styleable.Merchant_CircleProgressBar_startAngle, Constant.DEFAULT_START_ANGLE);
        sweepAngle = ta.getFloat(R.styleable.Merchant_CircleProgressBar_sweepAngle, Constant.DEFAULT_SWEEP_ANGLE);
        progressColor = ta.getColor(R.styleable.Merchant_CircleProgressBar_progressColor, context.getResources().getColor(R.color.merchant_color_circle_progress));

        // One attribute sets both stroke widths; setBgStrokeWidth can later make them differ.
        progressWidth = bgStrokeWidth = ta.getDimension(R.styleable.Merchant_CircleProgressBar_progressWidth, Constant.DEFAULT_ARC_WIDTH);
        bgProgressColor = ta.getColor(R.styleable.Merchant_CircleProgressBar_bgProgressColor, context.getResources().getColor(R.color.merchant_color_circle_progress_bg));

        // Fraction of the radius by which the hint baseline sits above the center and the unit
        // baseline below it; the default is 0.33.
        textOffsetPercent = ta.getFloat(R.styleable.Merchant_CircleProgressBar_textOffsetPercentInRadius, 0.33f);//单位文字和提示的垂直偏移百分比

        animTime = ta.getInt(R.styleable.Merchant_CircleProgressBar_animTime, Constant.DEFAULT_ANIM_TIME_MILLISECONDS);

        ta.recycle();
    }

    /**
     * The text paints align CENTER, so the x passed to drawText is the text's middle; both arc
     * paints stroke with round caps, which extend each arc end by half the stroke width.
     */
    private void initPaints() {
        //提示的字大小
        hintPaint = new TextPaint();
        hintPaint.setAntiAlias(antiAlias);//抗锯齿
        hintPaint.setTextSize(hintSize);
        hintPaint.setColor(hintColor);
        hintPaint.setTextAlign(Paint.Align.CENTER);

        //进度的字大小
        valuePaint = new TextPaint();
        valuePaint.setAntiAlias(antiAlias);//抗锯齿
        valuePaint.setTextSize(valueSize);
        valuePaint.setColor(valueColor);
        valuePaint.setTypeface(Typeface.DEFAULT_BOLD);
        valuePaint.setTextAlign(Paint.Align.CENTER);

        //单位的字大小
        unitPaint = new TextPaint();
        unitPaint.setAntiAlias(antiAlias);//抗锯齿
        unitPaint.setTextSize(unitSize);
        unitPaint.setColor(unitColor);
        unitPaint.setTextAlign(Paint.Align.CENTER);


        //画圆弧的画笔
        progressPaint = new Paint();
        progressPaint.setAntiAlias(antiAlias);//抗锯齿
        progressPaint.setColor(progressColor);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);

        //背景
        bgPaint = new Paint();
        bgPaint.setAntiAlias(antiAlias);//抗锯齿
        bgPaint.setColor(bgProgressColor);
        bgPaint.setStyle(Paint.Style.STROKE);
        bgPaint.setStrokeWidth(bgStrokeWidth);
        bgPaint.setStrokeCap(Paint.Cap.ROUND);

    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    @Override
    public void onDraw(Canvas canvas) {
        // Texts are drawn before the arcs, so the arcs paint over any text they overlap.
        super.onDraw(canvas);
        //画中间的文字
        drawTexts(canvas);
        //画当前进度
        drawProgress(canvas);

    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Width and height are measured separately, so under EXACTLY specs the view can be
        // non-square; onSizeChanged fits the ring to the smaller padded side.
        int width = measureDimension(widthMeasureSpec, size);
        int hight = measureDimension(heightMeasureSpec, size);
        setMeasuredDimension(width, hight);
    }

    //自动计算宽高
    public final int measureDimension(int measureSpec, int size) {
        // Example: EXACTLY 300 gives 300; AT_MOST 200 with size 450 gives 200; UNSPECIFIED keeps
        // size.
        int result = size;
        int mode = MeasureSpec.getMode(measureSpec);
        int length = MeasureSpec.getSize(measureSpec);

        if (mode == MeasureSpec.EXACTLY) {
            result = length;
        } else if (mode == MeasureSpec.AT_MOST) {
            result = Math.min(size, length);
        }
        return result;
    }


    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float offset = progressWidth;
        // The cast binds to offset before the multiply, so a 15.6 px stroke gives 30, not 31.
        int size = (int) offset * 2;
        // Radius of the arc's inner reference: half the smaller padded side after removing two
        // stroke widths, using integer division before the float assignment. Example: 450×450, no
        // padding, width 15 gives (450 - 30) / 2 = 210.
        radius = Math.min(w - getPaddingLeft() - getPaddingRight() - size, h - getPaddingTop() - getPaddingBottom() - size) / 2;
        center.x = w / 2;
        center.y = h / 2;

        // The rectangle reaches half a stroke past the radius; with center 225 and radius 210 it
        // spans 7.5 to 442.5, so the 15 px stroke covers 0 to 15 at the edge.
        arcRect.left = center.x - radius - offset / 2;
        arcRect.top = center.y - radius - offset / 2;
        arcRect.right = center.x + radius + offset / 2;
        arcRect.bottom = center.y + radius + offset / 2;

        valueY = center.y + 3;
        // The hint baseline is raised by radius × percent and then lowered by the text height so
        // the glyphs sit below that point; with radius 210, 0.33 and height 8 it is 225 - 69.3 + 8
        // = 163.7. The unit baseline mirrors this below the center.
        hintY = center.y - radius * textOffsetPercent + getTextHeight(hintPaint);
        unitY = center.y + radius * textOffsetPercent + getTextHeight(unitPaint);

    }

    /**
     * 动画更新进度
     */
    public final void updateProgress(ValueAnimator animation) {
        // The animated value is the float fraction from ValueAnimator.ofFloat in animateProgress;
        // value follows as fraction × maxValue, so 0.5 with max 100 gives 50, with no clamping.
        progress = (float) animation.getAnimatedValue();
        value = progress * maxValue;
        invalidate();
    }


    /**
     * 动画设置进度，不超过1
     *
     * @param start 开始进度
     * @param end   结束进度
     */
    public final MerchantCircleProgress animateProgress(float start, float end, long time) {

        // The running animation is cancelled before it is replaced, so its listener stops writing
        // progress; the animator created in init means there is already an object to cancel on
        // first use.
        animator.cancel();
        // start and end are fractions of maxValue, not values: 0.2 to 0.8 with max 100 moves value
        // from 20 to 80.
        animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(time);
        animator.addUpdateListener(this::updateProgress);
        animator.start();
        return this;
    }

    /**
     * 是否开启抗锯齿
     *
     * @return 是否开启抗锯齿
     */
    public boolean isAntiAlias() {
        return antiAlias;
    }

    /**
     * 获取动画时间
     *
     * @return 动画时间
     */
    public long getAnimTime() {
        return animTime;
    }


    /**
     * 获取提示文字
     *
     * @return 提示文字
     */
    public CharSequence getHint() {
        return hintText;
    }

    /**
     * 获得单位文字
     *
     * @return 单位文字
     */
    public CharSequence getUnit() {
        return unitText;
    }

    /**
     * 获得最大值
     *
     * @return 最大值
     */
    public float getMaxValue() {
        return maxValue;
    }

    /**
     * 获取当前进度
     *
     * @return 当前进度
     */
    public float getValue() {
        return value;
    }

    /**
     * 设置动画时间
     *
     * @param animTime 动画时间
     * @return 自定义弧形对象
     */
    public MerchantCircleProgress setAnimTime(long animTime) {
        // Read by reset; animateProgress takes its own duration argument.
        this.animTime = animTime;
        return this;
    }


    /**
     * @param bgStrokeWidth 背景圆环的宽度
     * @return 自定义弧形对象
     */
    public MerchantCircleProgress setBgStrokeWidth(float bgStrokeWidth) {
        this.bgStrokeWidth = bgStrokeWidth;
        bgPaint.setStrokeWidth(bgStrokeWidth);
        return this;
    }

    /**
     * @param bgProgressColor 背景圆环的颜色
     * @return 自定义弧形对象
     */
    public MerchantCircleProgress setBgProgressColor(int bgProgressColor) {
        this.bgProgressColor = bgProgressColor;
        bgPaint.setColor(bgProgressColor);
        return this;
    }


    /**
     * 设置布局的大小
     *
     * @param size 设置整体布局的大小
     * @return 自定义弧形对象
     */
    public MerchantCircleProgress setSize(int size) {
        // Read only by measureDimension at the next measure pass; no layout is requested here.
        this.size = size;
        return this;
    }

    /**
     * 设置进度的最大值
     *
     * @return 自定义弧形对象
     */
    public MerchantCircleProgress setMaxValue(float maxValue) {
        // progress keeps its old fraction until the next setValue or animation, so the arc does
        // not yet reflect the new maximum.
        this.maxValue = maxValue;
        return this;
    }

    /**
     * 设置进度的颜色
     *
     * @param progressColor 进度的颜色
     * @return 自定义弧形对象
     */
    public MerchantCircleProgress setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        progressPaint.setColor(progressColor);
        return this;
    }

    /**
     * 设置圆弧的宽度
     *
     * @param progressWidth 设置圆弧的宽度
     * @return 自定义弧形对象
     */
    public MerchantCircleProgress setProgressWidth(float progressWidth) {
        // Only the paint changes; the radius and arc rectangle keep using the old width until the
        // next onSizeChanged.
        this.progressWidth = progressWidth;
        progressPaint.setStrokeWidth(progressWidth);
        return this;
    }

    /**
     * 设置提示文本和单元文本的圆环偏移百分比
     *
     * @param textOffsetPercent 偏移百分比
     * @return 自定义弧形对象
     */
    public MerchantCircleProgress setTextOffsetPercent(float textOffsetPercent) {
        // Used only in onSizeChanged, so it takes effect on the next size change.
        this.textOffsetPercent = textOffsetPercent;
        return this;
    }

    /**
     * 设置单位名称
     *
     * @param unitText 单位名称
     * @return 自定义弧形对象
     */
    public MerchantCircleProgress setUnitText(String unitText) {
        this.unitText = unitText;
        return this;
    }

    /**
     * 设置单位名称文字颜色
     *
     * @param unitColor 单位颜色
     * @return 自定义弧形对象
     */
    public MerchantCircleProgress setUnitColor(int unitColor) {
        this.unitColor = unitColor;
        unitPaint.setColor(unitColor);
        return this;
    }

    /**
     * 设置单位名称文字大小
     *
     * @param unitSize 单位文字大小
     * @return 自定义弧形对象
     */
    public MerchantCircleProgress setUnitSize(float unitSize) {
        this.unitSize = unitSize;
        unitPaint.setTextSize(unitSize);
        return this;
    }

    /**
     * Fraction of the arc that is filled; drawProgress multiplies sweepAngle by it.
     */
    public float progress;

    public void reset() {
        // Animates from the current fraction down to 0 over animTime, which also brings value to 0
        // through updateProgress.
        float lastValue = this.progress;
        animateProgress(lastValue, 0, animTime);
    }

    /**
     * 设置当前进度，不超过最大值
     *
     * @return 自定义弧形对象
     */
    public MerchantCircleProgress setValue(float value) {
        // Only the upper bound is clamped: with maxValue 100, setValue(150) stores 100 and
        // progress becomes 1.0.
        if (value > maxValue) {
            value = maxValue;
        }
        this.value = value;
        progress = value / maxValue;
        invalidate();
        return this;
    }

    /**
     * 设置进度文字的颜色
     *
     * @param valueColor 进度文字的颜色
     * @return 自定义弧形对象
     */
    public MerchantCircleProgress setValueColor(int valueColor) {
        this.valueColor = valueColor;
        valuePaint.setColor(valueColor);
        return this;
    }

    /**
     * 设置进度文字的大小
     *
     * @param valueSize 进度文字的大小
     * @return 自定义弧形对象
     */
    public MerchantCircleProgress setValueSize(float valueSize) {
        this.valueSize = valueSize;
        valuePaint.setTextSize(valueSize);
        return this;
    }

    /**
     * 设置提示文字
     *
     * @param hint 设置提示文字
     */
    public void setHint(String hint) {
        hintText = hint;
    }

    /**
     * No invalidate here; the new text appears at the next draw.
     */
    public void setDisplayText(String displayText){
        this.displayText = displayText;
    }

    /**
     * 画进度
     *
     * @param canvas 画布
     */
    public final void drawProgress(Canvas canvas) {
        canvas.save();
        // The background arc covers 360 minus the filled angle, whatever sweepAngle is.
        float currentAngle = sweepAngle * progress;
        // Rotating by startAngle moves angle 0 of both arcs to the start angle.
        canvas.rotate(startAngle, center.x, center.y);
        canvas.drawArc(arcRect, 0, 360 - currentAngle, false, bgPaint);
        // The filled arc ends at the start angle and extends backward. Example: startAngle 270,
        // sweepAngle 360, progress 0.25 give currentAngle 90, the background at 0 to 270 and the
        // progress at 270 to 360 in the rotated frame, which is the quarter from 9 to 12 o'clock
        // on screen.
        canvas.drawArc(arcRect, 360 - currentAngle, currentAngle, false, progressPaint);
        canvas.restore();
    }

    /**
     * 画文字
     *
     * @param canvas 画布
     */
    public final void drawTexts(Canvas canvas) {

        // With no displayText the central line is skipped; the hint and unit are checked
        // separately.
        if (displayText != null) {
            canvas.drawText(displayText, center.x, valueY, valuePaint);
        }
        //画提示的文字
        if (hintText != null) {
            canvas.drawText(hintText.toString(), center.x, hintY, hintPaint);
        }
        //画单位的文案
        if (unitText != null) {
            canvas.drawText(unitText.toString(), center.x, unitY, unitPaint);
        }


    }

    /**
     * 获取文字的高度
     *
     * @param paint 画笔
     * @return 文字的高度
     */
    public final float getTextHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Ascent is negative, so this is the ascent's magnitude minus the descent; ascent -11 and
        // descent 3 give 8.
        return Math.abs(fm.ascent) - fm.descent;
    }

}
