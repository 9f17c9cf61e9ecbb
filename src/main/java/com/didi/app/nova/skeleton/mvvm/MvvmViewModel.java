/*
 * Base view model that holds a scope and a Context once attached, and answers resource lookups for
 * assets, colors, drawables, strings, text and theme by forwarding them to that Context. isActive
 * and isDestroyed ask the scope's host, falling back to inactive and destroyed while no scope is
 * set. The lifecycle callbacks are empty for subclasses to override. Owning pages and components
 * call attach with real values on setup and with nulls on teardown.
 */
package com.didi.app.nova.skeleton.mvvm;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import bridge.MiSafetyDetectServer;

import com.didi.app.nova.skeleton.IScopeLifecycle;
import com.didi.app.nova.skeleton.PayInfoModel;
import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.ScopeHost;
import com.didi.app.nova.skeleton.tools.ScopeTask;

public class MvvmViewModel implements IScopeLifecycle, PayInfoModel, MiSafetyDetectServer, ScopeHost {

    public Context context;

    public ScopeContext scope;

    /**
     * Owners pass null for both arguments when detaching, which clears the stored scope and
     * context.
     */
    public final void attach(@NonNull ScopeContext context, @NonNull Context component) {
        this.scope = context;
        this.context = component;
    }

    public final void registerTool(@NonNull ScopeTask baseAudioPlayer) {
        // Needs an attached scope; before attach or after detach, getScope() returns null.
        getScope().getHost().attachTool(baseAudioPlayer);
    }

    @Nullable
    public final Context getContext() {
        return this.context;
    }

    @Nullable
    public final ScopeContext getScope() {
        return this.scope;
    }

    @Override
    public AssetManager getAssets() {
        // This and the other resource getters require an attached Context.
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

    @Override
    public CharSequence getText(int id) {
        return context.getText(id);
    }

    @Override
    public Resources.Theme getTheme() {
        return context.getTheme();
    }

    @NonNull
    @Override
    public String getString(int id, Object... args) {
        return context.getString(id, args);
    }

    @Override
    public boolean isActive() {
        if (scope != null) {
            // Delegates to the host of the attached scope.
            return scope.getHost().isActive();
        }
        return false;
    }

    @Override
    public boolean isDestroyed() {
        if (scope != null) {
            return scope.getHost().isDestroyed();
        }
        // With no scope attached, the view model counts as destroyed.
        return true;
    }

    /**
     * Lifecycle callbacks do nothing here; subclasses override the ones they need.
     */
    @Override
    public void onCreate(ScopeHost p) {
    }

    @Override
    public void onStart(ScopeHost p) {
    }

    @Override
    public void onResume(ScopeHost p) {
    }

    @Override
    public void onPause(ScopeHost p) {
    }

    @Override
    public void onStop(ScopeHost p) {
    }

    @Override
    public void onDestroy(ScopeHost p) {
    }
}
