package com.didi.app.nova.support.view.recyclerview.binder;

import android.content.Context;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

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

    public Context getContext() {
        return itemView.getContext();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(@IdRes int id) {
        return (V) itemView.findViewById(id);
    }
}
