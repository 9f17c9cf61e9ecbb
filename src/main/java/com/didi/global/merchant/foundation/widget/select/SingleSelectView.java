/*
 * Shows a list of prepared row models in which choosing one row unchecks all the others. setModel
 * copies the given rows into the view's own list and hands that list to the adapter. The selection
 * lives in each row's selected flag, not in a separate field. A row can be chosen by tapping it,
 * by passing the row object or by passing a label. Each of these paths clears the other flags,
 * tells the listener the row and its index, and redraws the whole list. A static binder holds a
 * reference back to this view to reach its items, style, listener and adapter.
 */
package com.didi.global.merchant.foundation.widget.select;

import android.content.Context;
import android.text.TextUtils;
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
import merchant.ui2.MerchantItemModel;
import merchant.ui2.MerchantTipItemHolder;

import java.util.ArrayList;
import java.util.List;

public class SingleSelectView extends NovaRecyclerView {

    public SimpleRecyclerAdapter<MerchantItemModel, SingleSelectBinder> adapter;
    public String style;
    /**
     * This list is the view's own, but the row objects belong to the caller, so selection changes
     * are written into the caller's models too.
     */
    public List<MerchantItemModel> items =  new ArrayList<>();
    public OnSelectListener listener;

    public SingleSelectView(Context context) {
        super(context);
        style = SelectStyle.STYLE_LARGE;
        init(context);
    }

    public SingleSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        style = SelectStyle.STYLE_LARGE;
        init(context);
    }

    public SingleSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        style = SelectStyle.STYLE_LARGE;
        init(context);
    }

    private void init(Context context) {
        int divider = ViewUtils.getColor(getContext(), R.color.merchant_color_EEEEEE);
        int height = (int) Math.ceil(ViewUtils.getDimension(getContext(), R.dimen.merchant_1px));
        ListDividerDecoration decoration = new ListDividerDecoration(divider, height);
        adapter = new SimpleRecyclerAdapter<>();
        // The binder is static and has no enclosing instance, so it receives this view as an
        // argument.
        adapter.registerBinder(new SingleSelectBinder(decoration, this));
        setAdapter(adapter);
        setLayoutManager(new NovaLinearLayoutManager(context));
        setItemDecorationEnable(true);
    }

    /**
     * A null model or an empty item list returns early and keeps the current rows. The rows'
     * selected flags are kept as given, so the model decides what starts checked.
     */
    public void setModel(SingleSelectModel model) {
        if (model == null || CollectionUtils.isEmpty(model.getItems())) {
            return;
        }
        items.clear();
        items.addAll(new ArrayList<>(model.getItems()));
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
     * A row that is not in the list is ignored and no callback fires. Otherwise only the row that
     * is the same object as model stays checked. The list is redrawn first, then the listener gets
     * the row and its index.
     */
    public void setSelectedModel(MerchantItemModel model) {
        if (!items.contains(model)) {
            return;
        }
        for (MerchantItemModel item : items) {
            item.selected = item == model;
        }
        adapter.notifyDataSetChanged();
        if (listener != null) {
            listener.onSelect(model, items.indexOf(model));
        }
    }

    /**
     * Selects the first row whose label equals the text. With no match nothing changes and no
     * callback fires.
     */
    public void setSelectedModel(String model) {
        // 按 label 匹配
        MerchantItemModel target = null;
        for (MerchantItemModel item : items) {
            if (TextUtils.equals(item.label, model)) {
                target = item;
                break;
            }
        }
        if (target == null) {
            return;
        }
        setSelectedModel(target);
    }

    /**
     * model is the row now checked and index is its position in items.
     */
    public interface OnSelectListener {
        void onSelect(MerchantItemModel model, int index);
    }

    public static class SingleSelectBinder extends ItemBinder<MerchantItemModel, MerchantTipItemHolder<MerchantItemModel>> {

        private SingleSelectView mView;

        public SingleSelectBinder(@NonNull ItemDecorator itemDecorator, SingleSelectView view) {
            super(itemDecorator);
            mView = view;
        }

        @Override
        public Class<MerchantItemModel> bindDataType() {
            return MerchantItemModel.class;
        }

        @Override
        public void bind(MerchantTipItemHolder<MerchantItemModel> holder, MerchantItemModel dataItem) {
            holder.contentView.setText(dataItem.subtitle);
            holder.checkedIcon.setVisibility(dataItem.selected ? View.VISIBLE : View.GONE);
            holder.rootLayout.setSelected(dataItem.selected);
            // A tip is shown only for a checked row with non-empty tip text; unchecked rows keep
            // the text but hide it.
            if (TextUtils.isEmpty(dataItem.tip)){
                holder.tipView.setVisibility(View.GONE);
            }else {
                holder.tipView.setText(dataItem.tip);
                if (dataItem.selected) {
                    holder.tipView.setVisibility(View.VISIBLE);
                }else {
                    holder.tipView.setVisibility(View.GONE);
                }
            }
            // Tapping the already checked row does nothing, so a tap can never leave the list with
            // no row checked. Otherwise every row is cleared and this one is checked. The listener
            // is told, and only then is the whole list redrawn, because the previously checked row
            // changed too.
            holder.rootLayout.setOnClickListener(v -> {
                if (dataItem.selected) {
                    return;
                }
                for (MerchantItemModel i : ((SingleSelectView)mView).items) {
                    i.selected = false;
                }
                dataItem.selected = true;
                if (((SingleSelectView)mView).listener != null){
                    ((SingleSelectView)mView).listener.onSelect(dataItem, ((SingleSelectView)mView).items.indexOf(dataItem));
                }
                ((SingleSelectView)mView).adapter.notifyDataSetChanged();
            });
        }

        @Override
        public MerchantTipItemHolder<MerchantItemModel> create(LayoutInflater inflater, ViewGroup parent) {
            View view = null;
            // STYLE_SMALL, STYLE_LARGE and STYLE_MAX each map to their own layout. The style is
            // read when a holder is created, not when it is bound.
            if (((SingleSelectView)mView).style.equals(SelectStyle.STYLE_SMALL)) {
                view = inflater.inflate(R.layout.merchant_item_select_small, parent, false);
            } else if (((SingleSelectView)mView).style.equals(SelectStyle.STYLE_LARGE)) {
                view = inflater.inflate(R.layout.merchant_item_select_large, parent, false);
            } else if (((SingleSelectView)mView).style.equals(SelectStyle.STYLE_MAX)) {
                view = inflater.inflate(R.layout.merchant_item_select_max, parent, false);
            }
            return new MerchantTipItemHolder<>(view);
        }
    }
}
