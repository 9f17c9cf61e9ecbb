/*
 * Lifecycle observer that reports each page resume and pause to the event tracker and remembers
 * the last resumed page. Create, start, stop and destroy events are ignored.
 */
package com.garmetro.didi.global.merchant.common.activity;

import com.didi.app.nova.skeleton.IScopeLifecycle;
import com.didi.app.nova.skeleton.ScopeHost;
import com.didi.app.nova.skeleton.Page;
import com.didi.go_design.widget.actionSheet.GOActionSheetFloating;

import reactive.annotations.Nullable2;

import app.tracking2.MerchantEventTracker;

public class PageLifecycleObserver implements IScopeLifecycle {
    /**
     * Last resumed host other than a floating action sheet; null until the first such resume and
     * not cleared on pause.
     */
    public Page page;

    @Nullable2
    public Page getPage() {
        return page;
    }

    @Override
    public void onCreate(ScopeHost scopeHost) {

    }

    @Override
    public void onStart(ScopeHost scopeHost) {

    }

    @Override
    public void onResume(ScopeHost scopeHost) {
        // Floating action sheets are not tracked as the current page
        if (!(scopeHost instanceof GOActionSheetFloating)) {
            MerchantEventTracker.setPageResumed(true, (Page) scopeHost);
            page = (Page) scopeHost;
        }
    }

    @Override
    public void onPause(ScopeHost scopeHost) {
        MerchantEventTracker.setPageResumed(false, (Page) scopeHost);
    }

    @Override
    public void onStop(ScopeHost scopeHost) {

    }

    @Override
    public void onDestroy(ScopeHost scopeHost) {

    }
}
