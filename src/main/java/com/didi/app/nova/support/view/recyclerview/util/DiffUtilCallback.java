package com.didi.app.nova.support.view.recyclerview.util;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Diff of two lists whose items are the same when equal; contents and payloads come from the
 * subclass.
 */
public abstract class DiffUtilCallback<T> extends DiffUtil.Callback implements PayloadProvider<T> {

    public final List<T> oldList;
    public final List<T> newList;

    public DiffUtilCallback(List<T> oldList, List<T> newList) {
        this.oldList = oldList;
        this.newList = newList;
    }

    @Override
    public int getOldListSize() {
        return oldList.size();
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        T oldItem = oldList.get(oldItemPosition);
        return oldItem != null && oldItem.equals(newList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return getChangePayload(oldList.get(oldItemPosition), newList.get(newItemPosition));
    }
}
