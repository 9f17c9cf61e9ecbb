/*
 * Opens an image picker for a shop logo, avatar or other image and returns the picked image's url
 * to the caller. Callers use start, which builds the page with an image type code and the current
 * url as arguments and pushes it for a result. The presenter receives onImageSelected as its
 * confirm listener. That method writes the chosen download url back under the same "intent.url"
 * key and finishes the page.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

public class StoreChooseImagePage extends BaseMvpPage<StoreChooseImageContract.View, StoreChooseImageContract.Presenter> {

    /**
     * Stored under "intent.code". The presenter maps TYPE_LOGO to image type 3 and TYPE_AVATAR to
     * type 2. Any other code, such as 1003, falls to type 4 with a generic title.
     */
    public static final int TYPE_LOGO = 1001;
    public static final int TYPE_AVATAR = 1002;

    public static final int REQUEST_CODE_THIRD = 1003;
    public static final int REQUEST_CODE_FOURTH = 1004;
    public static final int REQUEST_CODE_FIFTH = 1005;

    @Override
    public StoreChooseImageContract.Presenter createP() {
        return new StoreChooseImagePresenter(this::onImageSelected);
    }

    @Override
    public StoreChooseImageContract.View createV(View view) {
        return new StoreChooseImageView();
    }

    @Override
    public boolean needMerchantTitleBar() {
        return true;
    }

    /**
     * Runs when the presenter confirms a selection: it tracks the event and then returns the url.
     * With no scope context it only tracks and the page stays open.
     */
    private void onImageSelected(@NonNull ShopImageEntity.ShopImage image) {
        MerchantTrackHelper.trackChooseImageConfirm();
        if (getScopeContext() != null) {
            Bundle bundle = getScopeContext().getBundle();
            // Reuses the argument key, so the result bundle carries the new url where the old one
            // was.
            bundle.putString("intent.url", image.downloadUrl);
            finish(bundle);
        }
    }

    @Override
    public void onCreate(@NonNull View view) {
        super.onCreate(view);
    }

    /**
     * The url marks the already chosen image once the list loads.
     */
    public static StoreChooseImagePage create(@TypeCode int type, String url) {
        StoreChooseImagePage page = new StoreChooseImagePage();
        Bundle bundle = new Bundle();
        bundle.putInt("intent.code", type);
        bundle.putString("intent.url", url);
        page.setArgs(bundle);
        return page;
    }

    public static void start(ScopeContext context, @TypeCode int type, String url) {
        StoreChooseImagePage page = create(type, url);
        context.getNavigator().pushForResult(page);
    }

    public @interface TypeCode {
    }
}
