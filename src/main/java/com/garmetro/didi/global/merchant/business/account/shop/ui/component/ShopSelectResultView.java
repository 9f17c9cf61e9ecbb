/*
 * Shows shop search results with a back control. Contractor header rows and shop rows are drawn by
 * two registered binders. Clicking a shop row asks the presenter to switch to that shop, and the
 * back control calls the listener passed in from the component. onCreate picks whether the back
 * control is visible from the app flag.
 */
package com.garmetro.didi.global.merchant.business.account.shop.ui.component;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopAccountMarker;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopItemModel;
import com.garmetro.didi.global.merchant.business.account.shop.ui.binder.ShopGroupTitleBinder;
import com.garmetro.didi.global.merchant.business.account.shop.ui.binder.ShopItemBinder;
import com.garmetro.didi.global.merchant.common.component.search.result.AbstractSearchResultView;

public class ShopSelectResultView extends AbstractSearchResultView<ShopAccountMarker, ShopSelectResultPresenter> {
    @BindView(R.id.merchant_cl_search_back)
    public View mSearchBack;

    /**
     * May be null; onClick checks it before calling onBack.
     */
    public ShopSelectResultComponent.OnBackListener backListener;

    public ShopSelectResultView(ShopSelectResultComponent.OnBackListener listener) {
        backListener = listener;
    }

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup rootView) {
        // With attachToRoot set to true, the layout is added to rootView and the inflater returns
        // rootView itself.
        return inflater.inflate(R.layout.merchant_component_search_result, rootView, true);
    }

    @Override
    public void initBinders() {
        // One binder per row type: ShopGroupTitleBinder draws contractor headers and
        // ShopItemBinder draws shops.
        registerBinder(new ShopGroupTitleBinder());
        registerBinder(new ShopItemBinder(getScopeContext()));
    }


    @Override
    public void onItemClick(ShopAccountMarker item, View view) {
        //这里切换商户信息
        if (item instanceof ShopItemModel) {
            getPresenter().onSwitchShop((ShopItemModel) item);
        }
    }

    @OnClick({R.id.merchant_cl_search_back})
    public void onClick(View button) {
        if(button.getId() == R.id.merchant_cl_search_back){
            if(backListener != null){
                backListener.onBack();
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The first callback shows the back control and the second hides it; the app flag decides
        // which one runs.
        ChannelSwitch.selectByAppFlag(null, o -> {
            ViewUtils.show(mSearchBack);
            return null;
        }, o -> {
            ViewUtils.hide(mSearchBack);
            return null;
        });
    }
}
