/*
 * Holds the shop's online status under the storage key "cache.account.shop.status". The
 * constructor loads any saved entity or falls back to a new one, the getters read that in-memory
 * copy, and setStatus updates both the field and storage.
 */
package com.garmetro.didi.global.merchant.business.account.shop.storage;

import com.didi.foundation.sdk.storage.BaseStorage;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity;

/**
 * 店铺营业状态存储
 */
@Deprecated
public class ShopStatusStorage extends BaseStorage<ShopOnlineStatusEntity> {
    public ShopOnlineStatusEntity status;

    public ShopStatusStorage() {
        super("cache.account.shop.status", ShopOnlineStatusEntity.class, false);

        status = getData();
        // With the fallback, status is never null after construction, so getOnlineState can read
        // it directly.
        if (status == null) {
            status = new ShopOnlineStatusEntity();
        }
    }

    public ShopOnlineStatusEntity getStatus() {
        return status;
    }

    public int getOnlineState() {
        return status.shopOnlineStatus;
    }


    public void setStatus(ShopOnlineStatusEntity status) {
        this.status = status;
        setData(status);
    }
}
