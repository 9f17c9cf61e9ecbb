/*
 * Loads the new-store support data when the presenter is created and pushes it into the check-list
 * view. A loading indicator is shown before the repository request and hidden on both success and
 * failure. On success the view's bindData fills the page. On failure only an error is logged and
 * the page keeps its unfilled layout.
 */
package com.garmetro.didi.global.merchant.business.account.shop.newstore.checklist;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreModel;

import logging.Logger2;

/**
 * 新店扶持 - 新店任务列表页 Presenter
 */
public class NewStoreCheckListPresenter extends HostPagePresenter<NewStoreCheckListView> {

    public Logger2 logger = Logger2.getLogger("NewStore");

    @Override
    public void onCreate() {
        super.onCreate();
        // Starts the fetch only after super.onCreate has run, since the request uses
        // getScopeContext from the base presenter.
        initData();
    }

    private void initData() {
        MerchantLoading.showDefault();
        RepoFactory.getRepo(MerchantRepo.class).fetchNewStore(getScopeContext(), new BaseRpcCallback<NewStoreModel>() {
            @Override
            public void onRpcSuccess(NewStoreModel entity) {
                // Hides the loading indicator before binding, so it is already gone if bindData
                // hits bad data and swallows the error.
                MerchantLoading.hide();
                getLogicView().bindData(entity);
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                // Lets the base callback apply its default failure handling first; this override
                // only adds hiding the indicator and logging.
                super.onRpcFailure(e);
                MerchantLoading.hide();
                logger.error("获取新店扶持信息失败getNewStoreInfo()");
            }
        });
    }
}
