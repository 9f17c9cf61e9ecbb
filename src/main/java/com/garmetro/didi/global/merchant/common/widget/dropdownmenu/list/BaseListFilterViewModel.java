/*
 * Shows a drop-down menu filter as a list of ListFilterItem rows and keeps track of which row is
 * chosen. createView inflates the layout, makes this object the list's click and refresh listener,
 * adds a diff rule that compares only the selected flag, and registers the row binder. listView
 * stays null until createView runs, so the data and selection methods that use it need createView
 * to run first. applyAllData marks each incoming item by comparing it with selectedItem and then
 * hands the list to the view. onItemClick closes the menu, writes the choice into the tab, stores
 * it and passes it to the optional listener.
 */
package com.garmetro.didi.global.merchant.common.widget.dropdownmenu.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.didi.global.merchant.foundation.widget.listview.MerchantListView;
import com.didi.global.merchant.foundation.widget.listview.listener.OnDiffListener;
import com.didi.global.merchant.foundation.widget.listview.listener.OnItemClickListener;
import com.didi.global.merchant.foundation.widget.listview.listener.PullToRefreshListener;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.DropDownMenu;
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.DropDownMenuFilter;

import java.util.List;

public abstract class BaseListFilterViewModel extends DropDownMenuFilter<ListFilterItem>
        implements FilterListView<ListFilterItem>, OnItemClickListener<ListFilterItem>, PullToRefreshListener {
    public MerchantListView<ListFilterItem> listView;
    public ListFilterItem selectedItem;
    public IOnFilterItemClickListener filterItemClickListener;

    public BaseListFilterViewModel(Context context, DropDownMenu menu) {
        super(context, menu);
    }

    @Override
    public void setAllData(List<ListFilterItem> allData) {
        // Always appends, because it delegates with isAppend set to true.
        applyAllData(allData, true);
    }

    @Override
    public void applyAllData(List<ListFilterItem> allData, boolean isAppend) {
        // Every item's flag is rewritten, so flags left over from an earlier choice are cleared.
        // For example, with items A, B and C and a selection equal to B, only B ends up with
        // selected set to true.
        for (ListFilterItem o : allData) {
            if (o.equals(getSelectedItem())) {
                o.setSelected(true);
            } else {
                o.setSelected(false);
            }
        }
        listView.setAllData(allData, isAppend);
    }

    @Override
    public void notifyDataChanged() {
        listView.notifyDataChanged();
    }

    @Override
    public void showRefreshError(int error, String errMsg) {
        listView.showRefreshError(error, errMsg);
    }

    @Override
    public View createView(Context context, ViewGroup menuView) {
        // The layout is inflated with no parent, so the root's layout_ attributes from XML are not
        // applied here. It uses the stored this.context, not the context argument.
        View root = LayoutInflater.from(this.context).inflate(getViewLayoutId(), null);
        listView = root.findViewById(R.id.merchant_custom_lv_filter);
        listView.setOnItemClickListener(BaseListFilterViewModel.this);
        listView.setOnRefreshListener(this);
        // Two items count as having the same contents whenever their selected flags match, so only
        // a change in selection makes a row rebind. No payload is given, so a changed row is bound
        // again in full.
        listView.setOnDiffListener(new OnDiffListener<ListFilterItem>() {
            @Override
            public Object getChangePayload(ListFilterItem oldItem, ListFilterItem newItem) {
                return null;
            }

            @Override
            public boolean areContentsTheSame(ListFilterItem oldItem, ListFilterItem newItem) {
                return oldItem.isSelected() == newItem.isSelected();
            }
        });
        // Runs after the listeners are set, and uses the overridable layout, bold and item-class
        // hooks.
        registerBinder();
        return root;
    }


    /**
     * Subclasses can override this to register a different binder in place of ListFilterBinder.
     */
    public void registerBinder() {
        listView.registerBinder(new ListFilterBinder(getItemLayoutId(), isSelectedBold(), getItemClass()));
    }

    /**
     * Hook that subclasses can override to return false, which keeps selected rows at normal
     * weight.
     */
    public boolean isSelectedBold() {
        return true;
    }


    @Override
    public void onItemClick(ListFilterItem data, View itemView) {
        // A null item is ignored and the menu stays open.
        if (data == null) {
            return;
        }
        DropDownMenu menu = getDropDownMenu();

        menu.dismiss();
        // Writes getUrl() into this filter's tab. For a ListFilterItem, getUrl() is the item's
        // name.
        menu.updateTab(data.getUrl(), data.isEnabled(), getPosition());
        // Only the field is updated here. Each row's selected flag is worked out again the next
        // time applyAllData runs.
        selectedItem = data;
        if (filterItemClickListener != null) {
            filterItemClickListener.onFilterItemClick(data);
        }
    }

    /**
     * Pull-to-refresh does nothing in this class.
     */
    @Override
    public void onRefresh() {

    }

    public Class<? extends ListFilterItem> getItemClass() {
        return ListFilterItem.class;
    }

    public int getViewLayoutId() {
        return R.layout.merchant_layout_dropdownmenu_filter_list_view;
    }

    public int getItemLayoutId() {
        return R.layout.merchant_item_dropdownmenu_filter_list;
    }


    @Override
    public void clearSelection() {
        // Clears the flag on the stored item and pushes that single item to the list so its row
        // redraws. With no selection, it only resets the field.
        if (selectedItem != null) {
            selectedItem.setSelected(false);
            listView.updateData(selectedItem);
        }
        selectedItem = null;
    }

    @Override
    public void setSelectedItem(ListFilterItem o) {
        // Only stores the item. The rows show the new selection the next time data is applied.
        this.selectedItem = o;
    }

    @Override
    public ListFilterItem getSelectedItem() {
        return selectedItem;
    }

    public void setOnFilterItemClickListener(IOnFilterItemClickListener listener) {
        filterItemClickListener = listener;
    }

    /**
     * Called after the menu has closed and the tab has been updated for the chosen item.
     */
    public interface IOnFilterItemClickListener {
        void onFilterItemClick(ListFilterItem filterItem);
    }
}
