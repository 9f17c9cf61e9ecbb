/*
 * Static helpers that add PendingIntent flags when a check passes and build launch intents that
 * can be started from any kind of context.
 */
package com.alvotia.core;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

public final class IntentUtils {
    private IntentUtils() {
    }

    /**
     * ORs in FLAG_IMMUTABLE only when FeatureFlags.isReady returns true; otherwise the flags come
     * back unchanged, so 0 stays 0.
     */
    public static int withFlagIfAvailable(int flag) {
        if (FeatureFlags.isReady()) {
            flag |= PendingIntent.FLAG_IMMUTABLE;
        }
        return flag;
    }

    /**
     * ORs in FLAG_MUTABLE only when FeatureFlags.isApi31OrAbove returns true, and keeps every bit
     * already set.
     */
    public static int withOtherFlagIfAvailable(int flag) {
        if (FeatureFlags.isApi31OrAbove()) {
            flag |= PendingIntent.FLAG_MUTABLE;
        }
        return flag;
    }

    /**
     * Returns the source's launch intent, which may be null; for a context that is not an Activity
     * it adds FLAG_ACTIVITY_NEW_TASK, which Android needs to start an activity from outside one.
     */
    public static Intent prepareIntent(Context context, PackageInfoSource deepLinkBuilder) {
        Intent intent = deepLinkBuilder.getLaunchIntent();
        if (intent != null) {
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
        }
        return intent;
    }

    @NonNull
    public static Intent createViewIntent(final Context context, final String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
