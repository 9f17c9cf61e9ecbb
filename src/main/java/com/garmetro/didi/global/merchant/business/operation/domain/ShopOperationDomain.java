/*
 * Exposes shop operation settings through a static facade. Most reads come from one settings
 * stream in the shop operation repository that also holds a current value, and most writes are
 * forwarded to OperationRequestDomain, BizDayDomain, SubDomainBusinessPhone or repository calls
 * with RPC callbacks. Each observe method maps the settings to a single field, and the matching
 * synchronous getter reads that field off the held value. Because the getters dereference the held
 * value directly, settings must be published before they run. saveProduceTimeSettings patches the
 * held settings after a successful RPC and republishes them, and phone saving chains a repository
 * save with a refresh through the StoreOperationPlugin service.
 */
package com.garmetro.didi.global.merchant.business.operation.domain;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.flutter_merchant_manager.merchant_uni_api.operation.home.StoreOperationPlugin;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.FuncUtils;
import com.google.gson.reflect.TypeToken;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ContactPersonEntity;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity2;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageUploadConfig;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopPicGroup;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.StoreHeadEntity;
import com.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneItemEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryListEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.DeliverySettingEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.DeliveryTimeEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.IndexedCountEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.OperationTimeEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.PicListEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.PopupConfigEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.PriceAdjustEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.TextPairEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.ThreeLevelCategoryEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.ToastEntity;
import com.garmetro.didi.global.merchant.business.operation.repo.ShopOperationRepo;
import com.garmetro.didi.global.merchant.business.operation.repo.OperationRepo;
import com.garmetro.didi.global.merchant.business.operation.ui.pic.detail.model.PicAddModel;
import omega.bridge.ServiceRegistry;

import app.merchant.config.MerchantConfig;
import io.reactivex.Flowable;
import io.reactivex.processors.PublishProcessor;
import app.json2.JsonParser2;
import app.repo.RepoProvider;
import common.MerchantManagerCommonResultModel;
import rx.NullableValue;
import app.staff.model.CallingCodeEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state of its own: every call goes back to the repository streams or to a sibling domain
 * class, so results always reflect whatever the repository currently holds.
 */
public final class ShopOperationDomain {
    
    /**
     * Private so the class is used only through its static methods.
     */
    private ShopOperationDomain() {
    }
    
    @Deprecated
    public static Flowable<ShopSettingInfoEntity> observeShopSettingInfo() {
        // Emits the whole settings object on every publish, including republishes of the same
        // instance from saveProduceTimeSettings.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo();
    }

    @Deprecated
    public static ShopSettingInfoEntity getShopSettingInfo() {
        // Returns the held settings value directly, so callers get the same mutable instance that
        // saveProduceTimeSettings edits in place.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo().getValue();
    }

    @Nullable
    public static Flowable<Boolean> observeSwitch() {
        // Maps each settings emission straight to the flag, without the empty-value filter used by
        // most observers below.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .map(shopSettingInfo -> shopSettingInfo.showMultiPeriodsProduceTime);
    }

    /**
     * Drops emissions where avgProduceTime is absent, then clamps the rest against the
     * produce-time config that is current when each value passes through.
     */
    public static Flowable<Integer> observeAvgProduceTime() {
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .map(shopSettingInfo -> new NullableValue<>(shopSettingInfo.avgProduceTime))
                .filter(value -> !value.isEmpty())
                .map(NullableValue::getValue)
                .map(ShopOperationDomain::clampProduceTime);
    }

    /**
     * Returns the given time if it lies within the configured range, otherwise the configured default.
     */
    public static int clampProduceTime(int produceTime) {
        // Reads the config from the held settings at call time, not from the emission being
        // clamped, so an observer can clamp against a newer config than the one it received.
        ShopSettingInfoEntity.ProduceTimeEntity produceTimeConf =
                RepoProvider.getShopOperationRepo().getShopSettingInfo().getValue().produceTimeConf;
        // When the config is missing, a fresh ProduceTimeEntity is used, so the bounds come from
        // whatever that constructor leaves in its fields.
        if (produceTimeConf == null) {
            produceTimeConf = new ShopSettingInfoEntity.ProduceTimeEntity();
        }
        int minTime = produceTimeConf.minTime;
        int maxTime = produceTimeConf.maxTime;
        int defaultTime = produceTimeConf.defaultTime;
        // The config bounds are multiplied by 60 before comparing, so produceTime is on a scale 60
        // times finer than the config; both ends are inclusive. With minTime 5 and maxTime 60, 600
        // passes unchanged and 3600 also passes.
        if (produceTime >= minTime * 60 && produceTime <= maxTime * 60) {
            return produceTime;
        }
        // The fallback is scaled the same way: with defaultTime 15, an out-of-range input such as
        // 4000 yields 900.
        return defaultTime * 60;
    }

    public static Flowable<Integer> observeDuration() {
        // Emits orderRemarkSwitch each time it is present; emissions without it are skipped rather
        // than reported as null.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .map(shopSettingInfo -> new NullableValue<>(shopSettingInfo.orderRemarkSwitch))
                .filter(value -> !value.isEmpty())
                .map(NullableValue::getValue);
    }

    public static Flowable<List<MultiPeriodsProduceTimeEntity>> observeMultiPeriodsProduceTimes() {
        // Like observeSwitch, this maps the list directly, with no empty-value filter.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .map(shopSettingInfo -> shopSettingInfo.multiPeriodsProduceTime);
    }

    public static Flowable<List<ShopPicGroup>> observeShopTags() {
        // The NullableValue wrap, filter and unwrap lets a missing field be dropped, since an
        // RxJava 2 map may not return null.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .map(shopSettingInfo -> new NullableValue<>(shopSettingInfo.shopDoc))
                .filter(value -> !value.isEmpty())
                .map(NullableValue::getValue);
    }

    @Nullable
    public static List<ShopPicGroup> getShopTags() {
        // Returns null when shopDoc is absent, while observeShopTags skips such emissions instead.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo().getValue().shopDoc;
    }

    @Nullable
    public static ShopSettingInfoEntity.ProduceTimeEntity getProduceTimeConfig() {
        return RepoProvider.getShopOperationRepo().getShopSettingInfo().getValue().produceTimeConf;
    }

    public static Flowable<ShopSettingInfoEntity.ProduceTimeEntity> observeProduceTimeConfig() {
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .map(shopSettingInfo -> new NullableValue<>(shopSettingInfo.produceTimeConf))
                .filter(value -> !value.isEmpty())
                .map(NullableValue::getValue);
    }

    public static Flowable<String> observeNotice() {
        // Emits suggestProduceTimeText, which is a different field from the
        // foodPreparationTimeText returned by getNoticeText.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .map(shopSettingInfo -> new NullableValue<>(shopSettingInfo.suggestProduceTimeText))
                .filter(value -> !value.isEmpty())
                .map(NullableValue::getValue);
    }

    public static String getNoticeText() {
        return RepoProvider.getShopOperationRepo().getShopSettingInfo().getValue().foodPreparationTimeText;
    }

    public static Flowable<OperationTimeEntity> observeOperationEntity() {
        // Business-day data lives in BizDayDomain, so these two methods only forward to it.
        return BizDayDomain.observeBizDay();
    }

    @Nullable
    public static OperationTimeEntity getOperationEntity() {
        return BizDayDomain.getBizDayInfo();
    }

    public static Flowable<Integer> observeDayCount() {
        // Emits autoSwitch whenever present; getDayCount below reads the same field synchronously.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .map(shopSettingInfo -> new NullableValue<>(shopSettingInfo.autoSwitch))
                .filter(value -> !value.isEmpty())
                .map(NullableValue::getValue);
    }

    public static int getDayCount() {
        return RepoProvider.getShopOperationRepo().getShopSettingInfo().getValue().autoSwitch;
    }

    @Nullable
    public static List<ShopPhoneItemEntity> getPhoneItems() {
        // A missing contactInfo makes this return null, the same result as a contact entry with no
        // phone list.
        ShopContactEntity2 contactEntity = RepoProvider.getShopOperationRepo().getShopSettingInfo().getValue().contactInfo;
        if (contactEntity != null) {
            return contactEntity.shopPhoneList;
        }
        return null;
    }

    public static Flowable<List<ShopPhoneItemEntity>> observePhoneItems() {
        // Both a missing contactInfo and a missing phone list become an empty NullableValue, so
        // neither reaches subscribers.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .map(shopSettingInfo -> {
                    ShopContactEntity2 contactEntity = shopSettingInfo.contactInfo;
                    return new NullableValue<>(contactEntity != null ? contactEntity.shopPhoneList : null);
                })
                .filter(value -> !value.isEmpty())
                .map(NullableValue::getValue);
    }

    @Nullable
    public static ShopDetailEntity getShopInfo() {
        return RepoProvider.getShopOperationRepo().getShopSettingInfo().getValue().shopInfo;
    }

    public static Flowable<ShopDetailEntity> observeShopInfo() {
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .map(shopSettingInfo -> new NullableValue<>(shopSettingInfo.shopInfo))
                .filter(value -> !value.isEmpty())
                .map(NullableValue::getValue);
    }

    public static ShopImageUploadConfig getShopBusinessInfo() {
        // Unlike isShopInfoEnabled, this checks shopInfo for null and returns null when it is
        // missing.
        ShopDetailEntity shopInfo = RepoProvider.getShopOperationRepo().getShopSettingInfo().getValue().shopInfo;
        if (shopInfo != null) {
            return shopInfo.headImgAiOptimizeInfo;
        }
        return null;
    }

    public static int getSortIndex() {
        // Returns deliverType as it is held, including -1, which observeSortIndex filters out.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo().getValue().deliverType;
    }

    public static Flowable<Integer> observeSortIndex() {
        // Filters twice: first drops a missing deliverType, then drops -1, so subscribers see only
        // other values.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .map(shopSettingInfo -> new NullableValue<>(shopSettingInfo.deliverType))
                .filter(value -> !value.isEmpty())
                .filter(integerNullableValue -> integerNullableValue.getValue() != -1)
                .map(NullableValue::getValue);
    }

    public static Flowable<TextPairEntity> observeRemark() {
        // Emits supDiverType whenever present.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .map(shopSettingInfo -> new NullableValue<>(shopSettingInfo.supDiverType))
                .filter(value -> !value.isEmpty())
                .map(NullableValue::getValue);
    }

    public static Flowable<List<DeliverySettingEntity>> observeExtraInfo() {
        // Emits areaGroup, the list of delivery settings, whenever present.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .map(shopSettingInfo -> new NullableValue<>(shopSettingInfo.areaGroup))
                .filter(value -> !value.isEmpty())
                .map(NullableValue::getValue);
    }

    @Nullable
    public static String getDisplayCode() {
        // Returns selfDeliveryLink as held, which may be null; observeDisplayCode emits the same
        // field only when it is present.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo().getValue().selfDeliveryLink;
    }

    public static Flowable<String> observeDisplayCode() {
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .map(shopSettingInfo -> new NullableValue<>(shopSettingInfo.selfDeliveryLink))
                .filter(value -> !value.isEmpty())
                .map(NullableValue::getValue);
    }

    public static Flowable<String> observeNoticeInfo() {
        // Emits bdPhone whenever present.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .map(shopSettingInfo -> new NullableValue<>(shopSettingInfo.bdPhone))
                .filter(value -> !value.isEmpty())
                .map(NullableValue::getValue);
    }

    public static String formatWeekDays(Context context, List<Integer> days) {
        // Formatting of weekday lists is owned by BizDayDomain.
        return BizDayDomain.formatWeekDays(context, days);
    }

    public static Flowable<List<CallingCodeEntity>> observeCountryCodes() {
        // hide() wraps the repository stream so subscribers cannot cast it back and push values
        // into the cache; only loadOperationItems and loadOperationItemsWithCallbacks write to it.
        return RepoProvider.getShopOperationRepo().getShopImages().hide();
    }
    
    public static Flowable<String> observeOperationUrl() {
        // Returns the repository status-message stream as is.
        return RepoProvider.getShopOperationRepo().getStatusMessage();
    }

    public static PublishProcessor<NullData> getShopUpdateProcessor() {
        // Returns the PublishProcessor itself, so callers can both signal shop updates and
        // subscribe. A PublishProcessor does not replay, so subscribers only see events sent after
        // they subscribe.
        return RepoProvider.getShopOperationRepo().getShopEvents();
    }

    @Nullable
    public static List<CallingCodeEntity> getCachedOperationList() {
        // A null result means the list has not been loaded yet; the two load methods use this as
        // their cache-miss test.
        return RepoProvider.getShopOperationRepo().getShopImages().getValue();
    }

    public static boolean hasDetailConfig(ShopSettingInfoEntity shopSettingInfo) {
        // Null-safe: a null settings object or a missing shopContract both count as not
        // configured.
        return shopSettingInfo != null && shopSettingInfo.shopContract != null;
    }

    public static Flowable<Boolean> observeDetailConfigured() {
        // Filters out settings without a contract first, so isShopContractSigned is only called
        // when shopContract exists. distinctUntilChanged keeps republishing the same state from
        // producing a repeat emission.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .filter(ShopOperationDomain::hasDetailConfig)
                .map(shopSettingInfo -> new NullableValue<>(shopSettingInfo.isShopContractSigned()))
                .map(NullableValue::getValue)
                .distinctUntilChanged();
    }

    public static Flowable<ContactPersonEntity> observeLevelInfo() {
        // Emits the contractor contact whenever present.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .map(shopSettingInfo -> new NullableValue<>(shopSettingInfo.contractor))
                .filter(value -> !value.isEmpty())
                .map(NullableValue::getValue);
    }

    public static Flowable<String> observeEntityText(Context context) {
        // Builds display text from the settings on each emission using the given Context, so the
        // Flowable holds that Context for as long as it is subscribed.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .map(shopSettingInfo -> shopSettingInfo.getProduceTimeText(context));
    }

    public static Flowable<PriceAdjustEntity> observeStoreFlags() {
        // Emits priceRule whenever present.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .map(shopSettingInfo -> new NullableValue<>(shopSettingInfo.priceRule))
                .filter(value -> !value.isEmpty())
                .map(NullableValue::getValue);
    }

    public static Flowable<Boolean> observeProduceTimeEnabled() {
        // Emits the pickup enabled state, only for settings that carry a pickup section, and only
        // when the state changes.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo()
                .filter(shopSettingInfo -> shopSettingInfo != null && shopSettingInfo.pickup != null)
                .map(shopSettingInfo -> new NullableValue<>(shopSettingInfo.isPickupEnabled()))
                .map(NullableValue::getValue)
                .distinctUntilChanged();
    }

    public static boolean isShopInfoEnabled() {
        // Unlike getShopBusinessInfo, this dereferences shopInfo with no null check, so shop info
        // must already be present.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo().getValue().shopInfo.isBrandContracted();
    }

    public static boolean isFeatureEnabled() {
        // Returns false while the common config is not loaded.
        MerchantConfig merchantConfig = RepoProvider.getCommonRepo().getConfig();
        return merchantConfig != null && merchantConfig.newBusinessHour;
    }

    public static List<MultiPeriodsProduceTimeEntity> getMultiPeriodsProduceTimes() {
        // Returns the list as held, which saveProduceTimeSettings may have replaced with an empty
        // or newly parsed list.
        return RepoProvider.getShopOperationRepo().getShopSettingInfo().getValue().multiPeriodsProduceTime;
    }

    @SuppressLint("ParameterNumber")
    public static void submitOperationSchedule(ScopeContext scopeContext, int deliveryType,
                                              int mealsTime, int orderRemarkSwitch,
                                              List<DeliveryTimeEntity> bizH5Info,
                                              int showMultiPeriodsProduceTime,
                                              int avgProduceTime,
                                              BaseRpcCallback<Object> callback) {
        // Forwards every argument in the same order; this method does not touch the held settings.
        OperationRequestDomain.updateOperationSchedule(scopeContext,
                deliveryType, mealsTime, orderRemarkSwitch, bizH5Info,
                showMultiPeriodsProduceTime, avgProduceTime, callback);
    }

    @SuppressLint("ParameterNumber")
    public static void submitFullSchedule(ScopeContext scopeContext, String shopTitle, int deliveryType, int mealsTime, int orderRemarkSwitch, List<DeliveryTimeEntity> bizH5Info, int showMultiPeriodsProduceTime, int avgProduceTime, BaseRpcCallback<Object> callback) {
        // Same as submitOperationSchedule, plus the shop title.
        OperationRequestDomain.updateOperationScheduleWithName(scopeContext,
                shopTitle, deliveryType, mealsTime, orderRemarkSwitch, bizH5Info,
                showMultiPeriodsProduceTime, avgProduceTime, callback);
    }

    @SuppressLint("ParameterNumber")
    public static void submitBizDays(ScopeContext scopeContext, int shopAutoOnlineType,
                                            String shopAutoOnlineContent, List<BizDayItemEntity> dayArray,
                                            int shopAutoOnlineSwitch,
                                            BaseRpcCallback<Object> callback) {
        // Business-day schedule writes go through BizDayDomain.
        BizDayDomain.updateBizDaySchedule(scopeContext,
                shopAutoOnlineType, shopAutoOnlineContent, dayArray, shopAutoOnlineSwitch,
                callback);
    }

    public static void submitBooleanFlag(ScopeContext scopeContext, boolean autoOnlineSwitch, BaseRpcCallback<Object> callback) {
        OperationRequestDomain.updateAutoOnlineSwitch(scopeContext, autoOnlineSwitch, callback);
    }

    public static void requestOperationRemove(ScopeContext scopeContext, int bdCallSwitch, BaseRpcCallback<Object> callback) {
        OperationRequestDomain.updateOperationMode(scopeContext, bdCallSwitch, callback);
    }

    public static void sendOperationRequest(ScopeContext scopeContext, String content, BaseRpcCallback<Object> callback) {
        OperationRequestDomain.updateShopNotice(scopeContext, content, callback);
    }

    public static void requestOperationOrder(ScopeContext scopeContext, String content, BaseRpcCallback<Object> callback) {
        OperationRequestDomain.updateBizDayNotice(scopeContext, content, callback);
    }

    public static void submitStoreStatus(ScopeContext scopeContext, int type, String shopContent, BaseRpcCallback<Object> callback) {
        // Goes to submitOperationStatus, while requestOperationStatus below uses
        // updateOperationStatus with the same argument shape.
        RepoProvider.getShopOperationRepo().submitOperationStatus(scopeContext, type, shopContent, callback);
    }

    public static void requestOperationStatus(ScopeContext scopeContext, int type, String content, BaseRpcCallback<Object> callback) {
        RepoProvider.getShopOperationRepo().updateOperationStatus(scopeContext, type, content, callback);
    }

    /**
     * multiPeriodsProduceTimes is a JSON string. Null leaves the held list untouched, an empty
     * string clears it, and anything else replaces it with the parsed list.
     */
    public static void saveProduceTimeSettings(ScopeContext scopeContext, int avgProduceTime,
                                         String multiPeriodsProduceTimes, String applySource,
                                         Runnable success, Runnable failed) {
        // The held settings are changed only after the server accepts the update, so a failed call
        // leaves every getter and observer unchanged.
        RepoProvider.getShopOperationRepo().updateShopPhone(scopeContext, avgProduceTime, multiPeriodsProduceTimes, applySource,
                new BaseRpcCallback<Object>() {
                    @Override
                    public void onRpcSuccess(Object result) {
                        // Edits the held instance in place instead of copying it, so every holder
                        // of that reference sees the new values even before the republish.
                        ShopSettingInfoEntity shopSettingInfo = RepoProvider.getShopOperationRepo().getShopSettingInfo().getValue();
                        // The raw value is stored unclamped; observeAvgProduceTime clamps it when
                        // it is re-emitted.
                        shopSettingInfo.avgProduceTime = avgProduceTime;
                        if ("1".equals(applySource)) {
                            // When applySource is "1" the recommended-meal prompt is turned off;
                            // this path requires bizPromisedMealInfo to be present.
                            shopSettingInfo.bizPromisedMealInfo.isShowRecMeal = false;
                        }
                        if (multiPeriodsProduceTimes != null) {
                            if (multiPeriodsProduceTimes.isEmpty()) {
                                shopSettingInfo.multiPeriodsProduceTime = new ArrayList<>();
                            } else {
                                // The anonymous TypeToken subclass keeps the generic List element
                                // type, so Gson-style parsing produces
                                // MultiPeriodsProduceTimeEntity items.
                                shopSettingInfo.multiPeriodsProduceTime = JsonParser2.fromJsonType(multiPeriodsProduceTimes,
                                        new TypeToken<List<MultiPeriodsProduceTimeEntity>>() {}.getType());
                            }
                        }
                        // Republishing the same instance re-runs every settings observer. Those
                        // using distinctUntilChanged emit again only if their value actually
                        // changed.
                        RepoProvider.getShopOperationRepo().getShopSettingInfo().onNext(shopSettingInfo);
                        // Runs after the republish, so code in the success runnable already reads
                        // the updated getters.
                        if (success != null) {
                            success.run();
                        }
                    }

                    @Override
                    public void onRpcFailure(MRpcException ex) {
                        // The base failure handling runs before the caller's failed runnable.
                        super.onRpcFailure(ex);
                        if (failed != null) {
                            failed.run();
                        }
                    }
                });
    }

    public static void loadOperationItems(ScopeContext scopeContext,
                                        BaseRpcCallback<List<CallingCodeEntity>> callback) {
        // Cache-miss path. The cache is filled only on success, so calls made before the first
        // response each issue their own query.
        if (getCachedOperationList() == null) {
            RepoProvider.getShopOperationRepo().queryShopImages(scopeContext, new BaseRpcCallback<List<CallingCodeEntity>>() {
                @Override
                public void onRpcFailure(MRpcException ex) {
                    super.onRpcFailure(ex);
                    if (callback != null) {
                        callback.onRpcFailure(ex);
                    }
                }

                @Override
                public void onRpcSuccess(List<CallingCodeEntity> entity) {
                    // Stores the result before forwarding it, so the callback and any
                    // observeCountryCodes subscribers see the same list.
                    RepoProvider.getShopOperationRepo().getShopImages().onNext(entity);
                    if (callback != null) {
                        callback.onRpcSuccess(entity);
                    }
                }
            });
        } else {
            if (callback != null) {
                // On a cache hit the callback runs synchronously on the caller's thread, with no
                // network call.
                callback.onRpcSuccess(getCachedOperationList());
            }
        }
    }

    public static void loadOperationItemsWithCallbacks(ScopeContext scopeContext,
                                        Runnable onSuccessCallback, Runnable finalOnFailureCallback) {
        if (getCachedOperationList() == null) {
            // The repository is taken once and reused, so the query and the cache write go to the
            // same instance.
            OperationRepo repo = RepoProvider.getShopOperationRepo();
            repo.queryShopImages(scopeContext, new BaseRpcCallback<List<CallingCodeEntity>>() {
                @Override
                public void onRpcSuccess(List<CallingCodeEntity> entity) {
                    repo.getShopImages().onNext(entity);
                    if (onSuccessCallback != null) {
                        onSuccessCallback.run();
                    }
                }

                @Override
                public void onFailure(IOException e) {
                    // Unlike loadOperationItems, the failure runnable is hooked to
                    // onFailure(IOException) rather than onRpcFailure, and runs after the base
                    // handling.
                    super.onFailure(e);
                    if (finalOnFailureCallback != null) {
                        finalOnFailureCallback.run();
                    }
                }
            });
        } else {
            // On a cache hit the success runnable runs at once, without touching the network.
            if (onSuccessCallback != null) {
                onSuccessCallback.run();
            }
        }
    }

    public static int queryOperationByIndex(int index) {
        // Passes the index straight to getRowLimit and returns its result.
        return RepoProvider.getShopOperationRepo().getRowLimit(index);
    }

    public static void savePicModel(int currentIndex, PicAddModel model) {
        // Stores the model at currentIndex in the repository, with no network call.
        RepoProvider.getShopOperationRepo().updatePicModel(currentIndex, model);
    }

    @SuppressLint("ParameterNumber")
    public static void requestOperationItems(ScopeContext scopeContext, int status, int type, int pageIndex, int pageSize,
                                    BaseRpcCallback<PicListEntity> callback) {
        // Passes type before status, the reverse of this method's own parameter order.
        RepoProvider.getShopOperationRepo().queryBizDayPage(scopeContext, type, status, pageIndex, pageSize, callback);
    }

    public static void requestPicManageConfig(ScopeContext scopeContext, int type,
                                              BaseRpcCallback<PicManageConfigEntity> callback) {
        RepoProvider.getShopOperationRepo().queryPicConfig(scopeContext, type, callback);
    }

    public static void queryOperationList(ScopeContext scopeContext, BaseRpcCallback<CategoryListEntity> callback) {
        RepoProvider.getShopOperationRepo().queryPicManageConfig(scopeContext, callback);
    }

    public static void queryStoreSettings(ScopeContext scopeContext, BaseRpcCallback<ThreeLevelCategoryEntity> callback) {
        RepoProvider.getShopOperationRepo().queryThreeLevelCategory(scopeContext, callback);
    }

    public static void updateStoreFront(ScopeContext scopeContext,
                                        String frontImageUrl, String surroundingsImageUrl, String entranceImageUrl
            , BaseRpcCallback<NullData> callback) {
        // The three image URLs are passed in the same order to queryProfile.
        RepoProvider.getShopOperationRepo().queryProfile(scopeContext, frontImageUrl, surroundingsImageUrl, entranceImageUrl, callback);
    }

    public static void updateShopConfigType100(ScopeContext scopeContext, String content, BaseRpcCallback<Object> callback) {
        // This and the next two wrappers differ only in the fixed type code they pass to
        // updateShopStatus.
        RepoProvider.getShopOperationRepo().updateShopStatus(scopeContext, 100, content, callback);
    }

    public static void requestOperationCode200(ScopeContext scopeContext, String content, BaseRpcCallback<Object> callback) {
        RepoProvider.getShopOperationRepo().updateShopStatus(scopeContext, 200, content, callback);
    }

    public static void requestOperationCode300(ScopeContext scopeContext, String content, BaseRpcCallback<Object> callback) {
        RepoProvider.getShopOperationRepo().updateShopStatus(scopeContext, 300, content, callback);
    }

    public static void submitDelivery(ScopeContext scopeContext, String content, BaseRpcCallback<Object> callback) {
        RepoProvider.getShopOperationRepo().confirmShop(scopeContext, content, callback);
    }

    public static void requestOperationUpdate(ScopeContext scopeContext, String value, BaseRpcCallback<NullData> callback) {
        RepoProvider.getShopOperationRepo().queryShopDetail(scopeContext, value, callback);
    }

    public static void submitShopInfo(ScopeContext scopeContext, ShopDetailEntity shopDetail, BaseRpcCallback<NullData> callback) {
        // Sends only the front photo, surroundings and entrance fields of shopDetail, which must
        // not be null.
        RepoProvider.getShopOperationRepo().queryShopDetailByArea(scopeContext, shopDetail.frontPhoto, shopDetail.shopSurroundings,
                shopDetail.shopEntrance, callback);
    }

    public static void saveStoreHead(StoreHeadEntity item) {
        // Looks the repository up through RepoFactory by class, not through RepoProvider like the
        // other methods.
        RepoFactory.getRepo(ShopOperationRepo.class).saveStoreHead(item);
    }

    public static void queryStoreHead(ScopeContext scopeContext,
                                      String key, BaseRpcCallback<StoreHeadEntity> callback) {
        RepoProvider.getShopOperationRepo().queryStoreHead(scopeContext, key, callback);
    }

    public static void queryStoreHeadByCode(ScopeContext scopeContext,
                                            String shopImageRsp, String previousPicUrl,
                                            BaseRpcCallback<StoreHeadEntity> callback) {
        // The two string arguments are forwarded unchanged to queryStoreHeadByCity.
        RepoProvider.getShopOperationRepo().queryStoreHeadByCity(scopeContext, shopImageRsp, previousPicUrl, callback);
    }

    public static void queryOperationSummary(ScopeContext scopeContext, BaseRpcCallback<IndexedCountEntity> callback) {
        RepoProvider.getShopOperationRepo().queryDefaultSetting(scopeContext, callback);
    }

    public static void queryOperationInfo(ScopeContext scopeContext, String currentCategoryCode,
                                       BaseRpcCallback<ToastEntity> callback) {
        RepoProvider.getShopOperationRepo().queryBizDayList(scopeContext, currentCategoryCode, callback);
    }

    public static void queryOperationDetail(ScopeContext scopeContext, BaseRpcCallback<PopupConfigEntity> callback) {
        RepoProvider.getShopOperationRepo().queryShopList(scopeContext, callback);
    }

    public static void submitAudit(ScopeContext scopeContext, int index,
                                       BaseRpcCallback<Object> callback) {
        // The index is forwarded as is to enableShopImage.
        RepoProvider.getShopOperationRepo().enableShopImage(scopeContext, index, callback);
    }

    public static List<ShopPhoneItemEntity> expandPhoneItem(ShopPhoneItemEntity item) {
        // Phone list rules live in SubDomainBusinessPhone; these three methods only forward to it.
        return SubDomainBusinessPhone.getOtherPhones(item);
    }

    public static String formatPhoneList(Context context, List<ShopPhoneItemEntity> shopPhoneList) {
        return SubDomainBusinessPhone.validatePhoneList(context, shopPhoneList);
    }

    public static String validatePhoneNumber(Context context, String name, String operation) {
        return SubDomainBusinessPhone.validatePhone(context, name, operation);
    }

    /**
     * @param shopPhoneList       Phone Number
     * @param successCallback     Success
     * @param failedCallback      Failed
     */
    public static void checkPhoneItems(ScopeContext context,
                                             List<ShopPhoneItemEntity> shopPhoneList,
                                             @Nullable Runnable successCallback, @Nullable Runnable failedCallback) {
        // Runs in two steps: the phones are saved first, and only a successful save triggers the
        // plugin refresh. successCallback runs only when both steps succeed, and a failure in
        // either step runs failedCallback, with the plugin's error message dropped by
        // runIgnoringError.
        SubDomainBusinessPhone.savePhones(
                context, shopPhoneList,
                () -> dispatchToStorePlugin(context, successCallback,
                        message -> runIgnoringError(failedCallback, message)),
                failedCallback
        );
    }

    public static void dispatchToStorePlugin(ScopeContext context,
                                                 @Nullable Runnable successCallback,
                                                 FuncUtils.FuncVoid1<String> failedCallback) {
        // Looks up the StoreOperationPlugin service at call time and sends its result model to
        // dispatchResult.
        ServiceRegistry.get(StoreOperationPlugin.class)
                .fetchOperationInfo((result) -> {
                    dispatchResult(successCallback, failedCallback, result);
                });
    }

    private static void dispatchResult(@Nullable Runnable successCallback, @Nullable FuncUtils.FuncVoid1<String> failedCallback, MerchantManagerCommonResultModel result) {
        // isSuccess alone picks the branch; errMsg is passed on only on failure, and a null
        // callback on the chosen branch is simply skipped.
        if (result.isSuccess) {
            if (successCallback != null) {
                successCallback.run();
            }
        } else {
            if (failedCallback != null) {
                failedCallback.apply(result.errMsg);
            }
        }
    }

    /**
     * Adapts a plain Runnable to a string-message failure callback: the message is ignored and the
     * handler is run.
     */
    public static void runIgnoringError(Runnable topLevelErrorHandler, String message) {
        topLevelErrorHandler.run();
    }
    
    
}
