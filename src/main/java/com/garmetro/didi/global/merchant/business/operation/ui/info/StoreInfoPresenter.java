/*
 * Presents the store info screen by holding one ShopDetailEntity, settingInfo, as the local copy
 * of the shop's details. Every getter reads it and every successful edit replaces or changes it.
 * On create it subscribes to the settings info and operation URL streams of ShopOperationDomain,
 * then asks for a refresh and shows the current shop id. Each edit shows loading and calls a
 * ShopOperationDomain request. On success it writes the new value into settingInfo and pushes it
 * to the view through refreshInfo; on failure it only hides loading. Callbacks stop early once the
 * presenter is destroyed.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info;

import android.text.TextUtils;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopContactEntity;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopDetailEntity;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopSettingInfoEntity;
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain;
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity;
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.StoreChooseImagePage;

import logging.Logger;
import io.reactivex.disposables.CompositeDisposable;

import java.util.Collections;
import java.util.List;

public class StoreInfoPresenter extends StoreInfoContract.Presenter {

    public static final String LOG_TAG = "StoreInfoPresenterTAG";

    public Logger logger = Logger.getLogger(LOG_TAG);

    /**
     * Holds both stream subscriptions made in onCreate, so onDestroy can end them together.
     */
    public CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Starts as an empty entity, so the getters and clone work before any data has loaded.
     */
    public ShopDetailEntity settingInfo = new ShopDetailEntity();
    /**
     * Stays null until the first non-null contact list arrives.
     */
    public List<ShopContactEntity> contactList;

    @Override
    public void onCreate() {
        super.onCreate();
        // The subscriptions come before refreshSettingInfo, so the presenter is already listening
        // when the refresh is requested.
        disposables.addAll(ShopOperationDomain.observeShopSettingInfo()
                        .subscribe(shopSettingInfoEntityResource -> StoreInfoPresenter.this.onSettingInfoLoaded(shopSettingInfoEntityResource)),
                ShopOperationDomain.observeOperationUrl()
                        .subscribe(url -> StoreInfoPresenter.this.showCategory(url)));

        refreshSettingInfo();
        loadShopId();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops stream updates from reaching a view that has been torn down.
        if (disposables != null) {
            disposables.dispose();
        }
    }

    @Override
    public void onSelectedLogo(String logoPath) {
        // Loading is hidden on both success and failure, but not if the presenter was destroyed
        // first.
        getLogicView().showLoading();
        ShopOperationDomain.requestOperationCode200(getScopeContext(), logoPath, new BaseRpcCallback<Object>() {
            @Override
            public void onRpcSuccess(Object data) {
                // After destruction the logic view can no longer be updated, so the callback
                // returns at once.
                if (isDestroyed()) {
                    return;
                }
                getLogicView().hideLoading();
                // The local field is set only after the server accepts the logo, so a failed
                // request leaves the old logo showing.
                settingInfo.logo = logoPath;
                refreshInfo(settingInfo);
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                if (isDestroyed()) {
                    return;
                }
                super.onRpcFailure(e);
                getLogicView().hideLoading();
            }
        });
    }

    @Override
    public void onSelectedHead(String headPath) {
        getLogicView().showLoading();
        ShopOperationDomain.requestOperationCode300(getScopeContext(), headPath, new BaseRpcCallback<Object>() {
            @Override
            public void onRpcSuccess(Object data) {
                if (isDestroyed()) {
                    return;
                }
                getLogicView().hideLoading();
                settingInfo.headImg = headPath;
                refreshInfo(settingInfo);
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                if (isDestroyed()) {
                    return;
                }
                super.onRpcFailure(e);
                getLogicView().hideLoading();
            }
        });
    }

    @Override
    public void onSelectStoreLocationPic(@StoreChooseImagePage.TypeCode int code, String path) {
        getLogicView().showLoading();
        // The edit goes into a clone, so settingInfo keeps its old values if the submit fails.
        // Example: code 1004 sets shopSurroundings on the copy only. A code other than 1003, 1004
        // or 1005 submits the copy unchanged.
        ShopDetailEntity tempSettingInfo = settingInfo.clone();
        if (code == 1003) {
            tempSettingInfo.frontPhoto = path;
        } else if (code == 1004) {
            tempSettingInfo.shopSurroundings = path;
        } else if (code == 1005) {
            tempSettingInfo.shopEntrance = path;
        }

        /**
         * 提交门头、周边环境等信息
         */
        ShopOperationDomain.submitShopInfo(getScopeContext(), tempSettingInfo, new BaseRpcCallback<NullData>() {
            @Override
            public void onRpcSuccess(NullData data) {
                if (isDestroyed()) {
                    return;
                }
                getLogicView().hideLoading();
                // On success the edited copy becomes the live entity.
                settingInfo = tempSettingInfo;
                refreshInfo(settingInfo);
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                if (isDestroyed()) {
                    return;
                }
                getLogicView().hideLoading();
            }
        });
    }

    @Override
    public void editAddressDesc(String addressDesc) {
        getLogicView().showLoading();
        /**
         * 编辑地址接口，由于返回结果为空，因此，必须在本地进行地址的赋值。
         */
        ShopOperationDomain.requestOperationUpdate(getScopeContext(), addressDesc, new BaseRpcCallback<NullData>() {
            @Override
            public void onRpcSuccess(NullData data) {
                if (isDestroyed()) {
                    return;
                }
                getLogicView().hideLoading();
                settingInfo.addrDesc = addressDesc;
                refreshInfo(settingInfo);
            }

            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                if (isDestroyed()) {
                    return;
                }
                getLogicView().hideLoading();
            }
        });
    }

    @Override
    public String getHead() {
        return settingInfo.headImg;
    }

    @Override
    public String getLogo() {
        return settingInfo.logo;
    }

    @Override
    public String getStoreFace() {
        return settingInfo.frontPhoto;
    }

    @Override
    public String getSurroundings() {
        return settingInfo.shopSurroundings;
    }

    @Override
    public String getBuildingEntrance() {
        return settingInfo.shopEntrance;
    }

    @Override
    public String getAddressDesc() {
        return settingInfo.addrDesc;
    }

    @Override
    public String getAddressUrl() {
        return settingInfo.addrLinkForUpdate;
    }

    @Override
    public List<ShopContactEntity> getShopContactList() {
        return contactList;
    }

    @Override
    public void refreshSettingInfo() {
        // Sends no arguments, so new data reaches the presenter only through the settings stream
        // subscribed in onCreate.
        ShopOperationDomain.dispatchToStorePlugin(getScopeContext(), null, null);
    }

    public final void loadShopId() {
        // Without a current shop, no shop id is shown.
        Shop currentShop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
        if (currentShop != null) {
            getLogicView().showShopId(currentShop.getShopId());
        }
    }

    public final void showCategory(String txt) {
        // Null or empty text leaves the category already shown as it is.
        if (!TextUtils.isEmpty(txt)) {
            getLogicView().showDishCategory(txt);
        }
    }

    /**
     * A null entity is ignored, so the view keeps its last data. Otherwise the argument replaces
     * settingInfo and is rendered.
     */
    public final void refreshInfo(ShopDetailEntity baseInfoResource) {
        if (baseInfoResource == null) {
            return;
        }
        logger.info("refreshInfo " + baseInfoResource);
        settingInfo = baseInfoResource;
        getLogicView().showData(settingInfo);
    }

    /**
     * The argument itself must be non-null, since its fields are read directly. Null parts inside
     * it are skipped by the helpers.
     */
    public final void onSettingInfoLoaded(ShopSettingInfoEntity settingInfoResource) {
        refreshInfo(settingInfoResource.shopInfo);
        updateContactList(settingInfoResource.bdContactInfo);

        // The category is only updated when the payload carries a main category.
        CategoryItemEntity itemEntity = settingInfoResource.mainCategory;
        if (itemEntity != null) {
            showCategory(itemEntity.name);
        }
    }

    public final void updateContactList(List<ShopContactEntity> bdContactInfo) {
        if (bdContactInfo == null) {
            return;
        }

        // The view gets a read-only wrapper of the received list. A null list keeps the previous
        // one.
        contactList = Collections.unmodifiableList(bdContactInfo);
        getLogicView().showContactInfo(contactList);
    }
}
