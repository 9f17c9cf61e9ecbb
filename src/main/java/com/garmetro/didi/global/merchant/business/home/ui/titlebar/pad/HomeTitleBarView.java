/*
 * Renders the pad home title bar and turns its taps into routing, drawer and search events. The
 * bound view fields must be set before onCreate, because onCreate runs initView, which wires the
 * IM entries, the shop-name tap and the search field listeners. The promotion and new-store panels
 * start as ViewStubs that are inflated on first need and afterwards only shown or hidden. The
 * search bar and the top container swap visibility: expandSearchBar hides the top container and
 * the ongoing-search icon, and exitSearchBar restores them, using ongoingSearchVisible to decide
 * whether the icon comes back. The trailing action icon switches between clearing the text and
 * closing the search as the field becomes non-empty or empty.
 */
package com.garmetro.didi.global.merchant.business.home.ui.titlebar.pad;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import app.ui.title.ActionTitleView;

import butterknife.BindView;
import butterknife.OnClick;

import util.CollectionUtils;
import com.didi.global.merchant.foundation.utility.support.MerchantNavigationController;
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils;
import com.didi.go_design.widget.icon.GOIconView;
import com.didi.go_design.widget.text.GOTextView;
import com.didi.rfusion.utils.ResourceUtils;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.ShopDetail;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreModel;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopEntranceItem;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopEntranceListEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopMarketEntity;
import com.garmetro.didi.global.merchant.business.account.shop.newstore.NewStoreProtectView;
import com.garmetro.didi.global.merchant.business.home.floating.bdContact.ContactInfoFloating;
import com.garmetro.didi.global.merchant.business.home.ui.widget.HomeMenu;
import com.garmetro.didi.global.merchant.business.home.widget.MerchantImMessageEnterView;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.util.IconResolver;
import com.garmetro.didi.global.merchant.common.widget.overlaytips.MerchantGlobalTips;

import app.repo.RepoProvider;

import com.didi.app.nova.support.util.ViewUtils;

/**
 * R.id values are not compile-time constants in library modules, and onClick switches on them, so
 * that lint check is silenced for the class.
 */
@SuppressLint("NonConstantResourceId")
public class HomeTitleBarView extends HomeTitleBarContract.View {

    @BindView(R.id.merchant_custom_home_menu)
    HomeMenu mHomeMenu;

    @BindView(R.id.merchant_custom_gtv_home_rest_name)
    GOTextView mTvShopName;

    @BindView(R.id.merchant_custom_imev_message)
    MerchantImMessageEnterView mIMMessageEnter;

    @BindView(R.id.merchant_custom_imev_chat)
    MerchantImMessageEnterView mIMChatEnter;

    @BindView(R.id.merchant_custom_gtv_accept_merchants)
    GOTextView mTvMultipleShop;

    @BindView(R.id.merchant_cl_home_name_layout)
    ConstraintLayout mClMultipleLayout;

    @BindView(R.id.merchant_ll_title_action)
    LinearLayoutCompat mLlTitleAction;

    @BindView(R.id.merchant_cl_top_container_layout)
    ConstraintLayout mClTopContainer;

    @BindView(R.id.merchant_vs_promotion)
    ViewStub mVsPromotion;

    @BindView(R.id.merchant_vs_store_protection)
    ViewStub mVsNewStoreProtect;

    @BindView(R.id.merchant_giv_help)
    GOIconView mRivHelp;

    @BindView(R.id.merchant_giv_ongoing_search)
    GOIconView mGivOngoingSearch;

    @BindView(R.id.merchant_ll_home_name_layout)
    LinearLayoutCompat mShopNameLayout;

    @BindView(R.id.merchant_ll_titlebar_search_bar)
    View mSearchBarContainer;

    @BindView(R.id.merchant_et_titlebar_search)
    EditText mSearchEdit;

    @BindView(R.id.merchant_giv_titlebar_search_action)
    GOIconView mGivSearchAction;

    /**
     * Holds the last value passed to showOngoingSearchEntry, so exitSearchBar can restore the icon
     * that expandSearchBar hid.
     */
    public boolean ongoingSearchVisible = false;

    /**
     * Stays null until showPromotion first gets unregistered data. A ViewStub can inflate only
     * once, so later calls reuse this reference.
     */
    public View promotionView;
    /**
     * Stays null until refreshNewShopTagView first gets valid data, then is reused for the same
     * one-time-inflate reason.
     */
    public NewStoreProtectView newStoreProtectView;

    public HomeTitleBarView() {

    }

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot set to true, the layout is added to parent, and inflate returns parent
        // rather than the layout's own root.
        return inflater.inflate(R.layout.merchant_component_home_title_bar_pad, parent, true);
    }

    private void initView() {
        // The two entries are the same widget type and differ only in the message type set here.
        mIMMessageEnter.setMsgType(2);
        mIMChatEnter.setMsgType(1);
        // A tap on the shop name routes only when the multi-shop layout is visible; see
        // onStoreMultipleClick.
        mShopNameLayout.setOnClickListener(this::onStoreMultipleClick);

        mSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-checks emptiness, so the action icon flips roles when the first
                // character is typed or the last one is deleted.
                updateSearchAction(!TextUtils.isEmpty(s));
            }
        });

        mSearchEdit.setOnEditorActionListener(this::onSearchEditorAction);
        // Losing focus while the field is empty asks the presenter to close the search.
        mSearchEdit.setOnFocusChangeListener(this::onSearchFocusChanged);
    }

    private void onStoreMultipleClick(View view) {
        // The store-multiple page opens only while the entrance shown by
        // setMultiShopOperationEntrance is visible; otherwise the tap does nothing.
        if (mClMultipleLayout.getVisibility() == View.VISIBLE) {
            Router2.newRequest()
                    .path("/storeMultiple")
                    .open();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    /**
     * The generated binding calls this through debounced listeners, and the method dispatches on
     * the tapped view's id.
     */
    @OnClick({R.id.merchant_fl_home_menu, R.id.merchant_giv_help})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.merchant_fl_home_menu:
                MerchantTrackHelper.trackHomeMenuClick();
                // The click is tracked first, then each tap opens or closes the navigation
                // according to isNavigationEnabled.
                if (!MerchantNavigationController.getInstance().isNavigationEnabled()) {
                    MerchantNavigationController.getInstance().open();
                } else {
                    MerchantNavigationController.getInstance().close();
                }
                break;
            case R.id.merchant_giv_help:
                openContactFloating();
                break;
        }
    }

    @Override
    public void refreshHomeMenu(int activityStat) {
        // A value of 1 shows the history state and 2 shows the suspended state. Any other value,
        // including 0 or a negative number, falls through to the closed state.
        if (activityStat == 1) {
            mHomeMenu.showHistoryState();
        } else if (activityStat == 2) {
            mHomeMenu.showSuspendedState();
        } else {
            mHomeMenu.showClosedState();
        }
    }

    @Override
    public void setShopName(String storeName) {
        // A null or empty name keeps the previous text instead of blanking the view.
        if (!TextUtils.isEmpty(storeName)) {
            mTvShopName.setText(storeName);
        }
    }

    @Override
    public void refreshNewShopTagView(NewStoreModel model) {
        // A missing model or newShop leaves the panel exactly as it was, whether visible or not.
        if (model == null || model.newShop == null) {
            return;
        }

        NewShopContentModel shopModel = model.newShop;
        // Valid data shows the panel, inflating the stub on first use, and the highlight follows
        // isDisplayable. Invalid data hides the panel only if it was ever inflated.
        if (shopModel.isValidFlag()) {
            if (newStoreProtectView == null) {
                newStoreProtectView = (NewStoreProtectView) mVsNewStoreProtect.inflate();
            }
            newStoreProtectView.setVisibility(View.VISIBLE);
            newStoreProtectView.setFillData(model);
            newStoreProtectView.setHighlight(shopModel.isDisplayable());
        } else if (newStoreProtectView != null) {
            newStoreProtectView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMultiShopOperationEntrance(boolean show, int ongoingCount) {
        if (show) {
            ViewUtils.setVisible(mClMultipleLayout);
        } else {
            ViewUtils.setGone(mClMultipleLayout);
        }

        // With ongoingCount 3, the label is the orders string formatted with "3". A count of 0 or
        // less uses the select-order string instead. The count is appended to "" so it fills the
        // format slot as text.
        String name = ongoingCount > 0 ?
                getContext().getString(R.string.FoodB_orders_Orders_for_Hhvr, ongoingCount + "") :
                getContext().getString(R.string.FoodB_orders_Select_Order_YKCQ);
        mTvMultipleShop.setText(name);
    }

    @Override
    public void showPromotion(@NonNull ShopMarketEntity data) {
        // Only data with hasNotRegistered shows the banner. Each such call replaces the click
        // listener with one capturing the latest data and tracks another show.
        if (data.getHasNotRegistered()) {
            if (promotionView == null) {
                promotionView = mVsPromotion.inflate();
            }
            promotionView.setVisibility(View.VISIBLE);
            promotionView.setOnClickListener((view) -> openPromotion(data, view));
            MerchantTrackHelper.trackPromotionShow();
        } else if (promotionView != null) {
            promotionView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTitleAction(@NonNull ShopEntranceListEntity data) {
        // The row is rebuilt from scratch on every call, so repeated calls do not stack entries.
        // An empty list hides the row.
        mLlTitleAction.removeAllViews();
        mLlTitleAction.setVisibility(CollectionUtils.isEmpty(data.list) ? View.GONE : View.VISIBLE);
        for (ShopEntranceItem entranceItem : data.list) {
            View actionView;
            // A showImgIcon value of 1 builds a fixed-size new-store image with an optional tip.
            // Any other value builds an ActionTitleView with an icon and text.
            if (entranceItem.showImgIcon == 1) {
                ImageView mNewShopTagImage = new ImageView(getContext());
                actionView = mNewShopTagImage;
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                        (int) ViewUtils.getDimension(getContext(), com.didi.rfusion.dimension.R.dimen.rf_dimen_90),
                        (int) ViewUtils.getDimension(getContext(), com.didi.rfusion.R.dimen.rf_dimen_28)
                );
                mNewShopTagImage.setLayoutParams(params);
                mNewShopTagImage.setImageResource(R.drawable.merchant_icon_new_store_pad);

                // A non-empty remindText shows a tip anchored to the image that can be dismissed
                // but is not closed by a tap outside.
                if (!TextUtils.isEmpty(entranceItem.remindText)) {
                    new MerchantGlobalTips.Builder()
                            .setText(entranceItem.remindText)
                            .setIcon(R.drawable.merchant_icon_popup_new_store)
                            .setType(1)
                            .setArrowLocation(2)
                            .setDismissable(true)
                            .setDismissClickOut(false)
                            .build()
                            .show(actionView);
                }
                // Items without a url get no click listener, so they are display-only.
                if (!TextUtils.isEmpty(entranceItem.url)) {
                    mNewShopTagImage.setOnClickListener(v -> onNewStoreActionClick(entranceItem, v));
                }
            } else {
                ActionTitleView actionTitleView = new ActionTitleView(getContext());
                actionView = actionTitleView;
                int padding = (int) ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_6);
                actionTitleView.setPadding(padding, padding, padding, padding);
                // An icon name that cannot be resolved leaves the view without an icon, but its
                // text is still shown.
                Integer id = IconResolver.INSTANCE.getIconStringResId(getContext(), entranceItem.icon);
                if (id != null) {
                    actionTitleView.setIcon(id);
                }
                actionTitleView.setText(entranceItem.text);
                if (!TextUtils.isEmpty(entranceItem.url)) {
                    actionTitleView.setOnClickListener(v -> onTitleActionClick(entranceItem, v));
                }
            }

            mLlTitleAction.addView(actionView);
        }
        // The whole list is tracked once per rebuild, even when it is empty.
        MerchantTrackHelper.trackTopEntranceSwitch(data.list);
    }

    private static void openPromotion(@NonNull ShopMarketEntity data, View view) {
        String linkUrl = data.getLinkUrl("103");
        Router2.newRequest()
                .path(linkUrl)
                .open();
    }

    @Override
    public void showTitleHelper(boolean show) {
        mRivHelp.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * 打开联系人浮层
     */
    private void openContactFloating() {
        // Without a scope context the help tap does nothing. Otherwise the floating is built from
        // the current contractor detail held by the merchant repo.
        if (getScopeContext() != null) {
            ShopDetail shopDetail = RepoProvider.getMerchantRepo().getCurrentContractorDetail();
            ContactInfoFloating floating = new ContactInfoFloating(shopDetail);
            floating.show(getScopeContext());
        }
    }


    /**
     * Records the entry click and the search-bar show, then opens the bar.
     */
    private void onOngoingSearchClick(View view) {
        MerchantTrackHelper.trackOngoingOrderSearchEntryClick();
        MerchantTrackHelper.trackSearchBarShow();
        expandSearchBar();
    }

    @Override
    public void showOngoingSearchEntry(boolean show) {
        // The flag is stored even during a search so exitSearchBar can restore the icon. The icon
        // itself changes only while the search bar is hidden, because expandSearchBar keeps it
        // gone.
        this.ongoingSearchVisible = show;
        if (mSearchBarContainer.getVisibility() != View.VISIBLE) {
            mGivOngoingSearch.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        // Showing re-sets the listener on every call. Hiding leaves the old listener in place,
        // since a gone view receives no taps.
        if (show) {
            mGivOngoingSearch.setOnClickListener(this::onOngoingSearchClick);
        }
    }

    private void onTitleActionClick(ShopEntranceItem item, View view) {
        MerchantTrackHelper.trackTopEntranceClick(item);
        Router2.newRequest().path(item.url).open();
    }

    private void onNewStoreActionClick(ShopEntranceItem item, View view) {
        Router2.newRequest().path(item.url).open();
        MerchantTrackHelper.trackNewStoreTopbarClick();
    }

    private void onSearchFocusChanged(View view, boolean focus) {
        // Leaving an empty field closes the search through the presenter; leaving it with text
        // does nothing.
        if (!focus && TextUtils.isEmpty(mSearchEdit.getText())) {
            getPresenter().onClearSearch();
        }
    }

    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is consumed. Other actions return false, so the editor's
        // default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            String content = mSearchEdit.getText().toString().trim();
            // For input "   ", the trimmed content is empty and nothing is submitted. clearFocus
            // then fires onSearchFocusChanged, but the raw text is not empty, so the search stays
            // open; a truly empty field would close it.
            if (!content.isEmpty()) {
                getPresenter().onSearchSubmit(content);
            }
            mSearchEdit.clearFocus();
            KeyboardUtils.hideKeyboard(mSearchEdit);
            return true;
        }

        return false;
    }

    @Override
    public void expandSearchBar() {
        // The ongoing icon and the top container are hidden before the bar appears. The field then
        // takes focus, and the action icon is synced to whatever text the field currently holds.
        mGivOngoingSearch.setVisibility(View.GONE);
        mClTopContainer.setVisibility(View.GONE);
        mSearchBarContainer.setVisibility(View.VISIBLE);
        mSearchEdit.requestFocus();
        updateSearchAction(!TextUtils.isEmpty(mSearchEdit.getText()));
    }

    @Override
    public void exitSearchBar() {
        // 未展开搜索框时，无需做收起搜索框的处理
        if (mSearchBarContainer.getVisibility() == View.GONE) {
            return;
        }

        // Clearing the text first fires afterTextChanged, which resets the action icon to its
        // empty-field role before the bar is hidden.
        mSearchEdit.setText("");
        mSearchBarContainer.setVisibility(View.GONE);
        mClTopContainer.setVisibility(View.VISIBLE);
        // The icon is restored according to the last showOngoingSearchEntry call.
        mGivOngoingSearch.setVisibility(ongoingSearchVisible ? View.VISIBLE : View.GONE);
    }

    private void updateSearchAction(boolean hasContent) {
        // With text, the icon becomes a close glyph that clears the content. When empty, it
        // becomes a search glyph whose tap asks the presenter to close the search.
        if (hasContent) {
            mGivSearchAction.setText(getContext().getString(R.string.merchant_def_close_icn));
            mGivSearchAction.setTextColor(ContextCompat.getColorStateList(getContext(), com.didi.go_design.R.color.go_alias_color_content_secondary));
            mGivSearchAction.setOnClickListener(this::onClearSearchContentClick);
        } else {
            mGivSearchAction.setText(getContext().getString(com.didi.go_design.R.string.go_icon_search1_outlined));
            mGivSearchAction.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.merchant_base_color_A97F3A_F7D087));
            mGivSearchAction.setOnClickListener(this::onClearSearchClick);
        }
    }

    private void onClearSearchContentClick(View view) {
        // Setting the text also re-runs afterTextChanged, which switches the icon back to its
        // close-search role.
        mSearchEdit.setText("");
        getPresenter().onClearSearchContent();
    }

    private void onClearSearchClick(View view) {
        getPresenter().onClearSearch();
    }
}
