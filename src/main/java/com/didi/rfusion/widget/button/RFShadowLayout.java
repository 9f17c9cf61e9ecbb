package com.didi.rfusion.widget.button;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Draws a blurred rounded-rect shadow behind its content. The layout pads itself by the blur
 * radius plus the offsets so the shadow is not clipped.
 */
public class RFShadowLayout extends FrameLayout {

    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF shadowRect = new RectF();
    public int shadowColor;
    public int shadowBlur;
    public int shadowCornerRadius;
    public int shadowOffsetX;
    public int shadowOffsetY;

    public RFShadowLayout(@NonNull Context context) {
        this(context, null);
    }

    public RFShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RFShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setClipToPadding(false);
    }

    /**
     * A blur of 0 removes the shadow and its padding.
     */
    public void setShadow(int color, int blur, int cornerRadius, int offsetX, int offsetY) {
        this.shadowColor = color;
        this.shadowBlur = blur;
        this.shadowCornerRadius = cornerRadius;
        this.shadowOffsetX = offsetX;
        this.shadowOffsetY = offsetY;
        if (blur > 0) {
            shadowPaint.setColor(color);
            shadowPaint.setShadowLayer(blur, offsetX, offsetY, color);
        } else {
            shadowPaint.clearShadowLayer();
        }
        int horizontal = blur > 0 ? blur + Math.abs(offsetX) : 0;
        int vertical = blur > 0 ? blur + Math.abs(offsetY) : 0;
        setPadding(horizontal, vertical, horizontal, vertical);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (shadowBlur > 0) {
            shadowRect.set(getPaddingLeft(), getPaddingTop(),
                    getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
            canvas.drawRoundRect(shadowRect, shadowCornerRadius, shadowCornerRadius, shadowPaint);
        }
        super.onDraw(canvas);
    }
}
