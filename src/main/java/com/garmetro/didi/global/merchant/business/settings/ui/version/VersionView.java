/*
 * Shows the version text and a check-update button. Button taps go to the presenter, which toggles
 * the button's loading state through this view. Clicks on the version text pass through
 * DebugEventThrottle and then open DebugPage.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.version;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.rfusion.widget.button.RFGhostButton;
import com.jakewharton.rxbinding2.view.RxView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.debug.ui.home.DebugPage;
import com.garmetro.didi.global.merchant.common.sunmi.TMSHelper;

import debug.DebugEventThrottle;

import io.reactivex.disposables.CompositeDisposable;

public class VersionView extends VersionContract.View {
    @BindView(R.id.merchant_tv_version)
    TextView mTvVersion;
    @BindView(R.id.merchant_btn_check)
    RFGhostButton mRfgVersionCheck;
    /**
     * Holds the version-text click subscription. It is disposed in onDestroy, so the subscription
     * ends with the page.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    @Override
    public View inflateLayout(@NonNull LayoutInflater layoutInflater,
                              @NonNull ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.merchant_layout_setting_about_version,
                viewGroup, false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        disposables.add(DebugEventThrottle.throttleDebugEvents(RxView.clicks(mTvVersion))
                .subscribe(v -> openDebugPage(v)));
        // The check button is hidden when TMSHelper.INSTANCE.isSunMi() is true, so no version
        // check can start from this page there.
        mRfgVersionCheck.setVisibility(TMSHelper.INSTANCE.isSunMi() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void showVersion(String version) {
        mTvVersion.setText(version);
    }

    @Override
    public void showLoading() {
        mRfgVersionCheck.setLoading(true);
    }

    @Override
    public void hideLoading() {
        mRfgVersionCheck.setLoading(false);
    }

    @OnClick(R.id.merchant_btn_check)
    public void onClick(View view) {
        // The binding attaches this handler only to merchant_btn_check, so the id check always
        // passes for calls coming from it.
        if (view.getId() == R.id.merchant_btn_check) {
            // Version checking
            getPresenter().checkVersion();
        }
    }

    /**
     * The argument from the click stream is ignored; a new DebugPage is pushed onto the scope's
     * navigator.
     */
    public final void openDebugPage(Object o) throws Exception {
        getScopeContext().getNavigator().push(new DebugPage());
    }
}
