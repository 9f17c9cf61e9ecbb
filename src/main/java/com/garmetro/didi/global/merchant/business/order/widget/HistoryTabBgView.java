/*
 * Paints a solid dark background and then, on top of it, a translucent filled shape. The shape's
 * top edge runs from the top-right corner down to the left edge at the merchant_40px height, and
 * the rest fills to the bottom. onSizeChanged records the view size, and onDraw uses it to rebuild
 * the path.
 */
package com.garmetro.didi.global.merchant.business.order.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.R;

/**
 * 特殊图形背景
 */
public class HistoryTabBgView extends View {

    public Paint paint;
    public Path path;

    public int height;
    public int width;

    public HistoryTabBgView(Context context) {
        this(context, null);
    }

    public HistoryTabBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryTabBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(ViewUtils.getColor(getContext(), R.color.merchant_color_333740));

        // Keeps drawing enabled so that onDraw is called for this view.
        setWillNotDraw(false);
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ViewUtils.getColor(getContext(), R.color.merchant_color_15A_000000));

        path = new Path();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Clears the path so each draw rebuilds it instead of appending to the previous frame.
        // Example: with w=300, h=100 and a dimension of 40 px, the points are (0,40), (0,100),
        // (300,100), (300,0), closed back to (0,40).
        path.reset();
        path.moveTo(0, getResources().getDimension(R.dimen.merchant_40px));
        path.lineTo(0, height);
        path.lineTo(width, height);
        path.lineTo(width, 0);
        path.close();
        canvas.drawPath(path, paint);
    }

    /**
     * Width and height stay 0 until the first size change, so any draw before then produces an
     * empty shape.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }
}
