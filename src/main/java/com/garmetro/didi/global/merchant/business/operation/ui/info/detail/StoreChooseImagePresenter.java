/*
 * Manages the selection of one shop image and reports it to a confirm listener. initData must run
 * first: it pre-selects the image at the url argument, fixes imageType from the type code and sets
 * the title. loadImages then fetches images of that type and re-marks the pre-selected one in the
 * result. itemClick toggles the selection and calls confirm every time, so a click that selects an
 * image reports it immediately.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail;

import android.os.BaseBundle;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didichuxing.foundation.rpc.Rpc;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity;

public class StoreChooseImagePresenter extends StoreChooseImageContract.Presenter {

    /**
     * Current selection. It starts as a new object holding only the url argument and is replaced
     * by the matching list item once images load.
     */
    private ShopImageEntity.ShopImage selectedImage;
    /**
     * Set in initData and sent with every image fetch; it stays 0 if initData has not run.
     */
    private int imageType;
    /**
     * Latest image fetch, kept so a new loadImages can cancel the pending one.
     */
    private Rpc request;

    private final OnConfirmListener listener;

    public StoreChooseImagePresenter(OnConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void confirm() {
        // Nothing selected means nothing is reported, for example after a click deselects the
        // current image.
        if (selectedImage == null) {
            return;
        }

        if (listener != null) {
            listener.onConfirm(selectedImage);
        }
    }

    private void selectImageUrl(String imageUrl) {
        // An empty url leaves the selection as it is, which is null on first use.
        if (StringUtils.isEmpty(imageUrl)) {
            return;
        }

        selectedImage = new ShopImageEntity.ShopImage();
        selectedImage.downloadUrl = imageUrl;
        selectedImage.isSelected = true;
    }

    @Override
    public void initData() {
        BaseBundle bundle = getScopeContext().getBundle();
        @StoreChooseImagePage.TypeCode
        int type;
        String imageUrl = bundle.getString("intent.url");
        selectImageUrl(imageUrl);
        // A missing code falls back to TYPE_LOGO, that is, image type 3 and the logo title.
        type = bundle.getInt("intent.code", StoreChooseImagePage.TYPE_LOGO);

        int resId;
        switch (type) {
            case StoreChooseImagePage.TYPE_LOGO:
                imageType = 3;
                resId = com.garmetro.didi.global.merchant.R.string.merchant_store_manage_select_logo;
                break;
            case StoreChooseImagePage.TYPE_AVATAR:
                imageType = 2;
                resId = com.garmetro.didi.global.merchant.R.string.merchant_store_manage_select_avatar;
                break;
            default:
                imageType = 4;
                resId = R.string.merchant_common_select;
        }
        getLogicView().showTitle(getContext().getString(resId));
    }

    @Override
    public void itemClick(ShopImageEntity.ShopImage image) {
        // The old selection is cleared first. So clicking the selected image leaves it unselected:
        // the toggle below is skipped because it equals the selection, and selection becomes null.
        if (selectedImage != null) {
            selectedImage.isSelected = false;
            getLogicView().updateItem(selectedImage);
        }

        if (!image.equals(selectedImage)) {
            // 点击的时候切换选中状态
            image.isSelected = !image.isSelected;
            getLogicView().updateItem(image);
        }

        // Clicking image A while B is selected unmarks B, marks A, and makes A the selection,
        // which confirm then reports.
        if (image.isSelected) {
            // 插入选中的对象
            selectedImage = image;
        } else {
            selectedImage = null;
        }

        confirm();
    }

    @Override
    public void loadImages(ShopImageEntity.ShopImage image) {
        if (request != null) {
            request.cancel();
        }
        MerchantRepo repo = RepoFactory.getRepo(MerchantRepo.class);
        request = repo.fetchShopImages(getScopeContext(), imageType, new BaseRpcCallback<ShopImageEntity>() {
            @Override
            public void onRpcFailure(MRpcException e) {
                super.onRpcFailure(e);
                if (isDestroyed()) {
                    return;
                }
                getLogicView().showRefreshError(e.getCode(), e.getMessage());
            }

            @Override
            public void onRpcSuccess(ShopImageEntity entity) {
                if (isDestroyed()) {
                    return;
                }
                // Adopts the first listed image with the same download url, so later clicks
                // compare against and update the instance shown in the list.
                if (selectedImage != null) {
                    for (ShopImageEntity.ShopImage shopImage : entity.images) {
                        if (shopImage.downloadUrl.equals(selectedImage.downloadUrl)) {
                            shopImage.isSelected = true;
                            selectedImage = shopImage;
                            break;
                        }
                    }
                }
                getLogicView().setAllData(entity.images);
            }
        });
    }
}
