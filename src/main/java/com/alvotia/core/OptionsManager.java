/*
 * One process-wide instance holds the current options, opt-out flag, runtime location tracking
 * flag and consent in atomic references, and writes each change through to a preferences bucket.
 * On first construction the state is migrated from legacy preference buckets and
 * RECOVERY_COMPLETE_KEY is stored; every later construction restores from that bucket instead.
 * Options come either from app resources (refreshOptions) or from code (setOptions), and
 * optionsFromFile records which source set them last. The setters write to storage only when the
 * value actually changes, and the stored options are reloaded on restore only when the last source
 * was code.
 */
package com.alvotia.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.alvotia.ConsentTypes;
import com.alvotia.AlvotiaOptions;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Single source of truth for all the Alvotia SDK options.
 * Loads, persists and migrates the options, the opt-out flag, the runtime location
 * tracking flag and the detailed user consent.
 */
public class OptionsManager {
    private final static String TAG = LogTags.tagFor(OptionsManager.class);

    @VisibleForTesting
    public static final String MIGRATED_FROM_V4_KEY = "options_migrated_from_version_4";

    @VisibleForTesting
    public static final String RECOVERY_COMPLETE_KEY = "recovery_complete";

    @VisibleForTesting
    public static final String READ_OPTIONS_FROM_FILE_KEY = "read_options_from_file";

    @VisibleForTesting
    public static final String DETAILED_CONSENT_KEY = "detailed_user_consent";

    @VisibleForTesting
    public static final String LOCATION_TRACKING_KEY = "location_tracking_enabled_at_runtime";

    @VisibleForTesting
    public static final String OPT_OUT_KEY = "sdk_opt_out";

    @VisibleForTesting
    public static final String IN_LOCO_OPTIONS_KEY = "in_loco_options";

    /**
     * True once options were last read from resources and false once set from code; it is mirrored
     * under READ_OPTIONS_FROM_FILE_KEY so restoreState knows whether the stored serialized options
     * are meaningful.
     */
    private final AtomicBoolean optionsFromFile;

    private static final AtomicReference<OptionsManager> INSTANCE = new AtomicReference<>();

    /**
     * Null means the flag was never set at runtime, in which case isVisitsEnabled falls back to
     * the options default.
     */
    private AtomicReference<Boolean> locationTrackingEnabled;

    private AtomicReference<AlvotiaOptions> options;

    /**
     * Null means no stored choice; isOptedOut treats that as not opted out.
     */
    private AtomicReference<Boolean> optOut;

    private AtomicReference<ConsentTypeMapper> consent;

    /**
     * The app context must be registered first, because every prefs() call below resolves its
     * bucket through AppContextHolder.
     */
    private OptionsManager(Context context) {
        AppContextHolder.init(context);
        optionsFromFile = new AtomicBoolean(prefs().getBoolean(READ_OPTIONS_FROM_FILE_KEY, false));

        options = new AtomicReference<>();

        // Any construction after a finished migration only restores; otherwise the legacy buckets
        // are read once and RECOVERY_COMPLETE_KEY is then written.
        if (prefs().getBoolean(RECOVERY_COMPLETE_KEY, false)) {
            restoreState();
        } else {
            migrateStoredState();
        }
    }

    @Nullable
    public Boolean getLocationTrackingEnabled() {
        return locationTrackingEnabled.get();
    }

    public boolean isVisitsEnabled() {
        Boolean locationTrackingEnabled = getLocationTrackingEnabled();
        return (locationTrackingEnabled != null) ?
                locationTrackingEnabled :
                getOptions().isVisitsEnabledByDefault();
    }

    /**
     * Consent is shown only when the options require it and the stored consent is still undefined;
     * with consent not required this is false whatever the consent holds.
     */
    public boolean shouldShowConsent() {
        boolean isConsetRequired = getOptions().isPrivacyConsentRequired();
        ConsentTypeMapper consent = getConsent();
        return isConsetRequired && consent.isUndefined();
    }

    @VisibleForTesting
    public void refreshOptions() {
        // Only the first switch from code-set options to file options stores the flag and drops
        // the serialized options, so a restore will not bring back the options set from code.
        if (optionsFromFile.compareAndSet(false, true)) {
            persistOptions(READ_OPTIONS_FROM_FILE_KEY, optionsFromFile.get());
            clearInLocoOptions();
        }
        // Resources are read again on every call; if reading fails the reference becomes null and
        // getOptions returns defaults.
        this.options.set(readOptionsFromResources());
    }

    public boolean isOptionsFromFile() {
        return optionsFromFile.get();
    }

    /**
     * Returns the current options, or the default options when none are set.
     */
    @NonNull
    public AlvotiaOptions getOptions() {
        AlvotiaOptions options = this.options.get();
        if (options == null) {
            // A fresh default instance is built on each call while nothing is set, so callers
            // never get null.
            return new AlvotiaOptions.Builder().build();
        }
        return options;
    }

    public AlvotiaOptions applyOptions(AlvotiaOptions alvotiaOptions, boolean fromExternalSource) {
        // An external source always wins. Otherwise alvotia.xml wins over passed options, which
        // win over an inloco app ID; with none of them the current options are kept.
        if (alvotiaOptions == null || !fromExternalSource) {
            if (hasXmlAppId()) {
                if (alvotiaOptions != null) {
                    Logger2.logVerbose(
                            "Both AlvotiaOptions and alvotia.xml provided. Options present on alvotia.xml " +
                            "will be used. Please provide a single options source.");
                }
                refreshOptions();
            } else if (alvotiaOptions != null) {
                setOptions(alvotiaOptions);
            } else if (hasInlocoAppId()) {
                refreshOptions();
            }
        } else {
            setOptions(alvotiaOptions);
        }
        // Returns the options in effect after the choice, which are the defaults when no source
        // applied and nothing was set before.
        return getOptions();
    }

    public boolean isPrivacyConsentRequired2() {
        AlvotiaOptions options = getOptions();
        return options.isPrivacyConsentRequired();
    }

    @NonNull
    public ConsentTypeMapper getConsent() {
        return consent.get();
    }

    public boolean isMigratedFromV4() {
        return prefs().getBoolean(MIGRATED_FROM_V4_KEY, false);
    }

    public boolean isOptedOut() {
        Boolean isOptedOut = optOut.get();
        return isOptedOut != null && isOptedOut;
    }

    /**
     * If two threads race here, both may construct a manager, but compareAndSet keeps only the
     * first, and both return that stored one.
     */
    public static OptionsManager getInstance(Context context) {
        OptionsManager options = INSTANCE.get();
        if (options == null) {
            INSTANCE.compareAndSet(null, new OptionsManager(context));
            options = INSTANCE.get();
        }
        return options;
    }

    private boolean hasXmlAppId() {
        try {
            return ResourceResolver.hasResource(
                    AppContextHolder.getAppContext(),
                    "alvotia_app_id",
                    ConfigKeyTypes.alvotiaTypes.get("alvotia_app_id"));
        } catch (Throwable ignore) {
            // resolve via XML can fail, but we shouldn't fail if that happens.
        }
        return false;
    }

    private boolean hasInlocoAppId() {
        try {
            return ResourceResolver.hasResource(
                    AppContextHolder.getAppContext(),
                    "inloco_app_id",
                    ConfigKeyTypes.inlocoTypes.get("inloco_app_id"));
        } catch (Throwable ignore) {
            // resolve via XML can fail, but we shouldn't fail if that happens.
        }
        return false;
    }

    @NonNull
    private LocalStorage.PrefsBucket prefsFor(String name) {
        try {
            return LocalStorage
                    .getInstance(AppContextHolder.getAppContext())
                    .getBucket(name);
        } catch (IllegalArgumentException e) {
            // A first IllegalArgumentException is answered by repeating the same lookup once; a
            // second one reaches the caller.
            return LocalStorage
                    .getInstance(AppContextHolder.getAppContext())
                    .getBucket(name);
        }
    }

    @NonNull
    private LocalStorage.PrefsBucket prefs() {
        return prefsFor(PrefKeys.INSTANCE.optionsPrefsName());
    }

    /**
     * A null value removes the key, so a later readFlag reports the flag as unset rather than
     * false.
     */
    private void persistOptions(String key, Boolean value) {
        if (value != null) {
            prefs().putBoolean(key, value).commit();
        } else {
            prefs().remove(key).commit();
        }
    }

    private Boolean readFlag(LocalStorage.PrefsBucket prefs, String key) {
        // Returning null for a missing key lets callers tell never set apart from a stored false.
        return prefs.contains(key) ? prefs.getBoolean(key) : null;
    }

    private Boolean readStoredFlag(String key) {
        return readFlag(prefs(), key);
    }

    private void persistLocationTracking() {
        persistOptions(LOCATION_TRACKING_KEY, locationTrackingEnabled.get());
    }

    public void setLocationTrackingEnabled(boolean locationTracking) {
        // Storage is written only on the first set or when the value flips, e.g. setting true
        // twice writes once.
        Boolean old = locationTrackingEnabled.getAndSet(locationTracking);
        if (old == null || old != locationTracking) {
            persistLocationTracking();
        }
    }

    private void persistInLocoOptions() {
        AlvotiaOptions alvotiaOptions = options.get();
        if (alvotiaOptions != null) {
            try {
                SdkOptionsData sdkOptions = new SdkOptionsData(alvotiaOptions);
                JSONObject json = sdkOptions.toJson();
                prefs().putString(IN_LOCO_OPTIONS_KEY, json.toString()).commit();
                return;
            } catch (SerializationException ignore) {
                // fail to serialize the options
            }
        }
        // Reached when there are no options or serialization failed, so an older stored copy
        // cannot outlive the in-memory state.
        prefs().remove(IN_LOCO_OPTIONS_KEY).commit();
    }

    private void clearInLocoOptions() {
        prefs().remove(IN_LOCO_OPTIONS_KEY).commit();
    }

    private AlvotiaOptions loadStoredOptions() {
        LocalStorage.PrefsBucket prefs = prefs();
        AlvotiaOptions alvotiaOptions = null;
        String serialized = prefs.getString(IN_LOCO_OPTIONS_KEY, (String) null);
        if (serialized != null) {
            try {
                JSONObject json = new JSONObject(serialized);
                SdkOptionsData sdkOptions = new SdkOptionsData(json);
                alvotiaOptions = sdkOptions.buildOptions();
            } catch (SerializationException | JSONException dropped) {
                // Option failed to load.
                prefs().remove(IN_LOCO_OPTIONS_KEY).commit();
            }
        }
        return alvotiaOptions;
    }

    public void setOptions(@NonNull AlvotiaOptions alvotiaOptions) {
        // Leaving file mode always stores the new options, even if they equal the ones read from
        // resources.
        if (optionsFromFile.compareAndSet(true, false)) {
            persistOptions(READ_OPTIONS_FROM_FILE_KEY, optionsFromFile.get());
            this.options.set(alvotiaOptions);
        } else {
            // Without a source switch, options equal to the previous ones skip the storage write.
            AlvotiaOptions old = this.options.getAndSet(alvotiaOptions);
            if (alvotiaOptions.equals(old)) {
                return;
            }
        }
        persistInLocoOptions();
    }

    private void persistOptOut() {
        persistOptions(OPT_OUT_KEY, optOut.get());
    }

    public void setOptOut(boolean optOut) {
        // Written only when the flag is first set or changes.
        Boolean old = this.optOut.getAndSet(optOut);
        if (old == null || old != optOut) {
            persistOptOut();
        }
    }

    private void loadOptOut() {
        // The opt-out flag is read from its own older bucket and written into the main bucket;
        // migrateStoredState clears that older bucket afterwards.
        LocalStorage.PrefsBucket prefs = prefsFor(PrefKeys.INSTANCE.optOutPrefsName());
        Boolean optOut = readFlag(prefs, OPT_OUT_KEY);
        this.optOut = new AtomicReference<>(optOut);
        persistOptOut();
    }

    private void persistDetailedConsent() {
        ConsentTypeMapper consent = this.consent.get();
        if (consent != null) {
            try {
                SignalBundle bundle = new SignalBundle(consent);
                JSONObject json = bundle.toJson();
                prefs().putString(DETAILED_CONSENT_KEY, json.toString()).commit();
                return;
            } catch (SerializationException ignore) {
                // fail to serialize the consent
            }
        }
        prefs().remove(DETAILED_CONSENT_KEY).commit();
    }

    public void setConsent(@NonNull ConsentTypeMapper consent) {
        ConsentTypeMapper old = this.consent.getAndSet(consent);
        // Storage is rewritten when the new consent differs from the old one by either equals or
        // matches, so both checks must hold to skip the write.
        if (!consent.equals(old) || !consent.matches(old)) {
            persistDetailedConsent();
        }
    }

    private ConsentTypeMapper loadDetailedConsent() {
        LocalStorage.PrefsBucket prefs = prefs();
        ConsentTypeMapper detailedConsent = null;
        String serialized = prefs.getString(DETAILED_CONSENT_KEY, (String) null);
        if (serialized != null) {
            try {
                JSONObject json = new JSONObject(serialized);
                SignalBundle bundle = new SignalBundle(json);
                detailedConsent = bundle.toSignalSet();
            } catch (SerializationException | JSONException dropped) {
                // fall back to the default consent
                prefs().remove(DETAILED_CONSENT_KEY).commit();
            }
        }
        // A missing or unreadable stored consent becomes the default, which reads the options, so
        // the options must already be loaded when this runs.
        return detailedConsent != null ? detailedConsent : defaultConsent();
    }

    private void restoreState() {
        // Stored options are ignored in file mode, because refreshOptions deletes them on entering
        // it and the resources are read again on demand.
        this.options = new AtomicReference<AlvotiaOptions>(
                optionsFromFile.get() ? null : loadStoredOptions()
        );
        this.optOut = new AtomicReference<>(readStoredFlag(OPT_OUT_KEY));
        // Consent is loaded after options because its default depends on the privacy consent
        // option.
        this.consent = new AtomicReference<>(loadDetailedConsent());
        this.locationTrackingEnabled = new AtomicReference<>(readStoredFlag(LOCATION_TRACKING_KEY));
    }

    private ConsentTypeMapper defaultConsent() {
        return ConsentTypeMapper.create(null, isPrivacyConsentRequired2());
    }

    private void migrateStoredState() {
        loadOptOut();
        // The three legacy buckets are tried in order and the || stops at the first one holding an
        // app ID, which alone sets options and consent. The basic bucket passes null for visits,
        // screen tracking and background wakeup, so those keep builder defaults.
        boolean loaded =
                loadOptionsFromPrefs(
                        PrefKeys.INSTANCE.legacyPrefsName(),
                        PrefKeys.INSTANCE.legacyAppIdKey(),
                        PrefKeys.INSTANCE.legacyLogEnabledKey(),
                        PrefKeys.INSTANCE.legacyVisitsEnabledKey(),
                        PrefKeys.INSTANCE.legacyScreenTrackingKey(),
                        PrefKeys.INSTANCE.legacyConsentTypesKey(),
                        PrefKeys.INSTANCE.legacyPrivacyConsentKey(),
                        PrefKeys.INSTANCE.legacyBackgroundWakeupKey())
                        || loadOptionsFromPrefs(
                        PrefKeys.INSTANCE.basicPrefsName(),
                        PrefKeys.INSTANCE.basicAppIdKey(),
                        PrefKeys.INSTANCE.basicLogEnabledKey(),
                        null,
                        null,
                        PrefKeys.INSTANCE.basicConsentTypesKey(),
                        PrefKeys.INSTANCE.basicPrivacyConsentKey(),
                        null)
                        || loadOptionsFromPrefs(
                        PrefKeys.INSTANCE.altPrefsName(),
                        PrefKeys.INSTANCE.altAppIdKey(),
                        PrefKeys.INSTANCE.altLogEnabledKey(),
                        PrefKeys.INSTANCE.altVisitsEnabledKey(),
                        PrefKeys.INSTANCE.altScreenTrackingKey(),
                        PrefKeys.INSTANCE.altConsentTypesKey(),
                        PrefKeys.INSTANCE.altPrivacyConsentKey(),
                        PrefKeys.INSTANCE.altBackgroundWakeupKey());
        // With no legacy app ID found, options start empty and consent gets its default; options
        // are set first because defaultConsent reads them.
        if (!loaded) {
            this.options = new AtomicReference<AlvotiaOptions>(null);
            this.consent = new AtomicReference<>(defaultConsent());
        }
        // Migration never carries a runtime location tracking choice, so visits fall back to the
        // options default.
        this.locationTrackingEnabled = new AtomicReference<>(null);
        // All four older buckets are cleared whether or not one was migrated, so migration data
        // cannot be applied twice.
        prefsFor(PrefKeys.INSTANCE.optOutPrefsName()).clearAndSave();
        prefsFor(PrefKeys.INSTANCE.legacyPrefsName()).clearAndSave();
        prefsFor(PrefKeys.INSTANCE.basicPrefsName()).clearAndSave();
        prefsFor(PrefKeys.INSTANCE.altPrefsName()).clearAndSave();

        // Stored last, so construction takes the restore path only after the whole migration above
        // has run.
        persistOptions(RECOVERY_COMPLETE_KEY, true);
    }

    private AlvotiaOptions readOptionsFromResources() {
        AlvotiaOptions options = null;
        try {
            // alvotia keys win; inloco keys are used only when no alvotia app ID exists, and
            // that choice is passed on to SdkOptionsData.
            boolean useCustomResources = !hasXmlAppId() && hasInlocoAppId();
            SdkOptionsData xmlOptions = new SdkOptionsData(
                    ResourceResolver.resolveResources(
                            AppContextHolder.getAppContext(),
                            useCustomResources ? ConfigKeyTypes.inlocoTypes : ConfigKeyTypes.alvotiaTypes
                    ),
                    useCustomResources
            );
            options = xmlOptions.buildOptions();
        } catch (Throwable error) {
            Logger2.logError("Error reading options from resources: " + error.getMessage());
        }
        return options;
    }

    @VisibleForTesting
    public static void reset(Context context) {
        // Clears the main bucket as well as the older ones, so the next getInstance finds no
        // RECOVERY_COMPLETE_KEY and migrates again; the dropped instance keeps its in-memory
        // state.
        OptionsManager manager = getInstance(context);
        manager.prefs().clearAndSave();
        manager.prefsFor(PrefKeys.INSTANCE.optOutPrefsName()).clearAndSave();
        manager.prefsFor(PrefKeys.INSTANCE.legacyPrefsName()).clearAndSave();
        manager.prefsFor(PrefKeys.INSTANCE.basicPrefsName()).clearAndSave();
        manager.prefsFor(PrefKeys.INSTANCE.altPrefsName()).clearAndSave();
        INSTANCE.set(null);
    }

    private void markMigratedFromV4() {
        prefs().putBoolean(MIGRATED_FROM_V4_KEY, true).commit();
    }

    private boolean loadOptionsFromPrefs(
            @NonNull String prefsName,
            @NonNull String appIdKey,
            String logEnabledKey,
            String enableVisitsByDefaultKey,
            String enableScreenTrackingKey,
            String consentTypesKey,
            String privacyConsentRequiredKey,
            String backgroundWakeupEnabledKey) {
        LocalStorage.PrefsBucket prefs = prefsFor(prefsName);
        // A bucket counts as migratable only if it holds the app ID key; without it nothing is
        // read and the next bucket is tried.
        boolean loaded = prefs.contains(appIdKey);
        if (!loaded) {
            return false;
        }
        AlvotiaOptions.Builder options = new AlvotiaOptions.Builder().appId(prefs.getString(appIdKey));

        // Each optional setting is applied only when its key name was given and present in the
        // bucket, otherwise the builder default stays.
        if (enableVisitsByDefaultKey != null && prefs.contains(enableVisitsByDefaultKey)) {
            options.visitsEnabledByDefault(prefs.getBoolean(enableVisitsByDefaultKey));
        }

        if (enableScreenTrackingKey != null && prefs.contains(enableScreenTrackingKey)) {
            options.screenTrackingEnabled(prefs.getBoolean(enableScreenTrackingKey));
        }

        if (privacyConsentRequiredKey != null && prefs.contains(privacyConsentRequiredKey)) {
            options.privacyConsentRequired(prefs.getBoolean(privacyConsentRequiredKey));
        }

        if (logEnabledKey != null && prefs.contains(logEnabledKey)) {
            options.logEnabled(prefs.getBoolean(logEnabledKey));
        }

        if (backgroundWakeupEnabledKey != null && prefs.contains(backgroundWakeupEnabledKey)) {
            options.backgroundWakeupEnabled(prefs.getBoolean(backgroundWakeupEnabledKey));
        }

        // Read as tri-state values so a missing key is not mistaken for false.
        Boolean privacyConsentRequired = privacyConsentRequiredKey != null
                ? readFlag(prefs, privacyConsentRequiredKey)
                : null;

        Boolean allConsent = consentTypesKey != null
                ? readFlag(prefs, consentTypesKey)
                : null;

        // A stored true consent flag maps to ConsentTypes.ALL, a stored false to an empty set, and
        // a missing flag to null.
        Set<String> types = null;
        if (allConsent != null) {
            if (allConsent) {
                types = ConsentTypes.ALL;
            } else {
                types = Collections.emptySet();
            }
        }

        // A missing privacy consent flag counts as false, e.g. a bucket with consent true and no
        // privacy key gives create(ALL, false).
        ConsentTypeMapper consent = ConsentTypeMapper.create(
                types,
                privacyConsentRequired != null ? privacyConsentRequired : false);

        // Migrated values replace the in-memory state and are then written in the current format,
        // and the migration is marked as coming from version 4.
        this.options = new AtomicReference<>(options.build());
        this.consent = new AtomicReference<>(consent);
        persistInLocoOptions();
        persistDetailedConsent();
        markMigratedFromV4();
        return true;
    }
}
