/*
 * Generic MVP component base for the merchant app that hands its container to BaseMvpComponent and
 * forwards onAttach and onCreate unchanged, adding no state or behaviour of its own.
 */
package com.garmetro.didi.global.merchant.common.skeleton;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.mvp.MvpPresenter;
import com.didi.app.nova.skeleton.mvp.MvpView;
import com.didi.global.merchant.foundation.skeleton.component.BaseMvpComponent;

import org.jetbrains.annotations.NotNull;

public abstract class MerchantMvpComponent<V extends MvpView, P extends MvpPresenter>
        extends BaseMvpComponent<V, P> {

    public MerchantMvpComponent(@NonNull @NotNull ViewGroup container) {
        super(container);
    }

    /**
     * Subclasses that override these should still call super so the base lifecycle steps keep
     * running.
     */
    @Override
    public void onAttach() {
        super.onAttach();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
