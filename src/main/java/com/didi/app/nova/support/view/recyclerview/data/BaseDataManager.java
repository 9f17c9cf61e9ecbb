package com.didi.app.nova.support.view.recyclerview.data;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One section of a NovaRecyclerAdapter's items. Changes made through it are told to the adapter at
 * the section's place.
 */
public abstract class BaseDataManager<T> implements ListUpdateCallback {

    protected List<T> mDataList = new ArrayList<>();

    protected final NovaRecyclerAdapter mAdapter;

    public BaseDataManager(NovaRecyclerAdapter adapter) {
        this.mAdapter = adapter;
    }

    public int size() {
        return mDataList.size();
    }

    public boolean isEmpty() {
        return mDataList.isEmpty();
    }

    public T get(int index) {
        return mDataList.get(index);
    }

    public int indexOf(T item) {
        return mDataList.indexOf(item);
    }

    public List<T> getAllData() {
        return new ArrayList<>(mDataList);
    }

    public void move(int fromPosition, int toPosition) {
        mDataList.add(toPosition, mDataList.remove(fromPosition));
        onMoved(fromPosition, toPosition);
    }

    @Override
    public void onInserted(int position, int count) {
        int offset = mAdapter.getOffset(this);
        if (offset >= 0 && count > 0) {
            mAdapter.notifyItemRangeInserted(offset + position, count);
        }
    }

    @Override
    public void onRemoved(int position, int count) {
        int offset = mAdapter.getOffset(this);
        if (offset >= 0 && count > 0) {
            mAdapter.notifyItemRangeRemoved(offset + position, count);
        }
    }

    @Override
    public void onMoved(int fromPosition, int toPosition) {
        int offset = mAdapter.getOffset(this);
        if (offset >= 0) {
            mAdapter.notifyItemMoved(offset + fromPosition, offset + toPosition);
        }
    }

    @Override
    public void onChanged(int position, int count, @Nullable Object payload) {
        RecyclerView view = mAdapter.recyclerView;
        if (view != null && view.isComputingLayout()) {
            view.post(() -> onChangedAfterLayout(position, count, payload));
            return;
        }
        int offset = mAdapter.getOffset(this);
        if (offset >= 0 && count > 0) {
            mAdapter.notifyItemRangeChanged(offset + position, count, payload);
        }
    }

    /**
     * Rebinds the rows of the range that still lie within the section.
     */
    public void onChangedAfterLayout(int position, int count, @Nullable Object payload) {
        int offset = mAdapter.getOffset(this);
        int end = Math.min(position + count, size());
        if (offset >= 0 && end > position) {
            mAdapter.notifyItemRangeChanged(offset + position, end - position, payload);
        }
    }
}
