/*
 * Shows a list of item views as children, tags each with its position and forwards every click to
 * one listener together with the view last marked checked. The index-based setters look items up
 * through getChildAt, so they act on what setItems added, in list order. selectedView changes only
 * through setItemChecked with checked true; a click alone leaves it as it was.
 */
package com.didi.nova.assembly.ui.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckedTextView;

import java.util.List;

public class NovaFlowLayout extends BaseAudioPlayer {
    public View selectedView;
    public NovaFlowLayoutClickListener clickListener;

    public NovaFlowLayout(Context context) {
        super(context);
    }

    public NovaFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clears the current children first, so calling again replaces the items. Tag i is the index
     * later cast and handed to the listener, and any tag or click listener already on an item is
     * overwritten.
     */
    public void setItems(List<? extends View> items) {
        removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            final View item = items.get(i);
            item.setTag(i);
            addView(item);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at click time, so a listener set after setItems still
                    // receives clicks, and a null one drops them.
                    if (clickListener != null) {
                        clickListener.onClick((int) v.getTag(), v, selectedView);
                    }
                }
            });
        }
    }

    public View getItemView(int index) {
        return getChildAt(index);
    }

    /**
     * Unchecking does not clear selectedView, and a checked view that is not a CheckedTextView
     * still becomes selectedView.
     */
    public void setItemChecked(int index, boolean checked) {
        View target = getItemView(index);
        if (target != null && target instanceof CheckedTextView) {
            ((CheckedTextView) target).setChecked(checked);
        }
        if (checked && target != null) {
            selectedView = target;
        }
    }

    public void setItemEnabled(int index, boolean enabled) {
        View target = getItemView(index);
        if (target != null) {
            target.setEnabled(enabled);
        }
    }

    public void setClickListener(NovaFlowLayoutClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface NovaFlowLayoutClickListener<T> {
        void onClick(int index, T v, T selectedView);
    }
}
