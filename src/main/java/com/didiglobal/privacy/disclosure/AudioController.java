package com.didiglobal.privacy.disclosure;

import android.content.Context;
import android.content.res.Configuration;

import androidx.fragment.app.FragmentActivity;

/**
 * Decides whether a privacy type still needs its disclosure, and shows the strategy's dialog
 * when it does.
 */
public abstract class AudioController {

    /**
     * The config given to PrivacyDisclosure.init.
     */
    protected static DisclosureConfig START_TYPE;

    public static DisclosureConfig getConfig() {
        return START_TYPE;
    }

    public abstract PrivacyDisclosureBaseDialog createDialog();

    public abstract int getVersion(Context context);

    public abstract boolean isDisclosed(Context context, PrivacyType privacyType);

    public boolean needShowDisclosure(Context context, PrivacyType privacyType) {
        if (context == null || privacyType == null || START_TYPE == null) {
            return false;
        }
        return !isDisclosed(context, privacyType);
    }

    /**
     * Answers ALREADY_AGREED at once when no disclosure is needed; otherwise shows the dialog,
     * which answers through the callback.
     */
    public void checkAndShowDisclosure(FragmentActivity activity, PrivacyType privacyType,
                                       String[] permissions, PrivacyDisclosureBaseDialog.Callback callback) {
        if (!needShowDisclosure(activity, privacyType)) {
            if (callback != null) {
                callback.onPositiveResult(PositiveResultReason.ALREADY_AGREED);
            }
            return;
        }
        PrivacyDisclosureBaseDialog dialog = createDialog();
        int nightMode = activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        dialog.payInfo = new PrivacyDisclosureBaseDialog.DisclosureInfo(privacyType, callback,
                new AfterSalesInfoEntity(START_TYPE.getAppId(), privacyType.getTypeId(), getVersion(activity)),
                nightMode == Configuration.UI_MODE_NIGHT_YES);
        dialog.show(activity.getSupportFragmentManager(), privacyType.getTypeId());
    }
}
