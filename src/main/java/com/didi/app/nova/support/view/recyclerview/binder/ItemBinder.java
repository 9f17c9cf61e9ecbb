package com.didi.app.nova.support.view.recyclerview.binder;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.support.view.recyclerview.decorator.ItemDecorator;

import java.util.List;

/**
 * Makes and fills the view holders of the items of one data type.
 */
public abstract class ItemBinder<T, VH extends ItemViewHolder<T>> {

    public ItemDecorator itemDecorator;

    public ItemDragListener itemDragListener;

    public ItemBinder() {
    }

    public ItemBinder(@Nullable ItemDecorator itemDecorator) {
        this.itemDecorator = itemDecorator;
    }

    public abstract Class<T> bindDataType();

    public abstract VH create(LayoutInflater inflater, ViewGroup parent);

    public abstract void bind(VH holder, T item);

    public void bind(VH holder, T item, @NonNull List<Object> payloads) {
        bind(holder, item);
    }

    /**
     * Whether this binder shows the item; by default every item of the bound type.
     */
    @SuppressWarnings("unchecked")
    public boolean canBindObject(Object item) {
        return item != null && bindDataType().isInstance(item) && extraCanBindCondition((T) item);
    }

    public boolean extraCanBindCondition(T item) {
        return true;
    }

    /**
     * How many items of this binder share a row of a grid.
     */
    public int getColumnCount() {
        return 1;
    }

    public void setItemDragListener(@Nullable ItemDragListener listener) {
        this.itemDragListener = listener;
    }

    /**
     * Starts dragging the item of the holder, when a drag listener is set.
     */
    public void startDrag(VH holder) {
        if (itemDragListener != null) {
            itemDragListener.startDrag(holder);
        }
    }

    @Nullable
    public ItemDecorator getItemDecorator() {
        return itemDecorator;
    }

    /**
     * Whether NovaRecyclerView draws this binder's decorator around its items.
     */
    public boolean isItemDecorationEnabled() {
        return itemDecorator != null;
    }

    public void setItemDecorator(@Nullable ItemDecorator itemDecorator) {
        this.itemDecorator = itemDecorator;
    }

    public void addDecorator(@Nullable ItemDecorator itemDecorator) {
        setItemDecorator(itemDecorator);
    }

    /**
     * Called when a holder of this binder leaves the screen and goes back to the pool.
     */
    public void onRecycled(VH holder) {
    }
}
