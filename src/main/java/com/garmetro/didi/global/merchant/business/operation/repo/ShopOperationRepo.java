/*
 * Implements the shop-operation repository on top of OperationRepo: most request methods ask the
 * shop service from NetServiceFactory for an Rpc, pass the caller's callback straight through, and
 * tie that Rpc to the given ScopeContext with bindRpc when a context is supplied. Shared state
 * lives in RxJava processors that onCreate builds and onDestroy completes, so the getters return
 * null before onCreate and terminated processors after onDestroy. The cached ShopSettingInfoEntity
 * in settingProcessor is edited in place by updateShopPhones and saveStoreHead and then handed to
 * saveShopSetting as JSON. A boolean flag and per-picture-type counters are kept in
 * MerchantStorageManager.
 */
package com.garmetro.didi.global.merchant.business.operation.repo;

import android.annotation.SuppressLint;

import app.json2.JsonParser2;
import app.repo.RepoProvider;
import app.staff.model.CallingCodeEntity;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.tools.TaskHandle;
import com.didi.flutter_merchant_manager.merchant_uni_api.operation.home.StoreOperationPlugin;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.GsonUtil;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.nova.assembly.serial.SerialTaskQueue;
import com.didichuxing.foundation.rpc.Rpc;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.common.ShopImageSettingTask;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity2;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.StoreHeadEntity;
import com.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneItemEntity;
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain;
import com.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryListEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.ConfirmDialogEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.DeliveryTimeEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.IndexedCountEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.OperationTimeEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.PicListEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.PopupConfigEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.ThreeLevelCategoryEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.ToastEntity;
import com.garmetro.didi.global.merchant.business.operation.ui.pic.detail.model.PicAddModel;
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;
import omega.bridge.ServiceRegistry;

import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShopOperationRepo extends OperationRepo {

    /**
     * Runs ShopImageSettingTask jobs one after another; in this class only updateShopStatus
     * appends to it.
     */
    public final SerialTaskQueue taskQueue = new SerialTaskQueue();

    /**
     * Starts with an empty ShopSettingInfoEntity, so getValue returns an object until the
     * processor completes; this class never calls onNext on any of these processors.
     */
    public BehaviorProcessor<ShopSettingInfoEntity> settingProcessor;
    /**
     * Has no initial value and no getter here; onCreate builds it, and onDestroy and
     * resetProcessors complete it.
     */
    public BehaviorProcessor<ShopSettingInfoEntity.ProduceTimeEntity> produceTimeProcessor;
    /**
     * Exposed by getShopImages; created without an initial value, so subscribers receive nothing
     * until a first item arrives.
     */
    public BehaviorProcessor<List<CallingCodeEntity>> bizDayProcessor;
    /**
     * Exposed by getStatusMessage; replays the latest string to each new subscriber.
     */
    public BehaviorProcessor<String> textProcessor;
    /**
     * Exposed by getShopEvents; unlike the behavior processors it keeps no last item, so
     * subscribers only see events sent after they subscribe.
     */
    public PublishProcessor<NullData> publishProcessor;

    /**
     * Returns whichever instance the field holds now, so after resetProcessors callers get the
     * fresh processor while earlier subscribers stay on the completed one.
     */
    @Override
    public BehaviorProcessor<ShopSettingInfoEntity> getShopSettingInfo() {
        return settingProcessor;
    }

    @Override
    public BehaviorProcessor<List<CallingCodeEntity>> getShopImages() {
        return bizDayProcessor;
    }

    @Override
    public BehaviorProcessor<String> getStatusMessage() {
        return textProcessor;
    }

    @Override
    public PublishProcessor<NullData> getShopEvents(){
        return publishProcessor;
    }

    /**
     * Completes the setting and produce-time processors, then replaces only settingProcessor;
     * produceTimeProcessor stays completed, and the other three are left as they are.
     */
    public void resetProcessors() {
        settingProcessor.onComplete();
        produceTimeProcessor.onComplete();
        settingProcessor = BehaviorProcessor.createDefault(new ShopSettingInfoEntity());
    }

    /**
     * The getters return null until this has run; settingProcessor gets an empty default value
     * while the other four start with none.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        settingProcessor = BehaviorProcessor.createDefault(new ShopSettingInfoEntity());
        produceTimeProcessor = BehaviorProcessor.create();
        bizDayProcessor = BehaviorProcessor.create();
        textProcessor = BehaviorProcessor.create();
        publishProcessor = PublishProcessor.create();
    }

    /**
     * Completes all five processors, which sends onComplete to their subscribers; the fields keep
     * the terminated instances, so the getters still return them.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        settingProcessor.onComplete();
        produceTimeProcessor.onComplete();
        bizDayProcessor.onComplete();
        textProcessor.onComplete();
        publishProcessor.onComplete();
    }

    /**
     * Reads the boolean stored under type 2 and the same key that setEditable writes, so this
     * returns the last value passed there.
     */
    @Override
    public boolean isSupported() {
        return MerchantStorageManager.getInstance().getBooleanForType(2, "storage.operation.camera.gude.show");
    }

    @Override
    public void setEditable(boolean show) {
        MerchantStorageManager.getInstance().setBooleanForType(2, "storage.operation.camera.gude.show", show);
    }

    /**
     * Pattern shared by most request methods here: the shop service builds the Rpc with the
     * caller's callback passed straight through, and a null context only skips bindRpc, so the
     * call is not tied to any scope. This one calls getCountryList.
     */
    @Override
    public void queryShopImages(ScopeContext context, BaseRpcCallback<List<CallingCodeEntity>> callback) {
        Rpc call = NetServiceFactory.getShopService().getCountryList(callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    /**
     * Asks countImages for the per-index counts returned as IndexedCountEntity.
     */
    @Override
    public void queryDefaultSetting(ScopeContext context, BaseRpcCallback<IndexedCountEntity> callback) {
        Rpc call = NetServiceFactory.getShopService().countImages(callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    /**
     * getImageGallery receives page first, then type, followed by limit and start.
     */
    @Override
    public void queryBizDayPage(ScopeContext context, int type, int page, int limit, int start, BaseRpcCallback<PicListEntity> callback) {
        Rpc call = NetServiceFactory.getShopService().getImageGallery(page, type, limit, start, callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    /**
     * Loads the category list through getCategoriesList.
     */
    @Override
    public void queryPicManageConfig(ScopeContext context, BaseRpcCallback<CategoryListEntity> callback) {
        Rpc call = NetServiceFactory.getShopService().getCategoriesList(callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    @Override
    public void queryPicConfig(ScopeContext context, int type, BaseRpcCallback<PicManageConfigEntity> callback) {
        Rpc call = NetServiceFactory.getShopService().getPicManageConfig(type, callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    /**
     * Fetches the confirm-dialog data from getBusinessDurationMsg.
     */
    @Override
    public void queryOperationInfo(ScopeContext context, BaseRpcCallback<ConfirmDialogEntity> callback) {
        Rpc call = NetServiceFactory.getShopService().getBusinessDurationMsg(callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    /**
     * The result goes only to the callback; it is not pushed into settingProcessor here.
     */
    @Override
    public void fetchShopSetting(ScopeContext context, BaseRpcCallback<ShopSettingInfoEntity> callback) {
        Rpc call = NetServiceFactory.getShopService().getShopSettingInfo(callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    /**
     * Sends its four arguments in order to setBizDayTime, the same service call that
     * updateBusinessHours builds.
     */
    @Override
    public void submitShopInfo(ScopeContext context, String shopId, String shopName, String kindList, int needList, BaseRpcCallback<Object> callback) {
        Rpc call = NetServiceFactory.getShopService().setBizDayTime(shopId, shopName, kindList, needList, callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    /**
     * Forwards productLine, shopId and phoneZone to setAvgProduceTime.
     */
    @Override
    public void updateShopPhone(ScopeContext context, int productLine, String shopId, String phoneZone, BaseRpcCallback<Object> callback) {
        Rpc call = NetServiceFactory.getShopService().setAvgProduceTime(productLine, shopId, phoneZone, callback);
        if (context == null) return;
        bindRpc(context, call);

    }

    @Override
    public void updateShopPhones(ScopeContext context, List<ShopPhoneItemEntity> phones, BaseRpcCallback<Object> callback) {
        Shop shop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
        // With no current shop the method returns before any request, and the callback is never
        // invoked.
        if (shop == null) return;

        // The phones go to the service as one JSON string; the wrapping callback updates the local
        // copy before the caller hears of success.
        Rpc call = NetServiceFactory.getShopService().setShopPhone(shop.getShopId(), GsonUtil.toJson(phones), 1, new BaseRpcCallback<Object>() {
            @Override
            public void onRpcSuccess(Object data) {
                // Edits the cached settings in place; no onNext follows, so subscribers are not
                // told of the change.
                final ShopSettingInfoEntity infoEntity = settingProcessor.getValue();
                ShopContactEntity2 contactEntity = infoEntity.contactInfo;
                // Creates the contact block when the cached settings have none yet.
                if (contactEntity == null) contactEntity = new ShopContactEntity2();
                // Stores the caller's list object itself, so later changes to that list also show
                // in the cache.
                contactEntity.shopPhoneList = phones;
                infoEntity.contactInfo = contactEntity;
                // Persists the edited settings before the caller's callback runs, so the caller
                // already sees the saved state.
                saveShopSetting(infoEntity);

                if (callback != null) callback.onSuccess(data);
            }

            @Override
            public void onFailure(IOException e) {
                // Lets the base callback handle the failure first, then passes it on to the
                // caller.
                super.onFailure(e);
                if (callback != null) callback.onFailure(e);
            }
        });
        if (context == null) return;
        bindRpc(context, call);
    }

    /**
     * The service always takes both lists as JSON; this method fills one from businessHourList and
     * resends the other from the stored OperationTimeEntity.
     */
    @SuppressLint("ParameterNumber")
    @Override
    public void updateBusinessHours(ScopeContext context, int bizHoliday, String shopId, List<BizDayItemEntity> businessHourList, int maxShopDeliveryLimit, BaseRpcCallback<Object> callback) {
        String hourInfo = GsonUtil.toJson(businessHourList);
        final OperationTimeEntity oldTimeEntity = ShopOperationDomain.getOperationEntity();
        Rpc call;
        // bizHoliday 1 sends the new list first and the stored holidayTime second; any other
        // value, such as 0, sends the stored businessDayTime first and the new list second.
        if (bizHoliday == 1) {
            // Without a stored entity the kept slot is the JSON of an empty list.
            String hourDefault = oldTimeEntity != null ? GsonUtil.toJson(oldTimeEntity.holidayTime) : GsonUtil.toJson(new ArrayList<>());
            call = NetServiceFactory.getShopService().setBizDayTime(shopId, hourInfo, hourDefault, maxShopDeliveryLimit, callback);
        } else {
            String hourDefault = oldTimeEntity != null ? GsonUtil.toJson(oldTimeEntity.businessDayTime) : GsonUtil.toJson(new ArrayList<>());
            call = NetServiceFactory.getShopService().setBizDayTime(shopId, hourDefault, hourInfo, maxShopDeliveryLimit, callback);
        }

        if (context == null) return;
        bindRpc(context, call);
    }

    /**
     * Serializes with JsonParser2 and hands the text to StoreOperationPlugin from ServiceRegistry;
     * settingProcessor is left unchanged.
     */
    @Override
    public void saveShopSetting(ShopSettingInfoEntity shopSettingInfo) {
        ServiceRegistry.get(StoreOperationPlugin.class).saveOperationInfo(JsonParser2.toJson(shopSettingInfo));
    }

    @Override
    public void updateShopStatus(ScopeContext context, int type, String imgMd5, BaseRpcCallback<Object> callback) {
        // Unlike the Rpc calls, this queues a ShopImageSettingTask with append mode ReplaceStrict
        // and binds the returned TaskHandle with bindTask.
        TaskHandle t = taskQueue.append(new ShopImageSettingTask(type, imgMd5, callback), SerialTaskQueue.AppendMode.ReplaceStrict);
        if (context == null) return;
        bindTask(context, t);
    }

    @Override
    public void submitOperationStatus(ScopeContext context, int offline, String remark, BaseRpcCallback<Object> callback) {
        // Sends offline and remark plus a fixed third argument of 2 to submitShopImages.
        Rpc call = NetServiceFactory.getShopService().submitShopImages(offline, remark, 2, callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    @SuppressLint("ParameterNumber")
    @Override
    public void submitPicManage(ScopeContext context, String ids, int type, int start, int end, List<DeliveryTimeEntity> showAtTimeList, int method, int keepCount, BaseRpcCallback<Object> callback) {
        // showAtTimeList is serialized with JsonParser2 into one string placed between end and
        // method.
        Rpc call = NetServiceFactory.getShopService().updateDeliveryArea(ids, type, start, end, JsonParser2.toJson(showAtTimeList), method, keepCount, callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    @Override
    public void deletePicture(ScopeContext context, String imageId, BaseRpcCallback<Object> callback) {
        // Calls deleteDeliveryArea with imageId.
        Rpc call = NetServiceFactory.getShopService().deleteDeliveryArea(imageId, callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    @Override
    public void deleteShopImage(ScopeContext context, int productLine, BaseRpcCallback<Object> callback) {
        // Calls setOrderRemarkSwitch with productLine.
        Rpc call = NetServiceFactory.getShopService().setOrderRemarkSwitch(productLine, callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    @Override
    public void enableShopImage(ScopeContext context, int productLine, BaseRpcCallback<Object> callback) {
        // Calls updateDeliveryType with productLine.
        Rpc call = NetServiceFactory.getShopService().updateDeliveryType(productLine, callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    @SuppressLint("ParameterNumber")
    @Override
    public void saveBizDayConfig(ScopeContext context, int imageId, int type, int fixedMaxLimit, List<DeliveryTimeEntity> times, int rotateMaxLimit, int allDay, BaseRpcCallback<Object> callback) {
        // times becomes a JsonParser2 string in fourth place; the other values pass through
        // unchanged.
        Rpc call = NetServiceFactory.getShopService().addDeliveryArea(imageId, type, fixedMaxLimit, JsonParser2.toJson(times), rotateMaxLimit, allDay, callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    @Override
    public void queryShopList(ScopeContext context, final BaseRpcCallback<PopupConfigEntity> callback) {
        // Reads the popup config from getHolidayReminder.
        Rpc call = NetServiceFactory.getShopService().getHolidayReminder(callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    @Override
    public void setShopOpen(ScopeContext context, boolean open, BaseRpcCallback<Object> callback) {
        // The flag goes to toggleMixedDelivery as 1 for true and 0 for false.
        Rpc call = NetServiceFactory.getShopService().toggleMixedDelivery(open ? 1 : 0, callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    @Override
    public void cancelShop(ScopeContext context, String shopId, BaseRpcCallback<Object> callback) {
        // Calls updateDeliveryTime with shopId.
        Rpc call = NetServiceFactory.getShopService().updateDeliveryTime(shopId, callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    @Override
    public void confirmShop(ScopeContext context, String shopId, BaseRpcCallback<Object> callback) {
        // Calls setDeliveryPriceRule with shopId.
        Rpc call = NetServiceFactory.getShopService().setDeliveryPriceRule(shopId, callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    @Override
    public void queryProfile(ScopeContext context, String lng, String lat, String shopId, BaseRpcCallback<NullData> callback) {
        // Looks up the shop through RepoProvider; with no shop the role is sent as null instead of
        // aborting, and role 3 would be sent as the string "3".
        final Shop shop = RepoProvider.getMerchantRepo().getCurrentShop();
        String role = shop != null ? String.valueOf(shop.getRole()) : null;
        Rpc call = NetServiceFactory.getShopService().closeShopManually(lng, lat, role, shopId, callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    @Override
    public void queryBizDayList(ScopeContext context, String shopId, BaseRpcCallback<ToastEntity> callback) {
        // Calls setBizHolidayTime with shopId and expects a ToastEntity.
        Rpc call = NetServiceFactory.getShopService().setBizHolidayTime(shopId, callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    @Override
    public void saveStoreHead(StoreHeadEntity storeHeadEntity) {
        // Mutates the cached settings in place and persists them; nothing happens when there is no
        // cached value or no shopInfo, and no onNext is emitted.
        final ShopSettingInfoEntity infoEntity = settingProcessor.getValue();
        if (infoEntity != null && infoEntity.shopInfo != null) {
            infoEntity.shopInfo.headImgInfo = storeHeadEntity;
            saveShopSetting(infoEntity);
        }
    }

    /**
     * Returns the stored add count for a picture type; any type other than 2, 3 or 4, for example
     * 7, reads the shared default key.
     */
    @Override
    public int getRowLimit(int type) {
        PicAddModel model;
        // storage key per picture type: 2 header, 3 logo, 4 store location
        switch (type) {
            case 2:
                model = MerchantStorageManager.getInstance().getData("storage.operation.pic.head.add.times", PicAddModel.class);
                break;
            case 3:
                model = MerchantStorageManager.getInstance().getData("storage.operation.pic.logo.add.times", PicAddModel.class);
                break;
            case 4:
                model = MerchantStorageManager.getInstance().getData("storage.operation.pic.store.location.add.times", PicAddModel.class);
                break;
            default:
                model = MerchantStorageManager.getInstance().getData("storage.operation.pic.add.times", PicAddModel.class);
                break;
        }

        // A missing record counts as zero adds.
        return model == null ? 0 : model.times;
    }

    /**
     * Writes under the same key per type that getRowLimit reads, so a key changed in one switch
     * must change in the other.
     */
    @Override
    public void updatePicModel(int type, PicAddModel model) {
        switch (type) {
            case 2:
                MerchantStorageManager.getInstance().setData3("storage.operation.pic.head.add.times", model);
                break;
            case 3:
                MerchantStorageManager.getInstance().setData3("storage.operation.pic.logo.add.times", model);
                break;
            case 4:
                MerchantStorageManager.getInstance().setData3("storage.operation.pic.store.location.add.times", model);
                break;
            default:
                MerchantStorageManager.getInstance().setData3("storage.operation.pic.add.times", model);
                break;
        }
    }

    @Override
    public void removeShopImage(ScopeContext context, String md5, BaseRpcCallback<Object> callback) {
        // Calls deleteImages with md5.
        Rpc call = NetServiceFactory.getShopService().deleteImages(md5, callback);
        if (context == null) return;
        bindRpc(context, call);
    }


    @Override
    public void queryShopDetail(ScopeContext context, String shopId, BaseRpcCallback<NullData> callback) {
        // Calls setAddressDesc with shopId.
        Rpc call = NetServiceFactory.getShopService().setAddressDesc(shopId, callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    @Override
    public void queryShopDetailByArea(ScopeContext context, String xpoint, String ypoint, String areaId, BaseRpcCallback<NullData> callback) {
        // Passes xpoint, ypoint and areaId in that order to setShopPic.
        Rpc call = NetServiceFactory.getShopService().setShopPic(xpoint, ypoint, areaId, callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    @Override
    public void queryStoreHead(ScopeContext context, String cityId, BaseRpcCallback<StoreHeadEntity> callback) {
        // Calls submitHeadImg with cityId and expects a StoreHeadEntity.
        Rpc call = NetServiceFactory.getShopService().submitHeadImg(cityId, callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    @Override
    public void queryStoreHeadByCity(ScopeContext context, String cityId, String htpDefaultImg, BaseRpcCallback<StoreHeadEntity> callback) {
        // Calls uploadHeadImgWithAiEnhance with cityId and htpDefaultImg.
        Rpc call = NetServiceFactory.getShopService().uploadHeadImgWithAiEnhance(cityId, htpDefaultImg, callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    @Override
    public void queryThreeLevelCategory(ScopeContext context, BaseRpcCallback<ThreeLevelCategoryEntity> callback) {
        // Reads the three category levels from getCategories.
        Rpc call = NetServiceFactory.getShopService().getCategories(callback);
        if (context == null) return;
        bindRpc(context, call);
    }

    /**
     * type 1 calls setMainCategory, 2 calls setSecondCategory, and any other value, such as 0 or
     * 3, calls setThirdCategory; every branch assigns call before binding.
     */
    @Override
    public void updateOperationStatus(ScopeContext context, int type, String openType, BaseRpcCallback<Object> callback) {
        Rpc call;
        switch (type) {
            case 1:
                call = NetServiceFactory.getShopService().setMainCategory(openType, callback);
                break;
            case 2:
                call = NetServiceFactory.getShopService().setSecondCategory(openType, callback);
                break;
            default:
                call = NetServiceFactory.getShopService().setThirdCategory(openType, callback);
                break;
        }
        if (context == null) return;
        bindRpc(context, call);
    }
}
