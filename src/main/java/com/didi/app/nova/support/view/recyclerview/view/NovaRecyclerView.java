package com.didi.app.nova.support.view.recyclerview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter;
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder;
import com.didi.app.nova.support.view.recyclerview.binder.ItemDragListener;
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder;
import com.didi.app.nova.support.view.recyclerview.decorator.ItemDecorator;
import com.didi.app.nova.support.view.recyclerview.decorator.ItemDecoratorOver;

/**
 * RecyclerView that, when enabled, decorates each item with the ItemDecorator of its binder.
 */
public class NovaRecyclerView extends RecyclerView implements ItemDragListener {

    public final ItemDecoration binderDecoration = new ItemDecoration() {
        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                   @NonNull State state) {
            int position = parent.getChildAdapterPosition(view);
            ItemDecorator decorator = decoratorAt(position);
            if (decorator != null) {
                decorator.getItemOffsets(outRect, position, spanCount());
            }
        }

        @Override
        public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                ItemDecorator decorator = decoratorAt(position);
                if (decorator != null) {
                    decorator.onDraw(canvas, parent, child, position, spanCount());
                }
            }
        }

        @Override
        public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                int position = parent.getChildAdapterPosition(child);
                ItemDecorator decorator = decoratorAt(position);
                if (decorator instanceof ItemDecoratorOver) {
                    ((ItemDecoratorOver) decorator).onDrawOver(canvas, parent, child, position, spanCount());
                }
            }
        }
    };

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public boolean itemDecorationEnabled;

    public OnLoadMoreListener loadMoreListener;

    public boolean footLoadMoreEnabled;

    public ItemTouchHelper itemTouchHelper;

    public NovaRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NovaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NovaRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setFootLoadMoreEnable(boolean enable) {
        this.footLoadMoreEnabled = enable;
    }

    /**
     * Called when a scroll shows the last item, while foot load-more is enabled.
     */
    public void setLoadMoreListener(@Nullable OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        Adapter<?> adapter = getAdapter();
        if (!footLoadMoreEnabled || loadMoreListener == null || adapter == null || adapter.getItemCount() == 0 || getChildCount() == 0) {
            return;
        }
        int last = getChildAdapterPosition(getChildAt(getChildCount() - 1));
        if (last == adapter.getItemCount() - 1) {
            loadMoreListener.onLoadMore();
        }
    }

    /**
     * Lets items be dragged to another place of their data manager, in the directions their holders
     * allow; a drag starts through startDrag.
     */
    public void setItemDragEnable(boolean enable) {
        if (enable == (itemTouchHelper != null)) {
            return;
        }
        if (!enable) {
            itemTouchHelper.attachToRecyclerView(null);
            itemTouchHelper = null;
            return;
        }
        itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder) {
                int directions = viewHolder instanceof ItemViewHolder ? ((ItemViewHolder<?>) viewHolder).getDragDirections() : 0;
                return makeMovementFlags(directions, 0);
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull ViewHolder viewHolder,
                                  @NonNull ViewHolder target) {
                return getAdapter() instanceof NovaRecyclerAdapter && ((NovaRecyclerAdapter) getAdapter())
                        .moveItem(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            }

            @Override
            public boolean isLongPressDragEnabled() {
                return false;
            }

            @Override
            public void onSwiped(@NonNull ViewHolder viewHolder, int direction) {
            }
        });
        itemTouchHelper.attachToRecyclerView(this);
    }

    @Override
    public void startDrag(ViewHolder holder) {
        if (itemTouchHelper != null) {
            itemTouchHelper.startDrag(holder);
        }
    }

    public void scrollToItem(Object item) {
        if (getAdapter() instanceof NovaRecyclerAdapter) {
            int position = ((NovaRecyclerAdapter) getAdapter()).getItemPositionForItem(item);
            if (position != NO_POSITION) {
                scrollToPosition(position);
            }
        }
    }

    public void setItemDecorationEnable(boolean enable) {
        if (enable == itemDecorationEnabled) {
            return;
        }
        itemDecorationEnabled = enable;
        if (enable) {
            addItemDecoration(binderDecoration);
        } else {
            removeItemDecoration(binderDecoration);
        }
    }

    @Nullable
    public ItemDecorator decoratorAt(int position) {
        if (position == NO_POSITION || !(getAdapter() instanceof NovaRecyclerAdapter)) {
            return null;
        }
        ItemBinder binder = ((NovaRecyclerAdapter) getAdapter()).getBinder(position);
        return binder != null && binder.isItemDecorationEnabled() ? binder.getItemDecorator() : null;
    }

    public int spanCount() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            return ((GridLayoutManager) layoutManager).getSpanCount();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            return ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }
        return 1;
    }
}
