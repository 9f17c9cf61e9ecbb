/*
 * Scope context backed by a BaseAudioPlayer, to which alias, arguments and every navigator call
 * are forwarded unchanged. The navigator mirrors the activity-backed one but passes pushForResult
 * and finish(bundle) through as they are.
 */
package com.didi.app.nova.skeleton.internal;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.RestrictTo;

import com.didi.app.nova.skeleton.AfterSalesInfoEntity;
import com.didi.app.nova.skeleton.BaseAudioPlayer;
import com.didi.app.nova.skeleton.PageNavigator;
import com.didi.app.nova.skeleton.Page;
import com.didi.app.nova.skeleton.dialog.Dialog;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class ScopeContextPageImpl extends AfterSalesInfoEntity {

    public BaseAudioPlayer page;

    public ScopeContextPageImpl(@NonNull BaseAudioPlayer page) {
        this.page = page;
    }

    @NonNull
    @Override
    public String alias() {
        // Appending this context's own toString() ties the alias to this context instance rather
        // than only to the page's alias, e.g. the page alias followed by "@" and the context's
        // string form.
        return page.alias() + "@" + this;
    }

    @Override
    public Bundle getBundle() {
        return page.getArgs();
    }

    @Override
    public PageNavigator createNavigator() {
        return new PageNavigator() {

            @Override
            public void pushForResult(Page page) {
                // The outer-class qualifier is needed because the parameter named page shadows the
                // field.
                ScopeContextPageImpl.this.page.pushForResult(page);
            }

            @Override
            public void push(Page page) {
                ScopeContextPageImpl.this.page.push(page);
            }

            @Override
            public void popToRoot() {
                ScopeContextPageImpl.this.page.popToRoot();
            }

            @Override
            public void finish() {
                ScopeContextPageImpl.this.page.finish();
            }

            @Override
            public void finish(Bundle bundle) {
                ScopeContextPageImpl.this.page.finish(bundle);
            }

            @Override
            public void showDialog(@NonNull Dialog dialog, @NonNull String tag) {
                // The instrument is handed to the dialog without a null check, unlike the
                // activity-backed navigator, so it must exist before showDialog is called.
                dialog.show(ScopeContextPageImpl.this.page.getInstrument(), tag);
            }
        };
    }
}
