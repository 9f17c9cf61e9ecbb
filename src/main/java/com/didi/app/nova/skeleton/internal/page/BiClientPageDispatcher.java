/*
 * A Page that picks one delegate Page when constructed and forwards nearly every lifecycle, menu,
 * state, permission and result callback to it. The pad variant is chosen when
 * AppUtils.isTestEnvironment() is true, the app variant otherwise. For start-up callbacks
 * (onCreate, onInitialize, onStart, onResume) the dispatcher's super runs before the delegate. For
 * teardown (onPause, onStop, onDestroy, onFinalize) the delegate runs before super. onInitialize
 * wires the delegate into the dispatcher's controller, context and instrument before its own
 * onInitialize runs.
 */
package com.didi.app.nova.skeleton.internal.page;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler;
import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.AfterSalesInfoEntity;
import com.didi.app.nova.skeleton.BaseAudioPlayer;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didichuxing.sofa.permission.PermissionRequest;

/**
 * an delegate page dispatch base class, this implement only chooses the delegate,
 * most other callback methods are transferred to the delegate object.
 */
@SuppressLint("MissingSuperCall")
public abstract class BiClientPageDispatcher extends Page {

    /**
     * Set by initDelegate in both constructors, so every forwarding method assumes it is non-null.
     */
    public Page delegate;

    public static final String appType = "app";
    public static final String padType = "pad";

    /**
     * create an mobile delegate
     */
    public abstract Page createAppDelegate();

    /**
     * create an pad delegate
     */
    public abstract Page createPadDelegate();

    public BiClientPageDispatcher(Bundle bundle) {

        // Must come before setArgs, because the overridden setArgs forwards to the delegate and
        // would hit a null field otherwise.
        initDelegate();
        // setArgs stores the bundle on both the dispatcher and the delegate.
        setArgs(bundle);
    }

    /**
     * No arguments are stored here; a later setArgs call still reaches both this page and the
     * delegate.
     */
    public BiClientPageDispatcher() {

        initDelegate();
    }

    public final void initDelegate() {

        // The factory methods run from the superclass constructor path, before subclass field
        // initializers and constructor bodies, so they must not depend on subclass instance
        // fields.
        this.delegate = AppUtils.isTestEnvironment() ? createPadDelegate() : createAppDelegate();
    }


    public Page getDelegate() {
        return this.delegate;
    }

    @Override
    public ControllerChangeHandler getPopHandler() {
        return delegate.getPopHandler();
    }

    @Override
    public ControllerChangeHandler getPushHandler() {
        return delegate.getPushHandler();
    }

    @Override
    public String getTitle() {
        return delegate.getTitle();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        delegate.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(@NonNull View view) {
        super.onCreate(view);
        // The view inflated by the delegate's onInflateView is handed back to the delegate before
        // its onCreate, so the delegate's view field is set when its own setup runs.
        delegate.view = view;
        delegate.onCreate(view);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        delegate.onCreateOptionsMenu(menu, inflater);
    }

    @NonNull
    @Override
    public AfterSalesInfoEntity onCreateScopeContext() {
        return delegate.onCreateScopeContext();
    }

    @Override
    public void onDestroy() {
        // The delegate tears down while the dispatcher's state is still intact; the same
        // delegate-then-super order is used for onFinalize, onPause and onStop.
        delegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onFinalize() {
        delegate.onFinalize();
        super.onFinalize();
    }

    @Override
    public boolean onHandleBack() {
        return delegate.onHandleBack();
    }

    @NonNull
    @Override
    public View onInflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return delegate.onInflateView(inflater, container);
    }

    @Override
    public void onInitialize() {
        super.onInitialize();
        // Both factory methods must return PageWrapper instances, or this cast throws
        // ClassCastException.
        PageWrapper wrapper = (PageWrapper) delegate;
        wrapper.controller = this.controller;
        wrapper.pageInstrument = this.getInstrument();
        // The delegate gets the same context, instrument and controller as the dispatcher, so its
        // navigation and dialogs act through the dispatcher's page; the controller must be a
        // BaseAudioPlayer for the cast to succeed.
        delegate.attach(getBaseContext(), getInstrument(), (BaseAudioPlayer) this.controller);
        delegate.onInitialize();
    }

    @Override
    public void onPageResult(Bundle result) {
        delegate.onPageResult(result);
    }

    @Override
    public void onPause() {
        delegate.onPause();
        super.onPause();
    }

    @Override
    public void onPermissionGranted() {
        delegate.onPermissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        delegate.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle instanceState) {
        delegate.onRestoreInstanceState(instanceState);
    }

    @Override
    public void onRestoreViewState(@NonNull View view, @NonNull Bundle instanceState) {
        delegate.onRestoreViewState(view, instanceState);
    }

    @Override
    public void onResume() {
        // Super resumes first so the delegate sees the dispatcher already in the resumed state.
        super.onResume();
        delegate.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outstate) {
        delegate.onSaveInstanceState(outstate);
    }

    @Override
    public void onSaveViewState(@NonNull View view, @NonNull Bundle outstate) {
        delegate.onSaveViewState(view, outstate);
    }

    @Override
    public void onStart() {
        super.onStart();
        delegate.onStart();
    }

    @Override
    public void onStop() {
        delegate.onStop();
        super.onStop();
    }

    @Override
    public String overrideTitle() {
        return delegate.overrideTitle();
    }

    @Override
    public void setArgs(Bundle args) {
        // Both pages keep the same Bundle reference, so getArgs on either returns the same object.
        super.setArgs(args);
        delegate.setArgs(args);
    }

    @Override
    public boolean showPermissionExplanation(PermissionRequest explanation) {
        return delegate.showPermissionExplanation(explanation);
    }
}
