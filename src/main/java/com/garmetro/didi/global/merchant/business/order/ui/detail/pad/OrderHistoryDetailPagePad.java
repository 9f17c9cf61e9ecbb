/*
 * Tablet order history detail page: it binds six frame containers, fills three of them with track,
 * content and loading components, and hides the bottom one. On creation it observes the order
 * whose id comes from the page bundle, and it builds an action handler whose callbacks only log.
 * Each delivered order with uiStatus 0 is stored, retitles the bar with the receiver name,
 * rebuilds the title icons and tags, and either shows a cancel tip with no top gap or applies the
 * merchant_24px gap. Print and the second title button read the stored order, so both do nothing
 * until an order has loaded.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.pad;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.didi.app.nova.skeleton.title.BaseTitleAttr;
import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.skeleton.page.BasePage;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.global.merchant.foundation.widget.listview.listener.ItemHolder;
import com.didi.rfusion.utils.ResourceUtils;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.action.ActionCallback;
import com.garmetro.didi.global.merchant.business.order.action.OrderActionHandler;
import com.garmetro.didi.global.merchant.business.order.action.OrderActionUtils;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderCancelTipItem;
import com.garmetro.didi.global.merchant.business.order.ui.detail.pad.content.OrderHistoryContentComponentPad;
import com.garmetro.didi.global.merchant.business.order.ui.detail.pad.loading.OrderHistoryLoadingComponentPad;
import com.garmetro.didi.global.merchant.business.order.ui.detail.pad.track.OrderHistoryTrackComponentPad;
import com.garmetro.didi.global.merchant.common.titleBar.attrs.IconAttr;
import com.garmetro.didi.global.merchant.common.titleBar.attrs.SimpleBtnAttr;
import com.garmetro.didi.global.merchant.common.titleBar.attrs.TagAttr;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import app.order.keys.OrderTagKey;

import tips.TipsHelper;

/**
 * 订单详情
 */
public class OrderHistoryDetailPagePad extends BasePage {

    public static final String TAG = "OrderHistoryDetailPagePad";
    /**
     * Tagged with TAG; the action callbacks write their outcomes here.
     */
    public Logger2 logger = Logger2.getLogger(TAG);

    @BindView(R.id.merchant_fl_top)
    FrameLayout mFlTop;
    @BindView(R.id.merchant_fl_bottom)
    FrameLayout mFlBottom;
    @BindView(R.id.merchant_fl_trace)
    FrameLayout mFlTrace;
    @BindView(R.id.merchant_fl_content)
    FrameLayout mFlContent;
    @BindView(R.id.merchant_fl_loading)
    FrameLayout mFlLoading;
    /**
     * Holds at most one inflated cancel-tip view, because onOrderLoaded empties it before each
     * rebuild.
     */
    @BindView(R.id.merchant_fl_order_cancel_tip_container)
    FrameLayout mVgOrderCancelTipContainer;

    @Override
    public boolean needMerchantTitleBar() {
        return true;
    }

    @Override
    public void initMerchantTitleBar() {
        // The title starts as the bundle's order id and is replaced by the receiver name once a
        // loaded order arrives.
        String orderId = getScopeContext().getBundle().getString("orderId");
        // Two right buttons: the print-ticket one forwards to onPrintClick, and the one labelled
        // with the call-customer-service string runs refreshOrder; both lambdas return null to
        // satisfy a Unit-returning listener.
        getMerchantTitleBar()
                .setTitle(orderId)
                .setRightButtons(new SimpleBtnAttr.Builder().setContent(
                        getString(R.string.merchant_common_print_ticket)).setOnCLickListener(v -> onPrintClick(v)).build(),
                        new SimpleBtnAttr.Builder().setContent(
                                getString(R.string.merchant_home_navigation_call_customer_service))
                                .setOnCLickListener(v ->
                                {
                                    refreshOrder();
                                    return null;
                                }).build()
                        )
                .apply();
    }

    @NonNull
    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Not attached to parent here, so the returned view is the layout's own root rather than
        // parent.
        return inflater.inflate(R.layout.merchant_page_order_history_detail_pad,
                parent, false);
    }

    @Override
    public void setupComponents(View view) {
        super.setupComponents(view);
        // Components are added in track, content, loading order; mFlTop gets no component here and
        // mFlBottom is hidden.
        addComponent(new OrderHistoryTrackComponentPad(mFlTrace));
        addComponent(new OrderHistoryContentComponentPad(mFlContent));
        addComponent(new OrderHistoryLoadingComponentPad(mFlLoading));
        ViewUtils.hide(mFlBottom);
    }

    /**
     * Returns a Unit-typed null so it fits the title button's listener; the work is done in
     * printTicket.
     */
    public final Unit onPrintClick(View v) {
        printTicket(v);
        return null;
    }

    /**
     * Last order delivered with uiStatus 0; while it is null, printTicket and refreshOrder return
     * without acting.
     */
    public OrderModel2 order;

    @Override
    public void onCreate(@NonNull View view) {
        super.onCreate(view);
        // Each update for the bundle's orderId goes to onOrderLoaded, which ignores it once the
        // page is destroyed.
        OrderDomain.observeOrder(getScopeContext(), getScopeContext().getBundle().getString("orderId"),
                null, this::onOrderLoaded);
        // The callbacks only log the action code with its outcome; no result changes page state.
        actionHandler = new OrderActionHandler(new ActionCallback() {
            @Override
            public void onActionCanceled(int action) {
                logger.log("onActionCanceled " + action);
            }

            @Override
            public void onActionFailure(int action, MRpcException e) {
                logger.log("onActionFailure " + action);
            }

            @Override
            public void onActionSuccess(int action) {
                logger.log("onActionSuccess " + action);
            }
        }, getScopeContext(), getBaseContext(), getDialogController(), getFloatingController());
    }

    /**
     * Drops calls on a destroyed page, null orders and any uiStatus other than 0, so loading or
     * failed states never touch the title bar or the containers.
     */
    public final void onOrderLoaded(OrderModel2 order) {
        if (isDestroyed()) return;
        if (order == null) return;
        if (order.uiStatus != 0) return;
        getMerchantTitleBar().show();
        this.order = order;
        getMerchantTitleBar().setTitle(this.order.receiverName);
        updateTitleBarActions(order);
        // Cleared on every load so repeated deliveries replace the cancel tip instead of stacking
        // copies.
        mVgOrderCancelTipContainer.removeAllViews();

        // With a primaryTag the tip sits above the content and the top margin drops to 0; without
        // one both containers get the merchant_24px dimension instead.
        if (this.order.primaryTag != null) {
            setContentTopMargin(0);
            // The tip's action callback captures this call's order parameter and hands its action
            // id to onOrderActionRequested.
            OrderCancelTipItem itemRender = new OrderCancelTipItem(actionId -> onOrderActionRequested(order, actionId),
                    getScopeContext());
            ItemHolder itemHolder = itemRender.createItemHolder();
            // Inflated with the tip container as parent for layout params but not attached, then
            // added explicitly before initView binds its children.
            ViewGroup container = (ViewGroup) LayoutInflater.from(getBaseContext())
                    .inflate(itemHolder.getLayoutId(), mVgOrderCancelTipContainer, false);
            mVgOrderCancelTipContainer.addView(container);
            itemHolder.initView(container);
            // setData runs after initView, so the holder's views exist when the key with the
            // order, the constant 3 and the primary tag is applied.
            itemHolder.setData(new OrderTagKey(order, 3, this.order.primaryTag));
        } else {
            // getDimension yields a float; the cast truncates it to whole pixels.
            setContentTopMargin((int) ViewUtils.getDimension(getBaseContext(),
                    com.didi.global.merchant.R.dimen.merchant_24px));
        }
    }

    /**
     * Passes the tip's action id and order to the shared handler.
     */
    public final void onOrderActionRequested(OrderModel2 order, int actionId) {
        actionHandler.handleAction(actionId, order);
    }

    public final void refreshOrder() {
        if (order != null && actionHandler != null) {
            // Sends the fixed action code 500 for the stored order; skipped when no order has
            // loaded or onCreate has not yet created the handler.
            actionHandler.handleAction(500, order);
        }
    }


    public final void printTicket(View v) {
        if (order == null) {
            return;
        }
        // Prints by the stored order's id, passing v along as the triggering view.
        OrderActionUtils.INSTANCE.printerTicket(getBaseContext(), v, getScopeContext(), order.orderId);
    }

    // Both containers get the given top margin.
    public final void setContentTopMargin(int topMargin) {
        // The casts need ConstraintLayout params, so both containers must sit directly in a
        // ConstraintLayout; setLayoutParams is what makes the new margin take effect.
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) mFlTrace.getLayoutParams();
        lp.topMargin = topMargin;
        mFlTrace.setLayoutParams(lp);

        ConstraintLayout.LayoutParams lp2 = (ConstraintLayout.LayoutParams) mFlContent.getLayoutParams();
        lp2.topMargin = topMargin;
        mFlContent.setLayoutParams(lp2);
    }

    public final void updateTitleBarActions(OrderModel2 order2) {
        // Old attributes are cleared first, so each load rebuilds the set rather than appending to
        // it.
        getMerchantTitleBar().clearTitleAttrs();
        List<BaseTitleAttr> actions = new ArrayList<>();

        // 操作
        if (!StringUtils.isEmpty(order2.remark)) {
            // The information icon appears only when the order has a remark; tapping it shows that
            // remark as a tip.
            actions.add(new IconAttr.Builder()
                    .setText(ResourceUtils.getString(com.didi.rfusion.R.string.rf_icon_v3_outlined_information))
                    .setTextColor(ResourceUtils.getColor(com.garmetro.didi.global.merchant.R.color.merchant_color_222222))
                    .setTextSize(ResourceUtils.getDimension(com.didi.rfusion.dimension.R.dimen.rf_dimen_18))
                    .setOnClickListener(view -> {
                        onInfoIconClick(order2, view);
                    }).build());
        }

        // mark
        if (!StringUtils.isEmpty(order2.getDeliveryId())) {
            // A tag with the delivery id is added only when one exists; with neither remark nor id
            // the title gets an empty attribute array.
            actions.add(new TagAttr.Builder().setContent(order2.getDeliveryId()).build());
        }

        getMerchantTitleBar()
                .setTitleAttrs(actions.toArray(new BaseTitleAttr[actions.size()]));

    }

    /**
     * Static because it reads only the passed order and view.
     */
    public static void onInfoIconClick(OrderModel2 order, View view) {
        TipsHelper.INSTANCE.showTips(view, order.remark);
    }

    /**
     * Set in onCreate and null before that.
     */
    public OrderActionHandler actionHandler;

}
