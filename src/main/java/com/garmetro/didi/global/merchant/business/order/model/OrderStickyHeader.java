/*
 * Sticky list header model that carries label strings and a visible flag, which starts true.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import com.didi.global.merchant.foundation.widget.listview.listener.BaseStickyHeader;

import java.util.List;

public class OrderStickyHeader extends BaseModel implements BaseStickyHeader {
    public boolean visible = true;
    public List<String> labels;
}
