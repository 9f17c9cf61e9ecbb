/*
 * An ImageView that clips its drawing to a rectangle whose corners are rounded by quadratic
 * curves. The corner radii come from XML attributes once, at construction. onLayout records the
 * width and height, and onDraw builds the clip path from those sizes and the four radii before the
 * normal image drawing runs.
 */
package com.didi.global.globalone.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.didi.global.globalone.R;

public class GORoundImageView extends AppCompatImageView {

    /**
     * 设置圆角大小
     */

    public float cornerRadius;
    /**
     * Each corner radius is in pixels, read from the dimension attributes. A radius of 0 leaves
     * that corner square.
     */
    public float leftTopRadius;
    public float leftBottomRadius;
    public float rightBottomRadius;
    public float rightTopRadius;
    /**
     * These stay 0 until the first layout, so a draw before then clips everything away.
     */
    public float viewWidth, viewHeight;

    public GORoundImageView(Context context) {
        this(context, null);

    }

    public GORoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GORoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attr) {
        TypedArray a = context.obtainStyledAttributes(attr, R.styleable.go_custom_Round_Image_View);
        cornerRadius = a.getDimension(R.styleable.go_custom_Round_Image_View_radius, 0);
        // A non-zero uniform radius wins, and the per-corner attributes are then ignored.
        if (cornerRadius != 0) {
            leftBottomRadius = leftTopRadius = rightBottomRadius = rightTopRadius = cornerRadius;
        } else {
            leftBottomRadius = a.getDimension(R.styleable.go_custom_Round_Image_View_left_bottom_radius, 0);
            leftTopRadius = a.getDimension(R.styleable.go_custom_Round_Image_View_left_top_radius, 0);
            rightTopRadius = a.getDimension(R.styleable.go_custom_Round_Image_View_right_top_radius, 0);
            rightBottomRadius = a.getDimension(R.styleable.go_custom_Round_Image_View_right_bottom_radius, 0);
        }
        // The TypedArray is recycled once all attributes are read, so it is not used after this.
        a.recycle();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // A new path is built on each draw from the latest size. Each corner is a quadratic curve
        // with the real corner as its control point. For example, at 100 by 50 with radius 10, the
        // top edge runs from (10,0) to (90,0), then curves through the corner to (100,10).
        Path path = new Path();
        /*左上圆角*/
        path.moveTo(leftTopRadius, 0);
        /*上边*/
        path.lineTo(viewWidth - rightTopRadius, 0);
        /*右上圆角*/
        path.quadTo(viewWidth, 0, viewWidth, rightTopRadius);
        /*右边*/
        path.lineTo(viewWidth, viewHeight - rightBottomRadius);
        /*右下圆角*/
        path.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);
        /*下边界*/
        path.lineTo(leftBottomRadius, viewHeight);
        /*左下圆角*/
        path.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);
        /*左边界*/
        path.lineTo(0, leftTopRadius);
        /*左上圆角*/
        path.quadTo(0, 0, leftTopRadius, 0);
        /*裁剪画布*/
        canvas.clipPath(path);
        // The image is drawn after clipPath, so only pixels inside the rounded outline appear.
        super.onDraw(canvas);
    }

    /**
     * onlayout 获取宽度高度
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The size is cached at layout time for the next onDraw to use.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }
}
