/*
 * Registers the new-store task list page under the route name shopNewStoreCheckList and builds a
 * fresh presenter and view pair through BaseMvpPage's factory hooks.
 */
package com.garmetro.didi.global.merchant.business.account.shop.newstore.checklist;

import android.view.View;

import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;

import route.PageRoute;

/**
 * 新店扶持 - 新店任务列表页
 */
@PageRoute("shopNewStoreCheckList")
public class NewStoreCheckListPage extends BaseMvpPage<NewStoreCheckListView, NewStoreCheckListPresenter> {

    @Override
    public boolean needMerchantTitleBar() {
        // Asks for the shared merchant title bar. The view still decides in initMerchantTitleBar
        // whether to show that bar or its own in-layout title.
        return true;
    }

    @Override
    public NewStoreCheckListPresenter createP() {
        return new NewStoreCheckListPresenter();
    }

    @Override
    public NewStoreCheckListView createV(View contentView) {
        // The view inflates its own layout in inflateLayout, so contentView is not passed on.
        NewStoreCheckListView view = new NewStoreCheckListView();
        return view;
    }
}
