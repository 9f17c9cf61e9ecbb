package com.didi.app.nova.support.view.recyclerview.binder;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter;
import com.didi.app.nova.support.view.recyclerview.data.BaseDataManager;

/**
 * View holder of one item of type T; knows the item it shows.
 */
public class ItemViewHolder<T> extends RecyclerView.ViewHolder {

    public T item;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    public T getItem() {
        return item;
    }

    public void setItem(T item) {
        this.item = item;
    }

    /**
     * The directions (ItemTouchHelper flags) this item may be dragged in; none by default.
     */
    public int getDragDirections() {
        return 0;
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(@IdRes int id) {
        return (V) itemView.findViewById(id);
    }

    /**
     * Position of this holder's item inside its data manager; the adapter position while the
     * adapter is no NovaRecyclerAdapter, -1 while unbound.
     */
    public int getPositionInManager() {
        int position = getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION || !(getBindingAdapter() instanceof NovaRecyclerAdapter)) {
            return position;
        }
        int offset = 0;
        for (BaseDataManager manager : ((NovaRecyclerAdapter) getBindingAdapter()).allManagers()) {
            if (position < offset + manager.size()) {
                return position - offset;
            }
            offset += manager.size();
        }
        return position;
    }
}
