/*
 * Loads the store's main, second and third category into three list rows and lets the user replace
 * one through a picker. Clicking a row calls requestCategoryList, which records the row and
 * fetches the choices. The view's confirm button then calls updateCategoryName, which sends the
 * chosen id for that row's level and, on success, renames the row. clickCategory and curSelect are
 * shared between these steps and the view. So the rename only reaches a row after
 * requestCategoryList has run.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail;

import android.text.TextUtils;
import android.util.SparseArray;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain;
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryListEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.ThreeLevelCategoryEntity;
import app.repo.RepoProvider;

import java.util.ArrayList;
import java.util.List;

public class StoreCategoryPresenter extends StoreCategoryContract.Presenter {

    /**
     * Row whose picker is open; null until the first requestCategoryList, and then the rename step
     * only records the id.
     */
    private CategoryEntity clickCategory;
    /**
     * Level-to-id map. This presenter only puts into it, so a level keeps its last known id until
     * it is overwritten.
     */
    private SparseArray<String> curSelect = new SparseArray<>();

    @Override
    public CategoryEntity getClickCategory() {
        return clickCategory;
    }

    @Override
    public SparseArray<String> getCurSelect() {
        return curSelect;
    }

    @Override
    public void loadData() {
        // On failure the view shows the error in place of the list, unless the page is already
        // destroyed.
        ShopOperationDomain.queryStoreSettings(getScopeContext(), new BaseRpcCallback<ThreeLevelCategoryEntity>() {
            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                if (isDestroyed()) {
                    return;
                }
                getLogicView().showLoadError(e.getCode(), e.getMessage());
            }

            @Override
            public void onRpcSuccess(ThreeLevelCategoryEntity entity) {
                // A null result still clears the list by showing an empty one.
                if (entity == null) {
                    getLogicView().showData(new ArrayList<CategoryEntity>());
                    return;
                }
                // All three rows are always added, even when an id is empty. Only non-empty ids
                // enter curSelect: a main id "12" with an empty second id gives curSelect {1:
                // "12"} but still three rows.
                List<CategoryEntity> list = new ArrayList<>();
                if (!TextUtils.isEmpty(entity.mainCategory.id)) {
                    curSelect.put(1, entity.mainCategory.id);
                }
                list.add(new CategoryEntity(1,
                        getContext().getString(R.string.merchant_store_info_category_1), entity.mainCategory.name, entity.mainCategory.id));

                if (!TextUtils.isEmpty(entity.secondCategory.id)) {
                    curSelect.put(2, entity.secondCategory.id);
                }
                list.add(new CategoryEntity(2,
                        getContext().getString(R.string.merchant_store_info_category_2), entity.secondCategory.name, entity.secondCategory.id));

                if (!TextUtils.isEmpty(entity.thirdCategory.id)) {
                    curSelect.put(3, entity.thirdCategory.id);
                }
                list.add(new CategoryEntity(3,
                        getContext().getString(R.string.merchant_store_info_category_2), entity.thirdCategory.name, entity.thirdCategory.id));

                getLogicView().showData(list);
            }
        });
    }

    @Override
    public void requestCategoryList(final CategoryEntity entity) {
        // Recorded before the request so the dialog title and the later rename both refer to this
        // row.
        clickCategory = entity;
        getLogicView().showLoading();
        ShopOperationDomain.queryOperationList(getScopeContext(), new BaseRpcCallback<CategoryListEntity>() {
            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                // Loading is hidden on both outcomes; a failure opens no dialog.
                getLogicView().hideLoading();
            }

            @Override
            public void onRpcSuccess(CategoryListEntity listEntity) {
                getLogicView().hideLoading();
                // With no list nothing is shown; the loading indicator is already hidden.
                if (listEntity == null || listEntity.categories == null) {
                    return;
                }

                // Stamps each choice with the clicked row's level, so the item later confirmed
                // carries it into updateCategoryName. Clicking the level 2 row sets every choice's
                // index to 2.
                for (int i = 0; i < listEntity.categories.size(); i++) {
                    listEntity.categories.get(i).index = entity.level;
                }

                getLogicView().showCategoryChooseDialog(listEntity.categories);
            }
        });
    }

    @Override
    public void updateCategoryName(final CategoryItemEntity entity) {
        getLogicView().showLoading();
        // The level (entity.index) and the category id are sent together, so the stamping in
        // requestCategoryList must have run on this item.
        ShopOperationDomain.requestOperationStatus(getScopeContext(), entity.index, entity.id, new BaseRpcCallback<Object>() {
            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                getLogicView().hideLoading();
            }

            @Override
            public void onRpcSuccess(Object obj) {
                getLogicView().hideLoading();
                // Stored before the null check, so the picked id is kept even when no row can be
                // renamed.
                curSelect.put(entity.index, entity.id);
                if (clickCategory == null) {
                    return;
                }
                clickCategory.name = entity.name;
                getLogicView().updateItem(clickCategory);
                // Only a new main category (level 1) is pushed to the shop operation repo's status
                // message stream.
                if (entity.index == 1) {
                    RepoProvider.getShopOperationRepo().getStatusMessage().onNext(entity.name);
                }
            }
        });
    }

}
