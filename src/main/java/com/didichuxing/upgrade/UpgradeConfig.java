package com.didichuxing.upgrade;

import androidx.fragment.app.FragmentActivity;

import java.util.Map;

/**
 * What the host app tells the upgrade SDK: who asks, where the upgrade server is, and how to show
 * and report the dialog.
 */
public class UpgradeConfig {

    public static IConfig iConfig;

    public interface IConfig {
        String getAppLanguage();

        String getCountryCode();

        String getCityId();

        FragmentActivity getUpdateContext();

        String getPhone();

        String getUid();

        String getCustomHost();

        String getInviteUrl();

        int getMajorBtnBgResId();

        int getMajorBtnTextColorResId();

        int getDialogShowLimitPerDay();

        void OmegaTrackEvent(String eventId, Map<String, Object> keyValue);

        void openWebView(String url);

        boolean showCustomDialog(String title, String content, String okButton, String cancelButton,
                                 boolean dismissOnCancel, DialogClickListener clickListener);
    }
}
