/*
 * Clips an image view's drawing to a rounded rectangle with all corners, only the top corners, or
 * only the bottom corners rounded. onLayout records the view bounds in rectF. draw paints a white
 * shape of that size into an offscreen layer, and a second layer with an SRC_IN paint keeps only
 * the image pixels that fall inside that shape.
 */
package com.didi.global.merchant.foundation.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.didi.global.merchant.R;

/**
 * 圆角ImageView
 */
public class MerchantRoundedImageView extends AppCompatImageView {
    public final RectF rectF = new RectF();
    public final Paint maskPaint = new Paint();
    public final Paint backgroundPaint = new Paint();

    /**
     * 圆角设置的角
     */
    public int cornerType;

    public static final int CORNER_NONE = 0;
    public static final int CORNER_TOP = 1;
    public static final int CORNER_BOTTOM = 2;

    /**
     * 圆角半径
     */
    public float rectRadius;

    public MerchantRoundedImageView(Context context) {
        super(context);
        init();
    }

    public MerchantRoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MerchantRoundedImageView);
        // Defaults to 4 raw pixels; the one-argument constructor leaves the radius at 0, which
        // gives square corners.
        rectRadius = ta.getDimension(R.styleable.MerchantRoundedImageView_rect_radius, 4);
        ta.recycle();

        init();
    }

    private void init() {
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(Color.WHITE);
    }

    @Override
    public void draw(Canvas canvas) {
        int layerCount = canvas.saveLayer(rectF, backgroundPaint, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(rectF, rectRadius, rectRadius, backgroundPaint);
        if (cornerType == CORNER_TOP) {
            // The rectangle from one radius down to the bottom squares off the bottom corners,
            // leaving only the top ones rounded; the bottom case mirrors this.
            canvas.drawRect(0, rectRadius, getWidth(), getHeight(), backgroundPaint);
        } else if (cornerType == CORNER_BOTTOM) {
            canvas.drawRect(0, 0, getWidth(), getHeight() - rectRadius, backgroundPaint);
        }
        // On restore, the image drawn into this layer is composited onto the white shape with
        // SRC_IN, dropping pixels outside it; the inner layer must be restored before the outer
        // one.
        int saveCount = canvas.saveLayer(rectF, maskPaint, Canvas.ALL_SAVE_FLAG);
        super.draw(canvas);
        canvas.restoreToCount(saveCount);
        canvas.restoreToCount(layerCount);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int w = getWidth(), h = getHeight();
        // rectF stays empty until the first layout, so nothing is drawn before it.
        rectF.set(0, 0, w, h);
    }

    public void setCornerType(int cornerType) {
        this.cornerType = cornerType;
        this.invalidate();
    }

    public void setRectRadius(float rectRadius) {
        this.rectRadius = rectRadius;
        invalidate();
    }
}
