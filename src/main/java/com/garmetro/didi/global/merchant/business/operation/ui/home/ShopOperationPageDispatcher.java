/*
 * Registers this page under the "/storeManage" route and supplies two implementations:
 * StoreOperationPageApp for the app delegate and StoreOperationPagePad for the pad delegate.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.home;

import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher;
import com.garmetro.didi.global.merchant.business.operation.ui.home.app.StoreOperationPageApp;
import com.garmetro.didi.global.merchant.business.operation.ui.home.pad.StoreOperationPagePad;

import route.PageRoute;

@PageRoute("/storeManage")
public class ShopOperationPageDispatcher extends BiClientPageDispatcher {

    /**
     * Each call returns a new page instance, so no state is shared between the two delegates or
     * between calls.
     */
    @Override
    public Page createAppDelegate() {
        return new StoreOperationPageApp();
    }

    @Override
    public Page createPadDelegate() {
        return new StoreOperationPagePad();
    }

}
