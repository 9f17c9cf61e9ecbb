package com.didi.app.nova.skeleton.conductor;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A unit of screen held on a Router's back stack: it makes its view, is attached while on top and
 * is destroyed once popped.
 */
public abstract class Controller {

    public Bundle args;
    public View view;
    public Router router;
    public boolean attached;
    public boolean beingDestroyed;
    public boolean destroyed;
    public ControllerChangeHandler overriddenPushHandler;
    public ControllerChangeHandler overriddenPopHandler;

    public Controller() {
        this(null);
    }

    public Controller(@Nullable Bundle args) {
        this.args = args != null ? args : new Bundle();
    }

    @NonNull
    public abstract View onCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);

    @NonNull
    public Bundle getArgs() {
        return args;
    }

    @Nullable
    public View getView() {
        return view;
    }

    public Router getRouter() {
        return router;
    }

    @Nullable
    public Activity getActivity() {
        return router != null ? router.activity : null;
    }

    public boolean isAttached() {
        return attached;
    }

    /**
     * Whether the controller has been popped and is about to be destroyed.
     */
    public boolean isBeingDestroyed() {
        return beingDestroyed;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public ControllerChangeHandler getOverriddenPushHandler() {
        return overriddenPushHandler;
    }

    public ControllerChangeHandler getOverriddenPopHandler() {
        return overriddenPopHandler;
    }

    public void overridePushHandler(@Nullable ControllerChangeHandler handler) {
        overriddenPushHandler = handler;
    }

    public void overridePopHandler(@Nullable ControllerChangeHandler handler) {
        overriddenPopHandler = handler;
    }

    public boolean handleBack() {
        return false;
    }

    public void onAttach(@NonNull View view) {
    }

    public void onDetach(@NonNull View view) {
    }

    public void onDestroyView(@NonNull View view) {
    }

    /**
     * Called once when the controller is destroyed.
     */
    public void k0() {
    }

    /**
     * Called when a change that moves this controller starts.
     */
    public void c0(@NonNull ControllerChangeHandler changeHandler, @NonNull ControllerChangeType changeType) {
    }

    /**
     * Called when a change that moves this controller has ended.
     */
    public void d0(@NonNull ControllerChangeHandler changeHandler, @NonNull ControllerChangeType changeType) {
    }

    public void onActivityStarted(@NonNull Activity activity) {
    }

    public void onActivityResumed(@NonNull Activity activity) {
    }

    public void onActivityPaused(@NonNull Activity activity) {
    }

    public void onActivityStopped(@NonNull Activity activity) {
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
    }

    public void onSaveViewState(@NonNull View view, @NonNull Bundle outState) {
    }

    public void onRestoreViewState(@NonNull View view, @NonNull Bundle savedViewState) {
    }

    View inflate(@NonNull ViewGroup container) {
        if (view == null) {
            view = onCreateView(LayoutInflater.from(container.getContext()), container);
        }
        return view;
    }

    void attach() {
        if (!attached && view != null) {
            attached = true;
            onAttach(view);
        }
    }

    void detach() {
        if (attached) {
            attached = false;
            onDetach(view);
        }
    }

    void destroy() {
        if (destroyed) {
            return;
        }
        beingDestroyed = true;
        detach();
        if (view != null) {
            onDestroyView(view);
            view = null;
        }
        destroyed = true;
        k0();
    }
}
