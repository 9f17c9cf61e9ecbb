/*
 * A RelativeLayout that clips both its own drawing and its children to a rectangle with a separate
 * radius for each corner. Radii come from XML attributes, where a non-negative rf_radius overrides
 * all four corners, or from the setters, which request a redraw. onSizeChanged keeps rect equal to
 * the view bounds, and buildRoundPath turns rect and the radii into one shared path on each draw.
 * On Android 9 and above drawing is clipped with clipPath. Below that, it draws into an offscreen
 * layer and masks it with the path using DST_IN.
 */
package com.didi.rfusion.widget.floating;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.rfusion.R;

class RFRoundRelativeLayout extends RelativeLayout {

    // 左上半径、右上半径、左下半径、右下半径
    public float topLeftRadius;
    public float topRightRadius;
    public float bottomLeftRadius;
    public float bottomRightRadius;

    // 绘制圆角用的临时字段
    public final Path path;
    public final Paint paint;
    /**
     * All zero until the first onSizeChanged, so anything drawn before then is clipped to an empty
     * area.
     */
    public final RectF rect;

    public RFRoundRelativeLayout(@NonNull Context context) {
        this(context, null);
    }

    public RFRoundRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RFRoundRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RFRoundRelativeLayout);
        topLeftRadius = array.getDimension(R.styleable.RFRoundRelativeLayout_rf_top_left_radius, 0);
        topRightRadius = array.getDimension(R.styleable.RFRoundRelativeLayout_rf_top_right_radius, 0);
        bottomLeftRadius = array.getDimension(R.styleable.RFRoundRelativeLayout_rf_bottom_left_radius, 0);
        bottomRightRadius = array.getDimension(R.styleable.RFRoundRelativeLayout_rf_bottom_right_radius, 0);
        // -1 marks the attribute as absent, so an explicit 0 still resets all four corners. When
        // the attribute is present, it replaces the per-corner values read above.
        float r = array.getDimension(R.styleable.RFRoundRelativeLayout_rf_radius, -1);
        if (r >= 0) {
            setRadius(r);
        }
        array.recycle();

        this.path = new Path();
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.rect = new RectF();

        this.paint.setAntiAlias(true);
        this.paint.setDither(true);
        // DST_IN keeps the layer's pixels only where the path is painted. Drawing the round path
        // last therefore erases everything outside the rounded corners.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            dispatchDrawClipped(canvas);
        } else {
            dispatchDrawWithLayer(canvas);
        }
    }

    /**
     * super.draw is still called, but inside drawClipped or drawWithLayer, where the lint check
     * cannot see it.
     */
    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            drawClipped(canvas);
        } else {
            drawWithLayer(canvas);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Set in the view's own coordinates, so the clip and the layer line up with its bounds.
        rect.set(0, 0, w, h);
    }

    /**
     * 设置四个圆角。
     *
     * @param r radius半径。
     */
    public void setRadius(float r) {
        // Sets all four corners at once. postInvalidate lets this be called from outside the UI
        // thread.
        topLeftRadius = topRightRadius
                = bottomLeftRadius = bottomRightRadius = r;
        postInvalidate();
    }

    /**
     * 设置左上角圆角半径
     *
     * @param radius 圆角半径
     */
    public void setTopLeftRadius(float radius) {
        this.topLeftRadius = radius;
        postInvalidate();
    }

    /**
     * 设置右上角圆角半径
     *
     * @param radius 圆角半径
     */
    public void setTopRightRadius(float radius) {
        this.topRightRadius = radius;
        postInvalidate();
    }

    /**
     * 设置右下角圆角半径
     *
     * @param radius 圆角半径
     */
    public void setBottomLeftRadius(float radius) {
        // Sets bottomLeftRadius, the bottom-left corner, whatever the description above says.
        this.bottomLeftRadius = radius;
        postInvalidate();
    }

    /**
     * 设置左下角圆角半径
     *
     * @param radius 圆角半径
     */
    public void setBottomRightRadius(float radius) {
        // Sets bottomRightRadius, the bottom-right corner.
        this.bottomRightRadius = radius;
        postInvalidate();
    }


    // 低于9.0时，用图层混合裁出子View的圆角
    public final void dispatchDrawWithLayer(Canvas canvas) {
        // Children are drawn into an offscreen layer the size of rect and then masked by the path.
        // restore composites the masked result back onto the canvas.
        canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        canvas.drawPath(buildRoundPath(), paint);
        canvas.restore();
    }

    // 9.0及以上，用clipPath裁出子View的圆角
    public final void dispatchDrawClipped(Canvas canvas) {
        canvas.save();
        // The clip is applied before the children draw and undone by restore, so later drawing by
        // the parent is not clipped.
        canvas.clipPath(buildRoundPath());
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    // 低于9.0时，用图层混合裁出自身绘制的圆角
    public final void drawWithLayer(Canvas canvas) {
        canvas.saveLayer(rect, null, Canvas.ALL_SAVE_FLAG);
        // Same layer-and-mask steps as dispatchDrawWithLayer, applied to the background, the
        // children and the foreground together.
        super.draw(canvas);
        canvas.drawPath(buildRoundPath(), paint);
        canvas.restore();
    }

    // 9.0及以上，用clipPath裁出自身绘制的圆角
    public final void drawClipped(Canvas canvas) {
        canvas.save();
        canvas.clipPath(buildRoundPath());
        super.draw(canvas);
        canvas.restore();
    }

    /**
     * Reuses the single path object and resets it on each call. The radii array holds x,y pairs
     * clockwise from top-left, so each corner is a circular arc. For example, all radii at 16 give
     * 16-pixel round corners.
     */
    public final Path buildRoundPath() {
        path.reset();
        path.addRoundRect(rect,
                new float[]{
                        topLeftRadius,
                        topLeftRadius,
                        topRightRadius,
                        topRightRadius,
                        bottomRightRadius,
                        bottomRightRadius,
                        bottomLeftRadius,
                        bottomLeftRadius
                }, Path.Direction.CW);
        return path;
    }
}
