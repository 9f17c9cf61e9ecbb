/*
 * Draws ListFilterItem rows for the merchant list view. The binder holds the row layout, the
 * bold-when-selected option and the data class it reports, and createItemHolder passes the layout
 * and the option to each new Holder. The holder binds its views with ButterKnife in initView. In
 * setData it writes the name, then sets the row's selected state, the marker's visibility and the
 * typeface from the item's selected flag.
 */
package com.garmetro.didi.global.merchant.common.widget.dropdownmenu.list;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.didi.global.merchant.foundation.widget.listview.BaseBinder;
import com.didi.global.merchant.foundation.widget.listview.BaseHolder;
import com.didi.rfusion.widget.RFTextView;
import com.garmetro.didi.global.merchant.R;

public class ListFilterBinder extends BaseBinder<ListFilterItem> {

    public int layoutId;
    public boolean selectedBold;
    public Class<? extends ListFilterItem> dataType;

    public ListFilterBinder(int layoutId, boolean selectedBold, Class<? extends ListFilterItem> dataType) {
        this.layoutId = layoutId;
        this.selectedBold = selectedBold;
        this.dataType = dataType;
    }

    /**
     * Returns the class given at construction. BaseListFilterViewModel supplies it from
     * getItemClass().
     */
    @Override
    public Class<? extends ListFilterItem> bindDataType() {
        return dataType;
    }

    @Override
    public BaseHolder<ListFilterItem> createItemHolder() {
        return new Holder(layoutId, selectedBold);
    }

    public static class Holder extends BaseHolder<ListFilterItem> {

        @BindView(R.id.merchant_tv_name)
        TextView mTvName;

        @BindView(R.id.merchant_custom_rfiv_selected)
        View mViewSelected;

        private int mLayoutId;
        private boolean mIsSelectedBold;

        public Holder(int layoutId, boolean isSelectedBold) {
            mLayoutId = layoutId;
            mIsSelectedBold = isSelectedBold;
        }

        @Override
        public int getLayoutId() {
            return mLayoutId;
        }

        @Override
        public void initView(View root) {
            ButterKnife.bind(this, root);
        }

        @Override
        public void setData(ListFilterItem data) {
            // A null item leaves the row's views as they were.
            if (data == null) {
                return;
            }
            mTvName.setText(data.getName());
            if (data.isSelected()) {
                mItemView.setSelected(true);
                mViewSelected.setVisibility(View.VISIBLE);
                // An RFTextView gets its weight through its int setTypeface overload. A plain
                // TextView gets it through the Typeface constants.
                if (mTvName instanceof RFTextView) {
                    if (mIsSelectedBold) {
                        ((RFTextView) mTvName).setTypeface(2);
                    } else {
                        ((RFTextView) mTvName).setTypeface(Typeface.NORMAL);
                    }
                } else {
                    if (mIsSelectedBold) {
                        mTvName.setTypeface(Typeface.DEFAULT_BOLD);
                    } else {
                        mTvName.setTypeface(Typeface.DEFAULT);
                    }
                }
            } else {
                // The marker is set to INVISIBLE rather than GONE, so it keeps its space and the
                // row does not shift when the selection changes.
                mItemView.setSelected(false);
                if (mTvName instanceof RFTextView) {
                    ((RFTextView) mTvName).setTypeface(Typeface.NORMAL);
                } else {
                    mTvName.setTypeface(Typeface.DEFAULT);
                }
                mViewSelected.setVisibility(View.INVISIBLE);
            }
        }
    }
}
