/*
 * A vertical single-choice list of GORadioItem rows. Rows come either from XML children, collected
 * in onFinishInflate, or from setRadioData, which reuses the rows when the label count matches and
 * rebuilds them otherwise. bindItem gives each row its label, applies the default selection and
 * attaches a select listener. That listener keeps selectedIndex in step with the one selected row,
 * toggling the old and new rows, and then tells changeListener the new index.
 */
package com.didi.global.globalone.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class GORadioGroup extends LinearLayout {

    public Context context;
    public List<GORadioItem> items = new ArrayList<>();
    public List<String> labels = new ArrayList<>();
    @Nullable
    public OnGORadioGroupSelectChangeListener changeListener;
    /**
     * -1 means no default. It takes effect only during bindItem, so set it before setRadioData.
     */
    public int defaultIndex = -1;
    /**
     * -1 until a row is selected. It indexes items, and the select handler ignores a click while
     * it is not below items.size().
     */
    public int selectedIndex = -1;

    public int lastSelectedIndex = -1;

    public GORadioGroup(Context context) {
        super(context);
        init(context);
    }

    public GORadioGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GORadioGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Collects the rows declared in XML so setRadioData can reuse them when the label count
        // matches. Any child of another type throws here, once inflation has finished.
        int childCount = getChildCount();
        new StringBuilder().append("onFinishInflate: count ").append(childCount);
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = getChildAt(i);
                if (view instanceof GORadioItem) {
                    items.add(((GORadioItem) view));
                } else {
                    throw new IllegalStateException("Child views are only allowed to be GORadioItem!");
                }
            }
        }
    }

    /**
     * A null or empty list clears labels but leaves the existing rows as they are. With matching
     * counts the rows are rebound in place and selectedIndex is kept; otherwise all views are
     * removed, selectedIndex is reset and new rows are added as full-width, wrap-height children.
     */
    public void setRadioData(List<String> radioData) {
        labels.clear();
        if (radioData != null && !radioData.isEmpty()) {
            labels.addAll(radioData);
        }
        if (!labels.isEmpty()) {
            int cnt = labels.size();
            if (cnt == items.size()) {
                for (int i = 0; i < cnt; i++) {
                    GORadioItem item = items.get(i);
                    bindItem(item, i, cnt);
                }
            } else {
                removeAllViews();
                items.clear();
                selectedIndex = -1;
                for (int i = 0; i < cnt; i++) {
                    GORadioItem item = new GORadioItem(context);
                    item.setIndex(i);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT
                    );
                    addView(item, params);
                    bindItem(item, i, cnt);
                }
                new StringBuilder().append("setRadioData: ").append(items.size());
            }
        }
    }

    public final void bindItem(final GORadioItem item, final int index, final int cnt) {
        // Requires labels to hold at least index plus one entries, which setRadioData ensures. The
        // default row is marked with setSelected, which has no animation.
        item.setText(labels.get(index));
        if (defaultIndex == index) {
            item.setSelected(true);
            selectedIndex = index;
            lastSelectedIndex = index;
        }
        item.setOnSelectListener(new GORadioGroupButton.OnSelectListener() {
            @Override
            public void onSelect(GORadioGroupButton button, View v) {
                // With nothing selected, the tapped row's button toggles itself on.
                if (selectedIndex == -1) {
                    button.toggle(v);
                    selectedIndex = index;
                    lastSelectedIndex = index;
                    if (changeListener != null) {
                        changeListener.onSelectChange(index);
                    }
                } else {
                    // Example: defaultIndex 1 with three rows and a tap on row 2. Row 2's button
                    // toggles on, row 1 toggles off with itself passed as the view, selectedIndex
                    // becomes 2, and changeListener gets 2. A tap on the row that is already
                    // selected toggles nothing but still reports its index.
                    if (selectedIndex < items.size()) {
                        GORadioItem selectedItem = items.get(selectedIndex);
                        if (item != selectedItem) {
                            button.toggle(v);
                            selectedItem.toggle(selectedItem);
                        }
                        selectedIndex = index;
                        lastSelectedIndex = index;
                        if (changeListener != null) {
                            changeListener.onSelectChange(index);
                        }
                    }
                }
            }
        });
        // In the rebuild path items was cleared, so new rows are added here; rows that are reused
        // are already in the list and are not added twice.
        if (!items.contains(item)) {
            items.add(item);
        }
    }

    public void setDefaultCheckedIndex(int index) {
        this.defaultIndex = index;
    }

    public void setGORadioGroupSelectChangeListener(OnGORadioGroupSelectChangeListener listener) {
        this.changeListener = listener;
    }

    public interface OnGORadioGroupSelectChangeListener {
        void onSelectChange(int index);
    }
}
