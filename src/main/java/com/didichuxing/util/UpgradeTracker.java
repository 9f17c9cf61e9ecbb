package com.didichuxing.util;

import com.didichuxing.upgrade.UpgradeConfig;

import java.util.HashMap;

/**
 * Reports the upgrade SDK's events through the host's tracker.
 */
public class UpgradeTracker {
    private static final String EVENT_INIT = "tech_upgrade_sdk_init";
    private static final String EVENT_DIALOG_SHOW = "tech_upgrade_dialog_show";
    private static final String EVENT_POSITIVE_CLICK = "tech_upgrade_dialog_positive_ck";
    private static final String EVENT_NEGATIVE_CLICK = "tech_upgrade_dialog_negative_ck";

    public static void trackInit() {
        track(EVENT_INIT);
    }

    public static void trackDialogShow() {
        track(EVENT_DIALOG_SHOW);
    }

    public static void trackPositiveClick() {
        track(EVENT_POSITIVE_CLICK);
    }

    public static void trackNegativeClick() {
        track(EVENT_NEGATIVE_CLICK);
    }

    private static void track(String eventId) {
        if (UpgradeConfig.iConfig == null) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("version_id", UpgradeSp.getInstance().getVersionId());
        params.put("task_id", UpgradeSp.getInstance().getTaskId());
        UpgradeConfig.iConfig.OmegaTrackEvent(eventId, params);
    }
}
