/*
 * Renders the store category rows and turns user actions into presenter calls. A refresh loads the
 * rows, a row click asks for that row's choices, and the presenter answers with
 * showCategoryChooseDialog. The dialog's confirm button passes the selected item back to
 * updateCategoryName. Loading is shown as a blocking overlay on the dialog controller while the
 * presenter's requests run.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.category.DishCategoryDialogData;
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity;
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.binder.StoreCategoryItemBinder;

import java.util.List;

import dialog.DialogViews;

public class StoreCategoryView extends StoreCategoryContract.View {

    /**
     * Filled from the inflated layout by StoreCategoryView_ViewBinding.
     */
    @BindView(R.id.merchant_tv_page_title)
    TextView mTvTitle;
    @BindView(R.id.merchant_tv_page_sub_title)
    TextView mTvSubTitle;
    @BindView(R.id.merchant_view_title_line)
    View mViewLine;

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflater.inflate(R.layout.merchant_layout_operation_dish_category, parent, false);
    }

    @Override
    public void initBinders() {
        registerBinder(new StoreCategoryItemBinder());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The app flag picks one of two header setups: the first shows the subtitle and divider
        // line, the second hides them. Both set the same title.
        ChannelSwitch.selectByAppFlag(null, param -> {
            ViewUtils.show(mTvSubTitle);
            ViewUtils.show(mViewLine);
            mTvTitle.setText(R.string.merchant_store_info_category_1);
            mTvSubTitle.setText(R.string.merchant_store_info_category_subtitle);
            return null;
        }, param -> {
            ViewUtils.hide(mTvSubTitle);
            ViewUtils.hide(mViewLine);
            mTvTitle.setText(R.string.merchant_store_info_category_1);
            return null;
        });
    }

    @Override
    public void onRefresh() {
        getPresenter().loadData();
    }

    @Override
    public void showCategoryChooseDialog(List<CategoryItemEntity> list) {
        DishCategoryDialogData data = new DishCategoryDialogData();
        // The title comes from the row set in requestCategoryList, which always runs before this
        // dialog opens.
        data.setTitle(getPresenter().getClickCategory().code);
        data.setCategories(list);
        // Pre-marks the current choice of each level.
        data.putNames(getPresenter().getCurSelect());
        // Not cancelable, so only the two buttons close the dialog.
        data.setCancelable(false);
        data.addButton(getString(R.string.merchant_common_cancel), "BUTTON_TEXT_GREY", this::onCancelClick);
        data.addButton(getString(R.string.merchant_common_confirm), DialogViews.buttonTextStyle(), (v) -> onConfirmClick(data, v));

        DialogPage page = new DialogPage();
        page.init(data);
        getDialogController().pushPage(page);
    }

    @Override
    public void showData(List<CategoryEntity> list) {
        mListView.setAllData(list);
    }

    @Override
    public void showLoadError(int errNo, String message) {
        mListView.showRefreshError(errNo, message);
    }

    @Override
    public void showLoading() {
        // Blocks the page during the presenter's requests; every request path in the presenter
        // calls hideLoading on both outcomes.
        MerchantLoading.showWithContext(getScopeContext(), getDialogController());
    }

    @Override
    public void hideLoading() {
        MerchantLoading.hide();
    }

    @Override
    public void updateItem(CategoryEntity category) {
        mListView.updateData(category);
    }

    @Override
    public void onItemClick(CategoryEntity data, View v) {
        getPresenter().requestCategoryList(data);
    }

    protected void onCancelClick(View v) {
        getDialogController().popPage();
    }

    /**
     * The dialog is popped first so it closes whatever is selected. With no selection nothing is
     * sent and the row is left unchanged.
     */
    protected void onConfirmClick(DishCategoryDialogData dialog, View v) {
        getDialogController().popPage();
        CategoryItemEntity cate = dialog.getSelectedCategory();
        if (cate == null) {
            return;
        }
        getPresenter().updateCategoryName(cate);
    }


    @Override
    public void onLoadMore(CategoryEntity data) {

    }

}
