/*
 * Pairs an abstract presenter and page for the new-store screen: the presenter supplies the
 * NewStoreModel to show, and the view can open the sales page or close itself.
 */
package com.garmetro.didi.global.merchant.business.account.shop.newstore;

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreModel;

public interface NewStoreContract {
    public abstract class Presenter extends HostPagePresenter<View>{
        public abstract NewStoreModel getEntity();
    }
    public abstract class View extends MerchantPage<Presenter>{
        public abstract void jumpToAllSalePage();
        public abstract void finishPage();
    }
}
