/*
 * Keeps the backing list, mDataList, in step with a RecyclerView adapter. Each mutating method
 * changes the list inside S_LOCK and then reports the affected range through onInserted, onRemoved
 * or onChanged. setAllData either diffs old against new with DiffUtil, or reports a full remove
 * followed by a full insert. Content comparison uses the caller's OnDiffListener when one is
 * given, and otherwise falls back to an equals-based default with no payload. Lookups by item use
 * equals.
 */
package com.didi.global.merchant.foundation.widget.listview;

import androidx.recyclerview.widget.DiffUtil;

import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter;
import com.didi.app.nova.support.view.recyclerview.data.BaseDataManager;
import com.didi.app.nova.support.view.recyclerview.util.DiffUtilCallback;
import com.didi.app.nova.support.view.recyclerview.util.PayloadProvider;
import com.didi.global.merchant.foundation.widget.listview.listener.OnDiffListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据管理
 *
 * @param <T> 数据类泛型
 */
class ListDataManager<T> extends BaseDataManager<T> {
    /**
     * Static, so one lock is shared by every ListDataManager instance, not just by one list.
     */
    private static final Object S_LOCK = new Object();

    private OnDiffListener<T> mOnDiffListener;

    /**
     * Used when no OnDiffListener is set: contents match by equals, and no change payload is
     * produced, so changed rows are fully rebound.
     */
    private PayloadProvider<T> mPayloadProvider = new PayloadProvider<T>() {
        @Override
        public boolean areContentsTheSame(T oldItem, T newItem) {
            return oldItem.equals(newItem);
        }

        @Override
        public Object getChangePayload(T oldItem, T newItem) {
            return null;
        }
    };

    public ListDataManager(NovaRecyclerAdapter adapter) {
        super(adapter);
    }

    /**
     * 设置所有数据
     *
     * @param dataList     数据
     * @param isUseDiff    是否进行数据优化
     * @param diffListener 差分监听(可忽略)
     */
    public void setAllData(final List<T> dataList, boolean isUseDiff, OnDiffListener<T> diffListener) {
        if (dataList == null) {
            return;
        }

        // Stored outside the lock and kept after the call. A later setAllData with a null listener
        // falls back to the default provider.
        this.mOnDiffListener = diffListener;
        synchronized (S_LOCK) {
            // 当前没有数据(刚创建时，刷新数据)
            if (mDataList.isEmpty()) {
                int size = dataList.size();
                mDataList.addAll(dataList);
                onInserted(0, size);
                return;
            }

            // 已经有数据, 需要刷新数据
            if (isUseDiff) {
                DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtilCallback<T>(mDataList, dataList) {
                    @Override
                    public boolean areContentsTheSame(T oldItem, T newItem) {
                        return getDiffListener(ListDataManager.this) != null
                                ? getDiffListener(ListDataManager.this).areContentsTheSame(oldItem, newItem)
                                : getPayloadProvider(ListDataManager.this).areContentsTheSame(oldItem, newItem);
                    }

                    @Override
                    public Object getChangePayload(T oldItem, T newItem) {
                        return getDiffListener(ListDataManager.this) != null
                                ? getDiffListener(ListDataManager.this).getChangePayload(oldItem, newItem)
                                : getPayloadProvider(ListDataManager.this).getChangePayload(oldItem, newItem);
                    }
                });

                // The list is replaced by a copy before the updates are dispatched, so the adapter
                // reads the new contents when the notifications arrive. Later changes to the
                // caller's list do not leak in.
                mDataList = new ArrayList<>(dataList);
                result.dispatchUpdatesTo(this);
            } else {
                // 删除所有以前数据
                onRemoved(0, mDataList.size());

                // 更新数据
                mDataList = new ArrayList<>(dataList);

                // 添加新数据
                onInserted(0, mDataList.size());
            }
        }
    }

    /**
     * 追加数据
     *
     * @param newDataList 数据
     */
    public void appendData(List<T> newDataList) {
        if (newDataList == null) {
            return;
        }

        synchronized (S_LOCK) {
            // New items land after the existing ones. For example, with 10 present, adding 5
            // reports onInserted(10, 5).
            int previousOldSize = mDataList.size();
            int addSize = newDataList.size();
            mDataList.addAll(newDataList);
            onInserted(previousOldSize, addSize);
        }
    }

    /**
     * 追加数据
     *
     * @param newData 数据
     */
    public void appendData(T newData) {
        if (newData == null) {
            return;
        }

        synchronized (S_LOCK) {
            int previousOldSize = mDataList.size();
            mDataList.add(newData);
            onInserted(previousOldSize, 1);
        }
    }

    /**
     * 在某个位置添加数据
     *
     * @param insertDataList 数据列表
     * @param position       位置
     */
    public void insertData(List<T> insertDataList, int position) {
        if (insertDataList == null) {
            return;
        }

        synchronized (S_LOCK) {
            int previousOldSize = mDataList.size();
            int addSize = insertDataList.size();
            // The position must be within 0..size-1. Inserting at position == size, or into an
            // empty list, is silently ignored; appendData is the way to add at the end.
            if (position < 0 || position >= previousOldSize) {
                return;
            }
            mDataList.addAll(position, insertDataList);
            onInserted(position, addSize);
        }
    }

    /**
     * 在某个位置添加数据
     *
     * @param insertData 数据
     * @param position   位置
     */
    public void insertData(T insertData, int position) {
        if (insertData == null) {
            return;
        }

        synchronized (S_LOCK) {
            int previousOldSize = mDataList.size();
            // Same bounds rule as the list overload: for example, with 3 items, position 3 is
            // rejected.
            if (position < 0 || position >= previousOldSize) {
                return;
            }
            mDataList.add(position, insertData);
            onInserted(position, 1);
        }
    }

    /**
     * 在列表头部添加数据
     *
     * @param insertDataList 数据列表
     */
    public void insertDataToFront(List<T> insertDataList) {
        if (insertDataList == null) {
            return;
        }

        synchronized (S_LOCK) {
            // No bounds check is needed: the items always go to index 0, and an empty list reports
            // a zero-length insert.
            int addSize = insertDataList.size();
            mDataList.addAll(0, insertDataList);
            onInserted(0, addSize);
        }
    }

    /**
     * 更新某个数据
     *
     * @param updateData 更新数据
     */
    public void updateData(T updateData) {
        if (updateData == null) {
            return;
        }

        synchronized (S_LOCK) {
            // indexOf uses equals, so only the first element equal to updateData is replaced.
            // equals must therefore identify the item, not compare its contents. An unmatched item
            // is ignored.
            int updatePosition = mDataList.indexOf(updateData);
            if (updatePosition >= 0) {
                mDataList.set(updatePosition, updateData);
                onChanged(updatePosition, 1, null);
            }
        }
    }

    /**
     * 移除数据
     *
     * @param removeData 数据
     */
    public void removeData(T removeData) {
        if (removeData == null) {
            return;
        }

        synchronized (S_LOCK) {
            // Only the first equal element is removed; any duplicates stay in the list.
            int removePosition = mDataList.indexOf(removeData);
            if (removePosition >= 0) {
                mDataList.remove(removePosition);
                onRemoved(removePosition, 1);
            }
        }
    }

    /**
     * 移除所有数据
     */
    public void clear() {
        synchronized (S_LOCK) {
            int previousOldSize = mDataList.size();
            if (previousOldSize > 0) {
                mDataList.clear();
                onRemoved(0, previousOldSize);
            }
        }
    }

    /**
     * 集合是否为空
     *
     * @return 判断结果
     */
    public boolean isEmpty() {
        return mDataList.isEmpty();
    }

    /**
     * 返回所有数据
     *
     * @return 所有数据
     */
    public List<T> getAllData() {
        // Returns a copy, so changes the caller makes to it do not reach the adapter's data.
        return new ArrayList<>(mDataList);
    }

    /**
     * Static accessor that the anonymous DiffUtil callback uses to reach this instance's fields.
     * It returns a raw type.
     */
    public static <T> OnDiffListener getDiffListener(ListDataManager<T> listDataManager) {
        return listDataManager.mOnDiffListener;
    }

    public static <T> PayloadProvider getPayloadProvider(ListDataManager<T> listDataManager) {
        return listDataManager.mPayloadProvider;
    }
}
