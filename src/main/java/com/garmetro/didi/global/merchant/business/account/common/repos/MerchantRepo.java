/*
 * Keeps the logged-in merchant, its current contractor and its current shop, and shares them with
 * the rest of the app. The objects live in the shared MerchantMemDataManager and are persisted
 * through MerchantStorageManager. Getters load lazily from storage when memory is empty. Changes
 * are published on RxJava processors, which onCreate builds and onDestroy completes, so publish
 * and observe calls work only between the two. Most other methods wrap one shop or account service
 * RPC and bind it to a ScopeContext when one is given. The larger flows are login refresh, which
 * picks the contractor list and matches the current shop again, and shop switching, which saves
 * the new shop, reloads its detail and status, restarts push and resets state tied to the old
 * shop.
 */
package com.garmetro.didi.global.merchant.business.account.common.repos;

import order.notify.OrderNotifyConfig;
import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.repo.Repo;
import com.didi.foundation.sdk.storage.BaseStorage;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.GsonUtil;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.global.merchant.foundation.utility.support.DisposableCancellable;
import com.didi.global.merchant.foundation.utility.support.ErrorLogConsumer;
import com.didi.global.merchant.foundation.utility.support.RpcCallback;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.InstanceProvider;
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.didichuxing.foundation.rpc.Rpc;
import com.google.gson.reflect.TypeToken;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager;
import com.garmetro.didi.global.merchant.business.account.common.model.ActivityDiscountRequestParamEntity;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.model.Merchant;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.model.ShopConfig;
import com.garmetro.didi.global.merchant.business.account.common.model.ShopDetail;
import com.garmetro.didi.global.merchant.business.account.common.model.ShopsInContractorEntity;
import com.garmetro.didi.global.merchant.business.account.entity.LoginVersionEntity;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ProduceTimeEntity;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ProduceTimeRemindInfo;
import com.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity;
import com.garmetro.didi.global.merchant.business.account.shop.contract.model.ContractAuditEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.AutoOpenBusinessRemindEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ConfirmResultEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreModel;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ReasonListEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopDeviceSignedEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopEntranceListEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopScoreEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.SignContractEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.StoreGrowthRemindEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.VerificationEntity;
import com.garmetro.didi.global.merchant.business.common.onlineremind.OnlineRemindDispatcher;
import com.garmetro.didi.global.merchant.business.common.onlineremind.constant.MessageType;
import com.garmetro.didi.global.merchant.business.common.ui.guide.GuideHelper;
import com.garmetro.didi.global.merchant.business.navigation.repos.NavigationRepo;
import com.garmetro.didi.global.merchant.business.operation.entity.AutoSwitchPopupEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.PopUpEntity;
import com.garmetro.didi.global.merchant.business.operation.repo.ShopOperationRepo;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager;
import com.garmetro.didi.global.merchant.business.order.ui.partialRefund.ContractRecord;
import com.garmetro.didi.global.merchant.business.order.util.GuideHighlightManager;
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.business.staff.entity.ShopUserShopEntity;
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory;
import com.garmetro.didi.global.merchant.common.newprinter.MerchantPrinterManager;
import com.garmetro.didi.global.merchant.common.push.MerchantLiveConnection;
import com.garmetro.didi.global.merchant.common.push.MerchantPush;
import com.garmetro.didi.global.merchant.common.push.net.PushSwitchRequester;
import com.garmetro.didi.global.merchant.common.service.AliveLogger;
import com.garmetro.didi.global.merchant.common.service.PollingFailureChecker;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;
import com.garmetro.didi.global.merchant.flutter.AccountPluginBridge;
import com.garmetro.didi.global.merchant.flutter.ResultCallback;

import merchant.shop.address.AddressSuggestInfo;
import app.bridge.BridgeHost;
import util.CollectionUtils;
import condition.RequestCondition;
import contractor.ContractorList;
import discountactivity.DiscountActivityListEntity;
import functions.Consumer2;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;
import app.json2.JsonParser2;
import logging.Logger2;
import multishop.MultiShopBadgeEntity;
import multipleshop.MultipleShopListEntity;
import model.SelectedMultiShopListEntity;
import model.ShopOnlineCheckEntity;
import openclose.ShopOpenCloseEntity;
import app.ixtebex.IxteBexBridge;
import app.data.order.PushPollingEntity;
import app.repo.RepoProvider;
import service.ServiceLocator;
import shopcheck.DialogConfig;
import shopcheck.ShopOpenCheckEntity;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity;
import shopstatus2.ShopStatusStore;
import app.staff.model.PermissionConfig;
import app.staff.model.UserListResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 存储商家，门店，商家业务的repo
 */
@SuppressLint("HideUtilityClassConstructor")
public class MerchantRepo extends Repo<Merchant> {

    /**
     * Storage type selectors passed to MerchantStorageManager. TYPE_ONE is used both to read the
     * merchant in getCurrentMerchant and to write it in setData. TYPE_ZERO is used both to read
     * and to write the contract record list, so each pair must change together.
     */
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;

    public static final int TYPE_NONE = 0;
    public static final int TYPE_FIRST = 1;
    public static final int TYPE_SECOND = 2;

    public final Logger2 logger = Logger2.getLogger("MerchantRepo");
    /**
     * Receives the polling trace lines written by pollShopStatus, so the status seen before each
     * poll and the result of each poll can be followed.
     */
    public final AliveLogger aliveLogger = AliveLogger.Companion.getLogger();
    /**
     * Holds the latest Shop emitted by updateOnlineStatus or pushCurrentShop and replays it to new
     * subscribers. updateShopTag, submitActivityDiscount and fetchShopStatistics read
     * getValue().shopId directly, so they need a shop to have been emitted first; before that
     * getValue() is null.
     */
    public BehaviorProcessor<Shop> shopProcessor;
    /**
     * Carries ShopDetail values, not contractors. onCreate hands it to the memory manager as its
     * shop info processor. Nothing in this class emits into it, so observeContractor only sees
     * values that pass through that manager.
     */
    public BehaviorProcessor<ShopDetail> contractorProcessor;
    /**
     * Filled by the success paths of checkShopOpen and checkShopOpenCallback. It replays the
     * latest check result to observeOpenCheck subscribers and to getCurrentOpenCheck.
     */
    public BehaviorProcessor<ShopOpenCheckEntity> openCheckProcessor;
    public BehaviorProcessor<NewStoreModel> newStoreProcessor;
    /**
     * Only updateOnlineStatus emits here, and only when it gets a non-null entity. Status-only
     * updates through updateShopStatusCode change shopProcessor but not this stream.
     */
    public BehaviorProcessor<ShopOnlineStatusEntity> onlineStatusProcessor;
    /**
     * Receives a freshly built badge from publishBadgeState whenever the selected shop id list or
     * the settings flag changes. It also receives any badge passed to publishBadge.
     */
    public BehaviorProcessor<MultiShopBadgeEntity> badgeProcessor;
    /**
     * Only markMultiShopReady emits into it, and it always emits TRUE, so subscribers see it as a
     * one-way ready signal.
     */
    public BehaviorProcessor<Boolean> multiShopProcessor;
    /**
     * Filled by fetchOrderSwitch. resetAfterShopSwitch and onShopSwitched assign a new empty
     * instance, so only observeSettings calls made after a switch see later values.
     */
    public BehaviorProcessor<ShopEntranceListEntity> settingProcessor;
    /**
     * A PublishProcessor, so it does not replay. A subscriber added after notifyRefresh does not
     * get that earlier signal.
     */
    public PublishProcessor<NullData> refreshProcessor;
    /**
     * setEnabledState and setSuspendState null-check these processors, so calling them before
     * onCreate drops the value instead of throwing.
     */
    public BehaviorProcessor<Boolean> enabledProcessor;
    /**
     * Subscription to the SettingsDomain boolean stream, opened in onCreate and disposed in
     * onDestroy.
     */
    public Disposable settingsSubscription;
    public BehaviorProcessor<Boolean> suspendProcessor;
    // loginVersion = 2新版登录标记
    public boolean newVersionLogin = true;
    /**
     * Shop ids from the last selected-shop response. Null means no selection and counts as zero in
     * the badge. Write it through setShopIds so the badge is published again.
     */
    public List<String> shopIdList = null;
    /**
     * Guard for restoreCurrentShop. Once set it stays set for the life of this instance.
     */
    public boolean restored = false;

    /**
     * Creates every processor this repo publishes on. Any observe or publish method called before
     * onCreate would use a null field, apart from the null-checked setEnabledState,
     * setSuspendState and getCurrentOpenCheck.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        shopProcessor = BehaviorProcessor.create();
        contractorProcessor = BehaviorProcessor.create();
        // Must come after contractorProcessor is created, because the manager keeps this exact
        // instance.
        MerchantMemDataManager.Companion.getInstance().setShopInfoProcessor(contractorProcessor);
        openCheckProcessor = BehaviorProcessor.create();
        newStoreProcessor = BehaviorProcessor.create();
        onlineStatusProcessor = BehaviorProcessor.create();
        badgeProcessor = BehaviorProcessor.create();
        multiShopProcessor = BehaviorProcessor.create();
        settingProcessor = BehaviorProcessor.create();
        refreshProcessor = PublishProcessor.create();
        enabledProcessor = BehaviorProcessor.create();
        // The subscription calls onMultiShopChanged, which emits into badgeProcessor.
        // badgeProcessor is created a few lines above, so this subscription must stay after it. A
        // replayed value on subscribe would otherwise reach a null processor.
        settingsSubscription = SettingsDomain.observeBooleanValue()
                .subscribe(this::onMultiShopChanged);
        suspendProcessor = BehaviorProcessor.create();
    }

    /**
     * Completes each processor, which sends onComplete to current subscribers, and disposes the
     * settings subscription. After a processor completes, RxJava ignores any further onNext on it.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        shopProcessor.onComplete();
        contractorProcessor.onComplete();
        openCheckProcessor.onComplete();
        newStoreProcessor.onComplete();
        onlineStatusProcessor.onComplete();
        badgeProcessor.onComplete();
        multiShopProcessor.onComplete();
        settingProcessor.onComplete();
        refreshProcessor.onComplete();
        enabledProcessor.onComplete();
        settingsSubscription.dispose();
        suspendProcessor.onComplete();
    }

    /**
     * True only when a merchant can be loaded and it has a non-null uid. The call to
     * getCurrentMerchant may first load the merchant from storage.
     */
    public boolean hasMerchantInfo() {
        Merchant merchant = getCurrentMerchant();
        if (merchant == null) {
            return false;
        }
        return merchant.getUid() != null;
    }

    // 新版登录按商家下的门店数判断，旧版按商家下的门店列表判断
    @SuppressLint("ReturnCount")
    public boolean hasMultipleShops() {
        Merchant merchant = getCurrentMerchant();
        if (merchant == null) {
            return false;
        }
        List<Contractor> contractors = merchant.getContractors();
        if (contractors == null || contractors.size() == 0) {
            return false;
        }
        if (contractors.size() > 1) {
            return true;
        }
        Contractor contractor = contractors.get(0);
        if (isNewVersionLogin()) {
            return contractor.shopCount > 1;
        }
        return contractor.getShops() != null && contractor.getShops().size() > 1;
    }

    /**
     * The merchant is loaded from storage only when a uid exists and memory holds none. Without a
     * uid it returns whatever memory has, which is null after clearMemData. It reads with
     * TYPE_ONE, the same type setData writes with; keep these in step.
     */
    public Merchant getCurrentMerchant() {
        // A null merchant in memory together with a known uid is the only case that reads storage.
        // A stored null leaves memory null, so the next call reads storage again.
        if (MerchantMemDataManager.Companion.getInstance().hasUid()
                && MerchantMemDataManager.Companion.getInstance().getMerchant() == null) {
            MerchantMemDataManager.Companion.getInstance().setMerchant(MerchantStorageManager.getInstance()
                    .getDataForType(TYPE_ONE, "storage.account.merchant", Merchant.class), false);
            logger.debug("StorageLoggerTAG mMerchant " + MerchantMemDataManager.Companion.getInstance().getMerchant());
        }
        return MerchantMemDataManager.Companion.getInstance().getMerchant();
    }

    /**
     * Loads the contractor from "storage.account.contractor" only when merchant info exists and
     * memory has none, and otherwise returns the memory value, which may be null. Callers such as
     * fetchShopRoster, updateShopInfo and fetchMerchantByWeb read contractorId without a null
     * check, so they need a current contractor.
     */
    public Contractor getCurrentContractor() {
        if (hasMerchantInfo() && MerchantMemDataManager.Companion.getInstance().getContractor() == null) {
            MerchantMemDataManager.Companion.getInstance().setContractor(MerchantStorageManager.getInstance()
                    .getData("storage.account.contractor", Contractor.class), false);
            logger.debug("StorageLoggerTAG mContractor " + MerchantMemDataManager.Companion.getInstance().getContractor());
        }
        return MerchantMemDataManager.Companion.getInstance().getContractor();
    }

    /**
     * Storage is read only when merchant info exists and the memory manager already has a shop id.
     * A stored shop is copied into memory only if its shopId is non-empty. In every other case the
     * result is whatever memory holds, which can be null.
     */
    public Shop getCurrentShop() {
        if (hasMerchantInfo() && MerchantMemDataManager.Companion.getInstance().hasShopId()) {
            Shop shop = MerchantMemDataManager.Companion.getInstance().getShop();
            if (shop == null) {
                shop = MerchantStorageManager.getInstance().getData("storage.account.shop", Shop.class);
                if (shop != null && !StringUtils.isEmpty(shop.shopId)) {
                    logger.error("shop error");
                    MerchantMemDataManager.Companion.getInstance().setShop(shop, false);
                }
                logger.debug("StorageLoggerTAG mShop " + MerchantMemDataManager.Companion.getInstance().getShop());
            }
        }
        return MerchantMemDataManager.Companion.getInstance().getShop();
    }

    /**
     * Returns a new default ShopConfig on every call. Nothing is cached or filled from the server
     * here.
     */
    public ShopConfig getShopConfig() {
        return new ShopConfig();
    }

    /**
     * Returns the ShopDetail that loadShopCondition last stored with setShopInfo. It stays null
     * until a shop base request has succeeded.
     */
    @Nullable
    public ShopDetail getCurrentContractorDetail() {
        return MerchantMemDataManager.Companion.getInstance().getShopInfo();
    }

    public void setEnabledState(boolean enabled) {
        if (enabledProcessor != null) {
            enabledProcessor.onNext(enabled);
        }
    }

    public void setSuspendState(boolean suspended) {
        if (suspendProcessor != null) {
            suspendProcessor.onNext(suspended);
        }
    }

    // 更新门店的在线离线状态
    @SuppressLint("DeclarationOrder")
    public void updateOnlineStatus(ShopOnlineStatusEntity entity, int shopOnlineStatus) {
        if (getCurrentShop() == null) {
            return;
        }
        // The status is set on a new Shop built from the current one. That new object is what is
        // emitted, kept in memory and stored.
        Shop shop = new Shop(getCurrentShop());
        if (entity != null) {
            InstanceProvider.get(ShopStatusStore.class).saveShopStatus(entity);
        }
        shop.setShopOnlineStatus(shopOnlineStatus);
        shopProcessor.onNext(shop);
        if (entity != null) {
            onlineStatusProcessor.onNext(entity);
        }
        MerchantMemDataManager.Companion.getInstance().setShop(shop, false);
        // Stores the shop now held in memory, so getCurrentShop can restore the same status after
        // memory is cleared.
        MerchantStorageManager.getInstance().setData3("storage.account.shop", MerchantMemDataManager.Companion.getInstance().getShop());
        // 首单超时
        OnlineRemindDispatcher.INSTANCE.notifyMessage(MessageType.FIRST_ORDER_TIMEOUT, entity);
    }

    /**
     * Status-only update. With a null entity, ShopStatusStore and onlineStatusProcessor are left
     * alone, but the shop's status is still emitted, saved and sent to the dispatcher.
     */
    public void updateShopStatusCode(int onlineStatus) {
        updateOnlineStatus(null, onlineStatus);
    }

    /**
     * Converts the ContractorList reply into its contractors list for the caller. The callback is
     * optional. The Rpc is returned so a caller without a scope can still cancel it. Like most
     * wrappers here, it is bound to the scope only when one is given and otherwise runs unbound.
     */
    public Rpc fetchContractorList(ScopeContext scopeContext, String uid, final BaseRpcCallback<List<Contractor>> callback) {
        final Rpc rpc = NetServiceFactory.getShopService().getContractor(uid, new BaseRpcCallback<ContractorList>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                if (callback != null) {
                    callback.onFailure(exception);
                }
            }

            @Override
            public void onRpcSuccess(ContractorList response) {
                if (callback != null) {
                    callback.onSuccess(response.contractors);
                }
            }
        });
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
        return rpc;
    }


    /**
     * Passes the caller's callback straight to getShopImages, so the ShopImageEntity reply is not
     * stored here.
     */
    public Rpc fetchShopImages(ScopeContext scopeContext, int shopId, final BaseRpcCallback<ShopImageEntity> callback) {
        Rpc rpc = NetServiceFactory.getShopService().getShopImages(shopId,callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
        return rpc;
    }


    /**
     * A null or empty idList is sent as an empty string, and any other list as its JSON array, for
     * example ["1","2"]. On success the returned shop ids replace shopIdList and republish the
     * badge before the caller hears of it. The callback is used without a null check, so it must
     * be provided.
     */
    public void fetchShopLicense(ScopeContext scopeContext, List<String> idList , final BaseRpcCallback<SelectedMultiShopListEntity> callback) {
        String ids = "";
        if (!CollectionUtils.isEmpty(idList)) {
            ids = JsonParser2.toJson(idList);
        }
        final Rpc rpc = NetServiceFactory.getShopService().saveSelectedShopList(ids,new BaseRpcCallback<SelectedMultiShopListEntity>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
               callback.onRpcFailure(exception);
            }

            @Override
            public void onRpcSuccess(SelectedMultiShopListEntity response) {
                setShopIds(response.getShopIdList());
                callback.onRpcSuccess(response);
            }
        });
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Sends getShopConf and hands the ShopScoreEntity reply directly to the caller.
     */
    public void fetchShopPricing(ScopeContext scopeContext, final BaseRpcCallback<ShopScoreEntity> callback) {
        final Rpc rpc = NetServiceFactory.getShopService().getShopConf(callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Sends popUpBetaMessage. The PopUpEntity reply goes only to the caller.
     */
    public void fetchOperationStats(ScopeContext scopeContext, final BaseRpcCallback<PopUpEntity> callback) {
         final Rpc rpc = NetServiceFactory.getShopService().popUpBetaMessage(callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }


    /**
     * The list is serialized to JSON and sent to openShopsV2. The open or close result goes only
     * to the caller; this repo does not refresh the online status.
     */
    public void requestSubmitList(ScopeContext scopeContext, ArrayList<String> list , final BaseRpcCallback<ShopOpenCloseEntity> callback) {
        final Rpc rpc = NetServiceFactory.getShopService().openShopsV2(JsonParser2.toJson(list), callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Sends openForBusinessConfirm for the given shop id. The reply carries no data.
     */
    public void fetchShopInfo(ScopeContext scopeContext, String shopId , final BaseRpcCallback<NullData> callback) {
        final Rpc rpc = NetServiceFactory.getShopService().openForBusinessConfirm(shopId, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Sends getIsShowProduceTimeRemind and returns its ProduceTimeRemindInfo to the caller.
     */
    public void fetchShopSetting(ScopeContext scopeContext, final BaseRpcCallback<ProduceTimeRemindInfo> callback) {

        final Rpc rpc = NetServiceFactory.getShopService().getIsShowProduceTimeRemind(callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Takes the shop id from shopProcessor's latest value rather than from getCurrentShop, so it
     * follows the last emitted shop.
     */
    public void updateShopTag(ScopeContext scopeContext, String shopLabel, int shopNo, final BaseRpcCallback<Object> callback) {
        Rpc rpc = NetServiceFactory.getShopService().updateActivityStatus(shopProcessor.getValue().shopId, shopLabel, shopNo, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }


    /**
     * Sends nothing when scopeContext is null, so in that case the callback is never called.
     */
    public void submitShopCode(ScopeContext scopeContext, String shopCode, final BaseRpcCallback<Object> callback) {
        if (null != scopeContext) {
            Rpc rpc = NetServiceFactory.getShopService().signRecordSign(shopCode, callback);
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * 合同信息
     */
    public void fetchShopContractInfo(ScopeContext scopeContext, String shopId, final BaseRpcCallback<ContractAuditEntity> callback) {
        // Binds without a null check on scopeContext. fetchCurrentShopInfo, fetchShopTags,
        // requestAgreementAck, requestAction, fetchShopLookup, fetchNewStore, checkShopOpen,
        // checkShopOpenCallback and checkShopOpenTime do the same.
        Rpc rpc = NetServiceFactory.getShopService().confirmContract(shopId, callback);
        bindRpc(scopeContext, rpc);

    }

    //加载门店状态
    public void fetchShopStatus(ScopeContext scopeContext,  final BaseRpcCallback<NullData> callback) {
        // Sends clearFirstOrderTimeoutFlag. The reply carries no data and nothing local changes.
        final Rpc rpc = NetServiceFactory.getShopService().clearFirstOrderTimeoutFlag(callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    public void updateShopField(ScopeContext scopeContext, int updateRef ,String tags ,final BaseRpcCallback<NullData> callback) {
        // Passes updateRef and tags through unchanged to confirmBatchOnline.
        final Rpc rpc = NetServiceFactory.getShopService().confirmBatchOnline(updateRef,tags,callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * 批量设置门店标签
     */
    public void updateShopLabels(ScopeContext scopeContext, int shopTagType, List<String> shopTagDimen, final BaseRpcCallback<NullData> callback) {
        // The tag list is serialized to JSON and sent with the tag type to
        // popupAgreementsContractNotify.
        String json = JsonParser2.toJson(shopTagDimen);
        Rpc rpc = NetServiceFactory.getShopService().popupAgreementsContractNotify(shopTagType , json, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    // 获取门店人员信息
    public void fetchShopRoster(ScopeContext scopeContext, int rosterType, final BaseRpcCallback<UserListResult> callback) {
        // Sends the current contractor's id with rosterType to getShopUsersPage, so a current
        // contractor is required.
        Rpc rpc = NetServiceFactory.getShopService().getShopUsersPage(getCurrentContractor().contractorId, rosterType, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    public void fetchShopOptions(ScopeContext scopeContext, String shopId, final BaseRpcCallback<AddressSuggestInfo> callback) {
        // Sends getAddressSuggestion with the shop id as its argument. fetchShopLookup makes the
        // same call with a free-text query.
        final Rpc rpc = NetServiceFactory.getShopService().getAddressSuggestion(shopId, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Sends 1 when the online toggle is off and 0 when it is on; for example, isOnlineToggle true
     * gives 0. A success is emitted on settingProcessor, and a failure is handled only by the base
     * callback.
     */
    public void fetchOrderSwitch(ScopeContext scopeContext) {
        boolean haveNewOrder = !OrderDataManager.getInstance().isOnlineToggle();
        final Rpc rpc = NetServiceFactory.getShopService().showEntryIcon(haveNewOrder ? 1 : 0, new BaseRpcCallback<ShopEntranceListEntity>() {
            @Override
            public void onRpcSuccess(ShopEntranceListEntity s) {
                settingProcessor.onNext(s);
            }
        });
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Adapts the reply to the caller's onSuccess and onFailure and returns the Rpc so it can be
     * cancelled.
     */
    public Rpc submitPhoneCode(ScopeContext scopeContext, String phoneNumber, String confirmType, String validateCode, final BaseRpcCallback<Object> callback) {
        final Rpc rpc = NetServiceFactory.getShopService().submitRiskMaterial(phoneNumber, confirmType, validateCode, new BaseRpcCallback<Object>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                if (callback != null) {
                    callback.onFailure(exception);
                }
            }

            @Override
            public void onRpcSuccess(Object response) {
                if (callback != null) {
                    callback.onSuccess(response);
                }
            }
        });
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
        return rpc;
    }

    /**
     * Sends checkClosePrepose and returns its ConfirmResultEntity to the caller.
     */
    public void fetchShopPhotos(ScopeContext scopeContext, final BaseRpcCallback<ConfirmResultEntity> callback) {
        final Rpc rpc = NetServiceFactory.getShopService().checkClosePrepose(callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    // update shop info
    public void fetchCurrentShopInfo(ScopeContext scopeContext, final BaseRpcCallback<VerificationEntity> callback) {
        // Goes through RepoFactory, so it reads the repo instance the factory returns. With no
        // current shop it returns without calling the callback.
        Shop shop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
        if (shop == null) {
            return;
        }
        // The type argument is always VerificationEntity.STATUS_FAILED. The shop's id, county id
        // and city id (as a long) go with it.
        int shopType = VerificationEntity.STATUS_FAILED;
        bindRpc(scopeContext, NetServiceFactory.getShopService().getAccountBankList(shop.getShopId(), shop.countyId, shop.getCityIdAsLong(), shopType, callback));
    }

    /**
     * Sends deleteShopUser with the current contractor and shop ids followed by the location and
     * category fields. Both getters are dereferenced directly, so a current contractor and a
     * current shop are required.
     */
    @SuppressLint("ParameterNumber")
    public void updateShopInfo(ScopeContext scopeContext, String lat, String lon, String addressInfo, int cateNo, String cateId, String categoryName, final BaseRpcCallback<Object> callback) {
        Rpc rpc = NetServiceFactory.getShopService().deleteShopUser(getCurrentContractor().contractorId, getCurrentShop().shopId, lat, lon, addressInfo, cateNo, cateId, categoryName, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Same preconditions as updateShopInfo. It sends addShopUser with cuisine tags, icon,
     * location, category and province.
     */
    @SuppressLint("ParameterNumber")
    public void submitShopInfo(ScopeContext scopeContext, String cuisineTags, String icon, String lat, String lon, int cateNo, String cateId, String categoryName, String province, final BaseRpcCallback<Object> callback) {
        Rpc rpc = NetServiceFactory.getShopService().addShopUser(getCurrentContractor().contractorId, getCurrentShop().shopId, cuisineTags, icon, lat, lon, cateNo, cateId, categoryName, province, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }


    /**
     * Same preconditions again. It sends updateShopUser, which takes the addInfo fields plus
     * addressInfo.
     */
    @SuppressLint("ParameterNumber")
    public void submitShopUpdate(ScopeContext scopeContext, String cuisineTags, String icon, String lat, String lon, int cateNo, String cateId, String categoryName, String province, String addressInfo, final BaseRpcCallback<Object> callback) {
        Rpc rpc = NetServiceFactory.getShopService().updateShopUser(getCurrentContractor().contractorId
                , getCurrentShop().shopId, cuisineTags, icon, lat, lon, cateNo, cateId, categoryName, province, addressInfo, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }


    //活动设置
    @SuppressLint("ParameterNumber")
    public void submitActivityDiscount(ScopeContext scopeContext, String name, String description, long startTime, int type, int value, int maxTime, String UserLimit, long userOrderS, long userOrderE, final BaseRpcCallback<Object> callback) {
        ActivityDiscountRequestParamEntity activityDiscountRequestParamEntity = new ActivityDiscountRequestParamEntity(name, description, startTime, type,
                value, maxTime, UserLimit, userOrderS, userOrderE);
        String json = GsonUtil.toJson(activityDiscountRequestParamEntity);
        Rpc rpc = NetServiceFactory.getShopService().createSpecialItem(shopProcessor.getValue().shopId, json, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Paged request: pageNo, pageSize and dayNum are passed with the shop id from shopProcessor's
     * latest value.
     */
    public void fetchShopStatistics(ScopeContext scopeContext, int pageNo, int pageSize, int dayNum, final BaseRpcCallback<DiscountActivityListEntity> callback) {
        Rpc rpc = NetServiceFactory.getShopService().getDiscountActivityList(shopProcessor.getValue().shopId, pageNo, pageSize, dayNum, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }
    /**
     * Sends getGrowthCyreVio with the given type and returns the StoreGrowthRemindEntity to the
     * caller.
     */
    public void fetchShopSnapshot(ScopeContext scopeContext, int shopStockType , final BaseRpcCallback<StoreGrowthRemindEntity> callback) {
        final Rpc rpc = NetServiceFactory.getShopService().getGrowthCyreVio(shopStockType, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Passes pageNo and pageSize through to submitOnlinePopUp.
     */
    public void queryContractList(ScopeContext scopeContext, int pageNo, int pageSize, final BaseRpcCallback<NullData> callback) {
        final Rpc rpc = NetServiceFactory.getShopService().submitOnlinePopUp(pageNo, pageSize, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    // 门店申请营业
    public void openShop(ScopeContext scopeContext, int shopOnlineStatus, final BaseRpcCallback<ShopOpenCloseEntity> callback) {
        MerchantTrackHelper.trackMonitorBasic("shop_open", 0, "");
        Rpc rpc = null;

        BaseRpcCallback<ShopOpenCloseEntity> baseRpcCallback = new BaseRpcCallback<ShopOpenCloseEntity>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                if (null != callback) {
                    callback.onRpcFailure(exception);
                }
                MerchantTrackHelper.trackMonitorBasic("shop_open_error", exception.getCode(), exception.getMessage());
            }

            @Override
            public void onRpcSuccess(ShopOpenCloseEntity data) {
                // On success it first asks the bridge for fresh online status, which arrives later
                // through updateOnlineStatus, then plays the start-order voice prompt, then calls
                // the caller.
                requestShopOnlineStatus();
                // 开始接单
                MerchantTtsHelper.playTts("MERCHANT_START_TAKE_ORDER");
                if (null != callback) {
                    callback.onRpcSuccess(data);
                }
            }
        };

        // A value of -1 selects the plain openShop call. Any other value is sent to
        // openShopWithBizTime; for example, 3 becomes openShopWithBizTime(3, ...).
        if (shopOnlineStatus == -1) {
            rpc = NetServiceFactory.getShopService().openShop(baseRpcCallback);
        } else {
            rpc = NetServiceFactory.getShopService().openShopWithBizTime(shopOnlineStatus, baseRpcCallback);
        }
        if (null != scopeContext) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * 门店停业或闭店
     */
    public void suspendShop(ScopeContext scopeContext, String shopCode, int obtainType, String reasonContent, String subExtraInfo, final BaseRpcCallback<ShopOpenCloseEntity> callback) {
        // Sends closeShop with the code, type, reason and extra info.
        Rpc rpc = NetServiceFactory.getShopService().closeShop(shopCode, obtainType, reasonContent, subExtraInfo, new BaseRpcCallback<ShopOpenCloseEntity>() {
                    @Override
                    public void onRpcFailure(MRpcException exception) {
                        super.onRpcFailure(exception);
                        if (null != callback) {
                            callback.onRpcFailure(exception);
                        }
                    }

                    @Override
                    public void onRpcSuccess(ShopOpenCloseEntity data) {
                        // The status refresh is asynchronous. The voice prompt depends on
                        // OrderDomain.hasOrders at reply time: the in-progress prompt is played
                        // when orders exist, and the suspended prompt otherwise.
                        requestShopOnlineStatus();
                        // 正在接单中
                        if (OrderDomain.hasOrders()) {
                            MerchantTtsHelper.playTts("MERCHANT_STOP_TAKE_ORDER_PROGRESSING");
                        } else {
                            MerchantTtsHelper.playTts("MERCHANT_SHOP_SUSPENDED");
                        }
                        if (null != callback) {
                            callback.onRpcSuccess(data);
                        }
                    }
                }
        );
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Returns without any callback when there is no current shop or no current merchant. The RPC
     * is not bound to a scope, and memory and storage are not cleared here; clearMemData and
     * clearShopStorage are separate.
     */
    public void logout(final BaseRpcCallback<Object> callback) {
        if (null == this.getCurrentShop()) {
            return;
        }
        if (null == this.getCurrentMerchant()) {
            return;
        }
        MerchantTrackHelper.trackMonitorBasic("logout", 0, "");
        NetServiceFactory.getShopService().logoutShop(new BaseRpcCallback<Object>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                if (null != callback) {
                    callback.onRpcFailure(exception);
                }
                MerchantTrackHelper.trackMonitorBasic("logout_error", exception.getCode(), exception.getMessage());
            }

            @Override
            public void onRpcSuccess(Object data) {
                if (null != callback) {
                    callback.onRpcSuccess(data);
                }
            }
        });
    }

    public void fetchRemindConfig(ScopeContext scopeContext, final BaseRpcCallback<PermissionConfig> callback) {

        // Looks the repo up again through RepoFactory and reads the current contractor's id, so a
        // current contractor is required.
        Rpc rpc = NetServiceFactory.getShopService().getUserAction(RepoFactory.getRepo(MerchantRepo.class).getCurrentContractor().getContractorId(), callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Sends checkNeedSignPad with uniqueIds and returns the ShopDeviceSignedEntity to the caller.
     */
    public void fetchShopTags(ScopeContext scopeContext, String uniqueIds, final BaseRpcCallback<ShopDeviceSignedEntity> callback) {
        bindRpc(scopeContext, NetServiceFactory.getShopService().checkNeedSignPad(uniqueIds, callback));
    }

    /**
     * Sends getSignPad. The reply goes straight to the caller.
     */
    public void requestAgreementAck(ScopeContext scopeContext, final BaseRpcCallback<Object> nullDataBaseRpcCallback) {
        Rpc rpc = NetServiceFactory.getShopService().getSignPad(nullDataBaseRpcCallback);
        bindRpc(scopeContext, rpc);
    }

    /**
     * Sends confirmBizTimeAndPhone with no arguments.
     */
    public void requestAction(ScopeContext scopeContext, final BaseRpcCallback<Object> callback) {
        bindRpc(scopeContext, NetServiceFactory.getShopService().confirmBizTimeAndPhone(callback));
    }

    /**
     * Only asks the bridge to refresh polling. No memory or storage data is removed.
     */
    public void clearCache() {
        IxteBexBridge.INSTANCE.refreshPolling();
    }

    /**
     * Sends checkBetaMessage with no arguments.
     */
    public void fetchShopBaseInfo(ScopeContext scopeContext, final BaseRpcCallback<NullData> callback) {
        Rpc rpc = NetServiceFactory.getShopService().checkBetaMessage(callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    //切换门店
    public void restoreShop(Contractor contractor, @NonNull Shop shop) {
        // Goes through the full switchShop pipeline. When a previous shop is present, that
        // includes the reset of order, voice prompt and promotion state.
        switchShop(contractor, shop);
    }

    /**
     * Orders the steps of a switch. The new shop is saved before loadShopCondition, because that
     * method returns at once without a current shop and its condition compares against the current
     * shop. finishShopSwitch follows the status request, and the reset for a previous shop runs
     * before applyShopChange.
     */
    public final void switchShop(Contractor contractor, @NonNull Shop shop) {
        logger.info("调用native侧门店切换能力");
        Shop prev = getCurrentShop();
        // With no previous shop the id stays "", so any non-empty new id counts as a change. For
        // example, "" to "101" runs switchShopCode.
        String prevShopId = "";
        if (prev != null) {
            prevShopId = prev.getShopId();
        } else {
            logger.info("switch shop prev is null");
        }
        String newShopId = shop.getShopId();
        if (!prevShopId.equals(newShopId)) {
            switchShopCode(shop.getShopId());
        }

        // 设置当前的门店
        saveCurrentShop(contractor, shop);

        // The condition is checked when the reply arrives. If another switch has happened by then,
        // the stale ShopDetail is dropped instead of overwriting the newer shop's detail.
        loadShopCondition(null, null, () -> isCurrentShop(newShopId));
        // 刷新门店在线状态
        requestShopOnlineStatus();
        finishShopSwitch(shop, prevShopId, newShopId);
        // 如果之前有门店，先重置相关数据
        if (prev != null) {
            resetAfterShopSwitch();
        }
        applyShopChange(shop);

    }

    /**
     * Fetches the selected shop list again (updating shopIdList and the badge), refreshes polling,
     * and resets order state, guides and shown highlights. The locale receives the country code
     * and the city id as a string; for example, cityId 52 becomes "52". The same two values are
     * sent over the bridge.
     */
    public void applyShopChange(Shop shop) {
        fetchMerchantSettings(null);
        clearCache();
        OrderDomain.resetOrderState();
        //引导信息
        GuideHelper.INSTANCE.resetGuides();
        //更新本地化信息，并通过桥接把国家码和城市传给flutter
        LocalizationUtils.updateLocale(shop.countryCode, String.valueOf(shop.cityId));
        BridgeHost.INSTANCE.updateLocalization(shop.countryCode, String.valueOf(shop.cityId));
        GuideHighlightManager.INSTANCE.clearShownGuides();

    }

    /**
     * 加载门店相关状态
     */
    public void loadShopCondition(@Nullable ScopeContext scopeContext,  @Nullable RpcCallback callback, @Nullable RequestCondition condition) {
        // With no current shop it reports failure code -1 with a localized message, when a
        // callback is given, and sends nothing.
        if (getCurrentShop() == null) {
            if (callback != null) {
                String errorMessage = ServiceLocator.getService(Application.class).getResources().getString(R.string.merchant_shop_no_data);
                callback.onFailure(new MRpcException(-1, errorMessage));
            }
            return;
        }
        BaseRpcCallback<ShopDetail> baseRpcCallback = new BaseRpcCallback<ShopDetail>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                // A null condition always counts as valid. When the condition fails, both success
                // and failure are swallowed, and the ShopDetail is not stored.
                if (condition == null || condition.isValid()) {
                    if (callback != null) {
                        callback.onFailure(exception);
                    }
                }
            }

            @Override
            public void onRpcSuccess(ShopDetail shopInfo) {
                if (condition == null || condition.isValid()) {
                    MerchantMemDataManager.Companion.getInstance().setShopInfo(shopInfo);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }
            }
        };
        Rpc rpc = NetServiceFactory.getShopService().getShopBase(baseRpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Emits one NullData signal to the subscribers present at this moment.
     */
    public void notifyRefresh() {
        refreshProcessor.onNext(new NullData());
    }

    /**
     * The printer connects again, by the connection type of its saved model.
     */
    public void refreshPrinter() {
        MerchantPrinterManager.INSTANCE.updateConnect();
    }

    /**
     * With a null scope the subscription is neither bound nor returned, so it ends only when
     * refreshProcessor completes.
     */
    public void observeRefresh(ScopeContext scopeContext, Consumer2<NullData> consumer) {
        bindDisposable(scopeContext, refreshProcessor.subscribe(consumer));

    }

    /**
     * Values are delivered on the main thread, and stream errors are logged by ErrorLogConsumer.
     * The disposable is returned for callers that pass no scope.
     */
    public Disposable observeNewStore(ScopeContext scopeContext, Consumer2<NewStoreModel> consumer) {
        Disposable disposable = newStoreProcessor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new ErrorLogConsumer());
        if (scopeContext != null) {
            bindCancellable(scopeContext, new DisposableCancellable(disposable));
        }
        return disposable;
    }

    /**
     * distinctUntilChanged compares by equals, so a ShopDetail equal to the previous one is not
     * delivered again.
     */
    public Disposable observeContractor(ScopeContext scopeContext, Consumer2<ShopDetail> consumer) {
        Disposable disposable = contractorProcessor
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new ErrorLogConsumer());
        if (scopeContext != null) {
            bindCancellable(scopeContext, new DisposableCancellable(disposable));
        }
        return disposable;
    }

    public Disposable observeOnlineStatus(ScopeContext scopeContext, Consumer2<ShopOnlineStatusEntity> consumer) {
        Disposable disposable = onlineStatusProcessor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new ErrorLogConsumer());
        if (scopeContext != null) {
            bindCancellable(scopeContext, new DisposableCancellable(disposable));
        }
        return disposable;
    }

    /**
     * The BehaviorProcessor replays the latest shop on subscribe, and consecutive shops that are
     * equal are skipped.
     */
    public Disposable observeCurrentShop(ScopeContext scopeContext, Consumer2<Shop> consumer) {
        Disposable disposable = shopProcessor
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new ErrorLogConsumer());
        if (scopeContext != null) {
            bindCancellable(scopeContext, new DisposableCancellable(disposable));
        }
        return disposable;
    }

    /**
     * Emits shop ids, not names, and skips repeated ids. For example, two emissions of shop "12"
     * with different statuses produce one callback. There is no observeOn, so the consumer runs on
     * the emitting thread, during pushCurrentShop.
     */
    public Disposable observeShopName(ScopeContext scopeContext, Consumer2<String> consumer) {
        Disposable disposable = shopProcessor
                .map(Shop::getShopId)
                .distinctUntilChanged()
                .subscribe(consumer, new ErrorLogConsumer());
        if (scopeContext != null) {
            bindCancellable(scopeContext, new DisposableCancellable(disposable));
        }
        return disposable;
    }

    /**
     * checkShopOpen only logs a failed check, so openCheckProcessor stays usable and later
     * results still reach this stream.
     */
    public void observeOpenCheck(ScopeContext scopeContext, @NonNull Consumer2<ShopOpenCheckEntity> consumer, Consumer2<Throwable> exceptionConsumer) {

        // A null exceptionConsumer falls back to logging. The disposable is not returned, so
        // without a scope the subscription can only end through onDestroy.
        Flowable<ShopOpenCheckEntity> flowable = openCheckProcessor
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread());
        Disposable disposable = exceptionConsumer == null
                ? flowable.subscribe(consumer, new ErrorLogConsumer())
                : flowable.subscribe(consumer, exceptionConsumer);
        if (scopeContext != null) {
            bindCancellable(scopeContext, new DisposableCancellable(disposable));
        }
    }

    /**
     * No distinct filter is applied, so every publishBadgeState call reaches subscribers even when
     * the count is unchanged.
     */
    public Disposable observeBadge(ScopeContext scopeContext, Consumer2<MultiShopBadgeEntity> consumer) {
        Disposable disposable = badgeProcessor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new ErrorLogConsumer());
        if (scopeContext != null) {
            bindCancellable(scopeContext, new DisposableCancellable(disposable));
        }
        return disposable;
    }

    /**
     * Since only TRUE is ever emitted, subscribers receive the ready signal, and late subscribers
     * get it replayed.
     */
    public Disposable observeMultiShop(ScopeContext scopeContext, Consumer2<Boolean> consumer) {
        Disposable disposable = multiShopProcessor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new ErrorLogConsumer());
        if (scopeContext != null) {
            bindCancellable(scopeContext, new DisposableCancellable(disposable));
        }
        return disposable;
    }


    /**
     * Subscribes to the settingProcessor instance present now. A later shop switch assigns a new
     * instance that this subscription does not follow.
     */
    public Disposable observeSettings(ScopeContext scopeContext, Consumer2<ShopEntranceListEntity> consumer) {
        Disposable disposable = settingProcessor
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new ErrorLogConsumer());
        if (scopeContext != null) {
            bindCancellable(scopeContext, new DisposableCancellable(disposable));
        }
        return disposable;
    }

    /**
     * No error consumer is passed, so a stream error goes to RxJava's global error handler. The
     * subscription is bound through bindDisposable.
     */
    public Disposable observeEnabled(ScopeContext scopeContext, Consumer2<Boolean> consumer) {
        Disposable disposable = enabledProcessor
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
        if (scopeContext != null) {
            bindDisposable(scopeContext, disposable);
        }
        return disposable;
    }

    /**
     * Repeated equal flags are dropped; for example, true, true, false is delivered as true,
     * false.
     */
    public Disposable observeSuspendStatus(ScopeContext scopeContext, Consumer2<Boolean> consumer) {
        Disposable disposable = suspendProcessor
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);
        if (scopeContext != null) {
            bindDisposable(scopeContext, disposable);
        }
        return disposable;
    }


    /**
     * Sends getAutoSwitchPopupInfo and returns the AutoSwitchPopupEntity to the caller.
     */
    public void fetchOperationInfo(ScopeContext scopeContext, final BaseRpcCallback<AutoSwitchPopupEntity> callback) {
        final Rpc rpc = NetServiceFactory.getShopService().getAutoSwitchPopupInfo(callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Does nothing with a null scope. The caller then owns disposal through the disposable it
     * holds.
     */
    public final void bindDisposable(ScopeContext scopeContext, Disposable disposable) {
        if (scopeContext != null) {
            bindCancellable(scopeContext, new DisposableCancellable(disposable));
        }
    }

    /**
     * Sends getShopListForMultiOperation. The list goes only to the caller and does not touch
     * shopIdList.
     */
    public void fetchBadgeSummary(ScopeContext scopeContext, final BaseRpcCallback<MultipleShopListEntity> callback) {
        Rpc rpc = NetServiceFactory.getShopService().getShopListForMultiOperation(callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Unbound RPC. On success the shop ids are stored and the badge republished before the
     * optional callback runs. On failure only the callback hears of it.
     */
    public void fetchMerchantSettings(final BaseRpcCallback<SelectedMultiShopListEntity> callback) {
        NetServiceFactory.getShopService().getSelectedShopList(new BaseRpcCallback<SelectedMultiShopListEntity>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                if (callback != null) {
                    callback.onRpcFailure(exception);
                }
            }

            @Override
            public void onRpcSuccess(SelectedMultiShopListEntity entity) {
                setShopIds(entity.getShopIdList());
                if (callback != null) {
                    callback.onRpcSuccess(entity);
                }
            }
        });
    }

    public void fetchContractorInfo(ScopeContext scopeContext, String contractorId, final BaseRpcCallback<ShopsInContractorEntity> callback) {
        // Uses the account service's getShops for the given contractor id and adapts the reply to
        // onSuccess and onFailure.
        Rpc rpc = NetServiceFactory.getAccountService().getShops(contractorId, new BaseRpcCallback<ShopsInContractorEntity>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                if (callback != null) {
                    callback.onFailure(exception);
                }
            }

            @Override
            public void onRpcSuccess(ShopsInContractorEntity shopsEntity) {
                if (callback != null) {
                    callback.onSuccess(shopsEntity);
                }
            }
        });
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    public void fetchShopConfig(ScopeContext scopeContext, final BaseRpcCallback<ReasonListEntity> callback) {
        // Sends getSuspensionReasonList and returns the ReasonListEntity to the caller.
        final Rpc rpc = NetServiceFactory.getShopService().getSuspensionReasonList(callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * 门店合同
     */
    public void fetchShopContract(ScopeContext scopeContext, String shopId, final BaseRpcCallback<ShopContractEntity> callback) {
        // Sends getPopupBusinessRecord for the given shop id.
        Rpc rpc = NetServiceFactory.getShopService().getPopupBusinessRecord(shopId, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    public void checkShopOnline(ScopeContext scopeContext, List<String> shopIds, final BaseRpcCallback<ShopOnlineCheckEntity> callback) {
        // The shop ids are sent as one JSON array string.
        Rpc rpc = NetServiceFactory.getShopService().checkShopsOnline(JsonParser2.toJson(shopIds), callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    public void fetchShopLookup(ScopeContext scopeContext, String query, final BaseRpcCallback<AddressSuggestInfo> callback) {
        // Same endpoint as fetchShopOptions, but it binds without a scope null check and passes a
        // query instead of a shop id.
        bindRpc(scopeContext, NetServiceFactory.getShopService().getAddressSuggestion(query, callback));
    }

    /**
     * Sends getShopSettingInfo and returns the ShopSettingInfoEntity to the caller.
     */
    public void fetchShopExtraInfo(ScopeContext scopeContext, final BaseRpcCallback<ShopSettingInfoEntity> callback) {
        Rpc rpc = NetServiceFactory.getShopService().getShopSettingInfo(callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }


    /**
     * The callback is told first, and the failure is then tracked under "login_error" with the
     * exception's code and message.
     */
    public final void handleLoginError(MRpcException exception, final BaseRpcCallback<Merchant> callback) {
        if (callback != null) {
            callback.onFailure(exception);
        }
        MerchantTrackHelper.trackMonitorBasic("login_error", exception.getCode(), exception.getMessage());
    }

    /**
     * A null or empty list reports code 1 with a localized message, is tracked, and returns null;
     * callers stop on null because the failure has already been reported. Otherwise it returns a
     * new ArrayList holding the same contractor objects.
     */
    public final List<Contractor> extractContractors(ContractorList contractorList, final BaseRpcCallback<Merchant> callback) {
        List<Contractor> list = contractorList.contractors;
        if (list == null || list.isEmpty()) {
            if (callback != null) {
                String errorMessage = ServiceLocator.getService(Application.class).getString(R.string.merchant_login_no_contractor_error_tip);
                callback.onFailure(new MRpcException(1, errorMessage));
            }
            MerchantTrackHelper.trackMonitorBasic("login_error", 0, "no_contractors");
            return null;
        }
        List<Contractor> contractors = new ArrayList<>();
        List<Contractor> receivedList = contractorList.contractors;
        if (receivedList != null) {
            contractors.addAll(receivedList);
        }
        return contractors;
    }

    /**
     * A polled status of 4 records a polling failure at the current time. Any other status resets
     * the failure time.
     */
    public void updateServiceStatus(PushPollingEntity data) {
        if (data.shopOnlineStatus == 4) {
            PollingFailureChecker.INSTANCE.onPollingFailed(System.currentTimeMillis());
        } else {
            PollingFailureChecker.INSTANCE.resetFailTime();
        }
    }

    /**
     * Acts only when memory holds a shop. If memory is empty, the stored shop is left untouched.
     */
    public void clearShopStorage() {
        if (MerchantMemDataManager.Companion.getInstance().getShop() != null) {
            MerchantStorageManager.getInstance().clearShopStorage("storage.account.shop");
            MerchantMemDataManager.Companion.getInstance().setShop(null, false);
        }
    }

    /**
     * Clears memory only, not storage. The badge is republished with a count of 0. If the memory
     * manager still has a uid, the next getCurrentMerchant reloads the merchant from storage.
     */
    public void clearMemData() {
        setShopIds(null);
        MerchantMemDataManager.Companion.getInstance().setMerchant(null, false);
        MerchantMemDataManager.Companion.getInstance().setContractor(null, false);
        MerchantMemDataManager.Companion.getInstance().setShop(null, false);
    }

    public void observeOrderState(ScopeContext scope, Consumer2<Boolean> consumer) {
        // A null config maps to false, so the consumer gets a boolean every time.
        Disposable disposable = RepoProvider.getCommonRepo().subscribeConfig(
                config -> consumer.accept(config != null && config.showSearchOrderInput));
        if (disposable != null) {
            bindDisposable(scope, disposable);
        }
    }

    public void fetchNewStore(ScopeContext scopeContext, final BaseRpcCallback<NewStoreModel> callback) {
        // On success the model is emitted on newStoreProcessor before the optional callback runs.
        // The RPC is bound without a scope null check.
        Rpc rpc = NetServiceFactory.getShopService().getCampaignStatus(new BaseRpcCallback<NewStoreModel>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                if (callback != null) {
                    callback.onRpcFailure(exception);
                }
            }

            @Override
            public void onRpcSuccess(NewStoreModel newStoreModel) {
                newStoreProcessor.onNext(newStoreModel);
                if (callback != null) {
                    callback.onRpcSuccess(newStoreModel);
                }
            }
        });
        bindRpc(scopeContext, rpc);
    }

    /**
     * Logs the local status first. A shop whose role is 7 skips the poll entirely. The poll itself
     * is unbound and is tracked on a sampling basis.
     */
    public void pollShopStatus() {
        Shop shop = getCurrentShop();
        Integer status = shop != null ? getCurrentShop().getShopOnlineStatus() : null;
        aliveLogger.logInfo("polling: status = " + status);
        if (shop != null && shop.getRole() == 7) {
            aliveLogger.logInfo("polling: role = 7");
            return;
        }
        MerchantTrackHelper.trackPollingSampled();
        NetServiceFactory.getPushApi().pollPush(new BaseRpcCallback<PushPollingEntity>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                aliveLogger.logInfo("polling failure:" + exception.toString());
                MerchantTrackHelper.trackPollingErrorSampled(exception.getCode(), exception.getMessage());
                // A failed poll is recorded as a failure at the current time through
                // saveLastPollTime.
                saveLastPollTime();
            }

            @Override
            public void onRpcSuccess(PushPollingEntity data) {
                aliveLogger.logInfo("polling ret = " + data.result
                        + ", bizStatus = " + data.bizStatus + ", shopOnlineStatus = " + data.shopOnlineStatus + ", suspendTime = " + data.suspendTime);
                // Failure tracking is updated before the status comparison. A mismatch triggers a
                // bridge refresh; for example, local status 1 and polled status 4 give
                // onPollingFailed and then requestShopOnlineStatus.
                updateServiceStatus(data);
                Shop shop = getCurrentShop();
                if (shop == null) {
                    return;
                }
                if (shop.getShopOnlineStatus() != data.shopOnlineStatus) {
                    requestShopOnlineStatus();
                }
            }
        });
    }

    public void fetchShopOrder(ScopeContext scopeContext, int orderType, final BaseRpcCallback<NullData> callback) {
        // Passes orderType through to confirmCommonPopup.
        Rpc rpc = NetServiceFactory.getShopService().confirmCommonPopup(orderType, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    public void fetchShopByType(ScopeContext scopeContext, int type, final BaseRpcCallback<NullData> callback) {
        // Passes the type through to confirmOnlinePopUp.
        final Rpc rpc = NetServiceFactory.getShopService().confirmOnlinePopUp(type, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    public void fetchShopStaff(ScopeContext scopeContext, final BaseRpcCallback<List<ShopUserShopEntity>> callback) {
        // Needs both a current contractor and a current shop, because both ids are read directly.
        Rpc rpc = NetServiceFactory.getShopService().getUserOperationShopList(getCurrentContractor().contractorId, getCurrentShop().shopId, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    public void fetchShopContractByNo(ScopeContext scopeContext, String contractNo, String shopId, final BaseRpcCallback<ShopContractEntity> callback) {
        // Sends the contract number and shop id to getPopupContractInfo.
        Rpc rpc = NetServiceFactory.getShopService().getPopupContractInfo(contractNo, shopId, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Appends to the end of the stored list, starting a new list when nothing is stored.
     * Duplicates are kept, and the whole list is written back.
     */
    public void addContractRecord(ContractRecord contractRecord) {
        List<ContractRecord> contractRecords = getContractRecords();
        if (contractRecords == null) {
            contractRecords = new ArrayList<>();
        }
        contractRecords.add(contractRecord);
        saveContractRecords(contractRecords);
    }

    public List<ContractRecord> getContractRecords() {
        // The TypeToken keeps the element type so the stored JSON is rebuilt as ContractRecord
        // objects.
        return MerchantStorageManager.getInstance().getListForType(TYPE_ZERO, "storage.order.contract.record", new TypeToken<List<ContractRecord>>() {
        }.getType());
    }

    public void saveContractRecords(List<ContractRecord> contractRecords) {
        // Replaces the whole stored list under the same key and type that getContractRecords
        // reads.
        MerchantStorageManager.getInstance().setListForType(TYPE_ZERO, "storage.order.contract.record", contractRecords);
    }

    public void fetchOperationStatsByShopCode(ScopeContext scopeContext, int type, final BaseRpcCallback<NullData> callback) {
        // Passes the type through to toggleBetaMode.
        final Rpc rpc = NetServiceFactory.getShopService().toggleBetaMode(type, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    public void fetchShopDetail(ScopeContext scopeContext, String shopId, final BaseRpcCallback<NullData> callback) {
        // Sends setInnerMallDesc for the given shop id.
        final Rpc rpc = NetServiceFactory.getShopService().setInnerMallDesc(shopId, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    public void fetchShopPartner(ScopeContext scopeContext, final BaseRpcCallback<ProduceTimeEntity> callback) {
        // Sends getRecommendMeal and returns the ProduceTimeEntity to the caller.
        final Rpc rpc = NetServiceFactory.getShopService().getRecommendMeal(callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Returns false for a null id or when there is no current shop; otherwise it does an exact
     * string comparison with the current shop id.
     */
    public final boolean isCurrentShop(String shopId) {
        if (shopId != null && getCurrentShop() != null) {
            return shopId.equals(getCurrentShop().getShopId());
        }
        return false;
    }

    /**
     * Emits TRUE to current subscribers and stores it for replay to later ones.
     */
    public void markMultiShopReady() {
        multiShopProcessor.onNext(Boolean.TRUE);
    }

    /**
     * With no shop it logs, tracks a business error, and returns. forceRefresh selects
     * refreshIfStale; otherwise loadItems is called.
     */
    public void fetchNavigationData(boolean forceRefresh) {
        if (null == getCurrentShop()) {
            logger.info("fetchNavigationData no shop");
            MerchantTrackHelper.trackBizError("sidebar", "refresh_navi_shop_null", "", "");
            return;
        }
        NavigationRepo navigationRepo = RepoFactory.getRepo(NavigationRepo.class);
        if (forceRefresh) {
            navigationRepo.refreshIfStale();
        } else {
            navigationRepo.loadItems();
        }
    }

    public void fetchSignContract(ScopeContext scopeContext, final BaseRpcCallback<SignContractEntity> callback) {
        // Sends getPopupAgreementsContractInfo and returns the SignContractEntity to the caller.
        Rpc rpc = NetServiceFactory.getShopService().getPopupAgreementsContractInfo(callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Same flow as suspendShop, but it calls shutShop and plays the stop-order prompt when no
     * orders are in progress.
     */
    public void shopClose(ScopeContext scopeContext, final BaseRpcCallback<ShopOpenCloseEntity> callback) {
        MerchantTrackHelper.trackMonitorBasic("shop_close", 0, "");
        Rpc rpc = NetServiceFactory.getShopService().shutShop(new BaseRpcCallback<ShopOpenCloseEntity>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                if (null != callback) {
                    callback.onRpcFailure(exception);
                }
                MerchantTrackHelper.trackMonitorBasic("shop_close_error", exception.getCode(), exception.getMessage());
            }

            @Override
            public void onRpcSuccess(ShopOpenCloseEntity data) {
                requestShopOnlineStatus();
                // 正在接单中
                if (OrderDomain.hasOrders()) {
                    MerchantTtsHelper.playTts("MERCHANT_STOP_TAKE_ORDER_PROGRESSING");
                } else {
                    MerchantTtsHelper.playTts("MERCHANT_STOP_TAKE_ORDER");
                }
                if (null != callback) {
                    callback.onRpcSuccess(data);
                }
            }
        });
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * The result reaches only openCheckProcessor. A failure is logged and tracked, and no caller
     * is told.
     */
    public void checkShopOpen(ScopeContext scopeContext) {
        MerchantTrackHelper.trackMonitorBasic("shop_open_check", 0, "");
        bindRpc(scopeContext, NetServiceFactory.getShopService().checkOpenStatus(new BaseRpcCallback<ShopOpenCheckEntity>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                logger.error("checkShopOpen failure: " + exception.getMessage());
                MerchantTrackHelper.trackMonitorBasic("shop_open_check_error", exception.getCode(), exception.getMessage());
            }

            @Override
            public void onRpcSuccess(ShopOpenCheckEntity shopOpenCheckEntity) {
                openCheckProcessor.onNext(shopOpenCheckEntity);
            }
        }));
    }

    /**
     * A failure here goes only to the callback and leaves openCheckProcessor usable. On success
     * the order is: processor, callback, badge, tracking.
     */
    public void checkShopOpenCallback(ScopeContext scopeContext, BaseRpcCallback<ShopOpenCheckEntity> baseRpcCallback) {
        MerchantTrackHelper.trackMonitorBasic("shop_open_check", 0, "");
        bindRpc(scopeContext, NetServiceFactory.getShopService().checkOpenStatus(new BaseRpcCallback<ShopOpenCheckEntity>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                if(null != baseRpcCallback) {
                    baseRpcCallback.onRpcFailure(exception);
                }
                MerchantTrackHelper.trackMonitorBasic("shop_open_check_error", exception.getCode(), exception.getMessage());
            }

            @Override
            public void onRpcSuccess(ShopOpenCheckEntity shopOpenCheckEntity) {
                openCheckProcessor.onNext(shopOpenCheckEntity);
                if(null != baseRpcCallback) {
                    baseRpcCallback.onRpcSuccess(shopOpenCheckEntity);
                }
                publishBadgeState();
                MerchantTrackHelper.trackOpenCheckCommonSwitch(shopOpenCheckEntity);
            }
        }));
    }

    /**
     * The DialogConfig is forwarded to the caller but not stored or published. Failures are
     * forwarded and then tracked.
     */
    public void checkShopOpenTime(ScopeContext scopeContext, BaseRpcCallback<DialogConfig> rpcCallback) {
        MerchantTrackHelper.trackMonitorBasic("shop_open_time_check", 0, "");
        bindRpc(scopeContext, NetServiceFactory.getShopService().getOpenConfirm(new BaseRpcCallback<DialogConfig>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                if(null != rpcCallback) {
                    rpcCallback.onRpcFailure(exception);
                }
                MerchantTrackHelper.trackMonitorBasic("shop_open_time_check_error", exception.getCode(), exception.getMessage());
            }

            @Override
            public void onRpcSuccess(DialogConfig dialogConfig) {
                if(null != rpcCallback) {
                    rpcCallback.onRpcSuccess(dialogConfig);
                }

            }
        }));
    }


    /**
     * The callback is used without a null check on both paths, so it must be provided.
     */
    public void fetchAutoOpenRemind(ScopeContext scopeContext, final BaseRpcCallback<AutoOpenBusinessRemindEntity> callback) {
        Rpc rpc = NetServiceFactory.getShopService().getCloseConfirmPopupBody(new BaseRpcCallback<AutoOpenBusinessRemindEntity>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                logger.info("autoOpenBusinessIsPopup is onRpcFailure");
                callback.onRpcFailure(exception);
            }

            @Override
            public void onRpcSuccess(AutoOpenBusinessRemindEntity data) {
                logger.info("autoOpenBusinessIsPopup is onRpcSuccess data = " + data.toString());
                callback.onSuccess(data);

            }
        });
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    public void changeCloseToSuspend(ScopeContext scopeContext, final BaseRpcCallback<Object> callback) {
        // The callback is dereferenced on success, so it must be provided.
        Rpc rpc = NetServiceFactory.getShopService().changeCloseToSuspend(new BaseRpcCallback<Object>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                logger.info("changeCloseToSuspend is onRpcFailure");
            }

            @Override
            public void onRpcSuccess(Object data) {
                logger.info("changeCloseToSuspend is onRpcSuccess");
                callback.onSuccess(data);

            }
        });
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * 登录版本判断
     */
    public void loginWithVersion(ScopeContext scopeContext, int own, final BaseRpcCallback<Merchant> callback) {
        BaseRpcCallback<Merchant> baseRpcCallback = new BaseRpcCallback<Merchant>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                callback.onRpcFailure(exception);
                ToastHelper.show(exception.getMessage());
            }

            @Override
            public void onRpcSuccess(Merchant merchant) {
                callback.onRpcSuccess(merchant);
            }
        };
        MerchantTrackHelper.trackMonitorBasic("login", 0, "");
        logger.info("登录版本为 isNeedAssign = " + own);
        // Choosing 1 or 2 picks a path directly and leaves newVersionLogin as it was. Any other
        // value asks the server first. For example, 0 followed by a server version of 2 sets
        // newVersionLogin true and takes the bridge path.
        switch (own) {
            case 1:
                realFlutterRefreshShops(scopeContext, baseRpcCallback);
                break;

            case 2:
                realRefreshOldShops(scopeContext, baseRpcCallback);
                break;
            default:
                NetServiceFactory.getAccountService().getLoginVersion(new BaseRpcCallback<LoginVersionEntity>() {
                    @Override
                    public void onRpcFailure(MRpcException exception) {
                        super.onRpcFailure(exception);
                        logger.info("getLoginVersion ex = " + exception.toString());
                        // If the version request fails, newVersionLogin is set true while the
                        // contractor-list path runs, so hasMultipleShops then reads shopCount.
                        newVersionLogin = true;
                        realRefreshOldShops(scopeContext, baseRpcCallback);
                    }

                    @Override
                    public void onRpcSuccess(LoginVersionEntity loginVersionEntity) {
                        newVersionLogin = loginVersionEntity.getLoginVersion() == 2;
                        logger.info("登录版本为 isNewVersionLogin = " + newVersionLogin);
                        if (isNewVersionLogin()) {
                            realFlutterRefreshShops(scopeContext, baseRpcCallback);
                        } else {
                            realRefreshOldShops(scopeContext, baseRpcCallback);
                        }
                    }
                });
                break;
        }
    }


    /**
     * scopeContext is not used, so this request cannot be cancelled by a scope. The merchant JSON
     * comes back from the account plugin bridge.
     */
    public final void realFlutterRefreshShops(ScopeContext scopeContext, final BaseRpcCallback<Merchant> callback) {
        logger.info("realFlutterRefreshNewShops start" + (callback == null));
        AccountPluginBridge.INSTANCE.requestContractors(new ResultCallback() {
                                              @Override
                                              public void onErr(@org.jetbrains.annotations.Nullable Long errCode, @org.jetbrains.annotations.Nullable String errMsg) {
                                                  if (callback != null) {
                                                      int errCodeToInt = -1;
                                                      try {
                                                          // Falls back to -1 when the code is null or does not
                                                          // fit in an int. For example, 5000000000 makes
                                                          // toIntExact throw, which gives -1.
                                                          errCodeToInt = errCode != null ? Math.toIntExact(errCode) : -1;
                                                      } catch (Exception e) {
                                                          errCodeToInt = -1;
                                                      }
                                                      callback.onFailure(new MRpcException(errCodeToInt, errMsg));
                                                  }
                                              }

                                              @Override
                                              public void onSuc(@org.jetbrains.annotations.Nullable String s) {
                                                  // The callback is called only when the JSON parses
                                                  // to a merchant. The merchant is not saved here.
                                                  Merchant merchant = JsonParser2.fromJson(s, Merchant.class);
                                                  if (merchant != null) {
                                                      if (callback != null) {
                                                          callback.onSuccess(merchant);
                                                      }
                                                  }
                                              }
                                          }
        );
    }

    /**
     * The merchant must already be known locally. Otherwise the call fails with code -1 even
     * though the contractor list arrived. applyCurrentShop runs before setData, so the re-matched
     * shop is saved before the updated merchant is persisted.
     */
    public final void realRefreshOldShops(ScopeContext scopeContext, final BaseRpcCallback<Merchant> callback) {
        logger.info("realRefreshOldShops start");
        Rpc rpc = NetServiceFactory.getAccountService().getContractors(new BaseRpcCallback<ContractorList>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                handleLoginError(exception, callback);
            }

            @Override
            public void onRpcSuccess(ContractorList response) {
                // A null result means extractContractors has already reported the failure, so
                // returning here avoids a second report.
                List<Contractor> contractors = extractContractors(response, callback);
                if (null == contractors) {
                    return;
                }
                if (hasMerchantInfo()) {
                    Merchant merchant = getCurrentMerchant();
                    merchant.setContractors(contractors);
                    applyCurrentShop(contractors);
                    MerchantRepo.this.setData(merchant);
                    if (callback != null) {
                        callback.onSuccess(merchant);
                    }
                    logger.info("realRefreshOldShops onSuccess");
                } else {
                    if (callback != null) {
                        String errorMessage = ServiceLocator.getService(Application.class).getString(R.string.merchant_login_info_failed);
                        callback.onFailure(new MRpcException(-1, errorMessage));
                    }
                    MerchantTrackHelper.trackMonitorBasic("login_error", 0, "login_failed");
                    logger.info("realRefreshOldShops LOGIN_FAILED");
                }
            }
        });
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * Searches every contractor's shops for the current shop id, saves the first match together
     * with its contractor, and stops there. For example, current shop "88" found in the second
     * contractor is saved with that contractor. With no match nothing changes.
     */
    public final void applyCurrentShop(final List<Contractor> contractors) {
        if (contractors.size() > 0 && getCurrentShop() != null) {
            for (int i = 0, len = contractors.size(); i < len; i++) {
                Contractor mContractor = contractors.get(i);
                if (mContractor != null) {
                    List<Shop> list = mContractor.getShops();
                    if (list != null && list.size() > 0) {
                        for (int j = 0, listLen = list.size(); j < listLen; j++) {
                            Shop mShop = list.get(j);
                            if (TextUtils.equals(getCurrentShop().shopId, mShop.shopId)) {
                                saveCurrentShop(mContractor, mShop);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * setContractors is applied to the object returned by getCurrentMerchant. setData, which
     * writes the merchant to storage, only runs inside updateShopsAndNotifyCallback on the
     * getCurrentShop success path. Every other path reports success or failure without persisting.
     */
    public final void refreshNewShops(ScopeContext scopeContext, final BaseRpcCallback<Merchant> callback) {
        logger.info("realRefreshNewShops start");
        // Uses the account service's login call, whose reply is a ContractorList.
        Rpc rpc = NetServiceFactory.getAccountService().login(new BaseRpcCallback<ContractorList>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                handleLoginError(exception, callback);
            }

            @Override
            public void onRpcSuccess(ContractorList contractorList) {
                final List<Contractor> contractors = extractContractors(contractorList, callback);
                if (contractors == null) {
                    return;
                }
                if (hasMerchantInfo()) {
                    final Merchant merchant = getCurrentMerchant();
                    merchant.setContractors(contractors);
                    updateShopsAndNotifyCallback(scopeContext, contractors, merchant, callback);
                    logger.info("realRefreshNewShops updateCurrentShopNew");
                } else {
                    if (callback != null) {
                        String errorMessage = ServiceLocator.getService(Application.class).getString(R.string.merchant_login_info_failed);
                        callback.onFailure(new MRpcException(-1, errorMessage));
                    }
                    MerchantTrackHelper.trackMonitorBasic("login_error", 0, "login_failed");
                    logger.info("realRefreshNewShops LOGIN_FAILED");
                }
            }
        });
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    /**
     * The server's current shop is saved with the contractor whose contractorId matches. If none
     * matches, nothing is saved but the merchant is still stored and reported. A failed
     * getCurrentShop is also reported as onSuccess with the merchant, without setData. With no
     * contractors or no local current shop, the callback gets the merchant immediately.
     */
    public final void updateShopsAndNotifyCallback(ScopeContext scopeContext, final List<Contractor> contractors, final Merchant merchant, final BaseRpcCallback<Merchant> callback) {
        if (contractors.size() > 0 && getCurrentShop() != null) {
            Rpc rpc = NetServiceFactory.getAccountService().getShopById(new BaseRpcCallback<Shop>() {
                @Override
                public void onRpcSuccess(Shop shop) {
                    // The loop does not break, so if several contractors match, each match is
                    // saved in turn and the last one stays current.
                    for (int i = 0, len = contractors.size(); i < len; i++) {
                        if (TextUtils.equals(shop.contractorId, contractors.get(i).contractorId)) {
                            saveCurrentShop(contractors.get(i), shop);
                        }
                    }
                    MerchantRepo.this.setData(merchant);
                    if (callback != null) {
                        callback.onSuccess(merchant);
                    }
                }

                @Override
                public void onRpcFailure(MRpcException exception) {
                    super.onRpcFailure(exception);
                    if (callback != null) {
                        callback.onSuccess(merchant);
                    }
                }
            });
            if (scopeContext != null) {
                bindRpc(scopeContext, rpc);
            }
        } else {
            if (callback != null) {
                callback.onSuccess(merchant);
            }
        }
    }

    /**
     * Only emits the shop. Memory and storage are updated by saveCurrentShop, which calls this
     * first.
     */
    public void pushCurrentShop(@NonNull Shop shop) {
        shopProcessor.onNext(shop);
    }

    /**
     * Records the current time as a polling failure with PollingFailureChecker.
     */
    public void saveLastPollTime() {
        long pollingTimestamp = System.currentTimeMillis();
        // 记录轮询时间戳
        PollingFailureChecker.INSTANCE.onPollingFailed(pollingTimestamp);
    }

    /**
     * The flag itself is only logged. The badge is recomputed from shopIdList and
     * SettingsDomain.isInitialized. The throws clause lets it serve as the subscriber method
     * reference in onCreate.
     */
    public final void onMultiShopChanged(Boolean enabled) throws Exception {
        logger.info("multi shop available = " + enabled);
        publishBadgeState();
    }

    /**
     * Builds a one-entry map from the given key to the status. For example, "a1" and 0 give {"a1":
     * 0}, which is sent to setTtsConfig. The annotation allows values down to -1.
     */
    public void updateShopStatusValue(ScopeContext scopeContext, String updateAccountId, @IntRange(from = -1) int status, BaseRpcCallback<Object> rpcCallback) {
        Map<String, Object> map = new HashMap<>();
        map.put(updateAccountId, status);
        Rpc rpc = NetServiceFactory.getShopService().setTtsConfig(map, rpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }

    public void fetchRiskInfo(ScopeContext scopeContext, BaseRpcCallback<OrderNotifyConfig> rpcCallback) {
        // Sends getTtsConfig and returns the OrderNotifyConfig to the caller.
        Rpc rpc = NetServiceFactory.getShopService().getTtsConfig(rpcCallback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
    }


    /**
     * Emits first, then writes memory and storage for the shop, then for the contractor.
     * observeShopName runs synchronously during the emit, so a getter called from that consumer
     * still sees the previous shop.
     */
    public final void saveCurrentShop(Contractor contractor, @NonNull Shop shop) {
        pushCurrentShop(shop);
        MerchantMemDataManager.Companion.getInstance().setShop(shop, false);
        MerchantStorageManager.getInstance().setData3("storage.account.shop", shop);
        MerchantMemDataManager.Companion.getInstance().setContractor(contractor, false);
        MerchantStorageManager.getInstance().setData3("storage.account.contractor", contractor);
    }

    /**
     * Emits to newStoreProcessor without any network call, the same way a fetchNewStore success
     * does.
     */
    public void publishNewStore(NewStoreModel newStoreModel) {
        newStoreProcessor.onNext(newStoreModel);
    }

    /**
     * Emits the given badge as is. The next publishBadgeState call replaces it with a recomputed
     * one.
     */
    public void publishBadge(MultiShopBadgeEntity badge) {
        badgeProcessor.onNext(badge);
    }

    /**
     * True only when a current shop exists and its status is one that isSuspendStatus accepts.
     */
    public boolean isSuspendedShop() {
        Shop cur = getCurrentShop();
        return cur != null && isSuspendStatus(cur.getShopOnlineStatus());
    }

    /**
     * Only status 1 counts as online. A missing shop gives false.
     */
    public boolean isShopOnline() {
        Shop shop = getCurrentShop();
        return shop != null && shop.getShopOnlineStatus() == 1;
    }

    public boolean isNewVersionLogin() {
        return newVersionLogin;
    }

    /**
     * A current shop supplies its own country code, which may be null or empty. Without a shop,
     * brand "99" gives "BR" and any other brand gives "MX".
     */
    public String getCountryCode() {
        String countryCode = "";
        Shop shop = getCurrentShop();
        if (shop == null) {
            logger.debug("no shop");
            if ("99".equals(AppUtils.getBrand())) {
                countryCode = "BR";
            } else {
                countryCode = "MX";
            }
        } else {
            logger.debug("has shop");
            countryCode = shop.getCountryCode();
        }
        logger.debug("countryCode : " + countryCode);
        return countryCode;
    }

    /**
     * Stores the list reference as given and publishes a new badge at once.
     */
    public void setShopIds(List<String> shopIds) {
        this.shopIdList = shopIds;
        publishBadgeState();
    }

    /**
     * Counts shop ids, with null or empty counting as 0; for example, ["1","2","3"] gives 3. The
     * sub-account flag is taken from SettingsDomain.isInitialized.
     */
    public void publishBadgeState() {
        MultiShopBadgeEntity badge = new MultiShopBadgeEntity();
        int shopSize = CollectionUtils.isEmpty(getShopIds()) ? 0 : getShopIds().size();
        boolean isHasSub = SettingsDomain.isInitialized();
        badge.setShopCount(shopSize);
        badge.setHasSubAccount(isHasSub);
        badgeProcessor.onNext(badge);
    }

    public List<String> getShopIds() {
        return this.shopIdList;
    }

    /**
     * Sends the current contractor id with the list length, day count and token. It returns the
     * Rpc so a caller without a scope can cancel it.
     */
    public Rpc fetchMerchantByWeb(ScopeContext scopeContext, int orderListLength, int useDay, String token, BaseRpcCallback<UserListResult> callback) {
        Rpc rpc = NetServiceFactory.getShopService().getAllShopUsersWithRole(getCurrentContractor().contractorId, orderListLength, useDay, token, callback);
        if (scopeContext != null) {
            bindRpc(scopeContext, rpc);
        }
        return rpc;
    }

    //切换门店时重置一些数据
    public void resetAfterShopSwitch() {
        //断开语音播报
        MerchantTtsHelper.stopTts();
        OrderDomain.loadOrderList();
        RepoFactory.getRepo(ShopOperationRepo.class).resetProcessors();
        RepoProvider.getPromotionRepo().resetState();
        //重置设置成默认值
        settingProcessor = BehaviorProcessor.create();
    }

    /**
     * Moves the memory manager to the new shop id and clears the selected ids, which publishes a
     * badge with count 0.
     */
    public void switchShopCode(String newShopId) {
        MerchantMemDataManager.Companion.getInstance().updateShopId(newShopId);
        setShopIds(null);
    }

    /**
     * 门店切换完了之后发埋点，刷新楼层导航等
     */
    public void finishShopSwitch(@NonNull Shop newShop, String prevShopId, String newShopId) {
        // 重置读取配置
        RepoFactory.getRepo(ConfigRepo.class).setShop(newShop);

        // 统计切换埋点
        MerchantTrackHelper.trackSidebarChangeShopClick(prevShopId, newShopId);
        // 重启push
        initPushServices(AppContextHolder.getAppContext());
        if (!prevShopId.equals(newShopId)) {
            PushSwitchRequester switchRequester = new PushSwitchRequester(prevShopId);
            switchRequester.requestPushSwitch();
        }

        // 刷新楼层导航
        fetchNavigationData(false);
    }

    /**
     * Each service is initialized before it is started, using the same context.
     */
    public final void initPushServices(Context context) {
        MerchantPush.getInstance().init(context);
        MerchantPush.getInstance().start(context);

        MerchantLiveConnection.getInstance().init(context);
        MerchantLiveConnection.getInstance().startConnection();
    }

    /**
     * Bridge errors are ignored. A reply that does not parse is tracked and dropped. A parsed
     * entity goes through updateOnlineStatus, which publishes the shop, the entity, memory,
     * storage and the remind message.
     */
    public void requestShopOnlineStatus() {
        logger.info("flutter侧requestShopOnlineStatus");
        AccountPluginBridge.INSTANCE.requestShopOnlineStatus(new ResultCallback() {
            @Override
            public void onErr(@org.jetbrains.annotations.Nullable Long errCode, @org.jetbrains.annotations.Nullable String errMsg) {

            }

            @Override
            public void onSuc(@Nullable String s) {
                ShopOnlineStatusEntity data = JsonParser2.fromJson(s, ShopOnlineStatusEntity.class);
                if (data == null) {
                    MerchantTrackHelper.trackMonitorBasic("shop_refresh_status_error", -1, "flutter侧requestShopOnlineStatus data == null");
                    return;
                }
                updateOnlineStatus(data, data.shopOnlineStatus);
            }
        });
    }

    /**
     * Only pushes the entity to the bridge. Local memory, storage and processors stay unchanged.
     */
    public void saveOnlineStatusToFlutter(ShopOnlineStatusEntity data) {
        AccountPluginBridge.INSTANCE.updateShopOnlineStatus(data);
    }

    /**
     * Returns what ShopStatusStore holds, which updateOnlineStatus writes whenever it gets a
     * non-null entity.
     */
    public ShopOnlineStatusEntity getCachedOnlineStatus() {
        return InstanceProvider.get(ShopStatusStore.class).getShopStatus();
    }

    /**
     * 判断用户是否为停业或闭店
     */
    public boolean isSuspendStatus(int shopStatus) {
        // Statuses 4, 8 and 9 count as suspended, and every other value counts as not suspended.
        return (shopStatus == 4
                || shopStatus == 8
                || shopStatus == 9);
    }

    /**
     * This returns null before onCreate and before the first check result.
     */
    public ShopOpenCheckEntity getCurrentOpenCheck() {
        if (openCheckProcessor == null) {
            return null;
        }
        ShopOpenCheckEntity shopOpenCheckEntity = openCheckProcessor.getValue();
        if (shopOpenCheckEntity == null) {
            return null;
        }
        return shopOpenCheckEntity;
    }

    /**
     * The flag is set before the lookup, so the first call uses up the guard even when no
     * contractor or shop is found yet. Later calls then do nothing.
     */
    public void restoreCurrentShop() {
        if (restored) {
            return;
        }
        restored = true;
        Shop shop = getCurrentShop();
        Contractor contractor = getCurrentContractor();
        if (contractor != null && shop != null) {
            logger.info("恢复当前门店数据: " + getCurrentShop());
            restoreShop(contractor, shop);
        }
    }

    /**
     * Runs only part of switchShop and in a different order. The push switch request is always
     * sent, and fetchMerchantSettings, clearCache, the bridge locale update and the highlight
     * reset are left out. The new shop must already be current, or loadShopCondition drops its
     * result.
     */
    public void onShopSwitched(String prevShopId, String newShopId, Shop newShop, Shop oriShop) {
        // prevShopId is dereferenced, so it must not be null. An unchanged id keeps the selected
        // shop ids.
        if (!prevShopId.equals(newShopId)) {
            this.setShopIds(null);
        }
        // 重置读取配置
        RepoFactory.getRepo(ConfigRepo.class).setShop(newShop);

        // 统计切换埋点
        MerchantTrackHelper.trackSidebarChangeShopClick(prevShopId, newShopId);

        initPushServices(AppContextHolder.getAppContext());
        PushSwitchRequester switchRequester = new PushSwitchRequester(prevShopId);
        switchRequester.requestPushSwitch();

        loadShopCondition(null, null, () -> isCurrentShopId(newShopId));

        // 刷新楼层导航
        fetchNavigationData(false);


        // 刷新门店在线状态
        requestShopOnlineStatus();

        // 如果原来有门店，才清空数据
        if (oriShop != null) {
            MerchantTtsHelper.stopTts();
            OrderDomain.loadOrderList();
            RepoFactory.getRepo(ShopOperationRepo.class).resetProcessors();
            RepoProvider.getPromotionRepo().resetState();
            //重置设置成默认值
            settingProcessor = BehaviorProcessor.create();
        }

        OrderDomain.resetOrderState();
        GuideHelper.INSTANCE.resetGuides();
        //更新语言以及国家
        LocalizationUtils.updateLocale(newShop.countryCode, String.valueOf(newShop.cityId));
    }

    /**
     * Same check as isCurrentShop: a null id or a missing shop gives false.
     */
    public final boolean isCurrentShopId(String newShopId) {
        if (newShopId != null && getCurrentShop() != null) {
            return newShopId.equals(getCurrentShop().getShopId());
        } else {
            return false;
        }
    }

    /**
     * Updates the base repo, then memory, then storage with TYPE_ONE under the same key that
     * getCurrentMerchant reads.
     */
    @Override
    public void setData(Merchant merchant) {
        super.setData(merchant);
        MerchantMemDataManager.Companion.getInstance().setMerchant(merchant, false);
        MerchantStorageManager.getInstance().setDataForType(TYPE_ONE, "storage.account.merchant", merchant);
    }

    /**
     * Bound to "cache.account.contractor", which differs from the "storage.account.contractor" key
     * that the getters above read.
     */
    @Deprecated
    public static final class CurrContractorStore extends BaseStorage<Contractor> {
        private static final String TAG = "CurrContractorStore";

        public CurrContractorStore() {
            super("cache.account.contractor", Contractor.class, false);
        }
    }

    /**
     * Bound to "cache.account.shop", separate from the "storage.account.shop" key used by
     * getCurrentShop and saveCurrentShop.
     */
    @Deprecated
    public static final class CurrShopStore extends BaseStorage<Shop> {
        private static final String TAG = "CurrShopStore";

        public CurrShopStore() {
            super("cache.account.shop", Shop.class, false);
        }
    }

    /**
     * Bound to "cache.account.merchant", separate from the "storage.account.merchant" key used by
     * getCurrentMerchant and setData.
     */
    @Deprecated
    public static final class MerchantStore extends BaseStorage<Merchant> {
        private static final String TAG = "MerchantStore";

        public MerchantStore() {
            super("cache.account.merchant", Merchant.class, false);
        }
    }
}
