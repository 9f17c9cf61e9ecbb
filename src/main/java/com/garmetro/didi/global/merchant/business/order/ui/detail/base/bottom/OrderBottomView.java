/*
 * Renders the order detail's bottom bar from an order model: a main action button, a status block
 * with title and content text, and a more button. showData first sets the visibility of the whole
 * bar, then picks one of three layouts from the current action's type code. Main button clicks are
 * throttled through RxJava and reach the presenter through the button's tag. More-button clicks
 * open either a floating list or an action sheet, depending on an app flag, and those choices go
 * straight to the OrderActionHandler instead of the presenter. Click subscriptions are collected
 * in a composite disposable that is released in onDestroy.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.bottom;

import android.annotation.SuppressLint;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.TextUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.go_design.widget.actionSheet.GOActionSheet;
import com.didi.go_design.widget.actionSheet.GOActionSheetData;
import com.didi.rfusion.widget.RFTextView;
import com.didi.rfusion.widget.button.RFGhostButton;
import com.jakewharton.rxbinding2.view.RxView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.action.OrderActionHandler;
import com.garmetro.didi.global.merchant.business.order.action.ActionCallback;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderActionItem;
import com.garmetro.didi.global.merchant.business.order.model.OrderActionGroup;
import com.garmetro.didi.global.merchant.business.order.ui.action.MoreOrderActionFloating;
import com.garmetro.didi.global.merchant.business.order.util.GuideHighlightManager;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import logging.Logger2;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import util.CollectionUtils;

public class OrderBottomView extends OrderBottomContract.View {

    public OrderBottomMainButton mainButton;
    public RFGhostButton moreButton;
    public ConstraintLayout statusContainer;
    public RFTextView titleView;
    public RFTextView contentView;

    public static final int DEFAULT_ACTION_ID = 1;
    /**
     * Collects main-button click subscriptions; all are disposed together in onDestroy.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public final Logger2 logger = Logger2.getLogger("MoreOrderActionPage");
    public static final String TAG = "NewOrderBottomViewTAG";

    /**
     * Callback for a handler built here when none was injected. It only logs, so unlike the
     * presenter's callback it does not close dialogs.
     */
    public final ActionCallback actionListener = new ActionCallback() {
        @Override
        public void onActionCanceled(int action) {
            logger.info("onActionCanceled");
        }

        @Override
        public void onActionFailure(int action, MRpcException e) {
            logger.info("onActionFailure");
        }

        @Override
        public void onActionSuccess(int action) {
            logger.info("onActionSuccess");
        }
    };

    /**
     * May be null when the component was built without one; showMoreSheet then creates a handler,
     * while showMoreFloating passes the field as it is.
     */
    public OrderActionHandler actionHandler;

    public OrderBottomView(OrderActionHandler actionHandler) {
        this.actionHandler = actionHandler;
    }

    /**
     * Must run after the layout is inflated, which is why onCreate calls it; every later update
     * dereferences these fields.
     */
    private void initView() {
        moreButton = (RFGhostButton) getView().findViewById(R.id.merchant_custom_rfgb_more);
        mainButton = (OrderBottomMainButton) getView().findViewById(R.id.merchant_custom_rgmb_main);
        statusContainer = (ConstraintLayout) getView().findViewById(R.id.merchant_cl_main_status_container);
        titleView = (RFTextView) getView().findViewById(R.id.merchant_rtv_title);
        contentView = (RFTextView) getView().findViewById(R.id.merchant_rtv_content);
    }

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // attachToRoot is true, so the returned view is the container with the layout added to it.
        return inflater.inflate(R.layout.merchant_layout_order_bottom, container, true);
    }

    public final void onMainButtonClicked(Object o) throws Exception {
        // The tag holds the action type set in updateBottomButtons. It is null until a normal
        // action has been shown, and a click before that is ignored.
        Object tagObj = mainButton.getTag();
        if (tagObj == null) {
            return;
        }
        // Unboxes the Integer tag; for example, a tag of 5 sends action 5 to the presenter.
        int action = (int) tagObj;
        getPresenter().handleAction(action);
    }

    /**
     * Both rects measure the main button, so the pickup and early-ready guides highlight the same
     * area.
     */
    public final RectF getPickupRect() {
        return GuideHighlightManager.INSTANCE.calculateViewRect(mainButton);
    }

    public final RectF getEarlyReadyRect() {
        return GuideHighlightManager.INSTANCE.calculateViewRect(mainButton);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends every click subscription so no callback reaches a destroyed view.
        disposables.dispose();
    }

    @SuppressLint("DeclarationOrder")
    @Override
    public void showData(OrderModel2 orderModel) {
        updateVisibility(orderModel);
        updateBottomButtons(orderModel);
    }

    public final void updateVisibility(OrderModel2 orderModel) {
        // In picking mode the bar is hidden when there is no current action; in any other mode it
        // always shows, even without actions.
        if (orderModel.isPickingMode()) {
            if (orderModel.actionGroup != null &&
                    orderModel.actionGroup.current != null) {
                getView().setVisibility(View.VISIBLE);
            } else {
                getView().setVisibility(View.GONE);
            }
        } else {
            getView().setVisibility(View.VISIBLE);
        }
    }

    public final void updateBottomButtons(OrderModel2 orderModel) {

        OrderActionGroup actionGroup = orderModel.actionGroup;
        // 首先，如果未配置，那么按钮不显示
        if (actionGroup == null || actionGroup.current == null) {
            mainButton.setVisibility(View.GONE);
            statusContainer.setVisibility(View.GONE);
        } else {
            // 针对不同的动作类型进行相应的显示

            // 仅仅测试环境可见
            if (actionGroup.current.type == 10001 ||
                    actionGroup.current.type == 10002 ||
                    actionGroup.current.type == 10003) {

                // For types 10001, 10002 and 10003 the main button is hidden in both branches;
                // only the status block with the action name depends on the environment.
                if (AppUtils.isTestEnvironment()) {
                    mainButton.setVisibility(View.GONE);
                    statusContainer.setVisibility(View.VISIBLE);
                    titleView.setText(actionGroup.current.name);
                } else {
                    mainButton.setVisibility(View.GONE);
                    statusContainer.setVisibility(View.GONE);
                }
            } else if (actionGroup.current.type == 10010) {
                // tags supplies the lines of text, and buttons supplies the substrings to
                // highlight in the brand colour.
                List<String> tags = actionGroup.current.tags;
                List<String> specialColorTexts = actionGroup.current.buttons;
                mainButton.setVisibility(View.GONE);
                statusContainer.setVisibility(View.VISIBLE);
                if (!CollectionUtils.isEmpty(tags)) {
                    // Only the first two tags are used. Tag 0 fills the title and hides the
                    // content, and tag 1 fills the content and shows it. With one tag the content
                    // stays hidden; with three or more the rest are ignored.
                    for (int tagIndex = 0; tagIndex < tags.size(); tagIndex++) {
                        if (tagIndex == 0) {
                            titleView.setText(TextUtils.highlightColoredText(tags.get(tagIndex), specialColorTexts, com.garmetro.didi.global.merchant.R.color.rf_color_brand_1_tx1, 1));
                            contentView.setVisibility(View.GONE);
                        } else if (tagIndex == 1) {
                            contentView.setText(TextUtils.highlightColoredText(tags.get(tagIndex),specialColorTexts, com.garmetro.didi.global.merchant.R.color.rf_color_brand_1_tx1, 1));
                            contentView.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // With no tags both texts are cleared, but contentView keeps whatever
                    // visibility it had before.
                    this.titleView.setText("");
                    contentView.setText("");
                }
                // 其他正常状态
            } else {
                mainButton.setVisibility(View.VISIBLE);
                statusContainer.setVisibility(View.GONE);
                // The tag carries the action type that onMainButtonClicked reads back.
                mainButton.setTag(actionGroup.current.type);
                mainButton.setTitle(actionGroup.current.name);
                mainButton.setDesc(actionGroup.current.detail);
                // Refund-type actions are shown but disabled.
                mainButton.setEnabled(!actionGroup.current.isRefundType());
                // throttleFirst passes the first click and drops any others within one second, so
                // a double tap sends one action. Each call that reaches this branch adds a
                // subscription to disposables.
                disposables.add(
                        RxView.clicks(mainButton)
                                .throttleFirst(1L, TimeUnit.SECONDS)
                                .subscribe(such -> onMainButtonClicked(such))
                );
                // Rects are registered as suppliers, so they are measured when the guide asks for
                // them rather than now.
                GuideHighlightManager.INSTANCE.registerGuideRect("pickup", () -> getPickupRect());
                GuideHighlightManager.INSTANCE.registerGuideRect("early_ready", () -> getEarlyReadyRect());
            }
        }

        // Runs for every branch: the main button's left margin and the more button depend only on
        // whether any extra actions exist.
        ConstraintLayout.LayoutParams mainButtonParams = (ConstraintLayout.LayoutParams) mainButton.getLayoutParams();
        if (actionGroup == null ||
                CollectionUtils.isEmpty(actionGroup.more)) {
            mainButtonParams.leftMargin = 0;
            moreButton.setVisibility(View.GONE);
        } else {
            // rf_dimen_16 spacing is applied only when extra actions exist and the more button is
            // shown.
            mainButtonParams.leftMargin =
                    getContext().getResources().getDimensionPixelSize(com.didi.rfusion.dimension.R.dimen.rf_dimen_16);
            moreButton.setVisibility(View.VISIBLE);
            moreButton.setText(getContext().getString(R.string.FoodB_Pickup_Management_JNVJ));
            moreButton.setOnClickListener(view -> onMoreClicked(orderModel, view));
        }
    }

    public final void onMoreClicked(OrderModel2 orderModel, View view) {
        showMoreActions(orderModel);
    }

    public final void showMoreActions(OrderModel2 orderModel) {

        MerchantTrackHelper.trackMoreOperationClick();

        // Tracking happens before the check, so a click with no action group is still counted.
        if (orderModel == null || orderModel.actionGroup == null) {
            return;
        }

        // ChannelSwitch picks one of the two display functions by app flag; both receive the same
        // order model.
        ChannelSwitch.selectByAppFlag(null, (o) -> showMoreFloating(orderModel, o), (o) -> showMoreSheet(orderModel, o));
    }

    public final Object showMoreFloating(OrderModel2 orderModel, Object o) {
        MoreOrderActionFloating moreOrderActionFloating = new MoreOrderActionFloating(actionHandler,
                orderModel.actionGroup.more, orderModel);
        getFloatingController()
                .showFloating(moreOrderActionFloating);
        // Returns null to fit the function type that ChannelSwitch expects.
        return null;
    }

    public final Object showMoreSheet(OrderModel2 orderModel, Object o) {
        // The handler is built lazily and then kept, so later sheets reuse it; its callback only
        // logs.
        if (actionHandler == null) {
            actionHandler = new OrderActionHandler(
                    actionListener,
                    getScopeContext(),
                    getContext(),
                    getDialogController(),
                    getFloatingController()
            );
        }
        List<GOActionSheetData> menus = new ArrayList<>();
        // Each extra action becomes an item keyed by its type as a string, for example type 7
        // gives key "7", which onSheetItemClicked parses back.
        if (orderModel.actionGroup != null) {
            for (OrderActionItem menuItem : orderModel.actionGroup.more) {
                menus.add(
                        new GOActionSheetData(
                                String.valueOf(menuItem.type),
                                menuItem.name,
                                false,
                                false
                        )
                );
            }
        }
        // Auto-close is off, so onSheetItemClicked hides the sheet itself and the action waits for
        // the hide animation; the maximum item count equals the menu size.
        GOActionSheet actionSheet = new GOActionSheet
                .Builder(getContext(), getScopeContext())
                .setCancelText(getString(R.string.merchant_common_cancel))
                .setActions(menus)
                .setAutoClickClose(false)
                .setMaxItemNum(menus.size())
                .setOnClick((item, position, component) -> onSheetItemClicked(orderModel, item, position, component))
                .build();
        actionSheet.show();
        return null;
    }

    public final Unit onSheetItemClicked(OrderModel2 orderModel, String item, Integer position, GOActionSheet component) {
        // item is the key set in showMoreSheet, so parsing it yields the action type.
        int action = Integer.parseInt(item);
        MerchantTrackHelper.trackMoreOperationTypeClick(action);
        component.hide();
        // The action runs only when the hide animation ends, not at the moment of the click.
        component.setAnimationEndListener(() -> onActionSelected(action, orderModel));
        return null;
    }

    public final Unit onActionSelected(int action, OrderModel2 orderModel) {
        // Goes to the handler directly and bypasses the presenter's handleAction, including its
        // tab-click tracking.
        actionHandler.handleAction(action, orderModel);
        return null;
    }

}
