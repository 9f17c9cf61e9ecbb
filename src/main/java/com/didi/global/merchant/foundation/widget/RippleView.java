/*
 * Draws circles that grow and fade around a fixed center to form a repeating ripple. start sets
 * running and runs the ticker. The ticker adds a circle and reposts itself every speed
 * milliseconds until running is cleared. onDraw draws each circle younger than duration, removes
 * older ones, and redraws about every 10ms while any remain. Each Circle derives its radius and
 * alpha from its age, the interpolator, initialRadius and maxRadius. onSizeChanged sets maxRadius
 * to the larger side of the view; a later setMaxRadius call overrides it.
 */
package com.didi.global.merchant.foundation.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import com.didi.global.merchant.foundation.utility.utils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RippleView extends View {

    public long duration = 5000;  //动画时长
    public int speed = 800;  //涟漪间隔

    public List<Circle> circles = new ArrayList<>();
    public boolean running; //运行标记

    public Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (running) {
                addCircle();
                // Reposting only while running lets stop or reset end the loop at the next tick. A
                // tick already queued still fires, but it does nothing.
                postDelayed(ticker, speed);
            }
        }
    };

    public long lastAddTime;
    public float maxRadius; //最大半径
    public float initialRadius; //初始半径
    public int centerX; //波纹圆点
    public int centerY;
    public Paint paint;
    public Interpolator interpolator = new LinearInterpolator(); //插值器

    public RippleView(Context context) {
        this(context, null);
    }

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
    }

    public final void addCircle() {
        long time = System.currentTimeMillis();
        // If two ticker loops are posted, as after stop and then start before the queued tick
        // fires, this check still keeps new circles at least speed ms apart.
        if (time - lastAddTime < speed) {
            return;
        }
        Circle circle = new Circle();
        circles.add(circle);
        invalidate();
        lastAddTime = time;
    }

    public void setCenter(int x, int y) {
        this.centerX = x;
        this.centerY = y;
    }

    public void reset() {
        running = false;
        circles.clear();
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Iterator<Circle> iterator = circles.iterator();
        while (iterator.hasNext()) {
            Circle circle = iterator.next();
            float radius = circle.getCurrentRadius();
            // Circles live for duration ms, so with 5000 and a speed of 800 about seven exist at
            // once. The radius is computed before this check, but an expired circle is only
            // removed, not drawn.
            if (System.currentTimeMillis() - circle.mCreateTime < duration) { //在duration时长内
                paint.setAlpha(circle.getAlpha());
                canvas.drawCircle(centerX, centerY, radius, paint);
            } else {
                iterator.remove();
            }
        }
        if (circles.size() > 0) {
            // Frames keep coming only while circles remain; once the last one expires, drawing
            // stops until addCircle invalidates again.
            postInvalidateDelayed(10); //刷新频率约100fps
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        maxRadius = Math.max(w, h);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setInitialRadius(float r) {
        this.initialRadius = r;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        if (interpolator == null)
            this.interpolator = new LinearInterpolator();
    }

    public void setMaxRadius(float r) {
        this.maxRadius = r;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void setStyle(Paint.Style style) {
        paint.setStyle(style);
    }

    public void start() {
        if (!running) {
            running = true;
            ticker.run();
        }
    }

    public void stop() {
        running = false;
        // Unlike reset, this does not invalidate, so circles already drawn stay on screen until
        // the next redraw.
        circles.clear();
    }

    // 波纹
    public class Circle {

        private long mCreateTime;

        public Circle() {
            mCreateTime = System.currentTimeMillis();
        }

        public int getAlpha() {
            // Alpha peaks at 255 times the opacity: with 0.3 a new circle starts near 76. With the
            // linear interpolator it reaches about 38 halfway across the radius range and 0 at
            // maxRadius.
            double opacity = AppUtils.isBrand99() ? 0.1 : 0.3;
            float percent = (getCurrentRadius() - initialRadius) / (maxRadius - initialRadius);
            return (int) ((255 - (255 * interpolator.getInterpolation(percent))) * opacity);  //越扩散越淡
        }

        public float getCurrentRadius() {
            // Age as a fraction of duration: 2500ms of 5000 gives 0.5, which with the linear
            // interpolator puts the radius halfway from initialRadius to maxRadius.
            float percent = (System.currentTimeMillis() - mCreateTime) * 1.0f / duration;
            return initialRadius + interpolator.getInterpolation(percent) * (maxRadius - initialRadius);
        }
    }

}
