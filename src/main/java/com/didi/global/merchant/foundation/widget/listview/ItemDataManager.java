/*
 * Data manager for a slot that holds at most one item, always at index 0. Each change to the
 * backing list is followed by the matching adapter notification: an insert when the slot is first
 * filled, a change when it is replaced, and a removal when it is cleared. A null item is ignored.
 */
package com.didi.global.merchant.foundation.widget.listview;

import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter;
import com.didi.app.nova.support.view.recyclerview.data.BaseDataManager;

/**
 * 单个 Item 数据管理
 *
 * @param <T> 数据类泛型
 */
public class ItemDataManager<T> extends BaseDataManager<T> {
    public ItemDataManager(NovaRecyclerAdapter adapter) {
        super(adapter);
    }

    public void setItem(T item) {
        if (item == null) {
            return;
        }

        // 没有数据，添加数据
        if (mDataList.size() == 0) {
            mDataList.add(item);
            onInserted(0, 1);
            return;
        }

        // 有数据，判断与旧数据的重复性
        if (mDataList.get(0).equals(item)) {
            return;
        }

        mDataList.set(0, item);
        onChanged(0, 1, null);
    }

    /**
     * Reports exactly one removal. That is correct because the slot never holds more than one
     * item.
     */
    public void removeItem() {
        if (mDataList.size() > 0) {
            mDataList.clear();
            onRemoved(0, 1);
        }
    }

    public void clear() {
        int size = size();
        if (size > 0) {
            mDataList.clear();
            onRemoved(0, size);
        }
    }
}
