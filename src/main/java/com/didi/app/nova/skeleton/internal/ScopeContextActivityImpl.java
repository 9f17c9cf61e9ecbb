/*
 * Adapts a SkeletonActivity to the AfterSalesInfoEntity scope-context contract. The alias comes
 * from the activity and the bundle from its launching intent's extras. The navigator it creates
 * sends page pushes, pop-to-root and dialogs to the activity's instrument, and finishing closes
 * the whole activity.
 */
package com.didi.app.nova.skeleton.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.didi.app.nova.skeleton.AfterSalesInfoEntity;
import com.didi.app.nova.skeleton.SkeletonActivity;
import com.didi.app.nova.skeleton.PageNavigator;
import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.dialog.Dialog;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ScopeContextActivityImpl extends AfterSalesInfoEntity {

    public SkeletonActivity activity;

    public ScopeContextActivityImpl(SkeletonActivity activity) {
        this.activity = activity;
    }

    @Override
    public String alias() {
        return activity.getAlias();
    }

    @Override
    public Bundle getBundle() {
        // Intent.getExtras() returns null when the intent carries no extras, so callers can get a
        // null bundle here.
        return activity.getIntent().getExtras();
    }

    @Override
    public PageNavigator createNavigator() {
        return new PageNavigator() {

            @Override
            public void pushForResult(Page page) {
                // Handled exactly like push; nothing here routes a result back.
                this.push(page);
            }

            @Override
            public void push(Page page) {
                // While the activity has no instrument, the push is silently dropped; popToRoot
                // and showDialog follow the same guard.
                if (activity.getInstrument() != null) {
                    activity.getInstrument().pushPage(page);
                }
            }

            @Override
            public void popToRoot() {
                if (activity.getInstrument() != null) {
                    activity.getInstrument().popToRoot();
                }
            }

            @Override
            public void finish() {
                activity.finish();
            }

            @Override
            public void finish(Bundle bundle) {
                // The bundle is not passed on, so this behaves the same as finish().
                this.finish();
            }

            @Override
            public void showDialog(@NonNull Dialog dialog, @NonNull String tag) {
                if (activity.getInstrument() != null) {
                    dialog.show(activity.getInstrument(), tag);
                }
            }
        };
    }
}
