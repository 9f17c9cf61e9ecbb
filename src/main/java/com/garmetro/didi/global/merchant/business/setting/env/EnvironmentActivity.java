/*
 * A debug settings screen for choosing one of four named environments ("dev", "qa", "pre",
 * "online"), editing its hosts and flags, and saving it through EnvironmentRepo. onCreate loads
 * the current environment and three flags into fields, fills a summary text and the radio labels,
 * then calls refreshForm to copy the fields into the inputs before attaching listeners. The radio
 * and switch listeners update only the in-memory fields, and onEnvChanged swaps in another
 * environment object and refreshes the form. The submit button runs saveEnvironment, which copies
 * the inputs back, checks four hosts against an http(s) pattern and saves only if all pass. The
 * other buttons open share popups, a crash drill, an offline-package debug screen and a debug
 * panel.
 */
package com.garmetro.didi.global.merchant.business.setting.env;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.didi.global.merchant.foundation.ability.env.Environment;
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.ability.share.MerchantShare;
import com.didi.global.merchant.foundation.ability.share.ShareModel;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.utility.utils.IntentUtils;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.didi.rfusion.widget.button.RFMainButton;
import com.didi.rfusion.widget.rswitch.RFSwitch;
import com.didi.soda.crash.drill.DrillActivity;
import com.didichuxing.pkg.download.OfflinePkgMgr;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.onboard.MerchantOnBoardEnvSettingActivity;

import java.util.regex.Pattern;

import app.popup3.ActionPopupCreator;
import rui.widget.popup.PopupView;

public class EnvironmentActivity extends FragmentActivity {
    @BindView(R.id.merchant_tv_info)
    TextView mTvInfo;

    @BindView(R.id.merchant_rb_dev)
    RadioButton mRbDev;
    @BindView(R.id.merchant_rb_qa)
    RadioButton mRbQa;
    @BindView(R.id.merchant_rb_pre)
    RadioButton mRbPre;
    @BindView(R.id.merchant_rb_online)
    RadioButton mRbOnline;
    @BindView(R.id.merchant_rg_env)
    RadioGroup mRgEnv;
    @BindView(R.id.merchant_rg_passport)
    RadioGroup mRgPassport;

    @BindView(R.id.merchant_rb_pp_debug)
    RadioButton mRbPpDebug;
    @BindView(R.id.merchant_rb_pp_online)
    RadioButton mRbPpOnline;

    @BindView(R.id.merchant_et_api)
    EditText mEtApi;
    @BindView(R.id.merchant_et_h5_host)
    EditText mEtH5Host;
    @BindView(R.id.merchant_et_message_host)
    EditText mEtMessageHost;
    @BindView(R.id.merchant_et_push_ip)
    EditText mEtPushIp;
    @BindView(R.id.merchant_et_push_port)
    EditText mEtPushPort;
    @BindView(R.id.merchant_et_helper)
    EditText mEtHelperHost;
    @BindView(R.id.merchant_et_preload)
    EditText mEtPreloadHost;
    @BindView(R.id.merchant_et_didi_food_manager_url)
    EditText mEtDidiFoodManagerUrl;

    @BindView(R.id.merchant_rfmb_offline_pkg)
    RFMainButton mRfmbLanviDex;
    @BindView(R.id.merchant_switch_audio)
    RFSwitch mAudioSwitch;
    @BindView(R.id.merchant_switch_request_tag)
    RFSwitch mRequestTagSwitch;
    @BindView(R.id.merchant_rfmb_merchant_onboard_setting)
    RFMainButton mRfmbMerchantOnboardSetting;

    /**
     * Working copy that the form edits. onEnvChanged replaces it with the repo's object for the
     * chosen type, so unsaved text for the previous environment is dropped from the form.
     */
    public Environment environment;
    /**
     * Working flags, first read from the repo getters in onCreate. onEnvChanged overwrites them
     * from the chosen environment, and saveEnvironment writes them into it.
     */
    public boolean passportDebug;
    public boolean audioEnabled;
    public boolean requestTagEnabled;

    /**
     * Fetched once, when the activity is constructed, and used for every load and save.
     */
    public final EnvironmentRepo environmentRepo = RepoFactory.getRepo(EnvironmentRepo.class);

    private void openOnboardSetting(View v) {
        startActivity(new Intent(this, MerchantOnBoardEnvSettingActivity.class));
    }

    /**
     * The Object-to-Object shape lets this method be passed as a callback to
     * ChannelSwitch.selectByChannel99 in onCreate. The argument is ignored and null is returned.
     */
    private Object showOnboardSettingButton(Object o) {
        mRfmbMerchantOnboardSetting.setVisibility(View.VISIBLE);
        mRfmbMerchantOnboardSetting.setOnClickListener(this::openOnboardSetting);
        return null;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required when context is not an Activity, for example the
     * application context.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EnvironmentActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Copies the fields into the widgets. After onCreate attaches the listeners, each setChecked
     * here also fires onPassportChanged or a switch listener, which writes back the value just
     * set. Environment.type has no input and cannot be edited.
     */
    private void refreshForm() {
        if (passportDebug) {
            mRbPpDebug.setChecked(true);
        } else {
            mRbPpOnline.setChecked(true);
        }

        mAudioSwitch.setChecked(audioEnabled);
        mRequestTagSwitch.setChecked(requestTagEnabled);
        mEtApi.setText(environment.apiHost);
        mEtH5Host.setText(environment.h5Host);
        mEtMessageHost.setText(environment.pushUrl);
        mEtPushIp.setText(environment.liveConnectionIp);
        mEtPushPort.setText(environment.liveConnectionPort);
        mEtHelperHost.setText(environment.helpHost);
        mEtPreloadHost.setText(environment.webPreloadHost);
        mEtDidiFoodManagerUrl.setText(environment.managerUrl);
    }

    /**
     * Only updates the field. The value reaches the repo when saveEnvironment succeeds.
     */
    public final void onAudioSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        audioEnabled = isChecked;
    }

    public final void onRequestTagSwitchChanged(CompoundButton buttonView, boolean isChecked) {
        requestTagEnabled = isChecked;
    }

    /**
     * Counterpart of showOnboardSettingButton: the other callback given to ChannelSwitch in
     * onCreate.
     */
    public final Object hideOnboardSettingButton(Object o) {
        mRfmbMerchantOnboardSetting.setVisibility(View.GONE);
        return null;
    }

    /**
     * Each share action uses ShareModel.createTestModel(), so no user content is shared.
     */
    public final void shareBySystem(View v) {
        MerchantShare.systemShare(this, ShareModel.createTestModel());
    }

    public final void shareToAll(View v) {
        MerchantShare.shareAll(this, ShareModel.createTestModel(), null);
    }

    /**
     * Restricts the share to the three platform keys listed.
     */
    public final void shareToWhatsappMessengerFacebook(View v) {
        MerchantShare.shareToPlatforms(
                this,
                ShareModel.createTestModel(),
                null,
                "WHATSAPP",
                "MESSENGER",
                "FACEBOOK");
    }

    /**
     * Shows the three share actions, with no cancel item, inside an AlertDialog. Each item calls
     * the matching share method with the view passed in by the popup.
     */
    public final void showShareDialog() {
        PopupView popupView = new PopupView(this);
        ActionPopupCreator popupModel = new ActionPopupCreator();
        popupModel.showCancel = false;
        popupModel.addItem("Share System", this::shareBySystem);
        popupModel.addItem("Share All", this::shareToAll);
        popupModel.addItem("Share W M F", this::shareToWhatsappMessengerFacebook);
        popupView.bindPopup(popupModel);

        new AlertDialog.Builder(this).setView(popupView).create().show();
    }

    /**
     * Copies every input, trimmed, into environment before validating. If a check fails, the
     * in-memory object already holds the new text but nothing is saved.
     */
    public final void saveEnvironment() {
        environment.apiHost = mEtApi.getText().toString().trim();
        environment.h5Host = mEtH5Host.getText().toString().trim();
        environment.pushUrl = mEtMessageHost.getText().toString().trim();
        environment.liveConnectionIp = mEtPushIp.getText().toString().trim();
        environment.liveConnectionPort = mEtPushPort.getText().toString().trim();

        // The flags come from the working fields, not from the widgets.
        environment.isPassportDebug = passportDebug;
        environment.isAudioEnable = audioEnabled;
        environment.isRequestTagEnabled = requestTagEnabled;

        environment.helpHost = mEtHelperHost.getText().toString().trim();
        environment.webPreloadHost = mEtPreloadHost.getText().toString().trim();
        environment.managerUrl = mEtDidiFoodManagerUrl.getText().toString().trim();

        // Hosts must be http(s) URLs
        Pattern httpPattern = Pattern.compile("((?:https?:\\/\\/)[-a-zA-Z0-9:@;?&=\\/%\\+\\.\\*!'\\(\\),\\$_\\{\\}\\^~\\[\\]`#|]+)");
        if (!httpPattern.matcher(environment.apiHost).matches()) {
            ToastHelper.show(this, "apiHost 格式错误，请重新输入");
            return;
        }

        if (!httpPattern.matcher(environment.h5Host).matches()) {
            ToastHelper.show(this, "h5Host 格式错误，请重新输入");
            return;
        }

        if (!httpPattern.matcher(environment.pushUrl).matches()) {
            ToastHelper.show(this, "msgHost 格式错误，请重新输入");
            return;
        }

        if (!httpPattern.matcher(environment.webPreloadHost).matches()) {
            ToastHelper.show(this, "preloadHost 格式错误，请重新输入");
            return;
        }

        // Reached only when all four hosts pass.
        environmentRepo.saveEnvironment(environment);
    }

    /**
     * One handler serves six ids. merchant_rfmb_offline_pkg is also bound to the mRfmbLanviDex
     * field.
     */
    @OnClick({
            R.id.merchant_btn_submit,
            R.id.merchant_rfmb_offline_pkg,
            R.id.merchant_btn_share,
            R.id.merchant_btn_act,
            R.id.merchant_btn_crash,
            R.id.merchant_btn_hot_patch,
    })
    public void onClick(View v) {
        // An id outside the six does nothing.
        int id = v.getId();
        if (id == R.id.merchant_btn_submit) {
            saveEnvironment();
        } else if (id == R.id.merchant_btn_share) {
            showShareDialog();
        } else if (id == R.id.merchant_btn_act) {
            AppUtils.startAllActivities(this);
        } else if (id == R.id.merchant_btn_crash) {
            DrillActivity.Companion.launch(this);
        } else if (id == R.id.merchant_rfmb_offline_pkg) {
            OfflinePkgMgr.Companion.getInstance().debug(this);
        } else if (id == R.id.merchant_btn_hot_patch) {
            IntentUtils.openDebugPanel(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.merchant_activity_environment);
        // Must come after setContentView so the views exist. Every later line uses the bound
        // fields.
        ButterKnife.bind(this);

        environment = environmentRepo.getCurrentEnvironment();
        passportDebug = environmentRepo.isPassportDebug();
        audioEnabled = environmentRepo.isAudioEnabled();
        requestTagEnabled = environmentRepo.isRequestTagEnabled();

        // The apiHost of each named environment, used only for the radio labels.
        String devInfo = environmentRepo.getEnvironment("dev").apiHost;
        String qaInfo = environmentRepo.getEnvironment("qa").apiHost;
        String preInfo = environmentRepo.getEnvironment("pre").apiHost;
        String onlineInfo = environmentRepo.getEnvironment("online").apiHost;

        // Built once from the environment loaded at creation and never refreshed afterwards.
        // isPassportDebug here is read from the environment object, while the audio and
        // request-tag values come from the repo getters.
        mTvInfo.setText(String.format(
                "当前环境信息： %1$s \n" +
                        "ApiHost: %2$s \n" +
                        "H5Host: %3$s \n" +
                        "MessageHost: %4$s \n" +
                        "PushHost: %5$s, PushPost: %6$s \n" +
                        "IsPassportDebug: %7$s \n" +
                        "客服 Host: %8$s \n" +
                        "Preload Host: %9$s \n" +
                        "isAudioEnable: %10$s \n" +
                        "管理端链接: %11$s \n" +
                        "isRequestTagEnabled: %12$s",
                environment.type,
                environment.apiHost,
                environment.h5Host,
                environment.pushUrl,
                environment.liveConnectionIp, environment.liveConnectionPort,
                environment.isPassportDebug,
                environment.helpHost, environment.webPreloadHost,
                audioEnabled,
                environment.managerUrl,
                requestTagEnabled
        ));


        // Checked before the listener is attached at the end of onCreate, so onEnvChanged does not
        // run and the loaded environment is kept. An unrecognised type leaves no radio checked.
        switch (environmentRepo.getCurrentEnvType()) {
            case "dev":
                mRbDev.setChecked(true);
                break;
            case "qa":
                mRbQa.setChecked(true);
                break;
            case "pre":
                mRbPre.setChecked(true);
                break;
            case "online":
                mRbOnline.setChecked(true);
                break;
            default:
                break;
        }

        mRbDev.setText(String.format("设置 Dev 环境： %1$s", devInfo));
        mRbQa.setText(String.format("设置 Qa 环境： %1$s", qaInfo));
        mRbPre.setText(String.format("设置 Pre 环境： %1$s", preInfo));
        mRbOnline.setText(String.format("设置 Online 环境： %1$s", onlineInfo));

        // Runs before the listeners are attached, so the initial setChecked calls trigger no
        // callbacks.
        refreshForm();

        mRgEnv.setOnCheckedChangeListener(this::onEnvChanged);
        mRgPassport.setOnCheckedChangeListener(this::onPassportChanged);
        mAudioSwitch.setOnCheckedChangeListener(this::onAudioSwitchChanged);
        mRequestTagSwitch.setOnCheckedChangeListener(this::onRequestTagSwitchChanged);
        // Passes showOnboardSettingButton and hideOnboardSettingButton, with null as the first
        // argument, and lets ChannelSwitch choose between them.
        ChannelSwitch.selectByChannel99(null,
                this::showOnboardSettingButton,
                this::hideOnboardSettingButton
        );
    }

    /**
     * Any id other than dev, qa or pre falls through to "online". That includes -1, which a
     * RadioGroup reports when its check is cleared.
     */
    public final void onEnvChanged(RadioGroup group, int checkedId) {
        if (checkedId == mRbDev.getId()) {
            environment = environmentRepo.getEnvironment("dev");
        } else if (checkedId == mRbQa.getId()) {
            environment = environmentRepo.getEnvironment("qa");
        } else if (checkedId == mRbPre.getId()) {
            environment = environmentRepo.getEnvironment("pre");
        } else {
            environment = environmentRepo.getEnvironment("online");
        }

        // The flags follow the newly chosen environment, discarding any earlier changes made with
        // the toggles.
        passportDebug = environment.isPassportDebug;
        audioEnabled = environment.isAudioEnable;
        requestTagEnabled = environment.isRequestTagEnabled;

        mEtApi.setText(environment.apiHost);
        refreshForm();
    }

    /**
     * Any id other than mRbPpDebug, including -1, means false.
     */
    public final void onPassportChanged(RadioGroup group, int checkedId) {
        if (checkedId == mRbPpDebug.getId()) {
            passportDebug = true;
        } else {
            passportDebug = false;
        }
    }

}
