/*
 * Shows one order's detail page. Three components fill the content, bottom and loading frames. The
 * content component hands each loaded order to bindOrder, which stores the title and model and
 * then rebuilds the title bar and its action buttons from them. Button taps reach the shared
 * OrderActionHandler, and a successful action closes the page. Guide popups are observed from
 * creation and are dismissed when the content component is destroyed.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.app;

import android.graphics.Typeface;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.didi.app.nova.skeleton.title.BaseTitleAttr;
import com.didi.app.nova.skeleton.title.TitleBarAttr;
import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.skeleton.page.BasePage;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.FuncUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.rfusion.utils.ResourceUtils;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.home.ui.order.guide.OrderGuidePage;
import com.garmetro.didi.global.merchant.business.order.action.ActionCallback;
import com.garmetro.didi.global.merchant.business.order.action.OrderActionHandler;
import com.garmetro.didi.global.merchant.business.order.action.OrderActionUtils;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.model.OrderActionGroup;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.ui.detail.app.bottom.OrderDetailBottomComponentApp;
import com.garmetro.didi.global.merchant.business.order.ui.detail.app.content.OrderDetailContentComponentApp;
import com.garmetro.didi.global.merchant.business.order.ui.detail.app.loading.OrderDetailLoadingComponentApp;
import com.garmetro.didi.global.merchant.common.titleBar.attrs.TagAttr;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextAttr;
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextIconAttr;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import tips.TipsHelper;

public class OrderDetailPageApp extends BasePage {

    /**
     * Read from the page arguments. The print button sends it, and it is an empty string when the
     * argument is absent.
     */
    public String orderId;
    /**
     * Both are set only by bindOrder, and the title-bar builders read them.
     */
    public String title;
    public OrderModel2 orderModel;
    public OrderActionHandler actionHandler;

    public Logger2 logger = Logger2.getInstance();

    /**
     * Time of the last delay tap that was accepted. It starts at -500 so the first tap always
     * passes: at now = 0 the gap is 500, which is not below 500.
     */
    private long lastDelayClickTime = -500L;

    /**
     * The three frames are filled by the generated view binding before setupComponents places a
     * component in each of them.
     */
    @BindView(R.id.merchant_fl_order_content)
    FrameLayout mFlOrderContent;

    @BindView(R.id.merchant_fl_order_bottom)
    FrameLayout mFlOrderBottom;

    @BindView(R.id.merchant_fl_order_loading)
    FrameLayout mFlOrderLoading;


    @NonNull
    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.merchant_page_order_detail_app, container, false);
    }


    @Override
    public boolean needFeedback() {
        return true;
    }

    @Override
    public void onCreate(@NonNull View parent) {
        // 初始化动作处理器
        actionHandler = new OrderActionHandler(new ActionCallback() {
            @Override
            public void onActionCanceled(int action) {
                logger.info("onActionCanceled " + action);
            }

            @Override
            public void onActionFailure(int action, MRpcException exception) {
                logger.info("onActionFailure " + action);
            }

            // Only success closes the page. Cancel and failure are just logged, and the user stays
            // on the page.
            @Override
            public void onActionSuccess(int action) {
                logger.info("onActionSuccess " + action);
                getDialogController().popPage();
            }
        }, getScopeContext(), getBaseContext(), getDialogController(), getFloatingController());

        super.onCreate(parent);

        readArguments();

        loadGuideList();
    }

    @Override
    public void setupComponents(View parent) {
        // The content component reports each loaded order through bindOrder. Its onDestroy
        // override also dismisses any open guide page, so the popup does not outlive the content.
        addComponent(new OrderDetailContentComponentApp(mFlOrderContent, this::bindOrder){
            @Override
            public void onDestroy() {
                super.onDestroy();
                logger.info("Skeleton: onDestroy");
                OrderGuidePage.Companion.dismiss(getDialogController());
            }
        });

        addComponent(new OrderDetailBottomComponentApp(mFlOrderBottom, actionHandler));

        addComponent(new OrderDetailLoadingComponentApp(mFlOrderLoading));
    }


    private void readArguments() {
        orderId = getArgs().getString("orderId", "");
    }

    /**
     * 加载订单引导列表
     */
    public final void loadGuideList() {
        // Subscribes in the page's scope. Each emission of guide models launches the guide page.
        OrderDomain.observeGuidePopups(getScopeContext(), this::showGuidePage);
    }

    /**
     * 展示订单引导列表
     */
    private void showGuidePage(List guideModels) throws Exception {
        OrderGuidePage.Companion.launch(getDialogController(), guideModels);
    }

    /**
     * 显示提示信息
     */
    private void showInfoTip(View view) {
        // Attached only when the remark is non-empty, so the tip never shows a blank remark.
        TipsHelper.INSTANCE.showTips(view, orderModel.remark);
    }

    /**
     * 帮助
     */
    private void onHelpClick(View view) {
        // The help button is added only in picking mode.
        actionHandler.handleAction(500, orderModel);
    }

    /**
     * 打印小票
     */
    private void onPrintClick(View view) {
        OrderActionUtils.INSTANCE.printerTicket(getBaseContext(), view, getScopeContext(), orderId);
    }

    /**
     * Runs the delay action on the tap itself, keeping the first tap and dropping any tap within
     * the next 500 ms. For example, taps at 0, 200 and 600 ms run the action at 0 and 600.
     */
    private Unit onDelayClick(final OrderActionGroup group, View v) {
        long now = SystemClock.elapsedRealtime();
        if (now - lastDelayClickTime < 500L) {
            return null;
        }
        lastDelayClickTime = now;
        onActionClick(group, v);
        return null;
    }

    /**
     * Records the tap for tracking before it dispatches the delay action's type to the handler.
     * The handler check guards against a tap arriving before onCreate has built it.
     */
    public void onActionClick(final OrderActionGroup group, Object o) {
        MerchantTrackHelper.trackOrderTabClick(orderModel, group.delay.type);
        if (actionHandler != null) {
            actionHandler.handleAction(group.delay.type, orderModel);
        }
    }

    private void bindOrder(FuncUtils.Tuple3<String, OrderModel2, Integer> tuple) {
        // Skips the rebuild when the same order arrives again. On the first call the title is
        // still null, so orderModel is not read before it is set.
        if (title != null && orderModel.equals(tuple.param2)) {
            return;
        }

        // Both fields must be set before the two update calls, because those calls read them and
        // not the tuple.
        title = tuple.param1;
        orderModel = tuple.param2;

        // 更新标题
        updateTitleBar();

        // 更新操作按钮
        updateTitleBarActions(tuple);
    }

    /**
     * Builds the bold, single-line title. It adds an info icon when a remark exists and a refund
     * tag when the order is refunded, then replaces all title attributes at once.
     */
    public final void updateTitleBar() {
        List<BaseTitleAttr> titleAttrList = new ArrayList<>();

        // 标题
        MerchantTextAttr.Builder builder = new MerchantTextAttr.Builder(title)
                .type(5)
                .size(com.didi.rfusion.R.dimen.f_06)
                .color(ResourceUtils.getColor(2131101793))
                .type(Typeface.DEFAULT_BOLD)
                .lineCount(1);

        // 提示按钮
        if (!StringUtils.isEmpty(orderModel.remark)) {
            builder.tagIcon(ResourceUtils.getString3(com.didi.rfusion.R.string.rf_icon_v3_outlined_information))
                    .tagIconSize(ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_32))
                    .tagTextColor(ResourceUtils.getColor(2131101797))
                    .tagOnClickListener(this::showInfoTip);
        }
        titleAttrList.add(builder.build());

        // 订单退款标识
        if (orderModel.isRefunded()) {
            titleAttrList.add(new TagAttr.Builder()
                    .setContent(getBaseContext().getString(R.string.FoodB_Order_eIGC_GzYM))
                    .build());
        }

        getMerchantTitleBar().setTitleAttrs(titleAttrList.toArray(new BaseTitleAttr[titleAttrList.size()]));
    }

    /**
     * Builds the right-side menu. It has a help icon in picking mode, a print icon every time, and
     * a delay entry unless the tuple's third value is 3.
     */
    public final void updateTitleBarActions(FuncUtils.Tuple3<String, OrderModel2, Integer> tuple) {
        List<TitleBarAttr> titleAttrList = new ArrayList<>();

        if (orderModel.isPickingMode()) {
            titleAttrList.add(new MerchantTextAttr.Builder(getString(com.didi.rfusion.R.string.rf_icon_filled_help))
                    .type(1)
                    .color(ViewUtils.getColor(getBaseContext(), R.color.merchant_color_icon))
                    .click(this::onHelpClick)
                    .build());
        }

        // 订单打印按钮
        titleAttrList.add(new MerchantTextAttr.Builder(getString(com.didi.rfusion.R.string.rf_icon_filled_printing))
                .type(1)
                .color(ViewUtils.getColor(getBaseContext(), R.color.merchant_color_icon))
                .click(this::onPrintClick)
                .build());

        // 更多操作
        if (tuple.param3 != 3) {
            // If the action group has both delayInfo and delay, the delay button is built second
            // and replaces the delayInfo label.
            TitleBarAttr orderDelayAttr = null;

            OrderActionGroup orderActionGroup = orderModel.actionGroup;
            if (orderActionGroup != null) {
                if (orderActionGroup.delayInfo != null) {
                    int padding24 = (int) ViewUtils.getDimension(getApplicationContext(), com.didi.global.merchant.R.dimen.merchant_24px);
                    int padding12 = (int) ViewUtils.getDimension(getApplicationContext(), com.didi.global.merchant.R.dimen.merchant_12px);

                    orderDelayAttr = new MerchantTextAttr.Builder(orderActionGroup.delayInfo.name)
                            .type(4)
                            .size(com.didi.global.merchant.R.dimen.merchant_font_24px)
                            .color(ViewUtils.getColor(getBaseContext(), com.didi.global.merchant.R.color.merchant_color_666666))
                            .tagBg(R.drawable.merchant_bg_stroke_f8f8f8)
                            .padding(padding24, padding12, padding24, padding12)
                            .build();
                }

                // The same colour is used for both the text and the icon of the delay button.
                int colorId = AppUtils.isDidiBrand()
                        ? com.didi.go_design.R.color.go_alias_color_foreground_brand_light
                        : com.didi.go_design.R.color.go_alias_color_content_primary;

                if (orderActionGroup.delay != null) {
                    orderDelayAttr = new MerchantTextIconAttr.Builder()
                            .setText(orderActionGroup.delay.name)
                            .setTextColor(colorId)
                            .setTextSize(com.didi.global.merchant.R.dimen.merchant_font_pad_18_app_24_px)
                            .setIcon(getString(com.didi.rfusion.R.string.rf_icon_filled_adjust))
                            .setIconColor(colorId)
                            .setIconSize(com.didi.global.merchant.R.dimen.merchant_pad_32_app_48_px)
                            .setOnClickListener(v -> onDelayClick(orderActionGroup, v))
                            .build();
                }
            }
            titleAttrList.add(orderDelayAttr);
        }
        getMerchantTitleBar().setMenuAttrs(titleAttrList.toArray(new TitleBarAttr[titleAttrList.size()]));
    }

}
