package com.didi.app.nova.support.view.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder;
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder;
import com.didi.app.nova.support.view.recyclerview.data.BaseDataManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose items are the sections of its data managers, in order, the foot sections last;
 * each item is shown by the first registered binder that can bind it.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class NovaRecyclerAdapter extends RecyclerView.Adapter<ItemViewHolder> {

    public final List<ItemBinder> binders = new ArrayList<>();
    public final List<BaseDataManager> dataManagers = new ArrayList<>();
    public final List<BaseDataManager> footDataManagers = new ArrayList<>();

    @Nullable
    public RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = null;
    }

    public void registerBinder(@NonNull ItemBinder binder) {
        if (!binders.contains(binder)) {
            binders.add(binder);
        }
    }

    public void addDataManager(@NonNull BaseDataManager dataManager) {
        dataManagers.add(dataManager);
        dataManager.onInserted(0, dataManager.size());
    }

    public void addDataManagers(@NonNull List<? extends BaseDataManager> managers) {
        dataManagers.addAll(managers);
        notifyDataSetChanged();
    }

    public void addDataManagersWithoutNotify(@NonNull List<? extends BaseDataManager> managers) {
        dataManagers.addAll(managers);
    }

    public void addFootDataManager(@NonNull BaseDataManager dataManager) {
        footDataManagers.add(dataManager);
        dataManager.onInserted(0, dataManager.size());
    }

    public void clearDataManagers() {
        dataManagers.clear();
        footDataManagers.clear();
        notifyDataSetChanged();
    }

    public List<BaseDataManager> allManagers() {
        List<BaseDataManager> all = new ArrayList<>(dataManagers);
        all.addAll(footDataManagers);
        return all;
    }

    /**
     * Position of the manager's first item, or -1 when the manager is not in this adapter.
     */
    public int getOffset(BaseDataManager dataManager) {
        int offset = 0;
        for (BaseDataManager manager : allManagers()) {
            if (manager == dataManager) {
                return offset;
            }
            offset += manager.size();
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (BaseDataManager manager : allManagers()) {
            count += manager.size();
        }
        return count;
    }

    @Nullable
    public Object getItem(int position) {
        int offset = 0;
        for (BaseDataManager manager : allManagers()) {
            if (position < offset + manager.size()) {
                return manager.get(position - offset);
            }
            offset += manager.size();
        }
        return null;
    }

    @Nullable
    public ItemBinder getBinder(int position) {
        Object item = getItem(position);
        for (ItemBinder binder : binders) {
            if (binder.canBindObject(item)) {
                return binder;
            }
        }
        return null;
    }

    /**
     * Moves an item within its data manager; false when the two positions are in different managers.
     */
    public boolean moveItem(int fromPosition, int toPosition) {
        int offset = 0;
        for (BaseDataManager manager : allManagers()) {
            int end = offset + manager.size();
            if (fromPosition >= offset && fromPosition < end) {
                if (toPosition < offset || toPosition >= end) {
                    return false;
                }
                manager.move(fromPosition - offset, toPosition - offset);
                return true;
            }
            offset = end;
        }
        return false;
    }

    public int getItemPositionForItem(Object item) {
        for (int position = 0; position < getItemCount(); position++) {
            Object candidate = getItem(position);
            if (candidate == item || (candidate != null && candidate.equals(item))) {
                return position;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    /**
     * Spans of a grid row: the least common multiple of the binders' column counts.
     */
    public int getSpanCount() {
        int spanCount = 1;
        for (ItemBinder binder : binders) {
            int columns = Math.max(1, binder.getColumnCount());
            spanCount = spanCount / gcd(spanCount, columns) * columns;
        }
        return spanCount;
    }

    public int getSpanSize(int position) {
        ItemBinder binder = getBinder(position);
        int columns = binder != null ? Math.max(1, binder.getColumnCount()) : 1;
        return getSpanCount() / columns;
    }

    public static int gcd(int a, int b) {
        return b == 0 ? a : gcd(b, a % b);
    }

    @Override
    public int getItemViewType(int position) {
        ItemBinder binder = getBinder(position);
        if (binder == null) {
            throw new IllegalStateException("No binder registered for " + getItem(position));
        }
        return binders.indexOf(binder);
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return binders.get(viewType).create(LayoutInflater.from(parent.getContext()), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Object item = getItem(position);
        holder.setItem(item);
        binders.get(holder.getItemViewType()).bind(holder, item);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
            return;
        }
        Object item = getItem(position);
        holder.setItem(item);
        binders.get(holder.getItemViewType()).bind(holder, item, payloads);
    }

    @Override
    public void onViewRecycled(@NonNull ItemViewHolder holder) {
        binders.get(holder.getItemViewType()).onRecycled(holder);
    }
}
