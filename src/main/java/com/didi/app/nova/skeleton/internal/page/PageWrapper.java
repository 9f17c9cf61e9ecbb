package com.didi.app.nova.skeleton.internal.page;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.app.nova.skeleton.AfterSalesInfoEntity;
import com.didi.app.nova.skeleton.BaseAudioPlayer;
import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.PageInstrument;
import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.ScopeHost;
import com.didi.app.nova.skeleton.ScopeState;
import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler;
import com.didi.app.nova.skeleton.internal.ScopeContextPageImpl;
import com.didi.app.nova.skeleton.title.TitleBarDelegate;
import com.didi.app.nova.skeleton.tools.ScopeTask;
import com.didichuxing.sofa.permission.PermissionRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The state every page carries: its arguments, the controller that shows it on an instrument, its
 * scope context and its lifecycle state. The page is a Context over the activity it is shown in.
 */
public abstract class PageWrapper extends ContextWrapper implements ScopeHost {

    public BaseAudioPlayer controller;

    public PageInstrument pageInstrument;

    public Bundle args = new Bundle();

    public View view;

    private AfterSalesInfoEntity scopeContext;

    public ScopeState state;

    public boolean initialized;

    /**
     * The page that pushed this one for a result, and the result this one finished with.
     */
    public PageWrapper resultTarget;

    public Bundle result;

    public final Map<String, PageInstrument> childInstruments = new HashMap<>();

    public PageWrapper() {
        super(null);
    }

    public void attach(Context context, PageInstrument instrument, BaseAudioPlayer controller) {
        if (getBaseContext() == null && context != null) {
            attachBaseContext(context);
        }
        this.pageInstrument = instrument;
        this.controller = controller;
    }

    @NonNull
    public Bundle getArgs() {
        if (args == null) {
            args = new Bundle();
        }
        return args;
    }

    public void setArgs(Bundle args) {
        // args set again (a floating's proxy) join those the page has
        if (this.args == null || this.args.isEmpty() || args == null) {
            this.args = args;
        } else if (args != this.args) {
            this.args.putAll(args);
        }
    }

    public String alias() {
        return getClass().getName();
    }

    public PageInstrument getInstrument() {
        return pageInstrument;
    }

    /**
     * An instrument of pages of its own inside a container of this page, kept under the tag.
     */
    @Nullable
    public PageInstrument getInstrument(@NonNull ViewGroup container, @NonNull String tag, boolean create) {
        PageInstrument instrument = childInstruments.get(tag);
        if (instrument == null && create && getActivity() != null) {
            instrument = new SubPageInstrument(getActivity(), container);
            childInstruments.put(tag, instrument);
        }
        return instrument;
    }

    @Nullable
    public Activity getActivity() {
        if (controller != null && controller.getActivity() != null) {
            return controller.getActivity();
        }
        Context context = getBaseContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public ScopeContext getScopeContext() {
        if (scopeContext == null) {
            scopeContext = onCreateScopeContext();
            scopeContext.host = this;
        }
        return scopeContext;
    }

    @NonNull
    public AfterSalesInfoEntity onCreateScopeContext() {
        return new ScopeContextPageImpl(controller);
    }

    public View getView() {
        return view;
    }

    public <T extends View> T findViewById(int id) {
        return view == null ? null : view.findViewById(id);
    }

    public boolean isActive() {
        return state == ScopeState.RESUMED;
    }

    public boolean isDestroyed() {
        return state == ScopeState.DESTROYED;
    }

    /**
     * Keeps the tool until this page's scope is destroyed, then cancels it.
     */
    public void attachTool(ScopeTask tool) {
        getScopeContext().getLifecycle().dispatch(tool);
    }

    public ControllerChangeHandler getPushHandler() {
        return null;
    }

    public ControllerChangeHandler getPopHandler() {
        return null;
    }

    public String getTitle() {
        String title = overrideTitle();
        return title != null ? title : "";
    }

    public String overrideTitle() {
        return null;
    }

    /**
     * The title bar the page shows; null for a page without one.
     */
    public TitleBarDelegate getTitleBarView() {
        return null;
    }

    public void push(Page page) {
        controller.push(page);
    }

    public void pushForResult(Page page) {
        controller.pushForResult(page);
    }

    public void popToRoot() {
        controller.popToRoot();
    }

    public void finish() {
        controller.finish();
    }

    public void finish(Bundle result) {
        controller.finish(result);
    }

    public void onInitialize() {
    }

    @NonNull
    public abstract View onInflateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);

    public void onCreate(@NonNull View view) {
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

    public void onFinalize() {
    }

    public boolean onHandleBack() {
        return false;
    }

    public void onPageResult(Bundle result) {
    }

    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    }

    /**
     * Starts the activity from the hosting activity; a page without one starts nothing.
     */
    public void startActivityForResult(Intent intent, int requestCode) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    public void onPermissionGranted() {
    }

    /**
     * Whether the page shows its own explanation before the permissions are asked for.
     */
    public boolean showPermissionExplanation(PermissionRequest request) {
        return false;
    }

    public void onSaveInstanceState(@NonNull Bundle outState) {
    }

    public void onRestoreInstanceState(@NonNull Bundle instanceState) {
    }

    public void onSaveViewState(@NonNull View view, @NonNull Bundle outState) {
    }

    public void onRestoreViewState(@NonNull View view, @NonNull Bundle instanceState) {
    }

    /**
     * Makes the view, initializing the page the first time.
     */
    public final View performCreateView(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        if (!initialized) {
            initialized = true;
            onInitialize();
        }
        view = onInflateView(inflater, container);
        onCreate(view);
        moveTo(ScopeState.CREATED);
        return view;
    }

    public final void performStart() {
        if (state == ScopeState.CREATED || state == ScopeState.STOPPED) {
            onStart();
            moveTo(ScopeState.STARTED);
        }
    }

    public final void performResume() {
        if (state == ScopeState.STARTED || state == ScopeState.PAUSED) {
            onResume();
            moveTo(ScopeState.RESUMED);
        }
    }

    public final void performPause() {
        if (state == ScopeState.RESUMED) {
            onPause();
            moveTo(ScopeState.PAUSED);
        }
    }

    public final void performStop() {
        performPause();
        if (state == ScopeState.STARTED || state == ScopeState.PAUSED) {
            onStop();
            moveTo(ScopeState.STOPPED);
        }
    }

    public final void performDestroyView() {
        performStop();
        if (state != null && state != ScopeState.DESTROYED) {
            onDestroy();
            moveTo(ScopeState.DESTROYED);
        }
        view = null;
    }

    public final void performFinalize() {
        if (initialized) {
            initialized = false;
            onFinalize();
        }
    }

    public void moveTo(ScopeState newState) {
        state = newState;
        ((AfterSalesInfoEntity) getScopeContext()).dispatch(newState, this);
        if (pageInstrument instanceof InternalPageInstrument) {
            ((InternalPageInstrument) pageInstrument).dispatchPageState(newState, this);
        }
    }
}
