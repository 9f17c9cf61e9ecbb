package com.didi.app.nova.support.view.recyclerview.view.layoutmanager;


import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * StaggeredGridLayoutManager that scrolls smoothly with the scroller it is given, when it has one.
 */
public class NovaStaggerGridLayoutManager extends StaggeredGridLayoutManager {

    public RecyclerView.SmoothScroller smoothScroller;

    public NovaStaggerGridLayoutManager(int spanCount, int orientation) {
        super(spanCount, orientation);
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
