/*
 * Adapts the skeleton MvpActivity so subclasses supply the view through createView and the
 * presenter through createPresenter2. The base factory methods createController and
 * createPresenter just forward to them. Each lifecycle override only calls super.
 */
package com.didi.global.merchant.foundation.skeleton.activity;

import android.os.Bundle;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.mvp.MvpActivity;
import com.didi.app.nova.skeleton.mvp.MvpPresenter;
import com.didi.app.nova.skeleton.mvp.MvpView;

public abstract class BaseMvpActivity<V extends MvpView, P extends MvpPresenter> extends MvpActivity<V, P> {
    public abstract V createView();

    public abstract P createPresenter2();

    @Override
    public V createController() {
        return createView();
    }

    @Override
    public P createPresenter() {
        return createPresenter2();
    }

    @CallSuper
    @Override
    public void onCreate2(@Nullable Bundle bundle) {
        super.onCreate2(bundle);
    }

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();
    }

    @CallSuper
    @Override
    public void onResume() {
        super.onResume();
    }

    @CallSuper
    @Override
    public void onPause() {
        super.onPause();
    }

    @CallSuper
    @Override
    public void onStop() {
        super.onStop();
    }

    @CallSuper
    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
