/*
 * Shows a store's profile page and forwards user actions to the presenter and to subclass hooks.
 * onCreate sets up the title bar according to the app flag and builds the contact section. The
 * presenter pushes data in through showData, showShopId, showDishCategory and showContactInfo.
 * Clicks arrive in onClick, which either opens pages through the abstract methods openTargetPage,
 * openHostWebView and openCategorySubPage, or edits the address description through the presenter.
 * The bound view fields are assigned by StoreInfoView_ViewBinding.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.image.CircleCropTransformation;
import com.didi.app.nova.skeleton.image.FitType;
import com.didi.app.nova.skeleton.image.ImageLoadReporter;
import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.StoreChooseImagePage;

import java.util.List;

import dialog.DialogViews;

import ui.input.TextInputPage;

public abstract class StoreInfoView extends StoreInfoContract.View {
    @BindView(R.id.merchant_include_title)
    View mViewTitle;
    @BindView(R.id.merchant_tv_page_title)
    TextView mTvTitle;
    @BindView(R.id.merchant_custom_logo)
    ImageView mIvLogo;
    @BindView(R.id.merchant_custom_head)
    ImageView mIvHead;
    @BindView(R.id.merchant_tv_name_info)
    TextView mTvName;
    @BindView(R.id.merchant_tv_id_info)
    TextView mTvId;

    @BindView(R.id.merchant_custom_store_face)
    ImageView mIvStoreFace;
    @BindView(R.id.merchant_tv_store_face_info)
    TextView mTvStoreFace;
    @BindView(R.id.merchant_custom_surroundings)
    ImageView mIvSurroundings;
    @BindView(R.id.merchant_tv_surroundings_info)
    TextView mTvSurroundings;
    @BindView(R.id.merchant_custom_building_entrance)
    ImageView mIvBuildingEntrance;
    @BindView(R.id.merchant_tv_building_entrance_info)
    TextView mTvBuildingEntrance;
    @BindView(R.id.merchant_cl_address)
    View mViewAddress;
    @BindView(R.id.merchant_tv_name_address)
    TextView mTvAddress;
    @BindView(R.id.merchant_custom_rfiv_arrow_address)
    View mViewAddressArrow;
    @BindView(R.id.merchant_tv_address_desc_info)
    TextView mTvAddressDesc;
    @BindView(R.id.merchant_custom_address_desc_delete)
    View mViewAddressDescDelete;

    @BindView(R.id.merchant_tv_category_content)
    TextView mTvDishCategory;

    @BindView(R.id.merchant_fl_contact_container)
    FrameLayout mFlContactContainer;

    /**
     * Created once in initStoreContact and then reused; showContactInfo skips updates while it is
     * still null.
     */
    private StoreContactSection mStoreContactItem;

    @Override
    public void onCreate() {
        super.onCreate();
        // The first callback hides the title bar and the second shows it with the store-info
        // title; ChannelSwitch picks which one runs from the app flag.
        ChannelSwitch.selectByAppFlag(null, o -> {
            ViewUtils.hide(mViewTitle);
            return null;
        }, o -> {
            ViewUtils.show(mViewTitle);
            mTvTitle.setText(R.string.merchant_store_manage_info);
            return null;
        });
        // This relies on getView() and mFlContactContainer already being available at this point.
        initStoreContact();
    }

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflater.inflate(R.layout.merchant_layout_operation_store_info, parent, false);
    }

    @Override
    public void showData(ShopDetailEntity shopInfo) {
        mTvName.setText(shopInfo.name);
        // The logo is circle-cropped and resized to 200x200 before it is placed in the logo view.
        ImageLoadReporter.with(getScopeContext())
                .load(shopInfo.logo)
                .transform(new CircleCropTransformation(getContext()))
                .override(200, 200)
                .into(mIvLogo);
        ImageLoadReporter.with(getScopeContext())
                .load(FitType.FIT_4_3, shopInfo.headImg)
                .into(mIvHead);

        // 门店照片
        if (StringUtils.isEmpty(shopInfo.frontPhoto)) {
            mTvStoreFace.setVisibility(View.VISIBLE);
        } else {
            mTvStoreFace.setVisibility(View.GONE);
            ImageLoadReporter.with(getScopeContext())
                    .load(FitType.FIT_None, shopInfo.frontPhoto)
                    .into(mIvStoreFace);
        }
        // 周边环境
        if (StringUtils.isEmpty(shopInfo.shopSurroundings)) {
            mTvSurroundings.setVisibility(View.VISIBLE);
        } else {
            mTvSurroundings.setVisibility(View.GONE);
            ImageLoadReporter.with(getScopeContext())
                    .load(FitType.FIT_None, shopInfo.shopSurroundings)
                    .into(mIvSurroundings);
        }
        // 大楼门口
        if (StringUtils.isEmpty(shopInfo.shopEntrance)) {
            mTvBuildingEntrance.setVisibility(View.VISIBLE);
        } else {
            mTvBuildingEntrance.setVisibility(View.GONE);
            ImageLoadReporter.with(getScopeContext())
                    .load(FitType.FIT_None, shopInfo.shopEntrance)
                    .into(mIvBuildingEntrance);
        }

        mTvAddress.setText(shopInfo.address);
        // Address editing is offered only when an update link exists, and the arrow and the
        // listener are set together. The listener is attached here rather than by the binding,
        // which is why onClick handles merchant_cl_address even though that id is not in the
        // @OnClick list.
        if (StringUtils.isEmpty(shopInfo.addrLinkForUpdate)) {
            mViewAddressArrow.setVisibility(View.GONE);
            mViewAddress.setOnClickListener(null);
        } else {
            mViewAddressArrow.setVisibility(View.VISIBLE);
            mViewAddress.setOnClickListener(this::onClick);
        }
        // An empty description shows the hint text and hides the delete button, since there is
        // nothing to delete.
        if (StringUtils.isEmpty(shopInfo.addrDesc)) {
            mTvAddressDesc.setText(R.string.merchant_store_manage_store_address_desc_hint);
            mViewAddressDescDelete.setVisibility(View.GONE);
        } else {
            mTvAddressDesc.setText(shopInfo.addrDesc);
            mViewAddressDescDelete.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.merchant_cl_logo, R.id.merchant_cl_head,
            R.id.merchant_cl_category_dish,
            R.id.merchant_cl_store_face, R.id.merchant_cl_surroundings,
            R.id.merchant_cl_building_entrance,
            R.id.merchant_custom_address_desc_delete,
            R.id.merchant_custom_address_desc_edit})
    public void onClick(View v) {
        // Single dispatcher for the bound click targets and for the address row wired in showData;
        // ids not listed here are ignored.
        int id = v.getId();
        if (id == R.id.merchant_cl_logo) {
            onLogoClick();
        } else if (id == R.id.merchant_cl_head) {
            onHeadClick();
        } else if (id == R.id.merchant_cl_category_dish) {
            openCategorySubPage();
        } else if (id == R.id.merchant_cl_store_face) {
            // Each photo row passes its own type code together with the presenter's current image
            // for that slot, so the opened page knows which image it is editing.
            openTargetPage(getScopeContext(), 1003,
                    getPresenter().getStoreFace());
        } else if (id == R.id.merchant_cl_surroundings) {
            openTargetPage(getScopeContext(), 1004,
                    getPresenter().getSurroundings());
        } else if (id == R.id.merchant_cl_building_entrance) {
            openTargetPage(getScopeContext(), 1005,
                    getPresenter().getBuildingEntrance());
        } else if (id == R.id.merchant_cl_address) {
            openHostWebView(getPresenter().getAddressUrl());
        } else if (id == R.id.merchant_custom_address_desc_delete) {
            // Deleting sends an empty string as the new description, and the presenter decides how
            // that is saved.
            getPresenter().editAddressDesc("");
        } else if (id == R.id.merchant_custom_address_desc_edit) {
            showEditAddressDescDialog();
        }
    }

    @Override
    public void showLoading() {
        MerchantLoading.showWithContext(getScopeContext(), getDialogController());
    }

    @Override
    public void hideLoading() {
        MerchantLoading.hide();
    }

    @Override
    public void showShopId(String shopId) {
        mTvId.setText(shopId);
    }

    @Override
    public void showDishCategory(String category) {
        // The view is made visible before its text is set, and nothing in this class hides it
        // again.
        ViewUtils.show(mTvDishCategory);
        mTvDishCategory.setText(category);
    }

    @Override
    public void showContactInfo(List<ShopContactEntity> contacts) {
        // A null list is ignored rather than clearing the section, while an empty list still
        // reaches showContacts and clears it.
        if (mStoreContactItem != null && contacts != null) {
            mStoreContactItem.showContacts(contacts);
        }
    }


    /**
     * Subclasses decide how the link is opened; it is reached only from the address row click,
     * which showData wires only when addrLinkForUpdate is non-empty.
     */
    public abstract void openHostWebView(String addressLink);

    public abstract void openCategorySubPage();

    /**
     * type is one of the StoreChooseImagePage type codes; this class passes 1001 to 1005 for logo,
     * head, store face, surroundings and building entrance respectively.
     */
    public abstract void openTargetPage(ScopeContext scopeContext,
                                        @StoreChooseImagePage.TypeCode int type, String acquiredImg);


    private void onLogoClick() {
        openTargetPage(getScopeContext(), 1001, getPresenter().getLogo());
    }

    private void onHeadClick() {
        openTargetPage(getScopeContext(), 1002, getPresenter().getHead());
    }

    /**
     * Builds a text dialog prefilled with the current description, limited to 150 characters and 3
     * lines with cancelable turned off, and pushes it onto the dialog stack wrapped in a
     * DialogPage.
     */
    private void showEditAddressDescDialog() {
        TextInputPage inputPage = new TextInputPage();
        inputPage.setTitle(getString(R.string.merchant_store_manage_store_address_desc));
        inputPage.setDefaultText(getPresenter().getAddressDesc());
        inputPage.setKeyboardType(1);   //文本类型
        inputPage.setCancelable(false);
        inputPage.setMaxLength(150);
        inputPage.setMaxLines(3);
        inputPage.addItem(getString(R.string.merchant_common_cancel),
                "BUTTON_TEXT_GREY", v -> {
                    // Cancel pops the dialog and hides the keyboard without saving anything; the
                    // cast requires the context to be an Activity.
                    getDialogController().popPage();
                    KeyboardUtils.hideKeyboard((Activity) getContext());
                });
        inputPage.addItem(getString(R.string.merchant_common_confirm),
                DialogViews.buttonTextStyle(),
                v -> {
                    // The lambda captures inputPage, so its text can still be read after the page
                    // is popped. The text is sent unchanged, so an empty input behaves like the
                    // delete button.
                    KeyboardUtils.hideKeyboard((Activity) getContext());
                    getDialogController().popPage();
                    String text = inputPage.getContent().toString();
                    getPresenter().editAddressDesc(text);
                });

        DialogPage dialogPage = new DialogPage();
        dialogPage.init(inputPage);
        getDialogController().pushPage(dialogPage);
    }

    private void initStoreContact() {
        // Passing mFlContactContainer as the root attaches the inflated layout to it. After that,
        // the divider and the inner contact container can be found through getView().
        LayoutInflater.from(getContext())
                .inflate(R.layout.merchant_layout_store_info_contact,
                        mFlContactContainer);
        View viewDivider = getView().findViewById(R.id.merchant_view_divider);
        // The divider shows only in the test environment, which is the reverse of the contact
        // icons in StoreContactSection, shown only outside it.
        viewDivider.setVisibility(AppUtils.isTestEnvironment() ? View.VISIBLE : View.GONE);

        FrameLayout viewContainer = getView().findViewById(R.id.merchant_fl_contact_info_container);
        // The null check keeps a single contact section for this view.
        if (mStoreContactItem == null) {
            mStoreContactItem = new StoreContactSection(viewContainer);
        }
    }
}
