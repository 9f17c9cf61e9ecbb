/*
 * Renders the new-store task list: a headline and message, four required tasks with progress
 * (days, hours, items and images), one optional activity task, and a bottom area. Depending on the
 * app flag, that bottom area shows either a button that opens a redirect URL or only a reminder
 * text. The presenter calls bindData with the fetched model. The button's URL is stored as its
 * view tag in showActionButton and read back in onClick, so a click navigates to whatever URL the
 * last bind stored.
 */
package com.garmetro.didi.global.merchant.business.account.shop.newstore.checklist;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewShopCheckListEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreModel;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreSubContentModel;

/**
 * 新店扶持 - 新店任务列表页 View
 */
class NewStoreCheckListView extends MerchantPage<NewStoreCheckListPresenter> {

    /**
     * App版不显示商家标题栏, 而是显示此标题
     */
    @BindView(R.id.merchant_include_title_app)
    View mAppTitleContainer;
    @BindView(R.id.merchant_tv_page_title)
    TextView mTvTitleApp;

    @BindView(R.id.merchant_tv_new_store_title)
    TextView mTitleView;

    @BindView(R.id.merchant_tv_new_store_msg)
    TextView mMsgView;

    @BindView(R.id.merchant_cl_new_store_required)
    ConstraintLayout mRequiredContainer;
    @BindView(R.id.merchant_tv_new_store_checklist_days)
    NewStoreRequiredItemView mDaysView;
    @BindView(R.id.merchant_tv_new_store_checklist_hours)
    NewStoreRequiredItemView mHoursView;
    @BindView(R.id.merchant_tv_new_store_checklist_items)
    NewStoreRequiredItemView mItemsView;
    @BindView(R.id.merchant_tv_new_store_checklist_images)
    NewStoreRequiredItemView mImagesView;

    @BindView(R.id.merchant_cl_new_store_optional)
    ConstraintLayout mOptionalContainer;
    @BindView(R.id.merchant_custom_new_store_optional_active)
    NewStoreOptionalItemView mActiveView;

    /**
     * Shown by showReminderOnly and hidden by showActionButton, so at most one of it and the
     * button is visible after a bind.
     */
    @BindView(R.id.merchant_tv_new_store_optional_active_tip)
    TextView mAppReminderView;

    /**
     * Its tag carries the redirect URL that showActionButton stores and onClick reads.
     */
    @BindView(R.id.merchant_btn_new_store_optional_active)
    Button mCheckActiveView;

    public NewStoreCheckListView() {}

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.merchant_layout_new_store_checklist, container, false);
    }

    @Override
    public void initMerchantTitleBar() {
        // In the test environment the in-layout title is hidden and the shared title bar shows the
        // page name. Otherwise the in-layout title is shown and the shared bar is left untouched.
        if (AppUtils.isTestEnvironment()) {
            ViewUtils.hide(mAppTitleContainer);
            getMerchantTitleBar().setTitle(getString(R.string.merchant_shop_new_store)).show();
        } else {
            ViewUtils.show(mAppTitleContainer);
            mTvTitleApp.setText(R.string.merchant_shop_new_store);
        }
    }

    @OnClick(R.id.merchant_btn_new_store_optional_active)
    public void onClick(View v) {
        // The id check keeps this handler limited to the activities button, even though it
        // receives a generic View.
        if (v.getId() == R.id.merchant_btn_new_store_optional_active) {
            // The tag is whatever showActionButton last stored; the button is only made visible on
            // that path.
            String url = (String) mCheckActiveView.getTag();
            Router2.getInstance().path(url).open();
        }
    }

    public void bindData(NewStoreModel model) {
        // Any missing part of the model, such as a null model, newShop, task list or button info,
        // throws here. The exception is caught below, so views bound before the failure keep their
        // new data and the rest stay as they were.
        try {
            // Every section below reads from this one check-list entity nested in the model.
            NewShopCheckListEntity checkListEntity = model.newShop.newShopCheckList;

            NewStoreSubContentModel contentModel = checkListEntity.content;
            mTitleView.setText(contentModel.title);
            mMsgView.setText(contentModel.text);

            // 设置新店任务
            NewShopCheckListEntity.NewShopRequiredList requiredList = checkListEntity.requiredTask;

            NewShopCheckListEntity.NewShopRequiredTask days = requiredList.mDays;
            // Each row gets a fixed icon string resource before its data. The icon does not depend
            // on the task values.
            mDaysView.setIcon(com.didi.rfusion.R.string.rf_icon_filled_store);
            mDaysView.setData(days);

            NewShopCheckListEntity.NewShopRequiredTask hours = requiredList.mHours;
            mHoursView.setIcon(com.didi.rfusion.R.string.rf_icon_filled_history);
            mHoursView.setData(hours);

            NewShopCheckListEntity.NewShopRequiredTask items = requiredList.mItems;
            mItemsView.setIcon(com.didi.rfusion.R.string.rf_icon_filled_ongoing);
            mItemsView.setData(items);

            NewShopCheckListEntity.NewShopRequiredTask images = requiredList.mImgages;
            mImagesView.setIcon(com.didi.rfusion.R.string.rf_icon_filled_picture);
            mImagesView.setData(images);

            // 设置参加活动
            NewShopCheckListEntity.NewShopOptionalTask actives = checkListEntity.optionalTasks.mActives;
            // The optional task row shows only a title, a message and a completion mark, with no
            // progress.
            mActiveView.setIcon(com.didi.rfusion.R.string.rf_icon_filled_star);
            mActiveView.setData(actives);

            // 底部的查看活动按钮
            NewShopCheckListEntity.NewShopButtonInfo buttonInfo = checkListEntity.buttonInfo;
            // ChannelSwitch passes buttonInfo.mRedirect to one of two callbacks chosen by the app
            // flag. The first uses it as the button's link together with mText. The second uses it
            // as the reminder for the reminder-only layout.
            ChannelSwitch.selectByAppFlag(
                    buttonInfo.mRedirect,
                    (redirectUrl) -> {
                        showActionButton(buttonInfo.mText, redirectUrl);
                        return null;
                    },
                    (reminder) -> {
                        showReminderOnly(reminder);
                        return null;
                    }
            );

        } catch (Exception e) {
            // The failure is only printed; the page stays partly bound and nothing is reported to
            // the presenter.
            e.printStackTrace();
        }
    }

    // 仅显示底部提醒
    public final Object showReminderOnly(String reminder) {
        // Shows the reminder and hides the button, which is the opposite of showActionButton's
        // state.
        ViewUtils.show(mAppReminderView);
        ViewUtils.hide(mCheckActiveView);
        return null;
    }

    // 隐藏提醒, 有跳转地址和文本时显示按钮
    public final Object showActionButton(String text, String redirectUrl) {
        // The reminder is hidden on this path whether or not the button ends up visible.
        ViewUtils.hide(mAppReminderView);

        // Either value being null or empty hides the button. For example, text "View" with an
        // empty URL leaves no button and no reminder.
        if (TextUtils.isEmpty(redirectUrl) || TextUtils.isEmpty(text)) {
            ViewUtils.hide(mCheckActiveView);
        } else {
            // 保存跳转地址, 点击按钮时打开
            mCheckActiveView.setTag(redirectUrl);

            // 设置文本, 显示按钮
            ViewUtils.show(mCheckActiveView);
            // The text is set after the tag, so a visible button always has a stored URL for
            // onClick.
            mCheckActiveView.setText(text);
        }
        return null;
    }
}
