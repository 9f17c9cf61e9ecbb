package com.didi.app.nova.skeleton;

import android.view.View;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.internal.page.PageWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen shown on a PageInstrument. Its components follow its lifecycle.
 */
public abstract class Page extends PageWrapper {

    public final List<Component> components = new ArrayList<>();

    /** Set once onCreate has created the components added so far; a page's onCreate may add more after that. */
    private boolean componentsCreated;

    public boolean addComponent(@NonNull Component component) {
        if (components.contains(component)) {
            return false;
        }
        components.add(component);
        component.attachScope(getScopeContext());
        if (componentsAlive()) {
            component.onCreate();
        }
        if (componentsStarted()) {
            component.onStart();
        }
        if (state == ScopeState.RESUMED) {
            component.onResume();
        }
        return true;
    }

    public boolean removeComponent(@NonNull Component component) {
        if (!components.remove(component)) {
            return false;
        }
        if (state == ScopeState.RESUMED) {
            component.onPause();
        }
        if (componentsStarted()) {
            component.onStop();
        }
        if (componentsAlive()) {
            component.onDestroy();
        }
        component.detachScope();
        return true;
    }

    /** True while the components have had onCreate and not yet onDestroy. */
    private boolean componentsAlive() {
        return (state != null || componentsCreated) && state != ScopeState.DESTROYED;
    }

    /** True while the components have had onStart and not yet onStop. */
    private boolean componentsStarted() {
        return state == ScopeState.STARTED || state == ScopeState.RESUMED || state == ScopeState.PAUSED;
    }

    public List<Component> getComponents() {
        return components;
    }

    public void addLifecycleCallback(IScopeLifecycle callback) {
        getScopeContext().addObserver(callback);
    }

    public void removeLifecycleCallback(IScopeLifecycle callback) {
        getScopeContext().removeObserver(callback);
    }

    /**
     * Adds the page's components. Runs with the page's view when the page is created, before its
     * components are created.
     */
    public void setupComponents(View view) {
    }

    @Override
    public void onCreate(@NonNull View view) {
        super.onCreate(view);
        setupComponents(view);
        for (Component component : new ArrayList<>(components)) {
            component.onCreate();
        }
        componentsCreated = true;
    }

    @Override
    public void onStart() {
        super.onStart();
        for (Component component : new ArrayList<>(components)) {
            component.onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        for (Component component : new ArrayList<>(components)) {
            component.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        for (Component component : new ArrayList<>(components)) {
            component.onPause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        for (Component component : new ArrayList<>(components)) {
            component.onStop();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        for (Component component : new ArrayList<>(components)) {
            component.onDestroy();
            component.detachScope();
        }
        components.clear();
        componentsCreated = false;
    }

    @Override
    public boolean onHandleBack() {
        for (Component component : new ArrayList<>(components)) {
            if (component.onHandleBack()) {
                return true;
            }
        }
        return super.onHandleBack();
    }
}
