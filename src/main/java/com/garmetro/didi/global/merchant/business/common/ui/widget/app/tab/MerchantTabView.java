/*
 * Builds a tab item from an inflated layout that holds a title label and a number bubble. The
 * title and the bubble background come from XML attributes when they are given. The constructors
 * read those attributes before calling init(), because init() applies title and bubbleBackground
 * to the views it inflates. setNumber hides the bubble for counts of zero or below, and selection
 * state is passed to the title label.
 */
package com.garmetro.didi.global.merchant.business.common.ui.widget.app.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.widget.NumBubbleTextView;
import com.garmetro.didi.global.merchant.R;

/**
 * Tab View
 *
 */
public class MerchantTabView extends FrameLayout {
    public TextView nameView;
    public NumBubbleTextView numberView;

    public int bubbleBackground;
    public String title;


    /**
     * Selection is forwarded to the title label only, so its selector styling follows the tab; the
     * frame's own selected state is left unchanged.
     */
    @Override
    public void setSelected(boolean selected) {
        nameView.setSelected(selected);
    }


    public MerchantTabView(Context context) {
        this(context, null);
    }

    public MerchantTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public MerchantTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With no attributes, such as when the view is built in code, title stays null and
        // bubbleBackground stays 0 when init() applies them.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs,
                    R.styleable.MerchantTabView);

            if (typedArray != null) {
                title = typedArray.getString(1);
                // If the attribute is not set, the bubble falls back to the green bubble shape.
                bubbleBackground = typedArray.getResourceId(0, com.didi.global.merchant.R.drawable.merchant_shape_num_bubble_green);
                typedArray.recycle();
            }
        }

        // Must run after the attribute block, since init() reads title and bubbleBackground.
        init();
    }

    /**
     * 初始化布局
     */
    public final void init() {
        inflate(getContext(), R.layout.merchant_layout_tab_item_app, this);

        nameView = (TextView) findViewById(R.id.merchant_tv_name);
        numberView = (NumBubbleTextView) findViewById(R.id.merchant_custom_tv_number);

        nameView.setText(title);
        ViewUtils.setBackgroundRes(numberView, bubbleBackground);
    }

    /**
     * Set Number
     *
     * @param number
     */
    public void setNumber(int number) {
        numberView.setNum(number);

        // For example, setNumber(0) or setNumber(-2) gives GONE and setNumber(3) gives VISIBLE;
        // the number is still passed to the bubble in every case.
        if (number <= 0) {
            numberView.setVisibility(GONE);
        } else {
            numberView.setVisibility(VISIBLE);
        }
    }
}
