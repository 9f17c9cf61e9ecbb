/*
 * Image view that clips its drawing to a rectangle with individually rounded corners. Radii are
 * read from XML attributes at construction. onLayout caches the view size, which onDraw needs to
 * build the clip path before the image is drawn.
 */
package com.didi.global.globaluikit.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.didi.global.globaluikit.button.R;

public class LEGORoundImageView extends AppCompatImageView {

    public LEGORoundImageView(Context context) {
        this(context, null);
    }

    public LEGORoundImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LEGORoundImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    //圆角值，分为四个角
    public float radius, leftTopRadius, leftBottomRadius, rightTopRadius, rightBottomRadius;
    //自定义view宽高
    public float width, height;

    /**
     * A non-zero shared radius overrides all four per-corner attributes; only when it is 0 are the
     * corners read one by one. A missing attribute gives 0, a square corner.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.custom_Round_Image_View);
        radius = typedArray.getDimension(R.styleable.custom_Round_Image_View_radius, 0);
        if (radius != 0) {
            leftBottomRadius = radius;
            leftTopRadius = radius;
            rightBottomRadius = radius;
            rightTopRadius = radius;
        } else {
            leftBottomRadius = typedArray.getDimension(R.styleable.custom_Round_Image_View_left_bottom_radius, 0);
            leftTopRadius = typedArray.getDimension(R.styleable.custom_Round_Image_View_left_top_radius, 0);
            rightTopRadius = typedArray.getDimension(R.styleable.custom_Round_Image_View_right_top_radius, 0);
            rightBottomRadius = typedArray.getDimension(R.styleable.custom_Round_Image_View_right_bottom_radius, 0);
        }
        typedArray.recycle();
    }

    /**
     * The path runs clockwise from the top edge, and each corner is a quadratic curve whose
     * control point is the corner itself. For a 100x60 view with radius 10, the top-right curve
     * starts at (90,0), bends toward (100,0) and ends at (100,10).
     */
    @Override
    public void onDraw(Canvas canvas) {
        //裁剪路径
        Path path = new Path();
        //四个圆角 左上，右上，右下，左下
        path.moveTo(leftTopRadius, 0);
        path.lineTo(width - rightTopRadius, 0);
        path.quadTo(width, 0, width, rightTopRadius);
        path.lineTo(width, height - rightBottomRadius);
        path.quadTo(width, height, width - rightBottomRadius, height);
        path.lineTo(leftBottomRadius, height);
        path.quadTo(0, height, 0, height - leftBottomRadius);
        path.lineTo(0, leftTopRadius);
        path.quadTo(0, 0, leftTopRadius, 0);
        //裁剪
        canvas.clipPath(path);

        super.onDraw(canvas);
    }


    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw; before the first layout both are 0, the clip path is empty and
        // nothing is drawn.
        width = getWidth();
        height = getHeight();
    }

}
