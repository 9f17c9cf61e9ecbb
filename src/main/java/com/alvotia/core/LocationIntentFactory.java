/*
 * Builds broadcast PendingIntents that route geofence, activity recognition and activity
 * transition callbacks to AlvotiaCommonReceiver, and turns received action strings into short
 * bracketed labels. Each kind uses its own request code (0, 10, 13) so the system keeps the three
 * apart. FLAG_UPDATE_CURRENT, plus whatever IntentUtils.withOtherFlagIfAvailable adds, makes a
 * repeated call update the existing intent rather than add another. The no-argument factories take
 * their actions from PrefKeys.ACTIONS, the same values describeAction recognizes.
 */
package com.alvotia.core;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.util.Set;

public class LocationIntentFactory {

    private static final String TAG = LogTags.tagFor(LocationIntentFactory.class);

    /**
     * Uses the configured geofence action; the activity recognition and transition shortcuts
     * follow the same pattern.
     */
    public static PendingIntent createGeofencePendingIntent(Context context) {
        return createGeofenceIntent(context, PrefKeys.ACTIONS.geofenceAction());
    }

    public static PendingIntent createActivityRecognitionPendingIntent(Context context) {
        return createActivityRecognitionIntent(context, PrefKeys.ACTIONS.activityRecognitionAction());
    }

    public static PendingIntent createActivityTransitionPendingIntent(Context context) {
        return createActivityTransitionIntent(context, PrefKeys.ACTIONS.activityTransitionAction());
    }

    /**
     * Request code 0. The system matches a PendingIntent by request code plus intent action and
     * component, so repeated calls with one action return the same broadcast.
     */
    public static PendingIntent createGeofenceIntent(Context context, String action) {
        Intent intent = new Intent(context, AlvotiaCommonReceiver.class);
        intent.setAction(action);
        return PendingIntent.getBroadcast(
                context,
                0,
                intent,
                IntentUtils.withOtherFlagIfAvailable(PendingIntent.FLAG_UPDATE_CURRENT)
        );
    }

    public static PendingIntent createActivityRecognitionIntent(Context context, String action) {
        Intent intent = new Intent(context, AlvotiaCommonReceiver.class);
        intent.setAction(action);
        return PendingIntent.getBroadcast(
                context,
                10,
                intent,
                IntentUtils.withOtherFlagIfAvailable(PendingIntent.FLAG_UPDATE_CURRENT)
        );
    }

    public static PendingIntent createActivityTransitionIntent(Context context, String action) {
        Intent intent = new Intent(context, AlvotiaCommonReceiver.class);
        intent.setAction(action);
        return PendingIntent.getBroadcast(
                context,
                13,
                intent,
                IntentUtils.withOtherFlagIfAvailable(PendingIntent.FLAG_UPDATE_CURRENT)
        );
    }

    /**
     * Checks the configured actions and two system broadcasts in order, and the first match wins.
     * A null action throws NullPointerException, and anything unmatched gives "[Unrecognized]".
     */
    public static String describeAction(String action) {
        if (action.equals(PrefKeys.ACTIONS.geofenceAction())) {
            return "[Google Geofence Transition]";
        } else if (action.equals(PrefKeys.ACTIONS.visitsPredictorAction())) {
            return "[VisitsPredictor]";
        } else if (action.equals(PrefKeys.ACTIONS.visitsPredictorRecoveryAction())) {
            return "[VisitsPredictor Recovery]";
        } else if (action.equals(PrefKeys.ACTIONS.locationRecoveryAction())) {
            return "[Location Recovery]";
        } else if (action.equals(Intent.ACTION_BOOT_COMPLETED)) {
            return "[BOOT COMPLETED]";
        } else if (action.equals(Intent.ACTION_AIRPLANE_MODE_CHANGED)) {
            return "[AIRPLANE MODE CHANGED]";
        } else if (action.equals(PrefKeys.ACTIONS.activityRecognitionAction())) {
            return "[Activity Recognition]";
        } else if (action.equals(PrefKeys.ACTIONS.activityTransitionAction())) {
            return "[Activity Transition]";
        } else if (action.equals(PrefKeys.ACTIONS.gpsScanAction())) {
            return "[GPS Scan]";
        } else if (action.equals(PrefKeys.ACTIONS.visitsClientNetworkAvailableAction())) {
            return "[VisitsClient Network Available]";
        } else {
            return "[Unrecognized]";
        }
    }

    public static void notifyVisit(Context context, DeviceRecord2 visit, int sdkVersion) {
    }

    public static void notifyVisits(Context context, Set<DeviceRecord2> visits, int sdkVersion) {
    }

    private static void broadcastProcessedEvent(Context context, Sample sample) {
        if (sample == null) {
            return;
        }

        if (sample.getCategory() == null) {
            return;
        }

        try {
            Intent intent = new Intent("com.alvotia.core.VISIT_EVENT");
            intent.setPackage(context.getPackageName());
            intent.putExtra("com.alvotia.core.EXTRAS_PROCESSED_LOCALIZATION_EVENT", new RecordData(sample).toJson().toString());
            context.sendBroadcast(intent);
        } catch (SerializationException e) {
            return;
        }
    }

}
