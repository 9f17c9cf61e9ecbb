/*
 * Reports a library-internal page to Skeleton as released in one of two cases. In d0, it does so
 * when the controller is being destroyed. In k0, it does so when the last change type passed to d0
 * was an exit.
 */
package com.didi.app.nova.skeleton.internal.page;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.didi.app.nova.skeleton.Skeleton;
import com.didi.app.nova.skeleton.conductor.Controller;
import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler;
import com.didi.app.nova.skeleton.conductor.ControllerChangeType;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class PageController extends Controller {

    // Set when the last change moved this page out
    public boolean mExited;

    public PageController(Bundle args) {
        super(args);
    }

    public abstract PageWrapper getPageWrapper();

    @Override
    public void d0(@NonNull ControllerChangeHandler changeHandler, @NonNull ControllerChangeType changeType) {
        super.d0(changeHandler, changeType);
        // A change type whose isEnter is false sets the flag, and a later enter change clears it
        // again; k0 reads the flag.
        mExited = !changeType.isEnter;
        if (isBeingDestroyed()) {
            Skeleton.onPageReleased(this);
        }
    }

    @Override
    public void k0() {
        super.k0();
        // If d0 has never run, mExited is still false, so k0 releases nothing.
        if (mExited) Skeleton.onPageReleased(this);
    }

}
