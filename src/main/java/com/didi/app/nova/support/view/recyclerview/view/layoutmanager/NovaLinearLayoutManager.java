package com.didi.app.nova.support.view.recyclerview.view.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * LinearLayoutManager that scrolls smoothly with the scroller it is given, when it has one.
 */
public class NovaLinearLayoutManager extends LinearLayoutManager {

    public RecyclerView.SmoothScroller smoothScroller;

    public NovaLinearLayoutManager(Context context) {
        super(context);
    }

    public NovaLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setSmoothScroller(RecyclerView.SmoothScroller smoothScroller) {
        this.smoothScroller = smoothScroller;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        if (smoothScroller == null) {
            super.smoothScrollToPosition(recyclerView, state, position);
            return;
        }
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }
}
