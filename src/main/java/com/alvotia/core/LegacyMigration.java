/*
 * Runs one-time cleanups of data stored by earlier releases. Each step is registered with
 * ThresholdTaskRunner as a TaskEntry carrying a version number, a description and the work.
 * execute() is called once every entry has been added. The runner gets a MigrationVersionStore
 * bound to the legacy preferences file and a threshold equal to the highest version registered.
 * Most steps delete buckets or keys through the LocalStorage singleton. The last step also
 * unregisters geofences and activity updates, and the public clear methods expose that same work
 * to other callers.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.VisibleForTesting;

import org.json.JSONObject;

public class LegacyMigration {
   @VisibleForTesting
   public static final String ENVIRONMENT_STATE = "environment_state";
   @VisibleForTesting
   public static final String HOME_WORK = "home_work";
   @VisibleForTesting
   public static final String LAST_VISIT_EXIT = "last_visit_exit";
   @VisibleForTesting
   public static final String SHOPPING_MALL = "shopping_mall";
   @VisibleForTesting
   public static final String GROCERY_STORE = "grocery_store";
   @VisibleForTesting
   public static final String HOME_WIFI = "home_wifi";
   public static final String LAST_IRREGULARITY_TIMESTAMP = "last_irregularity_timestamp";
   public static final String LAST_IRREGULARITY_BITMAP = "last_irregularity_bitmap";
   @VisibleForTesting
   public static final String PREDICTION_MODE = "prediction_mode";
   @VisibleForTesting
   public static final String TRAVELLING = "travelling";
   @VisibleForTesting
   public static final String LAST_VISIT_ID = "last_visit_id";
   @VisibleForTesting
   public static final String WORK_WIFI = "work_wifi";
   private static final String LAST_STANDBY_BUCKET = "last_standby_bucket";
   @VisibleForTesting
   public static final String DETECTION_MODE = "detection_mode";
   private static final String TAG = LogTags.tagFor(LegacyMigration.class);
   /**
    * Equals the highest version number used by the entries below, 8.
    */
   private static final int THRESHOLD = 8;

   public static void runAll(Context context) {
      final MigrationVersionStore migrationVersionStore = new MigrationVersionStore(context, PrefKeys.Legacy.getPrefsName());
      ThresholdTaskRunner taskRunner = new ThresholdTaskRunner(THRESHOLD, migrationVersionStore);
      // The deleteDatabases call is an ordinary argument, so it is evaluated while this entry is
      // built, before execute(); the anonymous Runnables below run their bodies only when invoked.
      taskRunner.addCompletedTask(new TaskEntry(1, "Delete DBs", DatabaseCleaner2.deleteDatabases(context, PrefKeys.Legacy.getDatabaseNames())));
      taskRunner.addCompletedTask(new TaskEntry(1, "Migrate VisitsDb and VisitsModeDb", new Runnable() {
         @Override
         public void run() {
            LocalStorage localStorage = LocalStorage.getInstance(context);
            localStorage.removeBucket(PrefKeys.Legacy.getVisitsDbKey());
            localStorage.removeBucket(PrefKeys.Legacy.getVisitsModeDbKey());
         }
      }));
      taskRunner.addCompletedTask(new TaskEntry(1, "Delete SharedPreferences entries", new Runnable() {
         @Override
         public void run() {
            LocalStorage localStorage = LocalStorage.getInstance(context);
            // Removes one key from the standby bucket and commits it, then drops two legacy
            // buckets whole.
            LocalStorage.getInstance(context).getBucket(PrefKeys.Standby.getBucketName()).remove(LAST_STANDBY_BUCKET).commit();
            localStorage.removeBucket(PrefKeys.Legacy.getDbKeyOne());
            localStorage.removeBucket(PrefKeys.Legacy.getDbKeyTwo());
         }
      }));
      taskRunner.addCompletedTask(new TaskEntry(2, "Remove old visits entries", new Runnable() {
         @Override
         public void run() {
            // The chained removals are persisted by the single trailing commit().
            LocalStorage.getInstance(context)
                .getBucket(PrefKeys.Visits.getBucketName())
                .remove(LAST_VISIT_ID).remove(ENVIRONMENT_STATE)
                .remove(LAST_VISIT_EXIT).commit();
         }
      }));
      taskRunner.addCompletedTask(new TaskEntry(3, "Remove old geofencing events listener model", new Runnable() {
         @Override
         public void run() {
            // Unlike the other steps, this bucket name is built with SdkPrefs.withPrefix around
            // the legacy key.
            LocalStorage.getInstance(context).removeBucket(SdkPrefs.withPrefix(PrefKeys.Legacy.getGeofenceListenerKey()));
         }
      }));
      taskRunner.addCompletedTask(new TaskEntry(4, "Remove old visits mode configurations", new Runnable() {
         @Override
         public void run() {
            LocalStorage.getInstance(context)
                .getBucket(PrefKeys.Visits.getBucketName())
                .remove(HOME_WIFI)
                .remove(WORK_WIFI)
                .remove(TRAVELLING)
                .remove(HOME_WORK)
                .remove(SHOPPING_MALL)
                .remove(GROCERY_STORE)
                .commit();
         }
      }));
      taskRunner.addCompletedTask(new TaskEntry(5, "Remove old visits detection configurations and convert visits prediction", new Runnable() {
         @Override
         public void run() {
            LocalStorage.PrefsBucket visitBucket = LocalStorage.getInstance(context).getBucket(PrefKeys.Visits.getBucketName());
            // Detection mode is removed and committed first, so it is gone even if the prediction
            // conversion below fails.
            visitBucket.remove(DETECTION_MODE).commit();
            if (visitBucket.contains(PREDICTION_MODE)) {
               try {
                  // Rewrites the stored prediction in the current TrackedStateRecord form: the old
                  // string is parsed, the record is built from it, and its toJson() output is
                  // stored under the same key.
                  TrackedStateRecord trackedState = new TrackedStateRecord(new JSONObject(visitBucket.getString(PREDICTION_MODE)));
                  visitBucket.putString(PREDICTION_MODE, trackedState.toJson().toString()).commit();
               } catch (Throwable throwable) {
                  visitBucket.remove(PREDICTION_MODE).commit();
               }
            }
         }
      }));
      taskRunner.addCompletedTask(new TaskEntry(6, "Delete deprecated databases (pov and health)", new Runnable() {
         @Override
         public void run() {
            LocalStorage localStorage = LocalStorage.getInstance(context);
            localStorage.removeBucket(PrefKeys.Legacy.getPovDbName());
            localStorage.removeBucket(PrefKeys.Legacy.getHealthDbName());
         }
      }));
      taskRunner.addCompletedTask(new TaskEntry(7, "Delete deprecated irregularity event related keys", new Runnable() {
         @Override
         public void run() {
            LocalStorage localStorage = LocalStorage.getInstance(context);
            // Clears the two keys and commits before removing the whole irregularity bucket.
            localStorage.getBucket(PrefKeys.Irregularity.getBucketName())
                .remove(LAST_IRREGULARITY_BITMAP)
                .remove(LAST_IRREGULARITY_TIMESTAMP)
                .commit();
            localStorage.removeBucket(PrefKeys.Irregularity.getBucketName());
         }
      }));
      taskRunner.addCompletedTask(new TaskEntry(8, "Migrate SDK Unification Geofence", new Runnable() {
         @Override
         public void run() {
            final String scope = RegionConfigManager.getInstance().getScope();
            // With a null scope this step does nothing; otherwise it clears geofences and activity
            // updates.
            if (scope != null) {
               if (scope.equals("")) {
                  clearGeofenceEvent(context, "");
                  clearActivityEvents(context, "", "");
               } else {
                  clearGeofenceEvent(context, "");
                  clearActivityEvents(context, "", "");
               }
            }
         }
      }));
      taskRunner.execute();
   }

   /**
    * Removes geofences only when PlayServices reports geofencing support; the removal targets the
    * intent LocationIntentFactory builds for the given prefix.
    */
   private static void sendGeofenceEvent(Context context, String appendToPrefix) {
      if (PlayServices.hasGeofencing(context)) {
         new GeofenceClient(context)
             .removeGeofences(LocationIntentFactory.createGeofenceIntent(context, appendToPrefix));
      }
   }

   /**
    * Public entry point to the same geofence removal, usable outside the migration.
    */
   public static void clearGeofenceEvent(Context context, String appendToPrefix) {
      LegacyMigration.sendGeofenceEvent(context, appendToPrefix);
   }

   /**
    * Suppresses the lint missing-permission warning on these calls. The body runs only when
    * PlayServices reports activity transition support, then stops plain activity updates and
    * transition updates with intents built from the first and second prefix respectively.
    */
   @SuppressLint("MissingPermission")
   private static void stopActivityEvents(Context context, String appendToPrefix, String appendToPrefix2) {
      if (PlayServices.hasActivityTransition(context)) {
         ActivityRecognitionClient activityUpdatesClient = new ActivityRecognitionClient(context);
         activityUpdatesClient.stopActivityUpdates(LocationIntentFactory.createActivityRecognitionIntent(context, appendToPrefix));
         activityUpdatesClient.stopActivityTransitionUpdates(LocationIntentFactory.createActivityTransitionIntent(context, appendToPrefix2));
      }
   }

   /**
    * Public entry point to the same stopping of both kinds of update.
    */
   public static void clearActivityEvents(Context context, String appendToPrefix, String appendToPrefix2) {
      stopActivityEvents(context, appendToPrefix, appendToPrefix2);
   }

}
