/*
 * Binds the search field and close button of a SearchTitleComponent from the given source view.
 * Close clicks go through a debouncing listener to the component's onClick. unbind nulls those
 * fields, removes the click listener and may run only once; a second call throws.
 */
package com.garmetro.didi.global.merchant.common.component.search.title;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garmetro.didi.global.merchant.R;

public class SearchTitleComponent_ViewBinding implements Unbinder {
    public SearchTitleComponent target;

    public View closeView;

    @UiThread
    public SearchTitleComponent_ViewBinding(final SearchTitleComponent target, View source) {
        this.target = target;

        View view;
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.merchant_et_search_key, "field 'mEtSearch'", EditText.class);
        // findRequiredView throws if the id is missing, and the description text names the field
        // and method for that error message.
        view = Utils.findRequiredView(source, R.id.merchant_custom_close, "field 'mViewClose' and method 'onClick'");
        target.mViewClose = view;
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchTitleComponent target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mViewClose = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
