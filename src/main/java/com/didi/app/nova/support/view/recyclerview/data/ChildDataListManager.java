package com.didi.app.nova.support.view.recyclerview.data;

import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A section of an adapter that is a list of items.
 */
public class ChildDataListManager<T> extends BaseDataManager<T> {

    public ChildDataListManager(NovaRecyclerAdapter adapter) {
        super(adapter);
    }

    public ChildDataListManager(NovaRecyclerAdapter adapter, List<T> dataList) {
        super(adapter);
        if (dataList != null) {
            mDataList.addAll(dataList);
        }
    }

    /**
     * Replaces all items.
     */
    public void set(Collection<? extends T> dataList) {
        int oldSize = mDataList.size();
        mDataList = new ArrayList<>(dataList != null ? dataList : new ArrayList<T>());
        onRemoved(0, oldSize);
        onInserted(0, mDataList.size());
    }

    public void set(int index, T item) {
        mDataList.set(index, item);
        onChanged(index, 1, null);
    }

    public void add(T item) {
        mDataList.add(item);
        onInserted(mDataList.size() - 1, 1);
    }

    public void add(int index, T item) {
        mDataList.add(index, item);
        onInserted(index, 1);
    }

    public void addAll(Collection<? extends T> items) {
        int start = mDataList.size();
        mDataList.addAll(items);
        onInserted(start, items.size());
    }

    public void addAll(int index, Collection<? extends T> items) {
        mDataList.addAll(index, items);
        onInserted(index, items.size());
    }

    public boolean remove(T item) {
        int index = mDataList.indexOf(item);
        if (index < 0) {
            return false;
        }
        remove(index);
        return true;
    }

    public T remove(int index) {
        T removed = mDataList.remove(index);
        onRemoved(index, 1);
        return removed;
    }

    public boolean contains(T item) {
        return mDataList.contains(item);
    }

    public void clear() {
        int size = mDataList.size();
        mDataList.clear();
        onRemoved(0, size);
    }

    public List<T> getItems() {
        return getAllData();
    }
}
