/*
 * Turns Play services activity-recognition intents into the SDK's own value objects, and builds
 * transition requests in the other direction. Each incoming action and its extras are rebuilt into
 * an Intent and decoded by the library's extractResult helpers. Each reported type is then
 * narrowed to seven DetectedActivity codes, and every other code becomes ValueConstants.VALUE_4.
 * Both parse methods return null unless PlayServices.hasActivityTransition reports support.
 * buildActivityTransitions turns pairs of a type and a flag into ActivityTransition requests.
 */
package com.alvotia.core;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.ActivityTransition;
import com.google.android.gms.location.ActivityTransitionEvent;
import com.google.android.gms.location.ActivityTransitionResult;
import com.google.android.gms.location.DetectedActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ActivityRecognitionMapper {
    /**
     * Collapses any nonzero flag to 1 and zero to 0, so 7 and -1 both give 1;
     * buildActivityTransitions uses the result as the transition kind.
     */
    private int normalizeFlag(int flag) {
        if (flag != 0) {
            return 1;
        }
        return 0;
    }

    // Known activity types are passed through; anything else becomes 4.
    private int mapActivityType(int type) {
        switch (type) {
            case DetectedActivity.IN_VEHICLE:
            case DetectedActivity.ON_BICYCLE:
            case DetectedActivity.ON_FOOT:
            case DetectedActivity.STILL:
            case DetectedActivity.TILTING:
            case DetectedActivity.WALKING:
            case DetectedActivity.RUNNING:
                return type;
            default:
                return ValueConstants.VALUE_4;
        }
    }

    /**
     * Rechecks support on every call, so even a listed type comes back as VALUE_4 when
     * PlayServices.hasActivityTransition is false.
     */
    private int mapActivityTypeIfPermitted(Context context, int type) {
        return PlayServices.hasActivityTransition(context)
                ? mapActivityType(type) : ValueConstants.VALUE_4;
    }

    /**
     * Wraps the action and the optional extras in a fresh Intent so the library's static extractor
     * can read them; a null bundle gives an intent with no extras.
     */
    @VisibleForTesting
    public ActivityTransitionResult extractTransitionResult(String action, @Nullable Bundle extras) {
        Intent intent = new Intent(action);
        if (extras != null) intent.putExtras(extras);

        return ActivityTransitionResult.extractResult(intent);
    }

    /**
     * Uses the same wrapping as extractTransitionResult, but for a single recognition result.
     */
    @VisibleForTesting
    public ActivityRecognitionResult extractActivityResult(String action, @Nullable Bundle extras) {
        Intent intent = new Intent(action);
        if (extras != null) intent.putExtras(extras);

        return ActivityRecognitionResult.extractResult(intent);
    }

    /**
     * Walks the events in order, so when several EXIT or ENTER events arrive the last of each kind
     * wins. For EXIT walking, ENTER still, ENTER running, rows becomes WALKING and columns
     * RUNNING. A side with no matching event stays VALUE_4, and events of any other transition
     * type are ignored. The seed comes from stateStore.getCount(). Returns null when support is
     * missing or nothing is extracted.
     */
    @Nullable
    public ShapeConfig parseTransitionResult(
            Context context,
            StateStore stateStore,
            String action,
            Bundle extras) {
        if (PlayServices.hasActivityTransition(context)) {
            ActivityTransitionResult transitionResult = extractTransitionResult(action, extras);
            if (transitionResult != null) {
                int from = ValueConstants.VALUE_4;
                int to = ValueConstants.VALUE_4;
                for (ActivityTransitionEvent event : transitionResult.getTransitionEvents()) {
                    if (event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_EXIT) {
                        from = mapActivityTypeIfPermitted(context, event.getActivityType());
                    }else if (event.getTransitionType() == ActivityTransition.ACTIVITY_TRANSITION_ENTER) {
                        to = mapActivityTypeIfPermitted(context, event.getActivityType());
                    }
                }

                return new ShapeConfig.Builder()
                        .setRows(from)
                        .setColumns(to)
                        .setSeed(stateStore.getCount())
                        .build();
            }
        }

        return null;
    }

    /**
     * Keeps only the most probable activity: its type goes through mapActivityTypeIfPermitted and
     * its confidence passes unchanged into the TypedCode. It is gated on the same
     * transition-support check as parseTransitionResult.
     */
    @Nullable
    public TypedCode parseActivityResult(Context context, String action, Bundle extras) {
        if (PlayServices.hasActivityTransition(context)) {
            ActivityRecognitionResult activityResult = extractActivityResult(action, extras);
            if (activityResult != null) {
                DetectedActivity mostProbable = activityResult.getMostProbableActivity();
                int type = mapActivityTypeIfPermitted(context, mostProbable.getType());
                return new TypedCode(type, mostProbable.getConfidence());
            }
        }

        return null;
    }

    /**
     * Builds one request per pair, in the set's iteration order. The first value is mapped like a
     * detected type, so codes outside the list become VALUE_4, and the second is reduced to 0 or
     * 1. An empty set gives an empty list, and no support check is made here.
     */
    @NonNull
    public List<ActivityTransition> buildActivityTransitions(@NonNull Set<IntPair> types) {
        ArrayList<ActivityTransition> result = new ArrayList<>();
        for (IntPair pair : types) {
            int activityType = mapActivityType(pair.getFirst());
            int activityTransition = normalizeFlag(pair.getSecond());
            ActivityTransition transition =
                    new ActivityTransition.Builder()
                            .setActivityType(activityType)
                            .setActivityTransition(activityTransition)
                            .build();
            result.add(transition);
        }

        return result;
    }
}
