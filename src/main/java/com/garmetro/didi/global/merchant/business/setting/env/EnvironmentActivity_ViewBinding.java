/*
 * ButterKnife Unbinder for EnvironmentActivity. The constructor finds each view in source by id,
 * assigns it to the matching activity field, and gives six clickable views a
 * DebouncingOnClickListener that forwards to target.onClick. It keeps those six views so that
 * unbind can detach their listeners. unbind clears the activity's view fields and the listeners
 * and may run only once. The one-argument constructor uses the window's decor view as the search
 * root.
 */
package com.garmetro.didi.global.merchant.business.setting.env;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.didi.rfusion.widget.button.RFMainButton;
import com.didi.rfusion.widget.rswitch.RFSwitch;
import com.garmetro.didi.global.merchant.R;

public class EnvironmentActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and a null value marks the bindings as already cleared.
     */
    public EnvironmentActivity target;

    /**
     * These six views are kept only so that unbind can remove their click listeners.
     */
    public View lanviDexView;
    public View submitView;
    public View shareView;
    public View actView;
    public View crashView;
    public View hotPatchView;

    @UiThread
    public EnvironmentActivity_ViewBinding(EnvironmentActivity target) {
        // The decor view is the root of the whole window, so every id in the content layout can be
        // found from it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EnvironmentActivity_ViewBinding(final EnvironmentActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails with an exception if the id is missing or has the wrong
        // type, and the quoted text names the field in that error.
        target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.merchant_tv_info, "field 'mTvInfo'", TextView.class);
        target.mRbDev = Utils.findRequiredViewAsType(source, R.id.merchant_rb_dev, "field 'mRbDev'", RadioButton.class);
        target.mRbQa = Utils.findRequiredViewAsType(source, R.id.merchant_rb_qa, "field 'mRbQa'", RadioButton.class);
        target.mRbPre = Utils.findRequiredViewAsType(source, R.id.merchant_rb_pre, "field 'mRbPre'", RadioButton.class);
        target.mRbOnline = Utils.findRequiredViewAsType(source, R.id.merchant_rb_online, "field 'mRbOnline'", RadioButton.class);
        target.mRgEnv = Utils.findRequiredViewAsType(source, R.id.merchant_rg_env, "field 'mRgEnv'", RadioGroup.class);
        target.mRgPassport = Utils.findRequiredViewAsType(source, R.id.merchant_rg_passport, "field 'mRgPassport'", RadioGroup.class);
        target.mRbPpDebug = Utils.findRequiredViewAsType(source, R.id.merchant_rb_pp_debug, "field 'mRbPpDebug'", RadioButton.class);
        target.mRbPpOnline = Utils.findRequiredViewAsType(source, R.id.merchant_rb_pp_online, "field 'mRbPpOnline'", RadioButton.class);
        target.mEtApi = Utils.findRequiredViewAsType(source, R.id.merchant_et_api, "field 'mEtApi'", EditText.class);
        target.mEtH5Host = Utils.findRequiredViewAsType(source, R.id.merchant_et_h5_host, "field 'mEtH5Host'", EditText.class);
        target.mEtMessageHost = Utils.findRequiredViewAsType(source, R.id.merchant_et_message_host, "field 'mEtMessageHost'", EditText.class);
        target.mEtPushIp = Utils.findRequiredViewAsType(source, R.id.merchant_et_push_ip, "field 'mEtPushIp'", EditText.class);
        target.mEtPushPort = Utils.findRequiredViewAsType(source, R.id.merchant_et_push_port, "field 'mEtPushPort'", EditText.class);
        target.mEtHelperHost = Utils.findRequiredViewAsType(source, R.id.merchant_et_helper, "field 'mEtHelperHost'", EditText.class);
        target.mEtPreloadHost = Utils.findRequiredViewAsType(source, R.id.merchant_et_preload, "field 'mEtPreloadHost'", EditText.class);
        target.mEtDidiFoodManagerUrl = Utils.findRequiredViewAsType(source, R.id.merchant_et_didi_food_manager_url, "field 'mEtDidiFoodManagerUrl'", EditText.class);
        // This id is both a field and a click target, so it is found once, cast separately, and
        // described by both roles.
        view = Utils.findRequiredView(source, R.id.merchant_rfmb_offline_pkg, "field 'mRfmbLanviDex' and method 'onClick'");
        target.mRfmbLanviDex = Utils.castView(view, R.id.merchant_rfmb_offline_pkg, "field 'mRfmbLanviDex'", RFMainButton.class);
        lanviDexView = view;
        // ButterKnife's debouncing listener ignores clicks that follow another click in quick
        // succession, which keeps a double tap from running onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mAudioSwitch = Utils.findRequiredViewAsType(source, R.id.merchant_switch_audio, "field 'mAudioSwitch'", RFSwitch.class);
        target.mRequestTagSwitch = Utils.findRequiredViewAsType(source, R.id.merchant_switch_request_tag, "field 'mRequestTagSwitch'", RFSwitch.class);
        target.mRfmbMerchantOnboardSetting = Utils.findRequiredViewAsType(source, R.id.merchant_rfmb_merchant_onboard_setting, "field 'mRfmbMerchantOnboardSetting'", RFMainButton.class);
        // This id has no field. It is looked up only to attach the click handler.
        view = Utils.findRequiredView(source, R.id.merchant_btn_submit, "method 'onClick'");
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_btn_share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_btn_act, "method 'onClick'");
        actView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_btn_crash, "method 'onClick'");
        crashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.merchant_btn_hot_patch, "method 'onClick'");
        hotPatchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy keeps the target usable for the clearing below after the field is set to
        // null. A second call throws.
        EnvironmentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases the activity's references to the views.
        target.mTvInfo = null;
        target.mRbDev = null;
        target.mRbQa = null;
        target.mRbPre = null;
        target.mRbOnline = null;
        target.mRgEnv = null;
        target.mRgPassport = null;
        target.mRbPpDebug = null;
        target.mRbPpOnline = null;
        target.mEtApi = null;
        target.mEtH5Host = null;
        target.mEtMessageHost = null;
        target.mEtPushIp = null;
        target.mEtPushPort = null;
        target.mEtHelperHost = null;
        target.mEtPreloadHost = null;
        target.mEtDidiFoodManagerUrl = null;
        target.mRfmbLanviDex = null;
        target.mAudioSwitch = null;
        target.mRequestTagSwitch = null;
        target.mRfmbMerchantOnboardSetting = null;

        // The listeners capture target, so detaching them stops the views from holding on to the
        // activity.
        lanviDexView.setOnClickListener(null);
        lanviDexView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        actView.setOnClickListener(null);
        actView = null;
        crashView.setOnClickListener(null);
        crashView = null;
        hotPatchView.setOnClickListener(null);
        hotPatchView = null;
    }
}
