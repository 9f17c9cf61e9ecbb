/*
 * Drives item selection for a side-navigation screen. On create it takes the list from loadData
 * and hands it to the logic view. It then picks a start item from the "subPathName" bundle entry,
 * falling back to the first item, marks it selected and asks the view to show it. Later switches
 * come from a click or from a page asking to open another item, and all go through switchItem,
 * which clears the old item's selected flag before setting the new one and moving currentItem. Red
 * dots are cleared by an asynchronous request; on success it resets the item flag and refreshes
 * the list and the red dot state.
 */
package com.garmetro.didi.global.merchant.common.page.pad.navigation;

import android.os.Bundle;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;

import logging.Logger2;
import reddot.RedDotManager;

import java.util.List;

public abstract class BaseNavigationPresenterPad extends BaseNavigationContractPad.Presenter {

    public static final String TAG = "BaseNavigationPresenterPadTAG";

    /**
     * The item whose sub page is shown. It is set in onCreate before any switch and is never reset
     * to null by the code here.
     */
    public NavigationItem currentItem;
    public List<NavigationItem> items;
    public Logger2 logger = Logger2.getLogger(TAG);


    @Override
    public void onCreate() {
        super.onCreate();

        // A null or empty list throws here rather than failing at items.get(0) below, so
        // subclasses must return at least one item.
        items = loadData();
        if (items == null || items.isEmpty()) {
            throw new RuntimeException("mList is empty");
        }

        getLogicView().setData(items);

        // Matching is by pathName. If the entry is empty or nothing matches, the first item is
        // used; for example, subPathName "orders" selects the item whose pathName is "orders".
        String pageName = getScopeContext().getBundle().getString("subPathName");
        if (!StringUtils.isEmpty(pageName)) {
            for (NavigationItem item : items) {
                if (item.pathName.equals(pageName)) {
                    currentItem = item;
                    break;
                }
            }
        }

        if (currentItem == null) {
            currentItem = items.get(0);
        }
        currentItem.selected = true;
        // A null old item tells the view there is nothing to hide. isOpen false means the target
        // stack's top page is resumed rather than popped back to its root.
        getLogicView().changeSubPage(null, currentItem, false);
    }

    @Override
    public NavigationItem getCurrentItem() {
        return currentItem;
    }

    @Override
    public List<NavigationItem> getData() {
        return items;
    }

    @Override
    public void handleItemClick(NavigationItem item) {
        switchItem(item, false);
    }

    public final void switchItem(NavigationItem switchItem, boolean isOpen) {
        if (switchItem == null) {
            return;
        }

        NavigationItem oldItem = currentItem;
        if (oldItem == null) {
            return;
        }

        // Choosing an item that is already selected does not change pages; it only clears the red
        // dot of the current item.
        if (switchItem.selected) {
            clearRedDotIfNeeded(oldItem);
            return;
        }
        oldItem.selected = false;

        // The red dot request starts before currentItem moves, so it refers to the item being
        // opened.
        clearRedDotIfNeeded(switchItem);
        currentItem = switchItem;
        currentItem.selected = true;
        getLogicView().changeSubPage(oldItem, currentItem, isOpen);
    }

    public final void clearRedDotIfNeeded(NavigationItem item) {
        if (item != null && item.hasRedDot()) {
            clearRedDot(item.redDotId, item);
        }
    }

    public final void clearRedDot(String id, final NavigationItem item) {
        RedDotManager.INSTANCE.clearRedDot(getScopeContext(), id, new BaseRpcCallback<NullData>() {
            @Override
            public void onRpcSuccess(NullData nullData) {
                // Runs in the RPC success callback, so the local flag is reset only after the
                // clear succeeds; on failure the dot stays and the error is logged.
                item.redDot = false;
                getLogicView().refreshData();
                RedDotManager.INSTANCE.refreshRedDot(getScopeContext());
            }

            @Override
            public void onRpcFailure(MRpcException ex) {
                super.onRpcFailure(ex);
                logger.error("eliminationOfClearRedDotReporting error: msg = " + ex.toString());
            }
        });
    }

    @Override
    public void handleNavigationPage(Class<? extends BaseNavigationSubPagePad> clazz, Bundle bundle) {
        NavigationItem item = null;
        // Takes the first item whose pageClass equals clazz. A null bundle is replaced by an empty
        // one and stored on the item, where the view reads it when it creates that item's root
        // page. If nothing matches, item stays null and switchItem returns without a change.
        for (NavigationItem modelPad : items) {
            if (modelPad.pageClass.equals(clazz)) {
                item = modelPad;
                modelPad.bundle = bundle == null ? new Bundle() : bundle ;
                break;
            }
        }
        // isOpen true makes the view pop an existing deeper stack for that item back to its root.
        switchItem(item, true);
    }
}
