package com.didi.app.nova.support.view.recyclerview.decorator;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Offsets and drawing around the items of one binder, applied by NovaRecyclerView.
 */
public interface ItemDecorator {

    void getItemOffsets(Rect outRect, int itemPosition, int spanCount);

    void onDraw(Canvas canvas, RecyclerView parent, View child, int childPosition, int spanCount);
}
