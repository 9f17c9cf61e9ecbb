/*
 * Supplies a drop-down list filter whose items are CallingCodeEntity rows fetched through
 * ShopOperationDomain.loadOperationItems. The base view model drives it: each onRefresh starts a
 * fetch. The callback either hands a fresh ArrayList of the results to applyAllData or passes the
 * failure's code and message to showRefreshError. The host scope from the constructor is the one
 * handed to each request.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.phone;

import android.content.Context;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain;
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.DropDownMenu;
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.list.BaseListFilterViewModel;
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.list.ListFilterItem;

import app.staff.model.CallingCodeEntity;

import java.util.ArrayList;
import java.util.List;

public class CallingCodeFilterViewModel extends BaseListFilterViewModel {
    /**
     * Scope passed to loadOperationItems on every loadCallingCodes call.
     */
    public ScopeContext host;

    public CallingCodeFilterViewModel(Context context, ScopeContext host, DropDownMenu dropDownMenu) {
        super(context, dropDownMenu);
        this.host = host;
    }

    @Override
    public Class<? extends ListFilterItem> getItemClass() {
        return CallingCodeEntity.class;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.merchant_item_dropdownmenu_filter_list2;
    }

    @Override
    public int getViewLayoutId() {
        return R.layout.merchant_layout_dropdownmenu_filter_list_view_no_line;
    }

    @Override
    public void onRefresh() {
        // A refresh always goes back to the network; no earlier result is reused here.
        loadCallingCodes();
    }

    @Override
    public boolean isSelectedBold() {
        return false;
    }

    public void loadCallingCodes() {
        ShopOperationDomain.loadOperationItems(host, new BaseRpcCallback<List<CallingCodeEntity>>() {
            @Override
            public void onRpcSuccess(List<CallingCodeEntity> callingCodes) {
                // The results are copied into a new ArrayList before applyAllData receives them,
                // so the base class holds a list separate from the one the callback was given.
                applyAllData(new ArrayList<>(callingCodes), false);
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                // The base callback's own failure handling runs first, then the same exception's
                // code and message are passed to showRefreshError.
                super.onRpcFailure(e);
                showRefreshError(e.getCode(), e.getMessage());
            }
        });
    }

}
