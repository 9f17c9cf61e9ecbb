/*
 * Holds the new-store model that arrives as a Parcelable at construction and returns it through
 * getEntity for the new-store contract presenter.
 */
package com.garmetro.didi.global.merchant.business.account.shop.newstore;

import android.os.Parcelable;

import com.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreModel;

/**
 * 新店页面实体类presenter
 */
public class NewStoreEntityPresenter extends NewStoreContract.Presenter {

    public NewStoreModel entity;

    public NewStoreEntityPresenter(Parcelable entity) {
        // Any other Parcelable type, or null, fails this check and leaves entity null, so
        // getEntity callers must handle a null result.
        if (entity instanceof NewStoreModel) {
            this.entity = (NewStoreModel) entity;
        }
    }

    @Override
    public NewStoreModel getEntity() {
        return entity;
    }
}
