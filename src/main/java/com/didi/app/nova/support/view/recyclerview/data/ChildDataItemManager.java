package com.didi.app.nova.support.view.recyclerview.data;

import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter;

/**
 * A section of an adapter that shows one item or none.
 */
public class ChildDataItemManager<T> extends BaseDataManager<T> {

    public ChildDataItemManager(NovaRecyclerAdapter adapter) {
        super(adapter);
    }

    public ChildDataItemManager(NovaRecyclerAdapter adapter, T item) {
        super(adapter);
        if (item != null) {
            mDataList.add(item);
        }
    }

    public T getItem() {
        return mDataList.isEmpty() ? null : mDataList.get(0);
    }

    public void setItem(T item) {
        if (item == null) {
            removeItem();
        } else if (mDataList.isEmpty()) {
            mDataList.add(item);
            onInserted(0, 1);
        } else {
            mDataList.set(0, item);
            onChanged(0, 1, null);
        }
    }

    public void removeItem() {
        if (!mDataList.isEmpty()) {
            mDataList.clear();
            onRemoved(0, 1);
        }
    }
}
