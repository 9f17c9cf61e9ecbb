package com.didi.app.nova.support.view.recyclerview.decorator;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * An item decorator that also draws over the items.
 */
public interface ItemDecoratorOver extends ItemDecorator {

    void onDrawOver(Canvas canvas, RecyclerView parent, View child, int childPosition, int spanCount);
}
