package com.alvotia.core;

import java.util.Collections;
import java.util.List;

public final class PrefKeys {

    public static final PrefKeys DEFAULT_STORE = new PrefKeys();

    public String getPrefsName() {
        return CryptoHelper.decryptToString(new byte[]{});
    }

    public static final class ACTIONS {

        public static String actionEight() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String actionFive() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String actionFour() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String actionOne() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String actionSeven() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String actionSix() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String actionThree() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String actionTwo() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String activityRecognitionAction() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String activityTransitionAction() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String geofenceAction() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String gpsScanAction() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String locationRecoveryAction() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String visitsClientNetworkAvailableAction() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String visitsPredictorAction() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String visitsPredictorRecoveryAction() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class ALARM {

        public static String getAction() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getRecoveryAction() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class Actions {

        public static String alarmAction() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String disableAction() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String startAction() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String stopAction() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class AlarmStore {

        public static String getName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class BACKUP_DIR {

        public static String getName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class CALL_STATE {

        public static String getBucket() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class ConsentPrefs {

        public static String getConsentBucket() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class DeviceDataActions {

        public static String request() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String retry() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class DeviceState {

        public static String bucketName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String locationKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String locationTimestampKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String powerKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String powerTimestampKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class ENABLED_FLAG {

        public static String getKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getValue() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class EventActions {

        public static String criticalEventsRequest() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String criticalEventsRetry() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String errorNotifierRequest() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String errorNotifierRetry() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String eventsRequest() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String eventsRetry() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class ExtraKeys {

        public static String actionKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String bundleKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String labelKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class GEOFENCES {

        public static String bucket() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getDatabaseName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getTableName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String key() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class INSTANCE {

        public static String altAppIdKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String altBackgroundWakeupKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String altConsentTypesKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String altLogEnabledKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String altPrefsName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String altPrivacyConsentKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String altScreenTrackingKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String altVisitsEnabledKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String basicAppIdKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String basicConsentTypesKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String basicLogEnabledKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String basicPrefsName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String basicPrivacyConsentKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String legacyAppIdKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String legacyBackgroundWakeupKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String legacyConsentTypesKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String legacyLogEnabledKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String legacyPrefsName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String legacyPrivacyConsentKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String legacyScreenTrackingKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String legacyVisitsEnabledKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String optOutPrefsName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String optionsPrefsName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class INTENTS {

        public static String actionState() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class Irregularity {

        public static String getBucketName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class JOB_BUCKET {

        public static String getName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class JOB_ID {

        public static int getValue() {
            return 31;
        }
    }

    public static final class JOB_NAME {

        public static String getKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class JobKeys {

        public static int getJobId() {
            return 32;
        }
    }

    public static final class JobStore {

        public static String getName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class KEY {

        public static String getValue() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class LIMITED_MODE {

        public static String getName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class LOCATION_EVENT {

        public static String getValue() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class LOCATION_RECEIVER {

        public static String getAction() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class Legacy {

        public static List<String> getDatabaseNames() {
            return Collections.singletonList(CryptoHelper.decryptToString(new byte[]{}));
        }

        public static String getDbKeyOne() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getDbKeyTwo() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getGeofenceListenerKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getHealthDbName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getPovDbName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getPrefsName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getVisitsDbKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getVisitsModeDbKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class LocalizationStore {

        public static String bucketName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class LocationRecovery {

        public static String locationRecovery() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class PERIODIC_STORE {

        public static String getName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class PRIVACY_BUCKET {

        public static String getValue() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class PROPERTIES {

        public static String getName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class PROVIDER_REPORT {

        public static String getLastTimeKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getSetKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getStoreName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class PrefNames {

        public static String getConfigBucket() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static List<String> getDatabaseNames() {
            return Collections.singletonList(CryptoHelper.decryptToString(new byte[]{}));
        }

        public static String getLegacyBucket() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getMigrationStore() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getObjectBucket() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getPrivacyBucket() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getProfileBucket() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getPushBucket() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getSchedulingAltBucket() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getSchedulingBucket() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getUserAddressBucket() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getUserBucket() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class REQUESTS {

        public static String criticalEventsErrorDescription() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static int criticalEventsPort() {
            return 44;
        }

        public static int criticalEventsRetryCount() {
            return 43;
        }

        public static String criticalEventsTitle() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String errorNotifierErrorDescription() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static int errorNotifierPort() {
            return 46;
        }

        public static int errorNotifierRetryCount() {
            return 45;
        }

        public static String errorNotifierTitle() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String eventsErrorDescription() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static int eventsPort() {
            return 42;
        }

        public static int eventsRetryCount() {
            return 41;
        }

        public static String eventsTitle() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class RemoteConfigActions {

        public static String request() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String retry() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class RequestSettings {

        public static String getEndpoint() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static int getRequestTimeoutMillis() {
            return 48;
        }

        public static int getToken() {
            return 47;
        }
    }

    public static final class SERVICE {

        public static String getStartAction() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getStopAction() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class SESSION_BUCKET {

        public static String getValue() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class STORE {

        public static String k1() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String ro() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class SYSTEM_TIME_BUCKET {

        public static String getName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class SchedulerStore {

        public static String getName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class Stale {

        public static int getStaleKey() {
            return 33;
        }
    }

    public static final class Standby {

        public static String getBucketName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class TIME_SYNC {

        public static String getName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class TimestampStore {

        public static String getName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class TimingKeys {

        public static String getSourceKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getTimestampKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String sourceKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String timeKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class V {

        public static String getKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class Visits {

        public static String getBucketName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }
}
