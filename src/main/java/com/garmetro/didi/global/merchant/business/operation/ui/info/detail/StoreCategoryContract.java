/*
 * Drives a store's three-level category screen under an MVP split. The view is a list page of
 * CategoryEntity rows that can show data, a load error, a blocking loading indicator, a picker
 * dialog and one refreshed row. The presenter loads the rows, fetches the choices for a clicked
 * row, remembers that row and the picked ids, and submits a new choice.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail;

import android.util.SparseArray;

import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity;

import java.util.List;

public interface StoreCategoryContract {

    abstract class View extends BaseListPage<CategoryEntity, Presenter> {

        public abstract void showCategoryChooseDialog(List<CategoryItemEntity> list);

        public abstract void showData(List<CategoryEntity> list);

        public abstract void showLoadError(int errNo, String message);

        public abstract void showLoading();

        public abstract void hideLoading();

        public abstract void updateItem(CategoryEntity category);
    }

    abstract class Presenter extends HostPagePresenter<View> {

        public abstract void loadData();

        public abstract void requestCategoryList(CategoryEntity entity);

        /**
         * Returns the row last passed to requestCategoryList, which the view reads for the picker
         * title.
         */
        public abstract CategoryEntity getClickCategory();

        public abstract void updateCategoryName(CategoryItemEntity entity);

        /**
         * Maps category level (1 to 3) to the chosen category id, so the picker can mark what is
         * already selected.
         */
        public abstract SparseArray<String> getCurSelect();

    }

}
