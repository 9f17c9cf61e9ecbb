/*
 * Drives the settings home screen: it fills in each row's status text when the presenter calls the
 * show methods, and sends row taps to other screens. onCreate sets the title and inflates the
 * environment entry only when the environment repo allows switching. It also hides the receiver
 * row for shops in picking mode and builds badgeViews, so it must run after the views are bound.
 * Badges are keyed by strings shared with clearRedPoint and onClick. initRedPoint shows exactly
 * the listed keys, and hideRedPoint hides one. showPrint builds the printer summary from the
 * Bluetooth devices that the service holder reports as current.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.home.app;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder;
import com.didi.global.merchant.foundation.ability.tooth.util.BluetoothUtils;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.go_design.widget.badge.GOBadge;
import com.didi.soda.router.Router2;
import com.google.common.collect.ImmutableMap;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.setting.env.EnvironmentActivity;

import java.util.List;
import java.util.Map;

public class SettingViewApp extends SettingContractApp.View {

    /**
     * Row status texts; each is filled by one of the show methods below.
     */
    @BindView(R.id.merchant_tv_page_title)
    TextView mTvTitle;
    @BindView(R.id.merchant_tv_receiver_info)
    TextView mTvReceiver;
    @BindView(R.id.merchant_tv_voice_info)
    TextView mTvVoice;
    @BindView(R.id.merchant_tv_print_info)
    TextView mTvPrint;
    @BindView(R.id.merchant_tv_language_info)
    TextView mTvLanguage;
    @BindView(R.id.merchant_tv_account_info)
    TextView mTvAccount;
    @BindView(R.id.merchant_tv_version_info)
    TextView mTvVersion;
    @BindView(R.id.merchant_tv_im_info)
    TextView mTvImInfo;

    /**
     * Receiver row, hidden in onCreate for shops in picking mode; onCreate always hides the about
     * row.
     */
    @BindView(R.id.merchant_cl_receiver)
    ConstraintLayout mClReceiver;
    @BindView(R.id.merchant_cl_about)
    ConstraintLayout mCLAbout;
    /**
     * 角标控件
     */
    @BindView(R.id.merchant_go_badge_order)
    GOBadge goBadgeOrder;
    @BindView(R.id.merchant_go_badge_im)
    GOBadge goBadgeIM;
    @BindView(R.id.merchant_go_badge_tts)
    GOBadge goBadgeTts;
    @BindView(R.id.merchant_go_badge_print)
    GOBadge goBadgePrint;
    @BindView(R.id.merchant_go_badge_language)
    GOBadge goBadgeLanguage;
    @BindView(R.id.merchant_go_badge_account)
    GOBadge goBadgeAccount;
    @BindView(R.id.merchant_go_badge_cache)
    GOBadge goBadgeCache;
    @BindView(R.id.merchant_go_badge_version)
    GOBadge goBadgeVersion;

    /**
     * 界面Tag，与角标类型对应关系
     */
    public Map<String, View> badgeViews;

    /**
     * Called once from onCreate: inflating the ViewStub replaces it in the hierarchy, so a second
     * call would find no stub. When switching is disabled nothing is inflated and the entry stays
     * absent.
     */
    private void setupEnvironmentEntry() {
        // 未开启环境切换时不显示环境入口
        EnvironmentRepo repo = RepoFactory.getRepo(EnvironmentRepo.class);
        if (!repo.isEnvSwitchEnabled()) {
            return;
        }

        View environmentView = ((ViewStub) getView()
                .findViewById(R.id.merchant_custom_vs_environment))
                .inflate();

        environmentView.findViewById(R.id.merchant_rl_environment)
                .setOnClickListener(this::onEnvironmentClick);

        ((TextView) environmentView.findViewById(R.id.merchant_tv_environment))
                .setText(getString(
                        R.string.merchant_setting_env_switch_format,
                        repo.getEnvName(),
                        repo.getEnvType(),
                        repo.getEnvDesc()
                ));
    }

    /**
     * 清除红点
     **/
    public void clearRedPoint(@NonNull String type) {
        // Only hands the key to the presenter; this method does not touch the badge view itself.
        getPresenter().cleanRedPoint(type);
    }

    /**
     * Must run after binding, because the ImmutableMap builder rejects null values and the badge
     * fields are null until then. The resulting map cannot be modified, so the set of keys is
     * fixed here.
     */
    public final void initBadgeMap() {
        badgeViews = ImmutableMap.<String, View>builder()
                .put("orderAcceptSettings", goBadgeOrder)
                .put("talkToCustomers", goBadgeIM)
                .put("voiceAlert", goBadgeTts)
                .put("printerSettings", goBadgePrint)
                .put("language", goBadgeLanguage)
                .put("personalAccount", goBadgeAccount)
                .put("aboutVersion", goBadgeVersion)
                .put("clearCache", goBadgeCache)
                .build();
    }

    public final void onEnvironmentClick(View view) {
        EnvironmentActivity.start(getContext());
    }

    /**
     * 设置角标可见性
     */
    public void setBadgeVisible(View badge, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden badge gives up its space in the row.
        badge.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets every mapped badge: visible only if its key is in keyList, gone otherwise, so a null or
     * empty list hides all eight. Keys in the list with no badge are ignored. Example: [language,
     * clearCache] leaves goBadgeLanguage and goBadgeCache visible and the other six gone.
     */
    public void updateBadgeVisibility(List<String> keyList) {
        if (badgeViews == null || badgeViews.isEmpty()) {
            return;
        }
        for (Map.Entry<String, View> entry : badgeViews.entrySet()) {
            setBadgeVisible(entry.getValue(), keyList != null && keyList.contains(entry.getKey()));
        }
    }

    @NonNull
    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // attachToRoot is false, so the caller, not the inflater, adds the view to container.
        return inflater.inflate(R.layout.merchant_layout_setting_home_app, container, false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mTvTitle.setText(R.string.merchant_setting);
        setupEnvironmentEntry();
        Shop shop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
        // A null shop counts as not in picking mode, so the row stays visible.
        mClReceiver.setVisibility(null != shop && shop.isPickingModeEnabled() ? View.GONE : View.VISIBLE);
        mCLAbout.setVisibility(View.GONE);
        // Until this runs badgeViews is null, and initRedPoint or hideRedPoint calls return
        // without changing anything.
        initBadgeMap();
    }

    @OnClick({
            R.id.merchant_cl_receiver,
            R.id.merchant_cl_im,
            R.id.merchant_cl_voice,
            R.id.merchant_cl_print,
            R.id.merchant_cl_language,
            R.id.merchant_cl_account,
            R.id.merchant_cl_about,
            R.id.merchant_cl_cache,
            R.id.merchant_cl_version
    })
    public void onClick(View v) {
        // Each row clears its badge key, which matches a key in initBadgeMap, and then opens its
        // route. The about row has no badge key and only navigates.
        int id = v.getId();
        if (id == R.id.merchant_cl_receiver) {
            clearRedPoint("orderAcceptSettings");
            Router2.request().path("/systemSettingOrderConfirmType").open();
        } else if (id == R.id.merchant_cl_im) {
            clearRedPoint("talkToCustomers");
            Router2.request().path("/imSetting").open();
        } else if (id == R.id.merchant_cl_voice) {
            clearRedPoint("voiceAlert");
            Router2.request().path("/voiceReminder").open();

        } else if (id == R.id.merchant_cl_print) {
            clearRedPoint("printerSettings");
            Router2.request().path("/printer").open();

        } else if (id == R.id.merchant_cl_language) {
            clearRedPoint("language");
            Router2.request().path("/systemSettingLanguage").open();

        } else if (id == R.id.merchant_cl_account) {
            clearRedPoint("personalAccount");
            Router2.request().path("/accountManage").open();

        } else if (id == R.id.merchant_cl_about) {
            Router2.request().path("/systemSettingAboutInfo").open();

        } else if (id == R.id.merchant_cl_cache) {
            clearRedPoint("clearCache");
            Router2.request().path("/systemSettingCache").open();

        } else if (id == R.id.merchant_cl_version) {
            clearRedPoint("aboutVersion");
            Router2.request().path("/systemSettingAbout").open();

        }
    }

    @Override
    public void showLanguage(String lang) {
        mTvLanguage.setText(lang);
    }

    @Override
    public void updateTvPrintVisible(boolean visible) {
        mTvPrint.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showVoiceReminder(boolean isStart) {
        // Enabled uses the merchant_color_C6C6C6 resource, disabled the error color.
        if (isStart) {
            mTvVoice.setText(com.didi.global.merchant.R.string.merchant_common_enable);
            ViewUtils.setTextColorRes(mTvVoice, com.didi.global.merchant.R.color.merchant_color_C6C6C6);
        } else {
            mTvVoice.setText(com.didi.global.merchant.R.string.merchant_common_disable);
            ViewUtils.setTextColorRes(mTvVoice, com.didi.global.merchant.R.color.merchant_color_error);
        }
    }

    @Override
    public void showAccountNumber(String account) {
        // A null or empty account shows as empty text.
        mTvAccount.setText(TextUtils.isEmpty(account) ? "" : account);
    }

    @Override
    public void showVersion(String version) {
        mTvVersion.setText(version);
    }

    @Override
    public void hideLoading() {
        MerchantLoading.hide();
    }

    @Override
    public void showLoading() {
        MerchantLoading.showDefault();
    }

    @Override
    public void showReceiverType(String text) {
        mTvReceiver.setText(text);
    }

    @Override
    public void showPrint(boolean isSupport, boolean isEnabled, String mac) {
        // When printing is unsupported, the row shows the not-enabled text in the error color
        // without querying Bluetooth.
        if (!isSupport) {
            mTvPrint.setText(R.string.merchant_printer_not_enable);
            ViewUtils.setTextColorRes(mTvPrint, com.didi.global.merchant.R.color.merchant_color_error);
        } else {
            List<BluetoothDevice> currentDevices = BluetoothServiceHolder.INSTANCE.currentDeviceList();
            // Counts only the listed devices that the holder reports as current.
            int connectedDevicesCount = 0;
            for (BluetoothDevice device : currentDevices) {
                if (BluetoothServiceHolder.INSTANCE.isCurrentDevice(device)) {
                    ++connectedDevicesCount;
                }
            }

            // With no current device, the row shows not connected in the error color.
            if (connectedDevicesCount == 0) {
                mTvPrint.setText(com.didi.global.merchant.R.string.merchant_common_not_connected);
                ViewUtils.setTextColorRes(mTvPrint, com.didi.global.merchant.R.color.merchant_color_error);
            } else {
                // The label is the first listed device's trimmed name plus the count of the
                // remaining current devices. Example: three current devices with the first named
                // Printer give "Printer + 2"; one gives "Printer".
                BluetoothDevice firstDevice = currentDevices.get(0);
                String trimmedDeviceName = BluetoothUtils.getTrimmedDeviceName(firstDevice);
                mTvPrint.setText(connectedDevicesCount > 1
                        ? trimmedDeviceName + " + " + (connectedDevicesCount - 1)
                        : trimmedDeviceName);
                ViewUtils.setTextColorRes(mTvPrint, com.didi.global.merchant.R.color.merchant_color_C6C6C6);
            }
        }
    }

    @Override
    public void initRedPoint(List<String> types) {
        updateBadgeVisibility(types);
    }

    @Override
    public void hideRedPoint(String type) {
        // An unknown type, or a call before initBadgeMap, leaves all badges unchanged.
        if (badgeViews == null || badgeViews.isEmpty()) {
            return;
        }
        View badgeView = badgeViews.get(type);
        if (badgeView != null) {
            setBadgeVisible(badgeView, false);
        }
    }

    @Override
    public void showIMStatus(boolean isEnabled) {
        // Unlike showVoiceReminder, only the text changes, not the color.
        if (isEnabled) {
            mTvImInfo.setText(com.didi.global.merchant.R.string.merchant_common_enable);
        } else {
            mTvImInfo.setText(com.didi.global.merchant.R.string.merchant_common_disable);
        }
    }

}
