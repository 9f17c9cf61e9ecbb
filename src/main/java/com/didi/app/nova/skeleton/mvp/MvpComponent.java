package com.didi.app.nova.skeleton.mvp;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.Component;

/**
 * A component made of a view and a presenter; the view is inflated into the component's container.
 */
public abstract class MvpComponent<V extends MvpView, P extends MvpPresenter> extends Component {

    public V logicView;

    public P presenter;

    public MvpComponent(@NonNull ViewGroup container) {
        super(container);
    }

    public abstract V onCreateView();

    public abstract P onCreatePresenter();

    public V getLogicView() {
        return logicView;
    }

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onAttach() {
        super.onAttach();
        presenter = onCreatePresenter();
        logicView = onCreateView();
        if (logicView != null) {
            logicView.attachContext(getContext());
            logicView.attachPresenter(presenter);
            android.view.View view = logicView.createView(LayoutInflater.from(getContext()), mContainer);
            if (view != null && view.getParent() == null) {
                mContainer.addView(view);
            }
        }
        if (presenter != null) {
            presenter.attachScopeContext(getScopeContext());
            presenter.attachView(logicView);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (logicView != null) {
            logicView.onCreate();
        }
        if (presenter != null) {
            presenter.onCreate();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (logicView != null) {
            logicView.onStart();
        }
        if (presenter != null) {
            presenter.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (logicView != null) {
            logicView.onResume();
        }
        if (presenter != null) {
            presenter.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (logicView != null) {
            logicView.onPause();
        }
        if (presenter != null) {
            presenter.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (logicView != null) {
            logicView.onStop();
        }
        if (presenter != null) {
            presenter.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (logicView != null) {
            logicView.onDestroy();
        }
        if (presenter != null) {
            presenter.onDestroy();
        }
    }
}
