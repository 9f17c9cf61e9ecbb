package com.didi.app.nova.support.view.recyclerview.view.layoutmanager;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter;

/**
 * GridLayoutManager that scrolls smoothly with the scroller it is given, when it has one.
 */
public class NovaGridLayoutManager extends GridLayoutManager {

    public RecyclerView.SmoothScroller smoothScroller;

    public NovaGridLayoutManager(Context context) {
        this(context, 1);
    }

    public NovaGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                RecyclerView.Adapter<?> adapter = view.getAdapter();
                if (adapter instanceof NovaRecyclerAdapter) {
                    return Math.min(getSpanCount(), ((NovaRecyclerAdapter) adapter).getSpanSize(position));
                }
                return 1;
            }
        });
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
