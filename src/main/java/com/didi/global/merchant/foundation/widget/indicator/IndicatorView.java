package com.didi.global.merchant.foundation.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import indicator.IndicatorAttrParser;
import indicator.IndicatorOptions;

/**
 * Page indicator of a ViewPager2: one rounded slider per page in a row, the current page's slider
 * in the checked width and colour.
 */
public class IndicatorView extends View {

    private final IndicatorOptions options = new IndicatorOptions();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int pageCount;
    private int currentPage;
    private ViewPager2 pager;
    private RecyclerView.Adapter<?> observedAdapter;
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            updatePageCount();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            updatePageCount();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            updatePageCount();
        }
    };

    private void updatePageCount() {
        RecyclerView.Adapter<?> adapter = pager == null ? null : pager.getAdapter();
        if (adapter != observedAdapter) {
            if (observedAdapter != null) observedAdapter.unregisterAdapterDataObserver(dataObserver);
            if (adapter != null) adapter.registerAdapterDataObserver(dataObserver);
            observedAdapter = adapter;
        }
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count != pageCount) {
            pageCount = count;
            requestLayout();
            invalidate();
        }
    }

    public IndicatorView(Context context) {
        this(context, null);
    }

    public IndicatorView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        IndicatorAttrParser.parseAttributes(context, attrs, options);
    }

    public void setSlideMode(int slideMode) {
        options.setSlideMode(slideMode);
    }

    public void setIndicatorStyle(int indicatorStyle) {
        options.setIndicatorStyle(indicatorStyle);
    }

    public void setOrientation(int orientation) {
        options.setOrientation(orientation);
    }

    public void setIndicatorGap(float gap) {
        options.setSliderGap(gap);
    }

    public void setSliderHeight(float height) {
        options.setSliderHeight(height);
    }

    public void setSliderColor(int normalColor, int checkedColor) {
        options.setNormalSliderColor(normalColor);
        options.setCheckedSliderColor(checkedColor);
    }

    public void setSliderWidth(float normalWidth, float checkedWidth) {
        options.setSliderWidth(normalWidth, checkedWidth);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setupWithViewPager(final ViewPager2 viewPager) {
        pager = viewPager;
        updatePageCount();
        currentPage = viewPager.getCurrentItem();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                updatePageCount();
                currentPage = position;
                invalidate();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                updatePageCount();
            }
        });
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float width = pageCount == 0 ? 0 : options.getCheckedSliderWidth()
                + (pageCount - 1) * (options.getSliderWidth() + options.getSliderGap());
        setMeasuredDimension(resolveSize((int) Math.ceil(width) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) Math.ceil(options.getSliderHeight()) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = getPaddingLeft();
        float top = getPaddingTop();
        float height = options.getSliderHeight();
        for (int i = 0; i < pageCount; i++) {
            boolean checked = i == currentPage;
            float width = checked ? options.getCheckedSliderWidth() : options.getSliderWidth();
            paint.setColor(checked ? options.getCheckedSliderColor() : options.getNormalSliderColor());
            rect.set(left, top, left + width, top + height);
            canvas.drawRoundRect(rect, height / 2, height / 2, paint);
            left += width + options.getSliderGap();
        }
    }
}
