/*
 * Base for wheel pickers whose columns are either fixed lists (setColumns) or ItemProviders that
 * compute each column from the items selected in earlier columns (setDataSources). Only one of the
 * two can be set, and only once; either call fixes wheelCount and sizes selectedIndices.
 * Selections requested before any columns exist are parked in pending fields and applied by
 * initWheels. initWheels inflates one NumberPickerView per column, wires change listeners, then
 * calls updateWheels to push names and positions into the wheels. selectedIndices is the shared
 * state; getSelectedItems rebuilds the items from it on each call.
 */
package com.didi.sdk.view.picker;

import android.view.LayoutInflater;

import com.didi.sdk.base.privatelib.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 自由选择框基类
 */
public abstract class PickerBaseFree<T extends PickerItem> extends PickerBase<T> {
    /**
     * Mutually exclusive with dataSources; whichever is non-null decides how every method reads a
     * column.
     */
    public List<List<T>> columns;
    /**
     * Provider i gets the list of items selected in columns 0 to i-1 and returns the items for
     * column i.
     */
    public ItemProvider<T>[] dataSources;

    /**
     * 获取当前所有选中项
     *
     * @return 选中项
     */
    @Override
    public List<T> getSelectedItems() {
        List<T> result = new ArrayList<>();
        for (int wheelIndex = 0; wheelIndex < wheelCount; wheelIndex++) {
            // Passing the growing result as parents gives, for example, provider 2 the list
            // [selected0, selected1].
            List<T> wheelItems = dataSources != null ?
                    dataSources[wheelIndex].getItems(result) : columns.get(wheelIndex);
            result.add(wheelItems.get(selectedIndices[wheelIndex]));
        }
        return result;
    }

    /**
     * 获取所有选中项的索引
     *
     * @return 选中项索引
     */
    @Override
    public int[] getSelectedIndices() {
        // Returns the live array itself, so a caller that writes into it changes the picker's
        // state.
        return selectedIndices;
    }

    /**
     * 将指定索引设为选中索引
     *
     * @param indices 选中项索引
     */
    @Override
    public void setSelectedIndices(int... indices) {
        // Once views are initialized this call does nothing.
        if (viewsInitialized) {
            return;
        }
        if (columns == null && dataSources == null) {// 当前转轮变量尚未初始化，搁置数据稍后再处理
            // initWheels applies the parked indices before the first updateWheels.
            pendingIndices = indices;
            return;
        }
        if (indices != null) {
            List<T> parents = new ArrayList<>();
            // Extra indices beyond wheelCount are ignored; a shorter array leaves the later
            // columns at their current indices.
            for (int wheelIndex = 0; wheelIndex < Math.min(indices.length, wheelCount); wheelIndex++) {
                if (dataSources != null) {
                    List<T> wheelItems = dataSources[wheelIndex].getItems(parents);
                    // Stops at the first missing column or out-of-range index, and earlier columns
                    // keep the values already written. For example, indices {1, 9} with a second
                    // column of 3 items sets column 0 to 1 and leaves column 1 unchanged.
                    if (wheelItems == null) {
                        return;
                    }
                    if (indices[wheelIndex] < 0 || indices[wheelIndex] >= wheelItems.size()) {
                        return;
                    }
                    selectedIndices[wheelIndex] = indices[wheelIndex];
                    // The chosen item becomes a parent for the next provider.
                    parents.add(wheelItems.get(indices[wheelIndex]));
                } else {
                    if (indices[wheelIndex] < 0
                            || indices[wheelIndex] >= columns.get(wheelIndex).size()) {
                        return;
                    }
                    selectedIndices[wheelIndex] = indices[wheelIndex];
                }
            }
        }
    }

    /**
     * 将指定选择项设为选中项
     *
     * @param items 选中项
     */
    @Override
    public void setSelectedItems(T... items) {
        if (viewsInitialized) {
            return;
        }
        if (columns == null && dataSources == null) {// 当前转轮变量尚未初始化，搁置数据稍后再处理
            pendingItems = items;
            return;
        }
        if (items != null) {
            List<T> parents = new ArrayList<>();
            for (int wheelIndex = 0; wheelIndex < Math.min(items.length, wheelCount); wheelIndex++) {
                T item = items[wheelIndex];
                int index;
                if (dataSources != null) {
                    List<T> wheelItems = dataSources[wheelIndex].getItems(parents);
                    if (wheelItems != null && !wheelItems.isEmpty()) {
                        // Provider columns are matched by name.
                        index = indexOfItem(wheelItems, item);
                        parents.add(index >= 0 ? wheelItems.get(index) : wheelItems.get(0));
                    } else {
                        index = -1;
                    }
                } else {
                    // Fixed columns are matched with List.indexOf, which uses equals rather than
                    // the name.
                    index = columns.get(wheelIndex).indexOf(item);
                }
                // An item that is not found, or an empty column, ends the loop; columns matched
                // earlier keep their new indices.
                if (index < 0) {
                    return;
                }
                selectedIndices[wheelIndex] = index;
            }
        }
    }

    public final String[] getItemNames(List<T> items) {
        String[] names = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getName();
        }
        return names;
    }

    public final int indexOfItem(List<T> items, T target) {
        for (int i = 0; i < items.size(); i++) {
            // Compares names, so when two items share a name the earliest one wins.
            if (items.get(i).getName().equals(target.getName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Walks the columns in order, building each provider's items from the parents selected so far.
     * It shows their names, moves the wheel to the stored index, then reports the full selection
     * once.
     */
    public final void updateWheels() {
        List<T> parents = new ArrayList<>();
        for (int i = 0; i < wheelCount; i++) {
            List<T> wheelItems = dataSources != null ?
                    dataSources[i].getItems(parents) : columns.get(i);
            parents.add(wheelItems.get(selectedIndices[i]));
            wheels[i].updateDisplayedValues(getItemNames(wheelItems));
            wheels[i].setValue(selectedIndices[i]);
        }
        onSelectionChanged(parents, selectedIndices);
    }

    public void initWheels() {
        // Both data and rootView are required; without either, no wheels are built.
        if ((columns == null && dataSources == null) || rootView == null) {
            return;
        }
        wheels = new NumberPickerView[wheelCount];
        for (int wheelIndex = 0; wheelIndex < wheelCount; wheelIndex++) {
            wheels[wheelIndex] = (NumberPickerView) LayoutInflater.from(getContext())
                    .inflate(R.layout.picker_wheel, wheelContainer, false);
            wheelContainer.addView(wheels[wheelIndex]);
            final int finalIndex = wheelIndex;
            wheels[wheelIndex].setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                    // Changes that arrive while isAdded() is false are ignored.
                    if (!isAdded()) return;
                    selectedIndices[finalIndex] = newVal;
                    // For example, with three provider columns, a change in column 0 resets
                    // columns 1 and 2 to index 0 and reloads their items.
                    resetColumnsFrom(finalIndex + 1);// 重置/初始化下一列及之后的选项
                    onSelectionChanged(getSelectedItems(), getSelectedIndices());
                    // With autoConfirm, every wheel change confirms right away.
                    if (autoConfirm) {
                        confirm();
                    }
                }
            });
        }
        addExtraView(headerView);
        addExtraView(footerView);

        // Items are applied before indices, so where both are pending the indices win.
        if (!viewsInitialized) {
            setSelectedItems(pendingItems);
            setSelectedIndices(pendingIndices);
            applyPendingSelection(pendingSelection, pendingSelectionExtra);
        }

        updateWheels();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        initWheels();
        // Set only after initWheels, so the pending selections above still pass the
        // viewsInitialized checks.
        viewsInitialized = true;
    }

    public final void resetColumnsFrom(int start) {
        // Fixed columns do not depend on each other, so without providers there is nothing to
        // reset.
        if (dataSources != null) {
            List<T> parents = new ArrayList<>();
            for (int i = 0; i < start; i++) {
                // Rebuilds the parent chain for the columns left of start from their current
                // selections.
                parents.add(dataSources[i].getItems(parents).get(selectedIndices[i]));
            }
            for (int i = start; i < wheelCount; i++) {// 将次级列中当前更改列的子项的第一个设为所有次级列的选中项
                selectedIndices[i] = 0;
                List<T> wheelItems = dataSources[i].getItems(parents);
                wheels[i].updateDisplayedValues(getItemNames(wheelItems));
                wheels[i].setValue(selectedIndices[i]);
                parents.add(wheelItems.get(selectedIndices[i]));
            }
        }
    }

    // region setup picker

    public void setColumns(List<List<T>> columns) {
        // The first successful call wins; later calls, and any call after setDataSources, are
        // ignored. wheelCount is assigned inline here.
        if (dataSources == null && this.columns == null && columns != null) {
            this.columns = columns;
            selectedIndices = new int[wheelCount = columns.size()];
        }
    }

    public void setDataSources(ItemProvider<T>... dataSources) {
        // The same one-time rule as setColumns, with the sizes taken from the number of providers.
        if (columns == null && this.dataSources == null && dataSources != null) {
            this.dataSources = dataSources;
            selectedIndices = new int[wheelCount = dataSources.length];
        }
    }
    // endregion
}
