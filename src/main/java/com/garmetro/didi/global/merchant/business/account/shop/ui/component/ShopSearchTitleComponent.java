/*
 * Search title bar for the shop switching flow. After the base component is created, it shows its
 * close control only when the merchant repository already holds a current shop.
 */
package com.garmetro.didi.global.merchant.business.account.shop.ui.component;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.common.component.search.title.SearchTitleComponent;

public class ShopSearchTitleComponent extends SearchTitleComponent {

    public ShopSearchTitleComponent(@NonNull ViewGroup rootView, SearchTitleListener listener) {
        super(rootView, listener);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // A null current shop hides the close control and any non-null shop shows it, checked
        // again on each onCreate.
        if (RepoFactory.getRepo(MerchantRepo.class).getCurrentShop() != null) {
            ViewUtils.show(mViewClose);
        } else {
            ViewUtils.hide(mViewClose);
        }
    }

}
