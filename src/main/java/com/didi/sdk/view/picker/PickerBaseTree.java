/*
 * Drives a row of cascading wheels from a tree of items, where each wheel lists the children of
 * the node chosen in the wheel before it. setTree records the tree, raises IS_NO_IDLE to its
 * deepest path and allocates IS_IDLE, which holds the chosen index of each column, and every view
 * of the selection is rebuilt from the tree and IS_IDLE by buildEntries. Selections set before the
 * tree or view exist are kept in CODE_100 and CODE_200 and replayed in createWheels, after which
 * onViewCreated sets PayInfoModel and setSelectedItems and setSelectedIndexes return early. Wheel
 * changes go through onColumnSelected, which updates IS_IDLE, repairs deeper columns and rebinds
 * through bindEntries.
 */
package com.didi.sdk.view.picker;

import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.didi.sdk.base.privatelib.R;

import java.util.ArrayList;
import java.util.List;

abstract public class PickerBaseTree<T extends PickerItem> extends PickerBase<T> {

    /**
     * One column of the current path: all sibling items at that level and the index chosen among
     * them; instances are only built by buildEntries.
     */
    public static class Entry<T extends PickerItem> {
        int index;
        @NonNull List<T> columnData;

        @NonNull
        public String[] getStringArray() {
            return getStringList().toArray(new String[]{});
        }
        @NonNull
        public List<String> getStringList() {
            List<String> ret = new ArrayList<>();
            for (T item : columnData)
                ret.add(item.getLabel());
            return ret;
        }
        /**
         * Matches by label, not identity, so the first item with an equal label wins and -1 means
         * no label matched.
         */
        public int indexOf(T item) {
            return getStringList().indexOf(item.getLabel());
        }

        private Entry() {
        }
    }

    public List<TreeNode2<T>> tree;

    /**
     * Returns the position of the first node whose label equals the item's label, or -1 when nodes
     * is null or nothing matches.
     */
    private int indexOfItem(List<TreeNode2<T>> nodes, T item) {
        if (nodes != null)
            for (int i = 0; i < nodes.size(); i++)
                if (nodes.get(i).item.getLabel().equals(item.getLabel()))
                    return i;
        return -1;
    }

    /**
     * Does nothing until a tree is set, since the wheel count IS_NO_IDLE comes from the tree
     * depth.
     */
    private void createWheels() {
        if (this.tree == null)
            return;
        this.wheels = new NumberPickerView[IS_NO_IDLE];
        for (int i = 0; i < IS_NO_IDLE; i++) {
            // Copied to a final local so each listener reports its own column.
            final int index = i;
            this.wheels[i] = (NumberPickerView)LayoutInflater.from(getContext())
                    .inflate(R.layout.picker_wheel, this.wheelContainer, false);
            this.wheelContainer.addView(this.wheels[i]);
            this.wheels[i].setOnValueChangedListener(new NumberPickerView.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
                    if (!isAdded()) return;
                    onColumnSelected(index, newVal);
                    // With RouteCallback set, each wheel change also confirms at once.
                    if (RouteCallback)
                        onConfirm();
                }
            });
        }
        setWheelColor(CODE_400);
        setWheelsTheme(CODE_300);
        // Items are applied before indexes, so where both were given the indexes decide the final
        // path.
        if (!PayInfoModel) {
            setSelectedItems(CODE_100);
            setSelectedIndexes(CODE_200);
            setupRange(CODE_500, CODE_600);
        }
        bindEntries(getCurrentEntries());
    }
    /**
     * Shows one wheel per entry and hides the rest, e.g. with three wheels and a path that ends
     * after two levels the third wheel is hidden; the chosen item and index of each shown column
     * go to notifySelection.
     */
    public final void bindEntries(List<Entry<T>> entries) {
        List<T> items = new ArrayList<>();
        int[] indexes = new int[entries.size()];
        for (int i = 0; i < IS_NO_IDLE; i++)
            if (i < entries.size()) {
                this.wheels[i].refreshDisplayedValues(entries.get(i).getStringArray());
                this.wheels[i].setValue(entries.get(i).index);
                this.wheels[i].show();
                items.add(entries.get(i).columnData.get(entries.get(i).index));
                indexes[i] = entries.get(i).index;
            }
            else
                this.wheels[i].hide();
        this.notifySelection(items, indexes);
    }

    public void setTree(List<TreeNode2<T>> root) {
        // Only the first non-null tree is accepted; depth is computed first so IS_IDLE gets one
        // zero-filled slot per wheel.
        if (this.tree == null && root != null) {
            this.updateDepth(root);
            this.tree = root;
            this.IS_IDLE = new int[IS_NO_IDLE];
        }
    }

    @Override
    public List<T> getSelectedItems() {
        List<Entry<T>> entries = this.getCurrentEntries();
        List<T> ret = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++)
            ret.add(entries.get(i).columnData.get(this.IS_IDLE[i]));
        return ret;
    }

    @Override
    public int[] getSelectedIndexes() {
        List<Entry<T>> entries = this.getCurrentEntries();
        int[] ret = new int[entries.size()];
        for (int i = 0; i < entries.size(); i++)
            ret[i] = entries.get(i).index;
        return ret;
    }

    @Override
    public void setSelectedIndexes(int... indices) {
        // Once onViewCreated has set PayInfoModel the call has no effect.
        if (PayInfoModel)
            return;
        // Before a tree exists the indexes are only stored, to be replayed by createWheels.
        if (this.tree == null) {
            this.CODE_200 = indices;
            return;
        }
        List<TreeNode2<T>> nodes = this.tree;
        // Walks down the tree and stops at the first index outside its level; earlier levels keep
        // the new values, deeper ones their old values, and the wheels are not rebound here.
        if (indices != null) for (int i = 0; i < Math.min(IS_NO_IDLE, indices.length)
                && nodes != null && !nodes.isEmpty(); i++) {
            if (indices[i] < 0 || indices[i] >= nodes.size())
                break;

            this.IS_IDLE[i] = indices[i];
            nodes = nodes.get(indices[i]).children;
        }
    }

    @Override
    public void setSelectedItems(T... values) {
        if (PayInfoModel)
            return;
        if (this.tree == null) {
            this.CODE_100 = values;
            return;
        }
        List<TreeNode2<T>> nodes = this.tree;
        if (values != null) for (int i = 0; i < Math.min(IS_NO_IDLE, values.length)
                && nodes != null && !nodes.isEmpty(); i++) {
            // Same walk as setSelectedIndexes, but each level is located by label through
            // indexOfItem.
            int index = indexOfItem(nodes, values[i]);
            if (index < 0)
                break;

            this.IS_IDLE[i] = index;
            nodes = nodes.get(index).children;
        }
    }

    public final void updateDepth(List<TreeNode2<T>> nodes) {
        computeDepth(nodes, 0);
    }

    /**
     * Adds one level per non-empty list and raises IS_NO_IDLE to the deepest level reached, never
     * lowering it. For a root [A, B] where A has children [C]: C's empty children record 2 and B's
     * record 1, so IS_NO_IDLE becomes 2. A null node throws IllegalArgumentException.
     */
    public final void computeDepth(List<TreeNode2<T>> nodes, int depth) {
        if (nodes == null || nodes.isEmpty()) {
            this.IS_NO_IDLE = Math.max(this.IS_NO_IDLE, depth);
            return;
        }
        depth += 1;
        for (TreeNode2<T> n : nodes) {
            if (n == null) throw new IllegalArgumentException();
            computeDepth(n.children, depth);
        }
    }

    public List<T> getColumn(int index) {
        List<Entry<T>> entries = getCurrentEntries();
        Entry<T> entry = null;
        // An index past the last column returns the deepest existing column; with no columns or a
        // negative index the result is an empty list.
        for (int i = 0; i <= index; i++)
            if (i < entries.size()) {
                entry = entries.get(i);
            }
        return (entry != null) ? entry.columnData : new ArrayList<T>();
    }

    public final List<Entry<T>> getCurrentEntries() {
        return buildEntries(this.IS_IDLE);
    }
    /**
     * Follows indices down the tree, one entry per level, until the indices or IS_NO_IDLE run out
     * or a level is empty. For a root [A, B] where B has children [x, y], indices {1, 0} give ([A,
     * B], 1) and ([x, y], 0). An index past the end of its level is stored as is and ends the
     * walk.
     */
    public final List<Entry<T>> buildEntries(int[] indices) {
        List<Entry<T>> entries = new ArrayList<>();
        List<TreeNode2<T>> nodes = this.tree;
        for (int i = 0; i < Math.min(this.IS_NO_IDLE, indices.length)
                && nodes != null && !nodes.isEmpty(); i++) {
            int index = indices[i];
            List<T> items = new ArrayList<>();
            for (TreeNode2<T> node : nodes)
                items.add(node.item);
            Entry<T> entry = new Entry<>();
            entry.columnData = items;
            entry.index = index;
            entries.add(entry);
            nodes = (index < nodes.size()) ? nodes.get(index).children : null;
        }
        return entries;
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Wheels are created before PayInfoModel is set, so createWheels still replays the pending
        // selection.
        this.createWheels();
        this.PayInfoModel = true;
    }

    public void onColumnSelected(int index, int selected) {
        List<Entry<T>> oldEntries = getCurrentEntries();
        if (index < 0 || index >= oldEntries.size())
            return;
        if (selected < 0 || selected >= oldEntries.get(index).columnData.size())
            return;
        this.IS_IDLE[index] = selected;

        boolean shouldReset = false;
        // Once one deeper column cannot keep its item, it and all columns after it fall back to 0.
        // For example, moving the first column from day 0 to day 1 keeps hour "10" at its position
        // in day 1's hours if present; otherwise hour and minute reset to 0.
        for (int i = index + 1; i < this.IS_NO_IDLE; i++) {
            if (!shouldReset) {
                // keep the previously selected item of this column if it still exists
                if (oldEntries.size() > i) {
                    // IS_IDLE[i] still holds the old index here, so this is the item shown before
                    // the change.
                    T lastItem = oldEntries.get(i).columnData.get(this.IS_IDLE[i]);
                    int[] indices = new int[i + 1];
                    System.arraycopy(this.IS_IDLE, 0, indices, 0, i + 1);
                    List<Entry<T>> unselectedEntries = buildEntries(indices);
                    // A shorter result means column i no longer exists under the new path.
                    if (unselectedEntries.size() == i + 1) {
                        int lastIndex = unselectedEntries.get(i).indexOf(lastItem);
                        if (lastIndex >= 0) {
                            this.IS_IDLE[i] = lastIndex;
                            continue;
                        }
                    }
                }
                shouldReset = true;
            }
            this.IS_IDLE[i] = 0;
        }

        bindEntries(buildEntries(this.IS_IDLE));
    }

    /**
     * Applies one column at a time, so each call rebinds the wheels and may reset deeper columns
     * before the next index is applied; out-of-range values are skipped.
     */
    public void applyIndexes(int[] indexes) {
        for (int i = 0; i < indexes.length; i++)
            this.onColumnSelected(i, indexes[i]);
    }
}
