/*
 * Shows a list of string options in which any number of rows can be checked. setModel turns each
 * option into a row model, checked when the model's selected list contains it, and gives the rows
 * to an adapter whose inner binder draws them. A row click flips that row's flag, adds or removes
 * its text in selectedValues, tells the listener and redraws the row.
 */
package com.didi.global.merchant.foundation.widget.select;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.app.nova.support.view.recyclerview.adapter.SimpleRecyclerAdapter;
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder;
import com.didi.app.nova.support.view.recyclerview.decorator.ItemDecorator;
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView;
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager;
import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.widget.ListDividerDecoration;

import util.CollectionUtils;
import merchant.ui2.MerchantItemHolder;
import merchant.ui2.MerchantItemModel;

import java.util.ArrayList;
import java.util.List;

public class MultipleSelectView extends NovaRecyclerView {

    public SimpleRecyclerAdapter<MerchantItemModel, MultipleSelectBinder> adapter;
    public List<MerchantItemModel> items =  new ArrayList<>();
    public OnSelectListener listener;
    /**
     * Current selection by option text. setModel fills it and row clicks change it, and the
     * listener receives this same list object.
     */
    public List<String> selectedValues;
    public String style;

    public MultipleSelectView(Context context) {
        super(context);
        style = SelectStyle.STYLE_LARGE;
        selectedValues = new ArrayList<>();
        init(context);
    }

    public MultipleSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        style = SelectStyle.STYLE_LARGE;
        selectedValues = new ArrayList<>();
        init(context);
    }

    public MultipleSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        style = SelectStyle.STYLE_LARGE;
        selectedValues = new ArrayList<>();
        init(context);
    }

    private void init(Context context) {
        int divider = ViewUtils.getColor(getContext(), R.color.merchant_color_EEEEEE);
        // Rounds the one-pixel dimension up, so a positive fraction such as 0.5 becomes 1 and the
        // divider does not truncate to 0.
        int dividerHeigh = (int) Math.ceil(ViewUtils.getDimension(getContext(), R.dimen.merchant_1px));
        ListDividerDecoration decoration = new ListDividerDecoration(divider, dividerHeigh);
        adapter = new SimpleRecyclerAdapter<>(new MultipleSelectBinder(decoration));
        setAdapter(adapter);
        setLayoutManager(new NovaLinearLayoutManager(context));
        setItemDecorationEnable(true);
    }

    /**
     * A null model or an empty option list returns early and leaves the current rows and selection
     * as they were. Otherwise both are rebuilt: options [A, B, C] with selected [B] give three
     * rows with only B checked. Selected values that are not among the options stay in
     * selectedValues and reach the listener.
     */
    public void setModel(SelectModel model) {
        if (model == null || CollectionUtils.isEmpty(model.getOptions())) {
            return;
        }
        items.clear();
        selectedValues.clear();
        if (model.getSelected() != null) {
            selectedValues.addAll(model.getSelected());
        }
        for (String option : model.getOptions()) {
            MerchantItemModel item = new MerchantItemModel();
            item.subtitle = option;
            item.selected = selectedValues.contains(option);
            items.add(item);
        }
        adapter.setData(items);
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.listener = listener;
    }

    public void setStyle(String style) {
        this.style = style;
        adapter.notifyDataSetChanged();
    }

    /**
     * Inner, non-static binder, so it reads the enclosing view's items, selectedValues, style and
     * listener directly.
     */
    public class MultipleSelectBinder extends ItemBinder<MerchantItemModel, MerchantItemHolder> {

        public MultipleSelectBinder(@NonNull ItemDecorator itemDecorator) {
            super(itemDecorator);
        }

        @Override
        public Class<MerchantItemModel> bindDataType() {
            return MerchantItemModel.class;
        }

        @Override
        public void bind(MerchantItemHolder holder, MerchantItemModel dataItem) {
            holder.contentView.setText(dataItem.subtitle);
            holder.checkedIcon.setVisibility(dataItem.selected ? View.VISIBLE : View.GONE);
            holder.rootLayout.setSelected(dataItem.selected);
            // Toggles this row and keeps selectedValues in step with it. A checked row removes its
            // text and an unchecked one appends its text, so after the initial values the list
            // follows click order.
            holder.rootLayout.setOnClickListener(v -> {
                if (dataItem.selected) {
                    dataItem.selected = false;
                    selectedValues.remove(dataItem.subtitle);
                }else {
                    dataItem.selected = true;
                    selectedValues.add(dataItem.subtitle);
                }
                // The position is looked up when the click happens, not captured at bind time. The
                // listener runs before the row is redrawn.
                int position = items.indexOf(dataItem);
                if (listener != null){
                    listener.onSelect(selectedValues, dataItem.subtitle, dataItem.selected, position);
                }
                adapter.notifyItemChanged(position);
            });
        }

        @Override
        public MerchantItemHolder create(LayoutInflater inflater, ViewGroup parent) {
            View view = null;
            // Only STYLE_SMALL gets the small layout; every other style, STYLE_MAX included, uses
            // the large one.
            if (style.equals(SelectStyle.STYLE_SMALL)) {
                view = inflater.inflate(R.layout.merchant_item_select_small, parent, false);
            } else {
                view = inflater.inflate(R.layout.merchant_item_select_large, parent, false);
            }
            return new MerchantItemHolder(view);
        }
    }

    /**
     * selected is the live selectedValues list, clickOne is the clicked text, selecteState is its
     * new state and position is its row index.
     */
    public interface OnSelectListener {
        void onSelect(List<String> selected, String clickOne, boolean selecteState, int position);
    }
}
