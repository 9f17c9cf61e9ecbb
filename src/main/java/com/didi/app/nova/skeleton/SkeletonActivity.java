package com.didi.app.nova.skeleton;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.didi.app.nova.skeleton.internal.ScopeContextActivityImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity that hosts pages. Subclasses set up their content in one of the creation hooks, which
 * run in order (onCreate2, onActivityCreate, setupPage, setupContentView, onCreateContent), and give
 * their PageInstrument through getPageInstrument; back presses go to the top page first.
 */
public class SkeletonActivity extends AppCompatActivity implements ScopeHost {

    public ScopeContextActivityImpl scopeContext;

    public final List<Component> components = new ArrayList<>();

    public ScopeState state;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate2(savedInstanceState);
        dispatch(ScopeState.CREATED);
    }

    public void onCreate2(@Nullable Bundle savedInstanceState) {
        onActivityCreate(savedInstanceState);
    }

    public void onActivityCreate(@Nullable Bundle savedInstanceState) {
        setupPage(savedInstanceState);
    }

    public void setupPage(@Nullable Bundle savedInstanceState) {
        setupContentView(savedInstanceState);
    }

    public void setupContentView(@Nullable Bundle savedInstanceState) {
        onCreateContent(savedInstanceState);
    }

    public void onCreateContent(@Nullable Bundle savedInstanceState) {
    }

    public String getAlias() {
        return getClass().getName();
    }

    public ScopeContext getScopeContext() {
        if (scopeContext == null) {
            scopeContext = new ScopeContextActivityImpl(this);
            scopeContext.hostActivity = this;
        }
        return scopeContext;
    }

    @Nullable
    public PageInstrument getPageInstrument() {
        return null;
    }

    @Nullable
    public PageInstrument getInstrument() {
        return getPageInstrument();
    }

    @Override
    public void onBackPressed() {
        PageInstrument instrument = getInstrument();
        if (instrument != null && instrument.handleBack()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * A result of an activity that a page started (pages start them through this activity) goes to
     * the top page, which asked for it.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        PageInstrument instrument = getInstrument();
        Page top = instrument != null ? instrument.getTopPage() : null;
        if (top != null) {
            top.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        dispatch(ScopeState.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        dispatch(ScopeState.RESUMED);
    }

    @Override
    protected void onPause() {
        super.onPause();
        dispatch(ScopeState.PAUSED);
    }

    @Override
    protected void onStop() {
        super.onStop();
        dispatch(ScopeState.STOPPED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dispatch(ScopeState.DESTROYED);
    }

    /**
     * A component added to the activity follows the activity's lifecycle from its current state on.
     */
    public boolean addComponent(@NonNull Component component) {
        if (components.contains(component)) {
            return false;
        }
        components.add(component);
        component.attachScope(getScopeContext());
        if (state != null && state != ScopeState.DESTROYED) {
            component.onCreate();
        }
        if (state == ScopeState.STARTED || state == ScopeState.RESUMED || state == ScopeState.PAUSED) {
            component.onStart();
        }
        if (state == ScopeState.RESUMED) {
            component.onResume();
        }
        return true;
    }

    public void dispatch(ScopeState state) {
        this.state = state;
        ((ScopeContextActivityImpl) getScopeContext()).dispatch(state, this);
        for (Component component : new ArrayList<>(components)) {
            if (state == ScopeState.CREATED) {
                component.onCreate();
            } else if (state == ScopeState.STARTED) {
                component.onStart();
            } else if (state == ScopeState.RESUMED) {
                component.onResume();
            } else if (state == ScopeState.PAUSED) {
                component.onPause();
            } else if (state == ScopeState.STOPPED) {
                component.onStop();
            } else if (state == ScopeState.DESTROYED) {
                component.onDestroy();
                component.detachScope();
            }
        }
    }
}
