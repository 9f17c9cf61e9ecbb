/*
 * Builds intents for email, dialing, settings pages, named components, a debug action and URLs,
 * and starts them. Most paths end in startActivitySafely, which adds FLAG_ACTIVITY_NEW_TASK for
 * non-Activity contexts and turns null input or any launch exception into false, optionally with a
 * toast. openUrl instead checks resolveActivity first and calls startActivity directly.
 */
package com.didi.global.merchant.foundation.utility.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.widget.toast.MerchantToast;
import com.didi.rfusion.widget.toast.RFToast;

import reactive.annotations.Nullable2;

public class IntentUtils {

    public static logging.Logger2 logger = logging.Logger2.getInstance();

    /**
     * Empty email does nothing. mailTitle goes into EXTRA_SUBJECT. Failures show no toast.
     */
    public static void sendEmail(Context context, String email, @Nullable2 String mailTitle) {
        if (StringUtils.isEmpty(email)) {
            return;
        }

        // ACTION_SENDTO with a mailto: URI is offered only to apps that handle mail addresses.
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        Uri data = Uri.parse("mailto:" + email);
        intent.setData(data);

        if (!android.text.TextUtils.isEmpty(mailTitle)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, mailTitle);
        }

        startActivitySafely(context, intent, false);
    }

    public static void dialPhone(Context ctx, String phone) {
        if (!AppUtils.hasPhoneService()) {
            logger.log("call phone: device not support");
            return;
        }

        if (StringUtils.isEmpty(phone)) {
            return;
        }

        // ACTION_DIAL only opens the dialer with the number filled in; it places no call and needs
        // no call permission.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivitySafely(ctx, intent, false);
    }

    public static boolean openAppDetailSettings(Context ctx) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", ctx.getPackageName(), null);
        intent.setData(uri);
        // Goes through startIntent, so a failure shows the open-fail toast.
        return startIntent(ctx, intent);
    }

    public static boolean startIntent(Context context, Intent intent) {
        return startActivitySafely(context, intent, true);
    }

    public static boolean startActivitySafely(Context context, Intent intent, boolean showErrorToast) {
        if (context == null || intent == null) {
            return false;
        }

        try {
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context needs a new task; setFlags
                // replaces every flag the caller already set on the intent rather than adding to
                // it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // Any exception, such as ActivityNotFoundException when nothing handles the intent,
            // lands here.
            if (showErrorToast) {
                MerchantToast.show(context, context.getString(R.string.merchant_common_open_fail));
            }
            return false;
        }
    }

    public static boolean startComponent(Context context, String packageName, String activityClazzName) {
        return startComponentWithErrorToast(context, packageName, activityClazzName, true);
    }

    public static boolean startComponentWithErrorToast(Context context, String pkgName, String clsName, boolean showErrorToast) {
        if (context == null || pkgName == null || clsName == null) {
            return false;
        }

        Intent it = new Intent();
        it.setComponent(new ComponentName(pkgName, clsName));
        return startActivitySafely(context, it, showErrorToast);
    }

    /**
     * 打开调试面板
     */
    public static void openDebugPanel(Context context) {
        Intent intent = new Intent();
        intent.setAction("com.didi.sdk.onehotpatch.debug");
        // setPackage keeps this implicit action inside the app's own package.
        intent.setPackage(context.getPackageName());
        startActivitySafely(context, intent, false);
    }

    /**
     * 打开系统设置
     */
    public static void openSystemSettings(Context context) {
        // This action string is the value of Settings.ACTION_SETTINGS.
        Intent intent = new Intent("android.settings.SETTINGS");
        startActivitySafely(context, intent, false);
    }

    public static boolean openUrl(Context context, String url, boolean showErrorToast, String errMsg) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // Unlike startActivitySafely there is no try/catch: the intent is resolved first and an
        // exception from startActivity reaches the caller. The toast shows the caller's errMsg
        // through RFToast rather than MerchantToast.
        ComponentName componentName = intent.resolveActivity(context.getPackageManager());

        if (componentName != null) {
            context.startActivity(intent);
            return true;
        }

        if (showErrorToast) {
            RFToast.showText(errMsg);
        }

        return false;
    }

}
