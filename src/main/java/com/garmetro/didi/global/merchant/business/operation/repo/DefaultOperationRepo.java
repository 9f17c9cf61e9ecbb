/*
 * A minimal OperationRepo that only keeps shop settings in memory. onCreate seeds a
 * BehaviorProcessor with an empty ShopSettingInfoEntity, getShopSettingInfo hands out that
 * processor, and onDestroy completes it. Its RPC overrides have empty bodies and never invoke
 * their callbacks, so onCreate must run before anything reads the processor.
 */
package com.garmetro.didi.global.merchant.business.operation.repo;

import android.annotation.SuppressLint;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import app.staff.model.CallingCodeEntity;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity;

import io.reactivex.processors.BehaviorProcessor;

import java.util.List;

public class DefaultOperationRepo extends OperationRepo {

    /**
     * Null until onCreate assigns it. Each onCreate call replaces it with a fresh processor.
     */
    public BehaviorProcessor<ShopSettingInfoEntity> shopSettingProcessor;

    @Override
    public BehaviorProcessor<ShopSettingInfoEntity> getShopSettingInfo() {
        // Returns the live processor, not a snapshot, so a subscriber gets the current entity at
        // once and every value pushed later. Before onCreate this is null.
        return shopSettingProcessor;
    }

    @Override
    public void updateShopStatus(ScopeContext scopeContext, int shopID, String status, BaseRpcCallback<Object> baseRpcCallback) {

    }

    @Override
    public void fetchShopSetting(ScopeContext scopeContext, BaseRpcCallback<ShopSettingInfoEntity> baseRpcCallback) {

    }

    @Override
    public void updateShopPhone(ScopeContext scopeContext, int shopId, String phone, String dialingCode, BaseRpcCallback<Object> baseRpcCallback) {
    }

    @Override
    @SuppressLint("ParameterNumber")
    public void updateBusinessHours(ScopeContext scopeContext, int shopId, String readyDuration, List<BizDayItemEntity> itemBeans, int deliveryMode, BaseRpcCallback<Object> baseRpcCallback) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // createDefault means a subscriber sees the empty entity straight away instead of waiting
        // for a first value.
        shopSettingProcessor = BehaviorProcessor.createDefault(new ShopSettingInfoEntity());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Completing it sends onComplete to every subscriber and makes the processor ignore later
        // values. This throws if onCreate never ran, because the field is still null.
        shopSettingProcessor.onComplete();
    }

    @Override
    public void queryShopImages(ScopeContext scopeContext, BaseRpcCallback<List<CallingCodeEntity>> callback) {
        // The base method is empty, so the callback is never called.
        super.queryShopImages(scopeContext, callback);
    }

    @Override
    public BehaviorProcessor<List<CallingCodeEntity>> getShopImages() {
        // Callers get null here, not the base class's RuntimeException.
        return null;
    }
}
