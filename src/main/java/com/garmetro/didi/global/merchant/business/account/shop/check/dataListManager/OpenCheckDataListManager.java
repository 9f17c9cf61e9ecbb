/*
 * Keeps a list of non-null items for a NovaRecyclerAdapter and reports each change through the
 * inherited onInserted, onRemoved and onChanged calls, so the adapter matches mDataList after
 * every edit. Each mutator checks for null items before it touches the list, so a rejected batch
 * leaves the list as it was. The constructors chain down to the three-argument one, which stores
 * the payload provider and then loads the initial items.
 */
package com.garmetro.didi.global.merchant.business.account.shop.check.dataListManager;

import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter;
import com.didi.app.nova.support.view.recyclerview.data.BaseDataManager;
import com.didi.app.nova.support.view.recyclerview.util.PayloadProvider;
import com.didichuxing.mas.sdk.quality.init.MASSDK;
import com.didichuxing.mas.sdk.quality.report.collector.customexception.CustomExceptionLevel;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OpenCheckDataListManager<T> extends BaseDataManager<T> {
    /**
     * Used only by set(List) to log the incoming list.
     */
    public Logger2 logger = Logger2.getInstance();
    /**
     * Stored from the constructor; with the two-argument constructor it compares items with equals
     * and gives no change payload.
     */
    public final PayloadProvider<T> payloadProvider;

    public OpenCheckDataListManager(NovaRecyclerAdapter adapter) {
        this(adapter, new ArrayList<>());
    }

    public OpenCheckDataListManager(final NovaRecyclerAdapter adapter, List<T> dataList) {
        this(adapter, dataList, new PayloadProvider<T>() {
            @Override
            public boolean areContentsTheSame(T oldItem, T newItem) {
                // Calling equals on oldItem cannot hit null, because every path into the list
                // rejects null items.
                return oldItem.equals(newItem);
            }

            @Override
            public Object getChangePayload(T oldItem, T newItem) {
                return null;
            }
        });
    }

    public OpenCheckDataListManager(NovaRecyclerAdapter adapter, List<T> dataList, PayloadProvider<T> provider) {
        super(adapter);

        // All items are checked before any is added, so one null throws IllegalStateException and
        // nothing is loaded.
        for (T item : dataList) {
            if (null == item) {
                throw new IllegalStateException("item should not be null ");
            }
        }

        payloadProvider = provider;
        mDataList.addAll(dataList);
    }

    public void addAll(Collection<? extends T> collection) {
        // Appends at the end: with 3 items, adding 2 inserts at index 3 and reports onInserted(3,
        // 2).
        addAll(mDataList.size(), collection);
    }

    /**
     * The index must lie in 0..size; an empty collection still reports onInserted(index, 0).
     */
    public void addAll(int index, Collection<? extends T> collection) {
        for (T item : collection) {
            if (null == item) {
                throw new IllegalStateException("item should not be null ");
            }
        }
        mDataList.addAll(index, collection);
        onInserted(index, collection.size());
    }

    // Replaces the whole list: old items are reported as removed, the new ones as inserted
    public void set(List<T> dataList) {
        logger.info("set dataList" + dataList);
        for (T item : dataList) {
            if (null == item) {
                throw new IllegalStateException("item should not be null ");
            }
        }
        // With nothing to remove, only the insertion is reported.
        if (mDataList.isEmpty()) {
            mDataList.addAll(dataList);
            onInserted(0, dataList.size());
        } else {
            if (null == mDataList) {
                logger.info("set mDataList = null step2");
                MASSDK.reportCustomException("OpenCheckDataListManager NPE", "", CustomExceptionLevel.ERROR, new Exception("Step2 mDataList is null"), null);
            }
            // The old items are copied first so the removal count is known before mDataList is
            // replaced.
            List<T> oldList = new ArrayList<>();
            if (null != mDataList) {
                oldList.addAll(mDataList);
            }
            onRemoved(0, oldList.size());
            // A fresh copy is kept, so later edits to the caller's list do not reach this manager;
            // with 4 old and 2 new items this reports onRemoved(0, 4) then onInserted(0, 2).
            mDataList = new ArrayList<>(dataList);
            onInserted(0, mDataList.size());
        }
    }

    public void clear() {
        int size = size();
        // Clearing an empty list returns without sending any notification.
        if (size <= 0) {
            return;
        }
        mDataList.clear();
        onRemoved(0, size);
    }

    public int indexOf(T t) {
        return mDataList.indexOf(t);
    }

    public void remove(int position) {
        // Only the upper bound is checked here; a negative position is left to the list's own
        // remove to reject.
        if (position >= size()) {
            throw new IndexOutOfBoundsException();
        }
        mDataList.remove(position);
        onRemoved(position, 1);
    }

    public void add(T item) {
        if (null == item) {
            throw new IllegalStateException("item should not be null ");
        }
        mDataList.add(item);
        // After the append the new item sits at size - 1: a list of 5 grows to 6 and reports an
        // insert at 5.
        onInserted(mDataList.size() - 1, 1);
    }

    public void add(int index, T item) {
        if (null == item) {
            throw new IllegalStateException("item should not be null ");
        }
        mDataList.add(index, item);
        onInserted(index, 1);
    }

    public void set(int index, T item) {
        if (null == item) {
            throw new IllegalStateException("item should not be null ");
        }
        mDataList.set(index, item);
        // The change is reported with a null payload; payloadProvider is not consulted here.
        onChanged(index, 1, null);
    }
}
