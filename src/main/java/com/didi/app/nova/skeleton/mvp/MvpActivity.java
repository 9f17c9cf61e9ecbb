/*
 * Wires an optional view controller and presenter into the activity. onCreateContent builds both
 * through overridable factories and sets the content from a layout id or from the controller's
 * inflated view. It then connects the two, and each lifecycle callback is forwarded after super,
 * controller first and presenter second. Either factory may return null, and every forward skips
 * the missing object.
 */
package com.didi.app.nova.skeleton.mvp;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.SkeletonActivity;

public abstract class MvpActivity<V extends MvpView, P extends MvpPresenter> extends SkeletonActivity {
    // Without a layout id the view inflates the content itself
    public static final int NO_LAYOUT_ID = -1;
    public V controller;
    public P presenter;

    public P createPresenter() {
        return null;
    }

    public V createController() {
        return null;
    }

    public int getLayoutId() {
        return NO_LAYOUT_ID;
    }


    @Override
    public void onCreateContent(@Nullable Bundle savedInstanceState) {
        // Both factories return null by default, so a subclass that overrides neither gets no
        // controller and no presenter.
        controller = createController();
        presenter = createPresenter();

        // With a layout id the layout is installed before the controller inflates into the content
        // frame; when getLayoutId returns -1, the inflated view becomes the content instead.
        if (getLayoutId() != NO_LAYOUT_ID) setContentView(getLayoutId());
        if (controller != null) {
            controller.attachContext(this);
            View view = controller.inflateView(getLayoutInflater(),(ViewGroup) findViewById(android.R.id.content));
            if (getLayoutId() == NO_LAYOUT_ID) setContentView(view);
            // The presenter may still be null here if createPresenter was not overridden.
            controller.attachPresenter(presenter);
            controller.onCreate();
        }

        if (presenter != null) {
            presenter.attachScopeContext(getScopeContext());
            // This runs even when no controller was created, so attachView can receive null.
            presenter.attachView(controller);
            presenter.onCreate();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (controller != null) controller.onStart();
        if (presenter != null) presenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (controller != null) controller.onResume();
        if (presenter != null) presenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (controller != null) controller.onPause();
        if (presenter != null) presenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (controller != null) controller.onStop();
        if (presenter != null) presenter.onStop();
    }

    @Override
    public void onDestroy() {
        // Teardown keeps the same order as setup, controller before presenter, instead of
        // reversing it.
        super.onDestroy();
        if (controller != null) controller.onDestroy();
        if (presenter != null) presenter.onDestroy();
    }

    public V getController() {
        return controller;
    }

    public P getPresenter() {
        return presenter;
    }

}
