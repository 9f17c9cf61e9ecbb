/*
 * Serves the "/shopNewStore" route with a phone or tablet page. Each page builds a
 * NewStoreEntityPresenter from the model in the page arguments, plus a NewStoreView to show it.
 */
package com.garmetro.didi.global.merchant.business.account.shop.newstore;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher;
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage;

import route.PageRoute;

/**
 * Description：新店保
 */
@PageRoute("/shopNewStore")
public class NewStoreInfoDispatcher extends BiClientPageDispatcher {
    @Override
    public Page createAppDelegate() {
        return new AppPage();
    }

    @Override
    public Page createPadDelegate() {
        return new PadPage();
    }

    /**
     * Reads the model under the key that NewStoreProtectView uses when it opens this route;
     * getParcelable gives null when the bundle lacks it.
     */
    public static Parcelable getStoreFromBundle(Bundle b) {
        return b.getParcelable(NewStoreView.NEW_STORE_KEY_ARG);
    }

    public static class AppPage extends BaseMvpPage<NewStoreContract.View, NewStoreContract.Presenter> {
        @Override
        public NewStoreContract.Presenter createP() {
            return new NewStoreEntityPresenter(getStoreFromBundle(this.getArgs()));
        }

        @Override
        public NewStoreContract.View createV(View root) {
            return new NewStoreView();
        }
    }

    public static class PadPage extends BaseMvpPage<NewStoreContract.View, NewStoreContract.Presenter> {
        /**
         * The tablet page differs from the phone page only in requesting the merchant title bar.
         */
        @Override
        public boolean needMerchantTitleBar() {
            return true;
        }

        @Override
        public NewStoreContract.Presenter createP() {
            return new NewStoreEntityPresenter(getStoreFromBundle(this.getArgs()));
        }

        @Override
        public NewStoreContract.View createV(View root) {
            return new NewStoreView();
        }
    }
}
