/*
 * Renders an OrderEntriesKey row by handing its entries to a NewOrderTrackGroupView. The binder
 * only maps the key type to its layout and passes the data through, leaving all drawing of the
 * track to that view.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item;

import android.view.View;

import com.didi.global.merchant.foundation.widget.listview.BaseBinder;
import com.didi.global.merchant.foundation.widget.listview.BaseHolder;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.widget.NewOrderTrackGroupView;

import app.order.keys.OrderEntriesKey;
import app.order.keys.OrderKey;

public class OrderTrackItem extends BaseBinder<OrderKey> {

    @Override
    public Class<? extends OrderKey> bindDataType() {
        return OrderEntriesKey.class;
    }

    @Override
    public BaseHolder createItemHolder() {
        return new Holder();
    }

    private class Holder extends BaseHolder<OrderEntriesKey> {
        NewOrderTrackGroupView mOtgvTrack;

        @Override
        public int getLayoutId() {
            return R.layout.merchant_item_new_order_track;
        }

        @Override
        public void initView(View root) {
            mOtgvTrack = root.findViewById(R.id.merchant_custom_otgv_track);
        }

        @Override
        public void setData(OrderEntriesKey data) {
            // Each bind passes the key's full entries value; this holder keeps no other state
            // between binds.
            mOtgvTrack.setData(data.entries);
        }
    }
}
