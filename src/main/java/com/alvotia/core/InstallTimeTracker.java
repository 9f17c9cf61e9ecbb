/*
 * Compares the app's package update time against stored times and records a StatusResult
 * describing the outcome. track() reads the current package info, the stored system time and
 * backup counter from the settings store, and the last checked value from the snapshot store. It
 * then classifies the run as backup, changed_first_install_time, none or fresh_install. In the
 * backup case it clears settings, deletes all databases and increments the backup count. getResult
 * returns the latest outcome, and getInstance hands out one process-wide tracker.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.VisibleForTesting;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class InstallTimeTracker {

   private static final String logTag = LogTags.tagFor(InstallTimeTracker.class);

   /**
    * Equals 180,000 ms; this is the tolerance used by isInstallTimeExpired.
    */
   @VisibleForTesting
   public static final long WINDOW_MILLIS = TimeUnit.MINUTES.toMillis(3L);

   @VisibleForTesting
   public BackupStore settingsStore;
   @VisibleForTesting
   public SnapshotStore snapshotStore;
   @VisibleForTesting
   public DatabaseCleaner installTimeStore;
   @VisibleForTesting
   public PackageInfoSource packageInfoProvider;

   private final static @MarkerAnnotation AtomicReference<InstallTimeTracker> instance =
      new AtomicReference<>();
   private final Context appContext;
   /**
    * Starts as an empty result, so getResult before any track() call never returns null.
    */
   private StatusResult result = StatusResult.empty();

   @VisibleForTesting
   public InstallTimeTracker(Context context) {
      this.appContext = context.getApplicationContext();
      packageInfoProvider = new AppInfoProvider(appContext, SharedState.getInstance());
      installTimeStore = new DatabaseCleaner(appContext);
      snapshotStore = new SnapshotStore(appContext);
      settingsStore = new BackupStore(appContext);
   }

   /**
    * Lazily creates the shared tracker. Racing callers may each construct one, but compareAndSet
    * keeps the first stored and every caller returns that one. The context passed to later calls
    * is ignored.
    */
   public static InstallTimeTracker getInstance(Context context) {
      InstallTimeTracker value = instance.get();
      if (value == null) {
         instance.compareAndSet(null, new InstallTimeTracker(context));
         value = instance.get();
      }
      return value;
   }

   public StatusResult getResult() {
      return result;
   }

   public void track() {
      try {
         AppPackageInfo info = packageInfoProvider.getCurrentPackageInfo();
         int backupCount = settingsStore.getBackupCount();
         // With no package info the result becomes an error and nothing is written back, so the
         // stored check value stays as it was.
         if (info == null) {
            result = StatusResult.fromError(new SdkException("Error obtaining package info"));
            return;
         }

         long installTime = info.getLastUpdateTime();
         Long previousTime = settingsStore.getSystemTimeMillis();
         Long storedInstallTime = snapshotStore.readCheckValue();

         // Example: a previous time of 1,000,000 and an update time of 1,200,000 give 1,000,000 +
         // 180,000 < 1,200,000, so this branch runs. An update time of 1,150,000 would not trigger
         // it.
         if (this.isInstallTimeExpired(installTime, previousTime)) {
            result = StatusResult.builder()
               .setName("backup")
               .setStartTime(installTime)
               .setEndTime(previousTime)
               .setDetail(settingsStore.getBackupValue())
               .setDuration(storedInstallTime)
               .build();
            // The result was built first, so it still carries the backup value read before the
            // settings are cleared.
            settingsStore.clear();
            installTimeStore.deleteAllDatabases();
            backupCount++;
            settingsStore.setBackupCount(backupCount);
         } else {
            // The Long is unboxed and compared by value against the long update time. A null
            // stored value means there was no earlier check, so this case is skipped.
            if (storedInstallTime != null && storedInstallTime != installTime) {
               result = StatusResult.builder()
                  .setName("changed_first_install_time")
                  .setStartTime(installTime)
                  .setDuration(storedInstallTime)
                  .setDetail(settingsStore.getBackupValue())
                  .setEndTime(previousTime)
                  .build();
            } else {
               // Without a previous system time the run counts as fresh_install with no end time;
               // otherwise it is none.
               result = (previousTime != null ? StatusResult.builder()
                  .setName("none")
                  .setStartTime(installTime)
                  .setEndTime(previousTime)
                  .setDuration(storedInstallTime) : StatusResult.builder()
                  .setName("fresh_install")
                  .setStartTime(installTime)
                  .setDuration(storedInstallTime)).build();
            }
         }

         // Written after any of the four classifications, so the next call compares against this
         // update time.
         snapshotStore.writeCheckValue(installTime);
      } catch (Throwable e) {
         result = StatusResult.fromError(e);
      }
   }

   /**
    * Only a positive previous time can count. The time is expired only when that value plus the
    * window falls strictly before the update time, so null or zero never counts.
    */
   private boolean isInstallTimeExpired(long installTime, Long previousInstallTime) {
      return previousInstallTime != null
         && previousInstallTime > 0L
         && previousInstallTime + WINDOW_MILLIS < installTime;
   }
}
