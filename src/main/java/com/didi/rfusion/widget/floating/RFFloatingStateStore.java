/*
 * Tracks a checked flag for each int key in a SparseArray, plus one selected id that is stored
 * separately and not tied to the keys. setChecked only has an effect on keys that were added
 * first. Unknown keys read as unchecked, and removing one does nothing.
 */
package com.didi.rfusion.widget.floating;

import android.util.SparseArray;

/**
 * 按key维护选中状态
 */
public class RFFloatingStateStore {
    public SparseArray<RFFloatingState> states = new SparseArray<>();

    /**
     * Null until setSelectedId is first called.
     */
    public Integer selectedId;

    // add
    public void addKey(int key) {
        if (containsKey(key)) {
            return;
        }
        // New keys start checked. Adding a key that already exists keeps its current flag.
        RFFloatingState state = new RFFloatingState(true);
        states.put(key, state);
    }

    public Integer getSelectedId() {
        return selectedId;
    }

    public final RFFloatingState getState(int key) {
        return states.get(key);
    }

    public final boolean containsKey(int key) {
        return states.indexOfKey(key) >= 0;
    }

    // 返回key对应的checked的值，如果没有这个key，返回false
    public boolean isChecked(int key) {
        RFFloatingState state = getState(key);
        if (state == null) {
            return false;
        }
        return state.checked;
    }

    // 不存在就不管
    public void removeKey(int key) {
        if (!containsKey(key)) {
            return;
        }
        states.remove(key);
    }

    // 不存在就不管
    public void setChecked(int key, boolean checked) {
        RFFloatingState state = getState(key);
        if (state == null) {
            return;
        }
        state.checked = checked;
    }

    public void setSelectedId(int id) {
        this.selectedId = id;
    }
}
