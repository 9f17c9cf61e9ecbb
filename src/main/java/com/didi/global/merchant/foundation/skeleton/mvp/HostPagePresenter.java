/*
 * Presenter base for MerchantPage views that gets dialog and floating controllers from its context
 * and stores a host Page reference. Each controller getter throws IllegalStateException when the
 * context does not implement that controller interface, rather than returning null.
 */
package com.didi.global.merchant.foundation.skeleton.mvp;

import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController;

/**
 * 自定义的Host-Page的Presenter基类
 *
 * @param <V> 对应的Page需要继承至{link MerchantPage}他是一个Page基类
 */
public abstract class HostPagePresenter<V extends MerchantPage> extends com.didi.app.nova.skeleton.mvp.LogicPresenter<V> implements DialogAndFloatingProvider {
    /**
     * Stays null until setHostPage is called; nothing in this class sets it.
     */
    private com.didi.app.nova.skeleton.Page mHostPage;

    @Override
    public DialogController getDialogController() {
        // The context object itself is returned as the controller, so the hosting activity must
        // implement the interface.
        if (!(getContext() instanceof DialogController)) {
            throw new IllegalStateException("The page should attach to the activity that implements IDialogController.");
        }
        return (DialogController) getContext();
    }

    @Override
    public FloatingController getFloatingController() {
        if (!(getContext() instanceof FloatingController)) {
            throw new IllegalStateException("The page should attach to the activity that implements IFFloatingController.");
        }
        return (FloatingController) getContext();
    }

    public com.didi.app.nova.skeleton.Page getHostPage() {
        return mHostPage;
    }

    public void setHostPage(com.didi.app.nova.skeleton.Page page) {
        mHostPage = page;
    }
}
