/*
 * Supplies the list with rows for NavigationItem data on the pad navigation page. createItemHolder
 * makes an ItemHolder, whose initView binds the name and red-dot views into its fields; setData
 * then fills them from one item, setting the name, a typeface and selected state that follow
 * data.selected, and the dot's visibility.
 */
package com.garmetro.didi.global.merchant.common.page.pad.navigation.binder;

import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.didi.global.merchant.foundation.widget.listview.BaseBinder;
import com.didi.global.merchant.foundation.widget.listview.BaseHolder;
import com.didi.go_design.widget.badge.GOBadge;
import com.didi.rfusion.widget.RFTextView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.NavigationItem;

public class NavigationItemBinderPad extends BaseBinder<NavigationItem> {

    @Override
    public Class<? extends NavigationItem> bindDataType() {
        return NavigationItem.class;
    }

    @Override
    public BaseHolder createItemHolder() {
        return new ItemHolder();
    }

    public static class ItemHolder extends BaseHolder<NavigationItem> {

        @BindView(R.id.merchant_tv_name)
        RFTextView mTvName;

        @BindView(R.id.merchant_view_point)
        GOBadge mRbRedDot;

        @Override
        public int getLayoutId() {
            return R.layout.merchant_item_base_navigation_page_pad;
        }

        @Override
        public void initView(View view) {
            // Must run before setData, since the bound fields stay null until then.
            ButterKnife.bind(this, view);
        }

        @Override
        public void setData(NavigationItem data) {
            // Null data returns early and leaves the views showing whatever they last held.
            if (data == null) {
                return;
            }

            // name
            mTvName.setText(data.name);
            mTvName.setTypeface(data.selected ? 2 : 0);
            // selected
            mItemView.setSelected(data.selected);
            // red dot
            mRbRedDot.setVisibility(data.hasRedDot() ? View.VISIBLE : View.GONE);
        }
    }

}
