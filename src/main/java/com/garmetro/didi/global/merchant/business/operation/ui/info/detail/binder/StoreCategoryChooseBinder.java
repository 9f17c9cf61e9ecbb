/*
 * Draws rows of a single-choice category list, where each row shows a category name and a radio
 * mark. Rows whose id is already chosen at another index are greyed and ignore taps. Selection
 * state lives in a SparseArray shared with the caller, keyed by category index with the chosen id
 * as value. bind reads it on every call, so changes the caller makes appear on the next rebind.
 * Taps on enabled rows reach the subclass through onItemClick.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail.binder;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder;
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder;
import com.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.widget.common.MerchantRadioView;
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity;

public abstract class StoreCategoryChooseBinder extends ItemBinder<CategoryItemEntity, StoreCategoryChooseBinder.ChooseItemHolder> {

    /**
     * Keyed by CategoryItemEntity.index, with the selected id as value. The array passed in is
     * kept by reference, not copied.
     */
    private SparseArray<String> mCurSelect;

    public StoreCategoryChooseBinder(final SparseArray<String> curSelect) {
        this.mCurSelect = curSelect;
    }

    /**
     * Scans every entry and returns true when the same id is stored under a different index.
     * Example: with {0:"a", 1:"b"}, an item with index 1 and id "a" returns true. An item with
     * index 0 and id "a" returns false, because its own slot is skipped.
     */
    private boolean selectedByOtherCategory(final CategoryItemEntity data) {
        for (int i = 0; i < mCurSelect.size(); i++) {
            if (data.index != mCurSelect.keyAt(i) && data.id.equals(mCurSelect.valueAt(i))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public Class<CategoryItemEntity> bindDataType() {
        return CategoryItemEntity.class;
    }

    @Override
    public void bind(final ChooseItemHolder holder, final CategoryItemEntity data) {
        if (data == null) {
            return;
        }
        final Context context = holder.mTvCategoryName.getContext();
        // Computed once per bind and captured by the click listener below, so a tap sees the
        // enabled state from the last bind.
        final boolean alreadySelected = selectedByOtherCategory(data);
        if (alreadySelected) {
            holder.mTvCategoryName.setTextColor(context.getResources().getColor(R.color.merchant_color_CCCCCC));
        } else {
            holder.mTvCategoryName.setTextColor(context.getResources().getColor(R.color.merchant_color_333333));
        }


        holder.mTvCategoryName.setText(data.name);
        final String selectedId = mCurSelect.get(data.index);
        // This only ever sets selected to true. An entity already marked selected keeps that flag
        // even after the array no longer holds its id.
        if (!TextUtils.isEmpty(selectedId) && data.id.equals(selectedId)) {
            data.selected = true;
        }
        if (data.selected) {
            holder.mRadioView.setState(true);
            holder.mRadioView.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the radio's space in the layout, unlike GONE.
            holder.mRadioView.setVisibility(View.INVISIBLE);
        }
        // A fresh listener replaces the previous one on each bind, so a recycled row does not act
        // on an earlier item's data.
        holder.itemView.setOnClickListener(view -> {
            if (alreadySelected) {
                return;
            }
            onItemClick(data);
        });
    }

    @Override
    public ChooseItemHolder create(final LayoutInflater inflater, final ViewGroup parent) {
        return new ChooseItemHolder(inflater.inflate(com.garmetro.didi.global.merchant.R.layout.merchant_item_operation_choose_category, parent, false));
    }

    public abstract void onItemClick(final CategoryItemEntity data);

    public static class ChooseItemHolder extends ItemViewHolder<CategoryItemEntity> {

        @BindView(com.garmetro.didi.global.merchant.R.id.merchant_tv_category_name)
        TextView mTvCategoryName;
        @BindView(com.garmetro.didi.global.merchant.R.id.merchant_custom_choose_category)
        MerchantRadioView mRadioView;

        public ChooseItemHolder(final View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
