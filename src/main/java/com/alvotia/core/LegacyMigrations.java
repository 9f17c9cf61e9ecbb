/*
 * Moves values out of local preference buckets into RemoteConfigStore, OptionsManager consents and
 * PropertiesStore attributes. It also deletes buckets, keys and databases and cancels scheduled
 * jobs and alarms. migrateLegacyConfigs is the entry point: it creates a ThresholdTaskRunner bound
 * to a MigrationVersionStore and MIGRATION_JOB_ID, registers TaskEntry objects numbered 1 through
 * 11 with either addPendingTask or addCompletedTask, and then calls execute. Several entries read
 * a bucket before a later step of the same entry deletes it. The static helpers below rebuild and
 * cancel alarm PendingIntents, cancel JobScheduler jobs, and add numeric IDs beside consent-type
 * name arrays.
 */
package com.alvotia.core;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.VisibleForTesting;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LegacyMigrations
{
    private static final String LOG_TAG = LogTags.tagFor(LegacyMigrations.class);

    /**
     * Plain-text key and bucket names read by the migration entries. Several pairs hold equal
     * strings: PUSH_NAME_KEY and PUSH_PROVIDER_NAME_KEY are both push_provider_name, and
     * PUSH_NOTIFICATIONS_FLAG_KEY equals PUSH_NOTIFICATIONS_ENABLED_KEY, so either constant of a
     * pair addresses the same stored entry.
     */
    public static final String USER_KEY = "user";
    public static final String USER_CONSENT_KEY = "user_consent";
    public static final String PUSH_NOTIFICATIONS_FLAG_KEY = "push_notifications_enabled";
    public static final String CONSENT_TYPES_KEY = "consent_types";
    public static final String EMPTY_STRING = "";
    public static final String LAST_APP_OPEN_TIMESTAMP_KEY = "KEY_LAST_APP_OPEN_TIMESTAMP";
    public static final String HEALTH_EVENT_SENT_KEY = "health_event_sent_successfully";
    public static final String PUSH_NAME_KEY = "push_provider_name";
    public static final String PUSH_TOKEN_KEY = "push_provider_token";
    public static final String USER_ID_KEY = "user_id";
    public static final String PUSH_PROVIDER_NAME_KEY = "push_provider_name";
    public static final String PUSH_PROVIDER_TOKEN_KEY = "push_provider_token";
    public static final String PUSH_NOTIFICATIONS_ENABLED_KEY = "push_notifications_enabled";
    public static final String USER_ADDRESS_KEY = "user_address";
    public static final String PUSH_PROVIDER_KEY = "push_provider";
    public static final String OBJECT_KEY = "object";
    public static final String PRIVACY_KEY = "privacy";
    public static final String OPT_OUT_KEY = "opt_out";
    public static final String COMMON_KEY = "common";
    /**
     * Scheduler-store keys that the second version 6 entry removes.
     */
    @VisibleForTesting
    public static final String TIME_INTERVAL_KEY = "time_interval";
    @VisibleForTesting
    public static final String SYSTEM_CURRENT_TIME_KEY = "system_current_time";
    /**
     * Keys removed by the version 7 jobs-and-alarms entry; AGELESS_JOBS_PREFS_NAME is used there
     * as a key inside the job bucket, not as a bucket name.
     */
    @VisibleForTesting
    public static final String DB_ALARM_MAP_KEY = "db_alarm_map";
    @VisibleForTesting
    public static final String JOBS_MAP_KEY = "jobs_map";
    @VisibleForTesting
    public static final String AGELESS_JOBS_PREFS_NAME = "ageless_jobs";
    /**
     * Device-state bucket and the two keys whose stored JSON the version 10 entry rewrites.
     */
    @VisibleForTesting
    public static final String CURRENT_DEVICE_STATE_EVENT_KEY = "current_device_state_event";
    @VisibleForTesting
    public static final String LAST_SENT_DEVICE_STATE_EVENT_KEY = "last_sent_device_state_event";
    @VisibleForTesting
    public static final String DEVICE_STATE_DB_NAME = "com.alvotia.core.devicestate.DeviceStateDb";
    /**
     * Serves both as the runner's job ID and as the version number of the final entry, so changing
     * it moves both together.
     */
    private static final int MIGRATION_JOB_ID = 11;

    /**
     * Passed as the second argument to each ConsentTypeMapper.merge call in the version 2 entry,
     * alongside the undefined label.
     */
    public static final Set<String> DEFAULT_CONSENT_TYPES = new HashSet<>();

    /**
     * An alarm cancel matches an earlier alarm only if the action, target receiver, package and
     * request code all equal the ones used when that alarm was set.
     */
    private static final String INLOCOMEDIA_ALARM_ACTION = "com.inlocomedia.android.core.AlarmTriggeredEvent";
    private static final String ALVOTIA_ALARM_ACTION = "com.alvotia.core.AlarmTriggeredEvent";
    private static final int LEGACY_ALARM_REQUEST_CODE = 88;
    private static final int SDK_UNIFIED_ALARM_REQUEST_CODE = 99;

    /**
     * Fixed-size list from Arrays.asList; the getters return this same instance, so add or remove
     * on it throws UnsupportedOperationException.
     */
    private static final List<Integer> LEGACY_JOB_IDS = Arrays.asList(new Integer[] {});

    private static final List<Integer> UNIFIED_JOB_IDS = Arrays.asList(new Integer[] {});

    /**
     * Rebuilds the broadcast PendingIntent for AlarmHelperReceiver. getBroadcast hands back a
     * token equal to any existing one with the same request code and matching intent, which lets
     * cancelAlarmPendingIntent reach an alarm set earlier with the same values.
     * FLAG_UPDATE_CURRENT is combined with whatever flag IntentUtils adds when that flag is
     * available.
     */
    private static PendingIntent createAlarmIntent(Context context, String action, int requestCode)
    {
        // The component comes from the application context while the PendingIntent is created with
        // the given context; setPackage limits delivery to this app's package.
        Intent intent = new Intent(AppContextHolder.getAppContext(), AlarmHelperReceiver.class);

        intent.setAction(action);
        intent.setPackage(context.getPackageName());

        return PendingIntent.getBroadcast(context, requestCode, intent,
            IntentUtils.withOtherFlagIfAvailable(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public static LocalStorage.PrefsBucket getPreferences(Context context, String prefsName)
    {
        return getPreferencesSafely(context, prefsName);
    }

    /**
     * Asks LocalStorage for the bucket and, on IllegalArgumentException, makes exactly one more
     * identical request. A second failure propagates to the caller, and other exception types are
     * not caught.
     */
    private static LocalStorage.PrefsBucket getPreferencesSafely(Context context, String prefsName)
    {
        try
        {
            return LocalStorage.getInstance(context).getBucket(prefsName);
        }
        catch (IllegalArgumentException e)
        {
            return LocalStorage.getInstance(context).getBucket(prefsName);
        }
    }

    /**
     * Maps each consent-type name to a fixed ID, from LOCATION as 0 through NOTIFICATIONS as 8. It
     * keeps input order and duplicates and skips names that match none of the nine constants.
     * Example: [CAMERA, an unknown name, NOTIFICATIONS, CAMERA] yields [1, 8, 1].
     */
    @VisibleForTesting
    public static ArrayList<Integer> mapConsentTypesToIds(JSONArray consentTypes)
    {
        ArrayList<Integer> consentTypeIds = new ArrayList<>();
        String type;

        for (int i = 0; i < consentTypes.length(); i++) {
            int id;
            type = consentTypes.optString(i);

            if (type == null)
            {
                continue;
            }
            else if (type.equals(ConsentTypeConstants.LOCATION))
            {
                id = 0;
            }
            else if (type.equals(ConsentTypeConstants.CAMERA))
            {
                id = 1;
            }
            else if (type.equals(ConsentTypeConstants.CONTACTS))
            {
                id = 2;
            }
            else if (type.equals(ConsentTypeConstants.MICROPHONE))
            {
                id = 3;
            }
            else if (type.equals(ConsentTypeConstants.STORAGE))
            {
                id = 4;
            }
            else if (type.equals(ConsentTypeConstants.PHONE))
            {
                id = 5;
            }
            else if (type.equals(ConsentTypeConstants.SMS))
            {
                id = 6;
            }
            else if (type.equals(ConsentTypeConstants.CALENDAR))
            {
                id = 7;
            }
            else if (type.equals(ConsentTypeConstants.NOTIFICATIONS))
            {
                id = 8;
            }
            else
            {
                continue;
            }

            consentTypeIds.add(id);
        }

        return consentTypeIds;
    }

    /**
     * Raw List; cancelJobs iterates it as Integer IDs.
     */
    public static List getLegacyJobIds()
    {
        return LEGACY_JOB_IDS;
    }

    public static List getUnifiedJobIds()
    {
        return UNIFIED_JOB_IDS;
    }

    /**
     * Asks AlarmManager to drop any alarm registered with an equal PendingIntent, then cancels the
     * PendingIntent itself so it can no longer be sent.
     */
    private static void cancelAlarmPendingIntent(Context context, String action, int alarmRequestCode)
    {
        AlarmManager alarmManager = (AlarmManager) AppContextHolder.getAppContext().getSystemService(Context.ALARM_SERVICE);
        PendingIntent intent = createAlarmIntent(context, action, alarmRequestCode);
        alarmManager.cancel(intent);
        intent.cancel();
    }

    /**
     * Each entry is tagged with a version number and registered with either addPendingTask or
     * addCompletedTask; versions 1, 6 and 7 each carry more than one entry.
     */
    public static void migrateLegacyConfigs(final Context context)
    {
        MigrationVersionStore versionStore = new MigrationVersionStore(context, PrefKeys.PrefNames.getMigrationStore());
        ThresholdTaskRunner taskRunner = new ThresholdTaskRunner(MIGRATION_JOB_ID, versionStore);

        /// Migrate configs

        taskRunner.addPendingTask(new TaskEntry(1, "Migrate configs", new Runnable()
        {
            @Override
            public void run()
            {
                // Version 1 config migration. It decrypts the stored object, keeps only
                // privacy.opt_out and saves it as {thirdResourceKey: {privacy: {opt_out: b}}} in
                // RemoteConfigStore, dropping every other field. Example: an object with opt_out
                // true plus other settings becomes a block holding just opt_out true. A decryption
                // or parse failure, or a missing or non-boolean opt_out, lands in the catch, which
                // clears the new store instead of saving a partial config.
                LocalStorage storage = LocalStorage.getInstance(context);
                LocalStorage.PrefsBucket oldConfigsHandle = storage.getBucket(PrefKeys.PrefNames.getConfigBucket());

                RemoteConfigStore newConfigStore = new RemoteConfigStore();

                // Read here, before the removeBucket calls at the end of this entry, which delete
                // the bucket whether the copy succeeded, failed or found no value.
                String cfgString = oldConfigsHandle.getString(OBJECT_KEY);
                if (cfgString != null)
                {
                    try
                    {
                        cfgString = CryptoHelper.decryptString(cfgString);
                        JSONObject oldConfig = new JSONObject(cfgString);
                        JSONObject privacy = oldConfig.getJSONObject(PRIVACY_KEY);
                        boolean optOut = privacy.getBoolean(OPT_OUT_KEY);

                        JSONObject newPrivacyBlock = new JSONObject();
                        newPrivacyBlock.put(OPT_OUT_KEY, optOut);

                        JSONObject newCommonBlock = new JSONObject();
                        newCommonBlock.put(PRIVACY_KEY, newPrivacyBlock);

                        JSONObject configData = new JSONObject();
                        configData.put(ResourceKeys.thirdResourceKey, newCommonBlock);

                        TimestampedPayload payload = JsonCodec3.fromJson(configData);
                        newConfigStore.save(payload);
                    }
                    catch (Throwable t)
                    {
                        // Don't attempt to migrate non-sense
                        newConfigStore.clear();
                    }

                }

                // If migration fails, there may be still data to be removed
                storage.removeBucket(PrefKeys.PrefNames.getConfigBucket());
                storage.removeBucket(PrefKeys.PrefNames.getLegacyBucket());
                storage.removeBucket(PrefKeys.PrefNames.getUserBucket());
            }
        }));

        // deleteDatabases is invoked here while the entry is being built, not when the runner runs
        // it; its return value becomes the entry's task.
        taskRunner.addCompletedTask(new TaskEntry(1, "Delete DBs", DatabaseCleaner2.deleteDatabases(context, PrefKeys.PrefNames.getDatabaseNames())));

        taskRunner.addPendingTask(new TaskEntry(1, "Encrypt Shared Preferences", new Runnable() {
            @Override
            public void run()
            {
                // getInstance sits outside the try, so only failures from saveAll itself are
                // absorbed.
                LocalStorage storage = LocalStorage.getInstance(context);
                try
                {
                    storage.saveAll();
                } catch (Throwable t)
                {
                    // Failures are ignored
                }
            }
        }));

        taskRunner.addPendingTask(new TaskEntry(2, "Migrates user consents", new Runnable()
        {
            @Override
            public void run()
            {
                // Version 2 picks the consent to store in one of three ways, each merged with
                // DEFAULT_CONSENT_TYPES under the undefined label. An OptionsManager already
                // marked as migrated from v4 keeps its own consent. Otherwise a stored consent
                // JSON grants the types it lists, and failing that a single flag from hasConsented
                // is stored. Each path ends in exactly one setConsent call.
                OptionsManager consentStore = OptionsManager.getInstance(context);

                if (consentStore.isMigratedFromV4())
                {
                    consentStore.setConsent(
                        ConsentTypeMapper.merge(
                            consentStore.getConsent(),
                            DEFAULT_CONSENT_TYPES,
                            "undefined"
                        )
                    );

                    return;
                }

                LocalStorage.PrefsBucket handle = LocalStorage.getInstance(context).getBucket(PrefKeys.ConsentPrefs.getConsentBucket());

                String jsonString = handle.getString(USER_CONSENT_KEY);
                boolean hasConsented = false;

                // With no consent JSON, consent counts as given only when the stored code set
                // holds exactly one element, 63301, and isPrivacyConsentRequired2 is true.
                // Example: {63301} with the flag true gives true; {63301, 7} or an empty set gives
                // false.
                if (jsonString == null)
                {
                    Set<Integer> storedCodes = DeviceUtils.getStoredCodes(AppContextHolder.getAppContext());

                    hasConsented = storedCodes.size() == 1 && storedCodes.contains(63301)
                        && consentStore.isPrivacyConsentRequired2();
                }
                else
                {
                    try
                    {
                        JSONObject json = new JSONObject(jsonString);
                        JSONArray consentTypes = json.getJSONArray(CONSENT_TYPES_KEY);
                        Set<String> consentSet = new HashSet<>();

                        for (int i = 0; i < consentTypes.length(); ++i)
                        {
                            consentSet.add(consentTypes.getString(i));
                        }

                        // The listed types are created as granted. A successful parse returns
                        // right after saving, so the fallback setConsent at the end does not
                        // overwrite it.
                        ConsentTypeMapper oldConsent = ConsentTypeMapper.create(
                            consentSet,
                            true
                        );

                        consentStore.setConsent(
                            ConsentTypeMapper.merge(
                                oldConsent,
                                DEFAULT_CONSENT_TYPES,
                                "undefined"
                            )
                        );

                        return;
                    }
                    catch (JSONException e)
                    {
                        // if there is any exception, assume not consented
                    }
                }

                // Reached when no JSON was stored or it failed to parse; hasConsented is still
                // false on the parse-failure path, and no type set is passed, only the overall
                // flag.
                consentStore.setConsent(
                    ConsentTypeMapper.merge(
                        ConsentTypeMapper.create(null, hasConsented),
                        DEFAULT_CONSENT_TYPES,
                        "undefined"
                    )
                );
            }
        }));

        taskRunner.addCompletedTask(new TaskEntry(3, "Delete Installation ID IV", new Runnable()
        {
            @Override
            public void run()
            {
                // Version 3: both the bucket name and the key are EMPTY_STRING; commit applies the
                // removal.
                LocalStorage.getInstance(context).getBucket(EMPTY_STRING).remove(EMPTY_STRING).commit();
            }
        }));

        taskRunner.addPendingTask(new TaskEntry(4, "Migrate user to registration properties", new Runnable()
        {
            @Override
            public void run()
            {
                // Version 4 gathers old user data into one attribute map, starting from what
                // PropertiesStore already holds, or a new map if that is null, and writes it back
                // once. Each field is parsed in its own try, so a malformed user ID, address, flag
                // or push provider is dropped without stopping the others.
                AttributesHolder holder = new PropertiesStore();
                LocalStorage.PrefsBucket addressPreferences = LegacyMigrations.getPreferences(context, PrefKeys.PrefNames.getUserAddressBucket());
                LocalStorage.PrefsBucket pushPreferences = LegacyMigrations.getPreferences(context, PrefKeys.PrefNames.getPushBucket());

                HashMap<String, Serializable> profile = holder.getAttributes();

                if (profile == null) {
                    profile = new HashMap<>();
                }

                String userJsonString;

                // The push bucket's user JSON wins; the address bucket's copy is used only when
                // the push bucket has none.
                if (pushPreferences.getString(USER_KEY) != null)
                {
                    userJsonString = pushPreferences.getString(USER_KEY);
                }
                else
                {
                    userJsonString = addressPreferences.getString(USER_KEY);
                }

                if (userJsonString != null)
                {
                    try
                    {
                        JSONObject userJson = new JSONObject(userJsonString);

                        String userId = userJson.getString(USER_ID_KEY);

                        profile.put(KeyConstants4.KEY_ONE, userId);
                    }
                    catch (Exception e)
                    {
                    }
                }

                String pushProviderJsonString = addressPreferences.getString(PUSH_PROVIDER_KEY);

                String userAddressString = addressPreferences.getString(USER_ADDRESS_KEY);

                // The address may be stored as JSON or as a plain string. A JSONException means it
                // is not JSON, so the raw string goes to the AddressRecord string constructor.
                // Either way the result is stored under KEY_TWO, and addressJson stays null on the
                // plain-string path, which skips the JSON branch below.
                if (userAddressString != null)
                {
                    JSONObject addressJson = null;

                    try
                    {
                        addressJson = new JSONObject(userAddressString);
                    }
                    catch (JSONException e)
                    {
                        try
                        {
                            // Not JSON, parse it as a plain address string
                            AddressRecord address = new AddressRecord(userAddressString);

                            profile.put(KeyConstants4.KEY_TWO, address.toHashMap());
                        }
                        catch (Exception exception)
                        {
                        }
                    }

                    if (addressJson != null)
                    {
                        try
                        {
                            AddressRecord address = new AddressRecord();

                            address.fromJson(addressJson);

                            profile.put(KeyConstants4.KEY_TWO, address.toHashMap());
                        }
                        catch (Exception e)
                        {
                        }
                    }
                }

                // Copies the flag only when the key exists, so an absent flag adds no attribute.
                if (addressPreferences.contains(PUSH_NOTIFICATIONS_ENABLED_KEY)) {
                    try {
                        profile.put(PUSH_NOTIFICATIONS_ENABLED_KEY, addressPreferences.getBoolean(PUSH_NOTIFICATIONS_ENABLED_KEY));
                    }
                    catch (Exception e) {}
                }

                if (pushProviderJsonString != null)
                {
                    try
                    {
                        JSONObject pushProviderJson = new JSONObject(pushProviderJsonString);

                        // The name is put before the token is read, so a provider JSON that lacks
                        // a token still leaves the name in the profile.
                        profile.put(PUSH_PROVIDER_NAME_KEY, pushProviderJson.getString(PUSH_NAME_KEY));
                        profile.put(PUSH_PROVIDER_TOKEN_KEY, pushProviderJson.getString(PUSH_TOKEN_KEY));
                    }
                    catch (Exception e)
                    {
                    }
                }

                // An empty map skips setAttributes, leaving the stored attributes untouched.
                if (!profile.isEmpty()) {
                    holder.setAttributes(profile);
                }

                // Old keys are removed after every read, whether or not parsing succeeded.
                // PUSH_NOTIFICATIONS_FLAG_KEY equals PUSH_NOTIFICATIONS_ENABLED_KEY, so this
                // removes from the bucket the flag copied above. The removals take effect through
                // the two commit calls.
                pushPreferences.remove(USER_KEY);
                addressPreferences.remove(USER_KEY);
                addressPreferences.remove(USER_ADDRESS_KEY);
                addressPreferences.remove(PUSH_NOTIFICATIONS_FLAG_KEY);
                addressPreferences.remove(PUSH_NAME_KEY);
                addressPreferences.remove(PUSH_TOKEN_KEY);

                pushPreferences.commit();
                addressPreferences.commit();
            }
        }));

        taskRunner.addCompletedTask(new TaskEntry(5, "Delete old scheduling Shared Preferences", new Runnable()
        {
            @Override
            public void run()
            {
                // Version 5 deletes both scheduling buckets outright, with nothing read first.
                LocalStorage storage = LocalStorage.getInstance(context);

                storage.removeBucket(PrefKeys.PrefNames.getSchedulingBucket());
                storage.removeBucket(PrefKeys.PrefNames.getSchedulingAltBucket());
            }
        }));

        taskRunner.addCompletedTask(new TaskEntry(6, "Delete old wake up Shared Preferences", new Runnable()
        {
            @Override
            public void run()
            {
                LocalStorage storage = LocalStorage.getInstance(context);

                storage.removeBucket(PrefKeys.PrefNames.getObjectBucket());
            }
        }));

        taskRunner.addCompletedTask(new TaskEntry(6, "Delete old wake up Time Provider fields", new Runnable()
        {
            @Override
            public void run()
            {
                // Both time-provider keys are removed in one chain and committed together; other
                // entries in the scheduler store stay.
                LegacyMigrations.getPreferences(context, PrefKeys.SchedulerStore.getName())
                    .remove(TIME_INTERVAL_KEY)
                    .remove(SYSTEM_CURRENT_TIME_KEY)
                    .commit();
            }
        }));

        taskRunner.addCompletedTask(new TaskEntry(7, "Delete User Profile", new Runnable()
        {
            @Override
            public void run()
            {
                LocalStorage storage = LocalStorage.getInstance(context);

                storage.removeBucket(PrefKeys.PrefNames.getProfileBucket());
            }
        }));

        taskRunner.addPendingTask(new TaskEntry(7, "Delete jobs and alarms", new Runnable()
        {
            @Override
            public void run()
            {
                // Version 7 clears the alarm map, then clears the job map and the ageless-jobs
                // entry in one commit. The buckets themselves are kept, and both lookups go
                // through getPreferences with its single retry.
                LocalStorage.PrefsBucket alarms = getPreferences(context, PrefKeys.AlarmStore.getName());
                LocalStorage.PrefsBucket jobs = getPreferences(context, PrefKeys.JobStore.getName());

                alarms.remove(DB_ALARM_MAP_KEY).commit();
                jobs.remove(JOBS_MAP_KEY).remove(AGELESS_JOBS_PREFS_NAME).commit();
            }
        }));

        taskRunner.addPendingTask(new TaskEntry(8, "Migrate opt out config", new Runnable()
        {
            @Override
            public void run()
            {
                // Version 8 rewrites the stored config to a flat object whose only key is
                // EncryptedStringKeys.OPT_OUT_KEY, with the value read from
                // common.privacy.opt_out. Example: {common: {privacy: {opt_out: false}}} is saved
                // as {OPT_OUT_KEY: false}. A null payload leaves the store as it is; a missing
                // block or non-boolean value clears it.
                RemoteConfigStore oldConfigStore = new RemoteConfigStore();

                TimestampedPayload oldPayload = oldConfigStore.load();
                if (oldPayload != null && oldPayload.getPayload() != null)
                {
                    try
                    {
                        JSONObject commonOptions = oldPayload.getPayload().getJSONObject("common");
                        JSONObject privacy = commonOptions.getJSONObject("privacy");

                        boolean optOut = privacy.getBoolean("opt_out");

                        JSONObject migratedPayload = new JSONObject();
                        migratedPayload.put(EncryptedStringKeys.OPT_OUT_KEY, optOut);

                        oldConfigStore.save(new TimestampedPayload(0, 0, migratedPayload));
                    }
                    catch (Throwable t)
                    {
                        // Wipe the stored config on failure
                        oldConfigStore.clear();
                    }
                }
            }
        }));

        taskRunner.addCompletedTask(new TaskEntry(9, "Delete old keys from databases and deprecated database (registration)", new Runnable()
        {
            @Override
            public void run()
            {
                // Version 9 removes single keys from the timestamp store and from the bucket named
                // by the literal, then deletes the whole privacy bucket.
                LocalStorage storage = LocalStorage.getInstance(context);

                storage.getBucket(PrefKeys.TimestampStore.getName())
                    .remove(LegacyMigrations.LAST_APP_OPEN_TIMESTAMP_KEY)
                    .commit();

                storage.getBucket("com.alvotia.core.requirements.RequiredEventsDb")
                    .remove(LegacyMigrations.HEALTH_EVENT_SENT_KEY)
                    .commit();

                storage.removeBucket(PrefKeys.PrefNames.getPrivacyBucket());
            }
        }));

        taskRunner.addCompletedTask(new TaskEntry(10, "Migrate Device State Trigger Reasons", new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Version 10 adds numeric consent-type IDs next to the names in both stored
                    // device-state events. Both events are parsed before anything is written, so
                    // if either one is not valid JSON nothing is rewritten and the catch removes
                    // both keys.
                    LocalStorage.PrefsBucket handle = LocalStorage.getInstance(context).getBucket(DEVICE_STATE_DB_NAME);

                    JSONObject currentDeviceState = new JSONObject(handle.getString(CURRENT_DEVICE_STATE_EVENT_KEY));

                    normalizeConsentTypes(currentDeviceState);

                    JSONObject lastSentDeviceState = new JSONObject(handle.getString(LAST_SENT_DEVICE_STATE_EVENT_KEY));

                    normalizeConsentTypes(lastSentDeviceState);

                    handle.putString(CURRENT_DEVICE_STATE_EVENT_KEY, currentDeviceState.toString());
                    handle.putString(LAST_SENT_DEVICE_STATE_EVENT_KEY, lastSentDeviceState.toString());
                    handle.commit();
                }
                catch (JSONException e)
                {
                    LocalStorage.PrefsBucket handle = LocalStorage.getInstance(context).getBucket(DEVICE_STATE_DB_NAME);

                    handle.remove(CURRENT_DEVICE_STATE_EVENT_KEY);
                    handle.remove(LAST_SENT_DEVICE_STATE_EVENT_KEY);
                    handle.commit();
                }
            }
        }));

        taskRunner.addCompletedTask(new TaskEntry(MIGRATION_JOB_ID, "Migrate SDK Unification Jobs and Alarms", new Runnable()
        {
            @Override
            public void run()
            {
                // Version 11: a null scope cancels nothing. A scope equal to EMPTY_STRING cancels
                // the unified job IDs and the alarm with request code 99. Any other scope cancels
                // the legacy job IDs and the ALVOTIA_ALARM_ACTION alarm with request code 88.
                String region = RegionConfigManager.getInstance().getScope();

                if (region != null)
                {
                    if (region.equals(EMPTY_STRING))
                    {
                        cancelJobs(context, getUnifiedJobIds());
                        cancelAlarm(context, INLOCOMEDIA_ALARM_ACTION, SDK_UNIFIED_ALARM_REQUEST_CODE);
                    }
                    else
                    {
                        cancelJobs(context, getLegacyJobIds());
                        cancelAlarm(context, ALVOTIA_ALARM_ACTION, LEGACY_ALARM_REQUEST_CODE);
                    }
                }
            }
        }));


        // The entries registered above do nothing until this call.
        taskRunner.execute();
    }

    /**
     * Cancels each ID through JobScheduler only when FeatureFlags.isApi26OrAbove() is true;
     * otherwise it returns without touching any job.
     */
    private static void cancelJobsInternal(Context context, List<Integer> ids)
    {
        if (FeatureFlags.isApi26OrAbove())
        {
            JobScheduler jobScheduler = (JobScheduler)context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

            for (Integer id : ids)
            {
                jobScheduler.cancel(id);
            }
        }
    }

    public static void cancelAlarm(Context context, String action, int alarmRequestCode)
    {
        cancelAlarmPendingIntent(context, action, alarmRequestCode);
    }

    /**
     * Adds CONSENT_TYPE_IDS beside the existing CONSENT_TYPES array, which is left in place; put
     * replaces any IDs already there. Example: names [LOCATION, SMS] become IDs [0, 6].
     */
    private static void replaceConsentTypesWithIds(JSONObject json) throws JSONException
    {
        ArrayList<Integer> ids = null;
        JSONArray consentTypes = json.optJSONArray(ConsentTypeConstants.CONSENT_TYPES);

        if (consentTypes != null) {
            ids = mapConsentTypesToIds(consentTypes);
        }

        JSONArray jsonArray = new JSONArray(ids);

        json.put(ConsentTypeConstants.CONSENT_TYPE_IDS, jsonArray);
    }

    public static void cancelJobs(Context context, List ids)
    {
        cancelJobsInternal(context, ids);
    }

    /**
     * The declared JSONException propagates to the caller; in the version 10 entry it leads to
     * both device-state keys being removed.
     */
    public static void normalizeConsentTypes(JSONObject json) throws JSONException
    {
        replaceConsentTypesWithIds(json);
    }
}
