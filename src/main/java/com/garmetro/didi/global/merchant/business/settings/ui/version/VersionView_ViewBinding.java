/*
 * Binds VersionView's two view fields from the inflated layout and routes check-button taps to
 * VersionView.onClick. unbind reverses this once; a second call throws, because target is cleared
 * on the first.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.version;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.didi.rfusion.widget.button.RFGhostButton;
import com.garmetro.didi.global.merchant.R;

public class VersionView_ViewBinding implements Unbinder {
    public VersionView target;
    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    public View checkButtonView;

    @UiThread
    public VersionView_ViewBinding(final VersionView target, View source) {
        this.target = target;

        // The required lookups throw when an id is missing or the view has the wrong type, so the
        // layout must contain both views.
        target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.merchant_tv_version, "field 'mTvVersion'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.merchant_btn_check, "field 'mRfgVersionCheck' and method 'onClick'");
        target.mRfgVersionCheck = Utils.castView(view, R.id.merchant_btn_check,
                "field 'mRfgVersionCheck'", RFGhostButton.class);
        checkButtonView = view;
        // DebouncingOnClickListener drops taps that arrive before it re-enables itself, so a quick
        // double tap does not start two version checks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        VersionView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mTvVersion = null;
        target.mRfgVersionCheck = null;

        checkButtonView.setOnClickListener(null);
        checkButtonView = null;
    }
}
