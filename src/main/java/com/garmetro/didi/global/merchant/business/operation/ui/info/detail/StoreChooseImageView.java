/*
 * Screen view for picking a shop image from a list. It inflates its layout, registers
 * StoreChooseImageBinder to draw each image, and turns list events and button clicks into
 * presenter calls. Refresh and load-more both go through the presenter's loadImages. Results come
 * back through setAllData, showRefreshError and updateItem, and each of these writes to mListView.
 * The title is shown in one of two layouts, chosen by ChannelSwitch.biLogic.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity;
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.binder.StoreChooseImageBinder;

import java.util.List;

public class StoreChooseImageView extends StoreChooseImageContract.View {

    @BindView(R.id.merchant_custom_iv_close)
    View mViewClose;
    @BindView(R.id.merchant_tv_page_title)
    TextView mTvTitleApp;
    @BindView(R.id.merchant_include_title_app)
    View mViewTitleApp;
    @BindView(R.id.merchant_tv_title)
    TextView mTVTitlePad;
    @BindView(R.id.merchant_include_title_pad)
    View mViewTitlePad;
    @BindView(R.id.merchant_view_title_line)
    View mViewLine;

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.merchant_layout_operation_info_choose_image, container, false);
    }

    @Override
    public void initBinders() {
        registerBinder(new StoreChooseImageBinder());
    }

    @Override
    public void initData() {
        getPresenter().initData();
    }

    /**
     * First-branch title layout: hides the in-page title text, the divider line and the pad
     * include, then shows the text on the merchant title bar. It returns null only so the method
     * fits the function shape that biLogic takes, and the none argument is not read.
     */
    public final Object showPadTitle(final String text, final Object none) {
        ViewUtils.hide(mTvTitleApp);
        ViewUtils.hide(mViewLine);
        ViewUtils.hide(mViewTitlePad);
        getMerchantTitleBar().setTitle(text).show();
        return null;
    }


    /**
     * Second-branch title layout: hides the pad include, shows the divider and the in-page title
     * block, and writes the text into the in-page TextView. It returns null for the same reason as
     * showPadTitle.
     */
    public final Object showAppTitle(final String text, final Object none) {
        ViewUtils.hide(mViewTitlePad);
        ViewUtils.show(mViewLine);
        ViewUtils.show(mViewTitleApp);
        mTvTitleApp.setText(text);
        return null;
    }

    @Override
    public void showTitle(final String text) {
        // biLogic gets a null input and two lambdas: the first leads to the title-bar variant and
        // the second to the in-page variant.
        ChannelSwitch.biLogic(null, none -> showPadTitle(text, none), none -> showAppTitle(text, none));
    }

    @Override
    public void setAllData(final List<ShopImageEntity.ShopImage> list) {
        mListView.setAllData(list);
    }

    @Override
    public void showRefreshError(final int errorCode, final String errorMessage) {
        mListView.showRefreshError(errorCode, errorMessage);
    }

    @Override
    public void updateItem(final ShopImageEntity.ShopImage shopImage) {
        mListView.updateData(shopImage);
    }

    @Override
    public void onRefresh() {
        // Refresh and load-more share loadImages and differ only in the argument. Here it is null;
        // onLoadMore passes the item the list supplies.
        getPresenter().loadImages(null);
    }

    @Override
    public void onItemClick(final ShopImageEntity.ShopImage data, final View view) {
        getPresenter().itemClick(data);
    }

    @Override
    public void onLoadMore(final ShopImageEntity.ShopImage data) {
        getPresenter().loadImages(data);
    }

    /**
     * Both the close icon and the confirm button route here. The view id decides between asking
     * the presenter to confirm and finishing the screen through the scope's navigator. Any other
     * id does nothing.
     */
    @OnClick({R.id.merchant_custom_iv_close, R.id.merchant_btn_confirm})
    public void onClick(final View view) {
        if (view.getId() == R.id.merchant_btn_confirm) {
            getPresenter().confirm();
        } else if (view.getId() == R.id.merchant_custom_iv_close) {
            getScopeContext().getNavigator().finish();
        }
    }
}
