/*
 * One radio row: a label next to a GORadioGroupButton, inflated from go_radio_item. A tap anywhere
 * on the row is sent to the button's OnSelectListener, so the label area acts like the circle
 * itself. Selection state, index and toggle are all passed on to the inner button, which
 * GORadioGroup drives.
 */
package com.didi.global.globalone.radio;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.didi.global.globalone.R;
import com.didi.global.globalone.font.size_adapter.CustomFontSizeTextView;

public class GORadioItem extends RelativeLayout {
    public TextView titleView;
    public GORadioGroupButton radioButton;

    public GORadioItem(Context context) {
        super(context);
        init(context);
    }

    public GORadioItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GORadioItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.go_radio_item, this);
        titleView = view.findViewById(R.id.radio_text);
        radioButton = view.findViewById(R.id.radio_group);

        // The cast requires radio_text in the layout to be a CustomFontSizeTextView; the default
        // size is 16, while the notification title uses 14.
        CustomFontSizeTextView fontSizeTextView = (CustomFontSizeTextView) titleView;
        fontSizeTextView.setDefaultFontSize(16.0f);

        // Calls super directly to set the row's own click handling. The listener is read at click
        // time, so a listener bound later by the group is still used.
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GORadioGroupButton.OnSelectListener listener = radioButton.getSelectListener();
                // no listener until the group has bound this item
                if (listener != null) {
                    listener.onSelect(radioButton, v);
                }
            }
        });
    }

    /**
     * The row has no selected state of its own; it is stored on the inner button's icon.
     */
    @Override
    public void setSelected(boolean selected) {
        radioButton.setSelected(selected);
    }

    @Override
    public boolean isSelected() {
        return radioButton.isSelected();
    }

    public void setIndex(int index) {
        radioButton.setIndex(index);
    }

    public void setText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    public void setOnSelectListener(GORadioGroupButton.OnSelectListener mOnSelectListener) {
        radioButton.setOnSelectListener(mOnSelectListener);
    }

    /**
     * The view is passed through because the button's toggle checks whether it is pressed.
     */
    public void toggle(View v) {
        radioButton.toggle(v);
    }
}
