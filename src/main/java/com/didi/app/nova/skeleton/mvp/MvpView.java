package com.didi.app.nova.skeleton.mvp;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.didi.app.nova.skeleton.PayInfoModel;
import com.didi.app.nova.skeleton.ScopeContext;

/**
 * The view half of a screen part: makes its view and is driven by its presenter.
 */
public abstract class MvpView<P extends MvpPresenter> implements PayInfoModel {

    public Context context;

    public P presenter;

    public View view;

    public void attachContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void attachPresenter(P presenter) {
        this.presenter = presenter;
    }

    public P getPresenter() {
        return presenter;
    }

    public ScopeContext getScopeContext() {
        return presenter != null ? presenter.getScopeContext() : null;
    }

    @NonNull
    public abstract View inflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent);

    /**
     * Inflates the view and keeps it.
     */
    public final View createView(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        view = inflateView(inflater, parent);
        return view;
    }

    public View getView() {
        return view;
    }

    @Override
    public AssetManager getAssets() {
        return context.getAssets();
    }

    @Override
    public int getColor(int id) {
        return ContextCompat.getColor(context, id);
    }

    @Nullable
    @Override
    public Drawable getDrawable(int id) {
        return ContextCompat.getDrawable(context, id);
    }

    @Override
    public Resources getResources() {
        return context.getResources();
    }

    @NonNull
    @Override
    public String getString(int id) {
        return context.getString(id);
    }

    @NonNull
    @Override
    public String getString(int id, Object... formatArgs) {
        return context.getString(id, formatArgs);
    }

    @Override
    public CharSequence getText(int id) {
        return context.getText(id);
    }

    @Override
    public Resources.Theme getTheme() {
        return context.getTheme();
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }
}
