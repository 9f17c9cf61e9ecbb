/*
 * Builds the order detail page as a flat list of OrderKey items and drives the guide popups shown
 * over it. bindOrderData is the entry point: it clears the module lists and divider counter, then
 * runs each prepare step in a fixed order. Each step appends items through addModules to
 * allModules, and also to compactModules unless they belong to the full view only. displayModules
 * then hands one of the two lists to the view, chosen by hasSupportInfo and the expanded flag that
 * the expand item's callback flips. Checklist callbacks write to the shared checklist cache and
 * call reloadOrder, which rebuilds everything from the same model; scheduleGuideByPriority posts
 * at most one delayed popup job per bind, and onDestroy removes pending jobs from the main-thread
 * handler.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.CompoundButton;

import app.merchant.config.MerchantConfig;
import app.merchant.config.OrderStatusFilter;
import app.order.keys.ExpandItemData;
import app.order.keys.FeeItem2Data;
import app.order.keys.FeeItem3Data;
import app.order.keys.OrderBatchKey;
import app.order.keys.OrderCheckAllModel;
import app.order.keys.OrderChecklistSwitchModel;
import app.order.keys.OrderDefaultItem;
import app.order.keys.OrderDeliveryKey;
import app.order.keys.OrderDetailKey;
import app.order.keys.OrderDishItem;
import app.order.keys.OrderDividerModel2;
import app.order.keys.OrderEntriesKey;
import app.order.keys.OrderFlowItemData;
import app.order.keys.OrderItemsKey;
import app.order.keys.OrderKey;
import app.order.keys.OrderLabelKey;
import app.order.keys.OrderPartiesKey;
import app.order.keys.OrderPersonInfoItem;
import app.order.keys.OrderRefKey;
import app.order.keys.OrderRemarkItem;
import app.order.keys.OrderRiderRateItem;
import app.order.keys.OrderSfDcCodeModel;
import app.order.keys.OrderTagKey;
import app.repo.RepoProvider;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.repo.CommonRepo;
import com.garmetro.didi.global.merchant.business.order.action.ActionCallback;
import com.garmetro.didi.global.merchant.business.order.action.OrderActionHandler;
import com.garmetro.didi.global.merchant.business.order.constants.OrderConst;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.entity.CheckListConfigEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderGuideEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderRemarkEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderTicketInfoEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderPhotoInfo;
import com.garmetro.didi.global.merchant.business.order.ui.detail.OrderChecklistCacheManager;
import com.garmetro.didi.global.merchant.business.order.ui.detail.OrderEvidenceHelper;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.contact.PickingContactPopupWindow;
import com.garmetro.didi.global.merchant.business.order.util.OrderSelfDeliveryGuideUtils;
import com.garmetro.didi.global.merchant.business.order.util.GuideHighlightManager;
import com.garmetro.didi.global.merchant.business.order.widget.OrderExpandView2;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import util.CollectionUtils;

import logging.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

/**
 * 新版订单详情Presenter
 */
@SuppressLint("DeclarationOrder")
public abstract class OrderContentPresenter extends OrderContentContract.Presenter {

    public static final String LOG_TAG = "NewOrderContentPresente";
    /**
     * These values serve both as entries of getEnabledModules and as return values of
     * getModuleType; isSimpleLayout and addSettingsModule compare the type against them.
     */
    public static final int MODULE_TITLE = 1;
    public static final int MODULE_TOP = 2;
    public static final int MODULE_USER = 3;
    public static final int MODULE_BILL = 4;
    public static final int MODULE_TRACK = 5;
    public static final int MODULE_SETTINGS = 6; // 设置打印标签
    public static final int MODULE_PICKING = 7; // 捡货
    public static final int MODULE_SF_DC_CODE = 8;

    /**
     * Delay in milliseconds before each scheduled popup job runs on the main handler.
     */
    public static final int DELAY_MS = 500;
    public final OrderSelfDeliveryGuideUtils selfDeliveryGuide = new OrderSelfDeliveryGuideUtils();
    /**
     * 页面数据
     */
    public OrderModel2 orderModel;

    /**
     * 页面日志
     */
    public Logger2 logger = Logger2.getLogger(LOG_TAG);

    /**
     * 所有展示模块
     */
    public final List<OrderKey> allModules = new ArrayList<>();

    /**
     * 收起时显示的模块
     */
    public final List<OrderKey> compactModules = new ArrayList<>();

    /**
     * 折叠项目数据
     */
    public ExpandItemData narrowSupportModule = null;

    /**
     * 业务接口和数据处理类
     */
    public OrderActionHandler actionHandler;

    /**
     * 标题模块，主要判断打印Tips逻辑
     */
    public OrderDetailKey titleModule = null;

    /**
     * 带引导气泡的菜品模块
     */
    public OrderDishItem dishModule = null;

    public OrderRiderRateItem itemHolder = null;

    /**
     * 模块序号，默认会从1开始自增
     */
    public int moduleIndex = 1;

    /**
     * 为 true 且有支持信息时，只展示收起后的简略模块
     */
    public boolean expanded = true;

    /**
     * Bound to the main looper so the delayed popup jobs run on the UI thread, where they scroll
     * the list and dispatch popups.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each field holds the last job its scheduler posted so onDestroy can remove it before it
     * runs; a null field means that scheduler posted nothing.
     */
    public Runnable pendingGuideRunnable = null;
    public Runnable pendingBottomRunnable = null;
    public Runnable pendingPopupRunnable = null;
    public Runnable pendingScrollRunnable = null;

    public OrderContentPresenter() {}

    /**
     * 得到模块类型
     */
    public abstract int getModuleType();

    /**
     * 获取启用的模块
     */
    public abstract List<Integer> getEnabledModules();

    /**
     * Called at the end of onCreate, after actionHandler has been built.
     */
    public abstract void loadOrder();

    // ===============窄体折叠相关==================

    // 是否显示简洁模式，有支持信息且当前折叠状态
    private boolean isCompactMode() {
        // Compact only when there is something to fold away: with no payment and no actions the
        // full list is shown whatever the expanded flag says.
        return hasSupportInfo() && expanded;
    }

    // 按照当前显示模式展示模块
    private void displayModules() {

        // Item decorations are enabled only for the MODULE_TOP and MODULE_TITLE module types.
        getLogicView().enableItemDecorator(isSimpleLayout());

        // 更新折叠项目状态
        if (narrowSupportModule != null) {
            // The expand item was built with the flag value at build time; this brings it in line
            // with the current mode when only the fold state changed.
            narrowSupportModule.setCompactMode(isCompactMode());
        }

        // 按照目前是否是展开收起
        List<OrderKey> modules = isCompactMode() ? compactModules : allModules;
        getLogicView().showData(modules);
        logger.log("showModules type:" + isCompactMode());

        // Logs the simple class names separated by two spaces, e.g. "OrderDetailKey
        // OrderDividerModel2  ".
        StringBuilder sb = new StringBuilder();
        for (OrderKey module : modules) {
            sb.append(module.getClass().getSimpleName()).append("  ");
        }
        logger.log("showModules:" + sb.toString());
    }

    // 是否有支持信息
    public final boolean hasSupportInfo() {
        // Needs orderModel set. True if payment is non-null or either action list is non-empty;
        // the same three fields decide whether prepareOrderModules adds the reference and status
        // blocks.
        return orderModel.payment != null || !CollectionUtils.isEmpty(orderModel.actions) || !CollectionUtils.isEmpty(orderModel.extraActions);
    }

    // 设置展开状态
    public final void onExpandChanged(boolean collapsed) {
        // The flag is the inverse of the callback value, so collapsed=false gives expanded=true
        // and, with support info, the compact list. The module lists are redisplayed as they are,
        // not rebuilt.
        expanded = !collapsed;
        displayModules();
    }

    // ===============引导气泡相关==================

    /**
     * 展示订单引导气泡
     */
    public final void showOrderGuidePopups(List<OrderGuidePopupEntity> guidePopups) {
        // Every popup is tagged with the order id; if any popup's category has no highlight rect
        // the method returns at once and nothing is dispatched, though popups before it already
        // carry the id.
        for (OrderGuidePopupEntity guidePopupEntity : guidePopups) {
            // 获取引导遮罩位置的信息，存在则将 orderId 传递给 Popup
            if (GuideHighlightManager.INSTANCE.getGuideRect(guidePopupEntity.getPopupCategory()) == null) {
                return;
            }
            guidePopupEntity.setExtraInfo(orderModel.orderId);
        }
        // Dispatch happens once per order: after the first dispatch the order is marked cleared in
        // the shared cache, so later calls for the same order only tag the popups.
        OrderChecklistCacheManager instance = OrderChecklistCacheManager.INSTANCE;
        if (!instance.isOrderCleared(orderModel.orderId)) {
            OrderDomain.setGuidePopups(guidePopups);
            instance.addClearedOrder(orderModel.orderId);
        }
    }

    // 滚动到目标菜品后分发引导气泡
    public final void scrollToDataThenShowPopups(List<OrderGuidePopupEntity> guidePopups) {
        // dishModule is the last dish item that carries guide popups; the popups go out only after
        // the list finishes scrolling to it.
        getLogicView().smoothScrollToData(dishModule, () -> dispatchScrollDataPopups(guidePopups));
    }

    // 滚动到底部后分发引导气泡
    public final void scrollToBottomThenShowPopups(List<OrderGuidePopupEntity> guidePopups) {
        getLogicView().smoothToBottom(() -> dispatchBottomPopups(guidePopups));
    }

    /**
     * The three dispatch helpers hand the list to OrderDomain unchanged; they differ only in the
     * path that reaches them: after a scroll to a dish, after a scroll to the bottom, or directly.
     */
    public static void dispatchScrollDataPopups(List<OrderGuidePopupEntity> guidePopups) {
        OrderDomain.setGuidePopups(guidePopups);
    }

    public static void dispatchBottomPopups(List<OrderGuidePopupEntity> guidePopups) {
        OrderDomain.setGuidePopups(guidePopups);
    }

    public static void dispatchDeliveryPopups(List<OrderGuidePopupEntity> guidePopups) {
        OrderDomain.setGuidePopups(guidePopups);
    }

    // ===============数据变化通用回调方法==================

    public final void reloadOrder() {
        // Rebuilds every module from the current model, so a change just written to the checklist
        // cache shows on the next render; it also reschedules guide popups and reruns the pickup
        // popup check.
        bindOrderData(orderModel);
    }

    // ===============准备展示数据列表==================

    /**
     * 订单操作相关模块
     */
    public final void prepareOrderModules() {
        // On-screen order is the extraActions status block, the payment reference block, then the
        // actions status block; each gets its own numbered divider and all of them appear in both
        // lists.
        List<OrderKey> modules = new ArrayList<>();
        addFirstStatusModule(modules);
        addRefModule(modules);
        addSecondStatusModule(modules);
        addModules(modules, false);
    }

    public final void addRefModule(List<OrderKey> modules) {
        if (orderModel.payment != null) {
            addIndexedModule(modules);
            modules.add(new OrderRefKey(orderModel, getModuleType()));
        }
    }

    /**
     * 顶部标签模块
     */
    public final void addTopModule(List<OrderKey> modules) {
        if (orderModel.primaryTag != null) {
            modules.add(new OrderTagKey(orderModel, getModuleType(), orderModel.primaryTag));
        }
    }

    /**
     * 全选模块
     */
    public final void addOrderCheckAllModule(List<OrderKey> modules) {
        // Shown only when the scene has an active checklist and the cache marks it enabled for
        // this order; the cache entry exists by now because addChecklistModule runs first in
        // prepareChecklistModules.
        CheckListConfigEntity sceneInfo = orderModel.sceneInfo;
        if (sceneInfo != null && sceneInfo.isShowCheckListActive()) {
            if (OrderChecklistCacheManager.INSTANCE.isChecklistEnabled(orderModel.orderId)) {
                logger.log("prepareOrderCheckAll");
                modules.add(new OrderCheckAllModel(orderModel, getModuleType(),
                        OrderChecklistCacheManager.INSTANCE.isAllSelected(orderModel.orderId), this::onChecklistCheckAll));
            }
        }
    }

    public final void addChecklistModule(List<OrderKey> modules) {
        CheckListConfigEntity sceneInfo = orderModel.sceneInfo;
        if (sceneInfo != null && sceneInfo.isShowCheckListActive()) {
            logger.log("prepareOrderChecklist");
            // The first build for an order seeds the cache with the dishes and the scene's default
            // enabled flag; later builds pass only the dishes to updateChecklist, so the scene
            // default is applied on the first build alone.
            if (!OrderChecklistCacheManager.INSTANCE.hasRecord(orderModel.orderId)) {
                OrderChecklistCacheManager.INSTANCE.saveChecklist(orderModel.orderId, orderModel.dishes,
                        sceneInfo.isCheckEnabled());
            } else {
                OrderChecklistCacheManager.INSTANCE.updateChecklist(orderModel.orderId, orderModel.dishes);
            }
            modules.add(new OrderChecklistSwitchModel(orderModel, getModuleType(),
                    OrderChecklistCacheManager.INSTANCE.isChecklistEnabled(orderModel.orderId), this::onChecklistItemChecked));
        }
    }

    public final void addFirstStatusModule(List<OrderKey> modules) {
        // Index 0 marks the batch block built from extraActions; addSecondStatusModule uses 1 for
        // the actions block.
        if (!CollectionUtils.isEmpty(orderModel.extraActions)) {
            addIndexedModule(modules);
            modules.add(new OrderBatchKey(orderModel, getModuleType(), 0));
        }
    }

    public final void addSecondStatusModule(List<OrderKey> modules) {
        if (!CollectionUtils.isEmpty(orderModel.actions)) {
            addIndexedModule(modules);
            modules.add(new OrderBatchKey(orderModel, getModuleType(), 1));
        }
    }

    /**
     * 用户、骑手及门店信息模块
     */
    private void addUserInfoModule(List<OrderKey> modules) {
        OrderPartiesKey partiesModule = new OrderPartiesKey(orderModel, getModuleType(), orderModel.customer,
                orderModel.rider, orderModel.shopInfo, orderModel.deliveryInfo, orderModel.delivery != null, orderModel.isTracking(), orderModel.priceInfo);
        modules.add(partiesModule);
    }

    /**
     * 费用模块（未结算）
     */
    private void addFeeModule(List<OrderKey> modules) {
        modules.add(new FeeItem2Data(orderModel, getModuleType(), orderModel.dishGroups, orderModel.dishItemGroups, orderModel.itemList, orderModel.sourceTag));
    }

    /**
     * 费用模块（已结算）
     */
    public final void addSettlementModule(List<OrderKey> modules) {
        modules.add(new FeeItem3Data(orderModel, getModuleType(), orderModel.dishGroups, orderModel.dishItemGroups, orderModel.itemList, orderModel.sourceTag));
    }

    /**
     * 打印相关信息DataModel
     */
    public final void addSettingsModule(List<OrderKey> modules) {
        // Needs auto print to be ready, MODULE_SETTINGS to be enabled and a module type other than
        // MODULE_USER.
        if (SettingsDomain.isAutoPrintReady() && isModuleEnabled(MODULE_SETTINGS)) {
            if (getModuleType() != MODULE_USER) {
                modules.add(new OrderLabelKey(orderModel, getModuleType(), orderModel.title));
            }
        }
    }

    /**
     * 配送信息模块
     */
    private void addDeliveryInfoModule(List<OrderKey> modules) {
        if (orderModel.delivery != null) {
            modules.add(new OrderDeliveryKey(orderModel, getModuleType()));
        }
    }

    /**
     * 捡货信息模块
     */
    public final void addPickingInfoModule(List<OrderKey> modules) {
        if (orderModel.isPickingMode() && orderModel.shopperExtra != null) {
            OrderPersonInfoItem infoItem = new OrderPersonInfoItem(orderModel, getModuleType(),
                    orderModel.shopperExtra.getStatusText(), orderModel.customer, orderModel.rider, orderModel.shopper,
                    orderModel.shopInfo, orderModel.deliveryInfo);
            modules.add(infoItem);
        }
    }

    /**
     * 标题模块
     */
    public final void addTitleModule(List<OrderKey> modules) {
        // The print tips flag is fixed when the item is built; titleModule keeps the item so the
        // current title entry stays reachable.
        boolean needShowPrintTips = SettingsDomain.isAutoPrintReady();
        titleModule = new OrderDetailKey(orderModel, getModuleType(),
                orderModel.receiverName,
                orderModel.title,
                needShowPrintTips,
                orderModel.remark);
        modules.add(titleModule);
    }

    public final void addTrackListModule(List<OrderKey> modules) {
        if (orderModel.discounts != null && !orderModel.discounts.isEmpty()) {
            modules.add(new OrderEntriesKey(orderModel, getModuleType(), orderModel.discounts));
        }
    }

    /**
     * 添加narrow模式支持展开折叠元素 Module
     */
    private void addNarrowSupportModule(List<OrderKey> modules) {
        // Built with the expanded value at build time and the shared expandCallback; it is kept in
        // narrowSupportModule so displayModules can update its mode later.
        ExpandItemData expandItemData = new ExpandItemData(orderModel, getModuleType(), getContext().getString(R.string.FoodB_Optimization_View_Order_DySx), expanded, expandCallback);
        modules.add(expandItemData);
        narrowSupportModule = expandItemData;
    }

    private void addModules(List<OrderKey> modules, boolean enablePicking) {
        // With enablePicking true the items join only allModules, so they appear only in the full
        // list; e.g. the bill block's dish and fee items are hidden in compact mode.
        allModules.addAll(modules);
        if (!enablePicking) {
            // 为 true 时模块只在展开全部时展示，不加入简略列表
            compactModules.addAll(modules);
        }
    }

    /**
     * 数据清洗，清理所有元素列表缓存数据
     */
    private void clearModules() {
        // Resets the divider counter to 1 so numbering restarts on each rebuild. titleModule and
        // dishModule are not reset here, so they keep earlier values when the new data skips their
        // builders.
        allModules.clear();
        compactModules.clear();
        moduleIndex = 1;
        narrowSupportModule = null;
    }

    public void bindOrderData(OrderModel2 model) {
        // The model is stored even when the rebuild is skipped: a nonzero uiStatus leaves the old
        // list on screen, while later reloads and callbacks read the new model.
        orderModel = model;
        if (model.uiStatus != 0) {
            if (AppUtils.isTestEnvironment()) {
                PickingContactPopupWindow.Companion.dismiss();
            }
            return;
        }

        logger.log("showOrderData:" + model.orderId + "    " + model.progress);
        // Steps run in this fixed order, which is both the on-screen order of the blocks and the
        // order in which dividers take their numbers; e.g. with the bill module enabled, an extra
        // group, extraActions and a payment, the bill divider is 1, the ticket 2, the first status
        // block 3 and the reference 4.
        clearModules();
        prepareTitleModule();
        prepareSfDcCodeModule();
        preparePickingModule();
        prepareTopModule();
        prepareExtraModule();
        prepareUserModule();
        prepareBillModule();
        prepareTicketModule();
        prepareOrderModules();
        prepareTrackModule();
        // Scheduling comes after display so that the dish item the scroll targets is already in
        // the view's list.
        displayModules();
        scheduleGuideByPriority();
        loadOrderGuidePopup();
        showSelfDeliveryGuide();
    }

    public final void prepareTitleModule() {
        if (!isModuleEnabled(MODULE_TITLE)) {
            return;
        }
        logger.log("prepareTitleModule");
        List<OrderKey> modules = new ArrayList<>();
        addTitleModule(modules);
        addModules(modules, false);
    }

    public final void preparePickingModule() {
        if (!isModuleEnabled(MODULE_PICKING)) {
            return;
        }
        logger.log("preparePickingModule");
        List<OrderKey> modules = new ArrayList<>();
        addPickingInfoModule(modules);
        addModules(modules, false);
    }

    public final void prepareSfDcCodeModule() {
        if (!isModuleEnabled(MODULE_SF_DC_CODE)) {
            return;
        }
        logger.log("prepareSfDcCode");
        // The code is read from orderModel.phone; an empty value adds no item.
        String sfDcCode = orderModel.phone;
        if (!TextUtils.isEmpty(sfDcCode)) {
            List<OrderKey> modules = new ArrayList<>();
            modules.add(new OrderSfDcCodeModel(orderModel, getModuleType(), sfDcCode));
            addModules(modules, false);
        }
    }

    public final void prepareTopModule() {
        if (!isModuleEnabled(MODULE_TOP)) {
            return;
        }
        logger.log("prepareTopModule");
        List<OrderKey> modules = new ArrayList<>();
        addTopModule(modules);
        addModules(modules, false);
    }

    public final void prepareExtraModule() {
        // Depends only on priceInfo and is not gated by getEnabledModules.
        if (orderModel.priceInfo == null) {
            return;
        }
        List<OrderKey> modules = new ArrayList<>();
        modules.add(new OrderFlowItemData(orderModel, getModuleType()));
        addModules(modules, false);
    }

    /**
     * 账单列表，账单信息
     */
    private void prepareBillModule() {
        if (!isModuleEnabled(MODULE_BILL)) {
            return;
        }
        logger.log("prepareBillModule");
        // The divider and the expand item go to both lists, while the settings, checklist, dish,
        // fee and test-only pickup items go to the full list only.
        List<OrderKey> settingsModules = new ArrayList<>();
        List<OrderKey> modules = new ArrayList<>();
        addIndexedModule(modules);
        if (hasSupportInfo()) {
            addNarrowSupportModule(modules);
        }
        logger.log("prepareBillModule:support narrow:" + hasSupportInfo());
        addModules(modules, false);
        addSettingsModule(settingsModules);
        prepareChecklistModules(settingsModules);
        if (orderModel.isSettled) {
            // 已结算
            addSettlementModule(settingsModules);
        } else {
            // 未结算
            addFeeModule(settingsModules);
        }
        // In the test environment the pickup item sits in this full-only block; otherwise
        // prepareTrackModule adds it, with its own divider, to both lists.
        if (AppUtils.isTestEnvironment()) {
            addPickupModule(settingsModules);
        }
        addModules(settingsModules, true);
    }

    private void prepareChecklistModules(List<OrderKey> modules) {
        List<OrderDishModel2> dishes = orderModel.dishes;
        // Checklist switch, dishes and check-all are added only when there are dishes, and in this
        // order because the last two read the cache entry that the switch step creates.
        if (!CollectionUtils.isEmpty(dishes)) {
            addChecklistModule(modules);
            addDishModules(modules);
            addOrderCheckAllModule(modules);
        }
    }

    private void prepareUserModule() {
        if (!isModuleEnabled(MODULE_USER)) {
            return;
        }
        logger.log("prepareUserModule");
        List<OrderKey> userInfoModules = new ArrayList<>();
        addHintModule(userInfoModules);
        // In picking mode the parties and delivery blocks are left out; the hint and note blocks
        // are added in every mode.
        if (!orderModel.isPickingMode()) {
            addUserInfoModule(userInfoModules);
            addDeliveryInfoModule(userInfoModules);
        }
        addNoteModule(userInfoModules);
        addModules(userInfoModules, false);
    }

    public final void prepareTrackModule() {
        List<OrderKey> modules = new ArrayList<>();
        // Outside the test environment the pickup block and its divider are added before the
        // MODULE_TRACK check, so they appear even when tracking is disabled.
        if (!AppUtils.isTestEnvironment()) {
            List<OrderKey> pickupModules = new ArrayList<>();
            addIndexedModule(pickupModules);
            addPickupModule(pickupModules);
            addModules(pickupModules, false);
        }
        if (!isModuleEnabled(MODULE_TRACK)) {
            return;
        }
        logger.log("prepareTrackModule");
        // In the test environment the track block gets its own divider instead, since the pickup
        // item was already placed in the bill block.
        if (AppUtils.isTestEnvironment()) {
            addIndexedModule(modules);
        }
        addTrackListModule(modules);
        addModules(modules, false);
    }

    public final void prepareTicketModule() {
        if (orderModel.hasExtraGroup()) {
            List<OrderKey> modules = new ArrayList<>();
            addIndexedModule(modules);
            OrderGuideEntity orderGuideEntity = orderModel.extraGroup;
            // The photo item gets a new ArrayList copy of the evidence list; the whole block is
            // added to the full list only.
            OrderPhotoInfo orderPhotoInfo = new OrderPhotoInfo(orderModel, getModuleType(),
                    orderGuideEntity.isOperate(),
                    new ArrayList<>(orderGuideEntity.getEvidenceList()), orderGuideEntity.getTitle(),
                    orderGuideEntity.getTips(),
                    orderGuideEntity.getImageNumLimit(), orderGuideEntity.getPackageInfo(),
                    OrderTicketInfoEntity.Companion.clone(orderGuideEntity.getTicket()),
                    orderGuideEntity.getPrompt());
            modules.add(orderPhotoInfo);
            addModules(modules, true);
        }
    }

    public final void addPickupModule(List<OrderKey> settingsModules) {
        settingsModules.add(new OrderDefaultItem(orderModel, getModuleType()));
    }

    /**
     * Shared by every expand item this presenter builds; it routes the fold toggle to
     * onExpandChanged.
     */
    public final OrderExpandView2.CallBack expandCallback = (collapsed) -> onExpandChanged(collapsed);

    public final void addDishModules(List<OrderKey> moduleList) {
        List<OrderDishModel2> dishes = orderModel.dishes;
        // Same condition as the check-all item: the scene has an active checklist and the cache
        // marks it enabled for this order.
        boolean isChecklistEnabled =
                orderModel.sceneInfo != null && orderModel.sceneInfo.isShowCheckListActive() &&
                        OrderChecklistCacheManager.INSTANCE.isChecklistEnabled(orderModel.orderId);
        OrderDishItem itemKey = null;
        for (int i = 0; i < dishes.size(); i++) {
            OrderDishModel2 dish = dishes.get(i);
            OrderDishModel2 dishModel = dishes.get(i);
            // The fourth argument is true for every dish except the last; e.g. with 3 dishes it is
            // true, true, false.
            OrderDishItem dishItem = new OrderDishItem(orderModel, getModuleType(), dishModel,
                    i < dishes.size() - 1, isChecklistEnabled, OrderChecklistCacheManager.INSTANCE.isAllSelected(orderModel.orderId), -1, false, this::onChecklistItemUpdated, null);
            // If several dishes carry guide popups, the last one becomes dishModule; if none do,
            // dishModule ends up null.
            if (!CollectionUtils.isEmpty(dish.guidePopups)) {
                itemKey = dishItem;
            }
            moduleList.add(dishItem);
        }
        dishModule = itemKey;
    }

    // 顶部序号+1，即为下一个默认的分隔符
    private void addIndexedModule(List<OrderKey> modules) {
        // Uses the current counter and then increments it, so the first divider after clearModules
        // shows 1, the next 2, and so on.
        OrderDividerModel2 dividerModel = new OrderDividerModel2(orderModel, getModuleType(), moduleIndex);
        moduleIndex++;
        modules.add(dividerModel);
    }

    public final void addHintModule(List<OrderKey> modules) {
        if (orderModel.cancelInfo != null) {
            modules.add(new OrderItemsKey(orderModel, getModuleType()));
        }
    }

    public final boolean isModuleEnabled(int module) {
        // A linear lookup in the subclass's list; any module value missing from that list disables
        // its block.
        return getEnabledModules().contains(module);
    }

    public final boolean isSimpleLayout() {
        return getModuleType() == MODULE_TOP || getModuleType() == MODULE_TITLE;
    }

    public final void addNoteModule(List<OrderKey> modules) {

        StringBuilder sb = new StringBuilder();
        // Joins extraInfo and each non-empty image url with newlines, with no leading newline;
        // e.g. extraInfo "x" and urls ["u1", "", "u2"] give "x\nu1\nu2".
        if (!TextUtils.isEmpty(orderModel.extraInfo)) {
            sb.append(orderModel.extraInfo);
        }
        if (!CollectionUtils.isEmpty(orderModel.imageUrls)) {
            for (String url : orderModel.imageUrls) {
                if (!TextUtils.isEmpty(url)) {
                    if (!TextUtils.isEmpty(sb.toString())) {
                        sb.append("\n");
                    }
                    sb.append(url);
                }
            }
        }
        String notes = sb.toString();

        OrderRemarkEntity remindInfo = orderModel.remindInfo;
        // The reminder text is used only when remindInfo exists, is marked as needed and has
        // non-empty text; otherwise it is "".
        String remindMsg = remindInfo != null && remindInfo.isNeeded() && !TextUtils.isEmpty(orderModel.remindInfo.getText()) ? orderModel.remindInfo.getText() : "";
        String extraText = !TextUtils.isEmpty(orderModel.extraText) ? orderModel.extraText : "";
        // The remark item is added if any one of the notes, reminder or extra text is non-empty.
        if (!TextUtils.isEmpty(notes) || !TextUtils.isEmpty(remindMsg)
                || !TextUtils.isEmpty(extraText)) {
            modules.add(new OrderRemarkItem(orderModel, getModuleType(), notes, remindMsg, extraText, orderModel.isPrepaid()));
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Built before loadOrder so that handleAction has a handler once data arrives; the
        // callbacks only log the action subtype.
        actionHandler = new OrderActionHandler(new ActionCallback() {
            @Override
            public void onActionFailure(int subType, MRpcException e) {
                logger.log("onActionFailure " + subType);
            }

            @Override
            public void onActionSuccess(int subType) {
                logger.log("onActionSuccess " + subType);
            }

            @Override
            public void onActionCanceled(int subType) {
                logger.log("onActionCanceled " + subType);
            }

        }, getScopeContext(), getContext(), getDialogController(), getFloatingController());
        loadOrder();
    }

    /**
     * 处理订单动作
     */
    @Override
    @SuppressLint("DeclarationOrder")
    public void handleAction(int subType) {
        // Before onCreate the handler is null and the action is ignored.
        if (actionHandler != null) {
            actionHandler.handleAction(subType, orderModel);
        }
    }

    @Override
    public void addOrderEvidence() {
        OrderEvidenceHelper.INSTANCE.pickImage(getHostPage(), getScopeContext(), getDialogController(),
                orderModel, 2);
    }

    @Override
    public void deleteOrderEvidence(String url) {
        OrderEvidenceHelper.INSTANCE.removeImage(getScopeContext(), url, orderModel);
    }

    /**
     * The cache is updated before the reload so the rebuilt items read the new state; null is
     * returned to satisfy the Kotlin Unit callback type.
     */
    public final Unit onChecklistCheckAll(Boolean checked) {
        OrderChecklistCacheManager.INSTANCE.setAllItemsChecked(orderModel.orderId, checked);
        reloadOrder();
        MerchantTrackHelper.trackOrdersChecklistCheckboxCheckAll(orderModel.orderId);
        return null;
    }

    public final void onChecklistItemChecked(CompoundButton cb, boolean checked) {
        // Writes the switch state for this order to the cache, then rebuilds so the dish and
        // check-all items follow it.
        OrderChecklistCacheManager.INSTANCE.setChecklistEnabled(orderModel.orderId, checked);
        MerchantTrackHelper.trackOrdersChecklistEnableSwitch(orderModel.orderId, checked);
        reloadOrder();
    }

    public final Unit onChecklistItemUpdated(String itemId, Boolean isReplaceItem, Boolean checked) {
        // Replacement items and menu items are stored apart in the cache, each keyed by item id.
        if (isReplaceItem) {
            OrderChecklistCacheManager.INSTANCE.setReplaceItemChecked(orderModel.orderId, itemId, checked);
        } else {
            OrderChecklistCacheManager.INSTANCE.setMenuItemChecked(orderModel.orderId, itemId, checked);

        }
        reloadOrder();
        MerchantTrackHelper.trackOrdersChecklistCheckboxClick(orderModel.orderId);
        return null;
    }

    public final void scheduleGuidePopups() {
        List<OrderGuidePopupEntity> popups = new ArrayList<>();
        // Reached from scheduleGuideByPriority only when dishModule has popups. Each popup is
        // tagged with the order id, and unlike the delivery and extra group schedulers, guide
        // types already shown are not filtered out.
        List<OrderGuidePopupEntity> rawPopups = dishModule.getMenuData().guidePopups;
        if (!CollectionUtils.isEmpty(rawPopups)) {
            for (OrderGuidePopupEntity guidePopup : rawPopups) {
                guidePopup.setExtraInfo(orderModel.orderId);
                popups.add(guidePopup);
            }
        }
        if (!CollectionUtils.isEmpty(popups) && dishModule != null) {
            pendingScrollRunnable = () -> scrollToDataThenShowPopups(popups);
            handler.postDelayed(pendingScrollRunnable, DELAY_MS);
        }
    }

    public final void scheduleChecklistPopups() {
        if (orderModel.hasExtraGroup()) {
            List<OrderGuidePopupEntity> popups = new ArrayList<>();
            List<OrderGuidePopupEntity> rawPopups = orderModel.extraGroup.getPopupList();
            if (!CollectionUtils.isEmpty(rawPopups)) {
                for (OrderGuidePopupEntity guidePopup : rawPopups) {
                    // Guide types already shown are skipped, so once every guide in the list has
                    // been shown nothing is scheduled.
                    if (GuideHighlightManager.INSTANCE.hasShownGuide(guidePopup.getPopupType())) {
                        continue;
                    }
                    guidePopup.setExtraInfo(orderModel.orderId);
                    popups.add(guidePopup);
                }
            }

            if (!CollectionUtils.isEmpty(popups)) {
                pendingBottomRunnable = () -> scrollToBottomThenShowPopups(popups);
                handler.postDelayed(pendingBottomRunnable, DELAY_MS);
            }
        }
    }

    public final void scheduleDeliveryPopups() {
        List<OrderGuidePopupEntity> popups = new ArrayList<>();
        // Reached from scheduleGuideByPriority only when the delivery and its popup list exist.
        List<OrderGuidePopupEntity> rawPopups = orderModel.delivery.popupList;
        if (!CollectionUtils.isEmpty(rawPopups)) {
            for (OrderGuidePopupEntity guidePopup : rawPopups) {
                if (GuideHighlightManager.INSTANCE.hasShownGuide(guidePopup.getPopupType())) {
                    continue;
                }
                guidePopup.setExtraInfo(orderModel.orderId);
                popups.add(guidePopup);
            }
        }

        if (!CollectionUtils.isEmpty(popups)) {
            pendingPopupRunnable = () -> dispatchDeliveryPopups(popups);
            handler.postDelayed(pendingPopupRunnable, DELAY_MS);
        }
    }

    // 按优先级调度引导气泡
    public final void scheduleGuideByPriority() {
        // Only the first matching source is scheduled per bind: dish popups, then delivery popups,
        // then scene popups, then the extra group's popups; e.g. an order with both dish and
        // delivery popups schedules only the dish scroll.
        if (dishModule != null && !CollectionUtils.isEmpty(dishModule.getMenuData().guidePopups)) {
            // 优先级1：菜品引导
            scheduleGuidePopups();
        } else if (orderModel.delivery != null && !CollectionUtils.isEmpty(orderModel.delivery.popupList)) {
            // 优先级2：配送弹窗
            scheduleDeliveryPopups();
        } else if (orderModel.sceneInfo != null && !CollectionUtils.isEmpty(orderModel.sceneInfo.getPopupList())) {
            // 优先级3：场景配置弹窗
            List<OrderGuidePopupEntity> rawPopups = orderModel.sceneInfo.getPopupList();
            pendingGuideRunnable = () -> showOrderGuidePopups(rawPopups);
            handler.postDelayed(pendingGuideRunnable, DELAY_MS);
        } else {
            // 优先级4：凭证弹窗
            scheduleChecklistPopups();
        }
    }

    @Override
    public void onDestroy() {
        MerchantTrackHelper.trackOrderIngReturnClick(orderModel);
        // Removing each job still pending keeps a scroll or popup from firing after the page is
        // gone.
        if (pendingGuideRunnable != null) {
            handler.removeCallbacks(pendingGuideRunnable);
        }
        if (pendingBottomRunnable != null) {
            handler.removeCallbacks(pendingBottomRunnable);
        }
        if (pendingPopupRunnable != null) {
            handler.removeCallbacks(pendingPopupRunnable);
        }
        if (pendingScrollRunnable != null) {
            handler.removeCallbacks(pendingScrollRunnable);
        }

        super.onDestroy();
    }

    public final void loadOrderGuidePopup() {
        // A missing config, a missing pickup filter, an explicit false enable flag or an empty
        // status list ends the check with nothing dispatched; a null enable flag counts as
        // enabled.
        MerchantConfig config = RepoFactory.getRepo(CommonRepo.class).getConfig();
        if (config == null) return;

        OrderStatusFilter orderStatusFilter = config.pickupPopup;
        if (orderStatusFilter == null) return;

        if (Boolean.FALSE.equals(orderStatusFilter.getEnable())) return;

        List<Integer> orderStatusList = orderStatusFilter.getOrderStatusList();
        if (CollectionUtils.isEmpty(orderStatusList)) return;

        int orderStatus = orderModel.progress;
        // For a status outside the list, a single empty guide entry is dispatched instead of a
        // fetch.
        if (!orderStatusList.contains(orderStatus)) {
            OrderDomain.setGuidePopups(Collections.singletonList(OrderConst.OrderGuideConst.EMPTY_ORDER_GUIDE_POPUP));
            return;
        }

        OrderDomain.getGuidePopup(getScopeContext(), orderModel.orderId, new BaseRpcCallback<OrderGuidePopupEntity>() {
            @Override
            public void onRpcSuccess(OrderGuidePopupEntity data) {
                // 开关打开且不需要展示引导时，刷新通用配置
                if (com.didichuxing.apollo.sdk.ApolloToggles.get("B_Android_Pickup_Info_Guide").allow()) {
                    if (!data.getShowPopup()) {
                        RepoProvider.getCommonRepo().fetchConfig(getScopeContext(), null);
                    }
                }
                // orderModel is read again here, not captured earlier, because bindOrderData may
                // have replaced it while the request was in flight.
                int newOrderStatus = orderModel.progress;
                if (!orderStatusList.contains(newOrderStatus)) {
                    logger.log("getOrderGuidePopupInfo:notify false");
                    // 防止取到这条数据前，订单状态又发生了变化
                    return;
                }
                if (data.getShowPopup()) {
                    OrderDomain.setGuidePopups(Collections.singletonList(data));
                }
            }
        });
    }

    public final void showSelfDeliveryGuide() {
        // Shown only when the delivery exists, has popup info and that info asks for a popup.
        if (orderModel.delivery != null && orderModel.delivery.popupInfo != null && orderModel.delivery.popupInfo.getPopUp()) {
            selfDeliveryGuide.showFirstSelfDeliveryGuideDialog(orderModel.delivery.popupInfo, getContext(), getScopeContext());
        }
    }

}
