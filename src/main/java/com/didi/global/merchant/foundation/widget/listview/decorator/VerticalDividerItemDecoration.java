/*
 * Thin subclass that passes a divider color and height straight to SimpleItemDecorator and adds no
 * behavior of its own.
 */
package com.didi.global.merchant.foundation.widget.listview.decorator;

import androidx.annotation.ColorInt;

import com.didi.app.nova.support.view.recyclerview.decorator.SimpleItemDecorator;

public class VerticalDividerItemDecoration extends SimpleItemDecorator {
    public VerticalDividerItemDecoration(@ColorInt int color, int height) {
        super(color, height);
    }

}
