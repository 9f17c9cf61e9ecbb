/*
 * The base contract for shop-operation data access. Every method that takes a ScopeContext and a
 * BaseRpcCallback has an empty default body, so unless a subclass overrides it, the call does
 * nothing and the callback never fires. The processor getters and saveShopSetting throw a
 * RuntimeException carrying NOT_CALLABLE_MESSAGE, so a subclass must override them before any
 * caller uses them. The remaining defaults are fixed values: isSupported gives false and
 * getRowLimit gives 0.
 */
package com.garmetro.didi.global.merchant.business.operation.repo;

import android.annotation.SuppressLint;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.repo.Repo;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.model.NullData;
import app.staff.model.CallingCodeEntity;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.StoreHeadEntity;
import com.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneItemEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.ToastEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.DeliveryTimeEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.PopupConfigEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.ConfirmDialogEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.PicListEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.IndexedCountEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryListEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.ThreeLevelCategoryEntity;
import com.garmetro.didi.global.merchant.business.operation.ui.pic.detail.model.PicAddModel;

import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.PublishProcessor;

import java.util.List;

public abstract class OperationRepo extends Repo<Void> {
    /**
     * Shared message for the RuntimeException thrown by methods that have no usable base
     * behaviour.
     */
    public final static String NOT_CALLABLE_MESSAGE = "Can not call RepoInterface";


    /**
     * Returns false unless a subclass overrides it.
     */
    public boolean isSupported() {
        return false;
    }

    /**
     * Like every callback-taking method here, the default never calls the callback, so the caller
     * receives neither success nor failure.
     */
    public void queryOperationInfo(ScopeContext scopeContext, BaseRpcCallback<ConfirmDialogEntity> callback) {
    }

    /**
     * The argument order is int status then String shopId. submitOperationStatus uses the same
     * order.
     */
    public void updateShopStatus(ScopeContext scopeContext, int status, String shopId, BaseRpcCallback<Object> callback) {
    }

    public void submitShopInfo(ScopeContext scopeContext, String shopName, String address,
                               String orderPhone, int canDelivery, BaseRpcCallback<Object> baseRpcCallback) {
    }

    public void queryShopList(ScopeContext scopeContext, BaseRpcCallback<PopupConfigEntity> baseRpcCallback) {
    }

    public void queryThreeLevelCategory(ScopeContext scopeContext, BaseRpcCallback<ThreeLevelCategoryEntity> baseRpcCallback) {
    }

    public void fetchShopSetting(ScopeContext scopeContext, BaseRpcCallback<ShopSettingInfoEntity> baseRpcCallback) {
    }

    /**
     * Synchronous, with no callback. The default ignores both the index and the model.
     */
    public void updatePicModel(int parentIndex, PicAddModel model) {    }

    public void removeShopImage(ScopeContext scopeContext, String shopId, BaseRpcCallback<Object> callback){

    }

    public void updateShopPhone(ScopeContext scopeContext, int shopId, String phone, String dialingCode, BaseRpcCallback<Object> baseRpcCallback){

    }

    @SuppressLint("ParameterNumber")
    public void updateBusinessHours(ScopeContext scopeContext, int shopId, String readyDuration, List<BizDayItemEntity> itemBeans, int deliveryMode, BaseRpcCallback<Object> baseRpcCallback){

    }

    /**
     *  设置商户信息是否可编辑
     *
     * @param isEditable 设置商户信息是否可编辑
     */
    public void setEditable(boolean isEditable) { }

    /**
     * Throws in the base class, so storing settings needs a subclass that overrides it.
     */
    public void saveShopSetting(ShopSettingInfoEntity shopSettingInfoEntity) {
        throw new RuntimeException(NOT_CALLABLE_MESSAGE);
    }

    /**
     * Throws as soon as it is called, not when someone subscribes. DefaultOperationRepo overrides
     * this with its own processor.
     */
    public BehaviorProcessor<ShopSettingInfoEntity> getShopSettingInfo() {
        throw new RuntimeException(NOT_CALLABLE_MESSAGE);
    }

    public void queryStoreHead(ScopeContext scopeContext, String shopId, BaseRpcCallback<StoreHeadEntity> callback) {
    }

    public void queryStoreHeadByCity(ScopeContext scopeContext, String cityId, String shopId, BaseRpcCallback<StoreHeadEntity> callback) {
    }

    public void submitOperationStatus(ScopeContext scopeContext, int status, String shopId, BaseRpcCallback<Object> callback) {
    }

    public void updateOperationStatus(ScopeContext scopeContext, int shopId, String shopStatus, BaseRpcCallback<Object> baseRpcCallback) {
    }

    /**
     * Has nine parameters, hence the lint suppression. width and height are separated by
     * scheduleList, so check the positions when calling.
     */
    @SuppressLint("ParameterNumber")
    public void submitPicManage(ScopeContext scopeContext, String uploadUrl, int catId, int e1LibId, int width, List<DeliveryTimeEntity> scheduleList, int height, int configId, BaseRpcCallback<Object> callback) {
    }

    public void deletePicture(ScopeContext scopeContext, String e1PicId, BaseRpcCallback<Object> callback) {
    }

    public void deleteShopImage(ScopeContext scopeContext, int shopId, BaseRpcCallback<Object> callback) {
    }

    public void queryShopImages(ScopeContext scopeContext, BaseRpcCallback<List<CallingCodeEntity>> callback) {
    }

    /**
     * Throws in the base class. DefaultOperationRepo overrides it to return null instead.
     */
    public BehaviorProcessor<List<CallingCodeEntity>> getShopImages() {
        throw new RuntimeException(NOT_CALLABLE_MESSAGE);
    }

    public void enableShopImage(ScopeContext scopeContext, int shopId,  BaseRpcCallback<Object> callback){
    }

    public void updateShopPhones(ScopeContext scopeContext, List<ShopPhoneItemEntity> phoneItems,  BaseRpcCallback<Object> callback){
    }

    public void saveStoreHead(StoreHeadEntity storeHeadInfoEntity){
    }

    /**
     * Here width comes before catId, unlike submitPicManage, where uploadUrl and catId come first.
     * Match the order to each signature.
     */
    @SuppressLint("ParameterNumber")
    public void saveBizDayConfig(ScopeContext scopeContext, int width, int catId, int e1LibId, List<DeliveryTimeEntity> scheduleList, int height, int verticalHeight, BaseRpcCallback<Object> callback) {
    }

    /**
     * A BehaviorProcessor gives each subscriber the latest status string on subscription. The base
     * class throws instead of providing one.
     */
    public BehaviorProcessor<String> getStatusMessage(){
        throw new RuntimeException(NOT_CALLABLE_MESSAGE);
    }

    public void queryProfile(ScopeContext scopeContext, String pageType, String midArea, String reqType, BaseRpcCallback<NullData> baseRpcCallback) {
    }

    public void confirmShop(ScopeContext scopeContext, String data, BaseRpcCallback<Object> baseRpcCallback) {
    }

    public void cancelShop(ScopeContext scopeContext, String data, BaseRpcCallback<Object> baseRpcCallback) {
    }

    public void queryShopDetail(ScopeContext scopeContext, String contactRole, BaseRpcCallback<NullData> callback) {
    }

    public void queryShopDetailByArea(ScopeContext scopeContext, String cityId, String areaId, String shopId, BaseRpcCallback<NullData> callback) {
    }

    public void setShopOpen(ScopeContext scopeContext, boolean fromShopDetail, BaseRpcCallback<Object> baseRpcCallback){
    }

    /**
     * Returns 0 for every type value unless overridden.
     */
    public int  getRowLimit(int type){
        return 0;
    }

    public void  queryBizDayList(ScopeContext scopeContext, String containerId, BaseRpcCallback<ToastEntity> rpcCallback){
    }

    public void queryPicManageConfig(ScopeContext scopeContext, BaseRpcCallback<CategoryListEntity> baseRpcCallback){
    }
    public void queryDefaultSetting(ScopeContext scopeContext, BaseRpcCallback<IndexedCountEntity> baseRpcCallback){
    }

    public void queryBizDayPage(ScopeContext scopeContext, int bizDayGroupSize, int height, int width, int deliveryMode, BaseRpcCallback<PicListEntity> baseRpcCallback){
    }

    public void queryPicConfig(ScopeContext scopeContext, int width, BaseRpcCallback<PicManageConfigEntity> baseRpcCallback){
    }

    /**
     * A PublishProcessor replays nothing, unlike the BehaviorProcessor getters, so subscribers
     * only see events emitted after they subscribe. The base class throws.
     */
    public PublishProcessor<NullData> getShopEvents(){
        throw new RuntimeException(NOT_CALLABLE_MESSAGE);
    }
}
