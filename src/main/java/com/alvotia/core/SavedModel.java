package com.alvotia.core;

import android.content.Context;

import java.security.GeneralSecurityException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class for persistent storage
 * A <code>SavedModel</code> represents a persistent model.
 */
public abstract class SavedModel implements JsonSerializable {

    private final static String OBJECT_KEY = "object";
    private final static String VERSION_KEY = "version";
    private static final int ENCODING_NONE = 0;
    private static final int ENCODING_ENCRYPTED = 1;
    private static final int ENCODING_ENCODED = 2;
    private final static String ENCODING_TYPE_KEY = "encoding_type";
    private final static String CRYPT_KEY = "crypt";
    private static final String SAVE_TIMESTAMP_KEY = "save_timestamp";
    private static final String LOG_TAG = LogTags.tagFor(SavedModel.class);
    private static final long SERIAL_ID = -6455676309149894145L;

    private int modelVersion;
    private boolean encrypted;

    /**
     * Creates a saved model with the given version and disabled encryption.
     * When querying this model, the data will be fetched using the given version.
     */
    public SavedModel(int version) {
        // Encryption is off with this constructor.
        this(version, false);
    }

    private static String decodeValue(final LocalStorage.PrefsBucket prefs, final String value)
            throws GeneralSecurityException {
        String res;

        // A missing encoding type is read as encrypted; unknown types pass the value through
        // unchanged.
        switch (prefs.getInt(ENCODING_TYPE_KEY, ENCODING_ENCRYPTED)) {
            case ENCODING_ENCODED:
                res = StringCodec.decodeText(value);
                break;
            case ENCODING_ENCRYPTED:
                res = CryptoHelper.decryptString(value);
                break;
            default:
                res = value;
        }
        return res;
    }

    /**
     * A serialization failure returns false and leaves the stored data untouched.
     */
    public synchronized boolean save(final Context context) {
        boolean status = false;
        try {
            status = saveModel(getPrefs(context), this, modelVersion, encrypted,
                    OBJECT_KEY);
        } catch (SerializationException e) {
            // the model stays unsaved
        }
        return status;
    }

    /**
     * Restores the model using the given context and the operation encryption status.
     *
     * @param context in which the modelVersion is used to get persistent storage shared preferences.
     * @return true if the model was restored, otherwise false.
     */
    public synchronized boolean restore(final Context context) {
        return loadAs(context, OBJECT_KEY);
    }

    /**
     * @return the implementation name to be used in persistent storage
     */
    public abstract String getStorageName();

    /**
     * Zero disables expiry; subclasses override this to set a time-to-live.
     */
    public long getExpiryMillis() {
        return 0;
    }

    /**
     * Creates a new saved model.
     *
     * @param modelVersion represents the data version.
     * @param encrypted    indicating if the modelVersion will be encrypted
     */
    public SavedModel(int modelVersion,
                      boolean encrypted) {
        this.modelVersion = modelVersion;
        this.encrypted = encrypted;
    }

    private static String prefixedKey(final String prefix, final String key) {
        String r;
        // No separator is added: "object" + "save_timestamp" gives "objectsave_timestamp".
        r = prefix + key;
        return r;
    }

    private LocalStorage.PrefsBucket getPrefs(final Context context) {
        return LocalStorage.getInstance(context)
                .getBucket(SdkPrefs.withPrefix(getStorageName()));
    }

    /**
     * A missing timestamp reads as 0, so with a non-zero time-to-live it counts as expired. Expiry
     * clears the whole bucket, not just this key.
     */
    private static void enforceExpiry(final LocalStorage.PrefsBucket prefs, final String key, final long timeToLiveMillis) {
        final long timestamp = prefs.getLong(prefixedKey(key, SAVE_TIMESTAMP_KEY), 0L);
        if (timeToLiveMillis != 0L && System.currentTimeMillis() - timestamp > timeToLiveMillis) {
            prefs.clearAndSave();
        }
    }

    /**
     * Saves the modelVersion using the given context.
     * If an error occurs during the saving or converting
     * process the modelVersion will not be saved.
     *
     * @param context in which the modelVersion is used to get persistent storage shared preferences.
     * @return true if the modelVersion is saved, otherwise false.
     */
    public synchronized boolean saveAs(final Context context, String withKey) {
        boolean success = false;
        try {
            success = saveModel(getPrefs(context), this, modelVersion, encrypted, withKey);
        } catch (SerializationException e) {
            // the model stays unsaved
        }
        return success;
    }

    /**
     * Clears persisted data.
     *
     * @param context used to get the shared preferences that are associated to this modelVersion
     * @return true if the modelVersion was cleared, otherwise false
     */
    public synchronized boolean clear(final Context context) {
        return getPrefs(context).clearAndSave();
    }

    /**
     * Validates if the saved data version matches with the current version and then
     * restores this modelVersion from the data saved if versions match.
     * Clears the saved data if an error occurs while loading it.
     *
     * @param context  used to get the shared preferences that are associated to this modelVersion
     * @param withKeys are used to restore the data.
     * @return true if this modelVersion was restored, otherwise false.
     */
    public synchronized boolean loadAs(final Context context, String withKeys) {
        if (context == null) {
            return false;
        }
        final LocalStorage.PrefsBucket prefs = getPrefs(context);
        // Both the version and the payload must be present, or nothing is loaded and nothing is
        // cleared.
        if (!prefs.contains(VERSION_KEY) || !prefs.contains(withKeys)) {
            return false;
        }
        try {
            final int restoredVersion = prefs.getInt(VERSION_KEY, 0);
            if (modelVersion == restoredVersion) {
                if (!loadModel(prefs, this, modelVersion,
                        getExpiryMillis(), withKeys)) {
                    return false;
                }
            } else {
                // On a version mismatch, the raw JSON, decoded when the crypt flag is set, goes to
                // the migration hooks.
                String jsonString = prefs.getString(withKeys, null);
                if (prefs.getBoolean(CRYPT_KEY, false)) {
                    jsonString = decodeValue(prefs, jsonString);
                }
                if (modelVersion > restoredVersion) {
                    onUpgrade(restoredVersion, jsonString);
                } else {
                    onDowngrade(restoredVersion, jsonString);
                }
                // Re-saving under the current version sends the next load down the normal path.
                saveModel(prefs, this, modelVersion, encrypted, withKeys);
            }
            return true;
        } catch (final Throwable error) {
            clear(context);
            return false;
        }
    }

    private static boolean loadModel(final LocalStorage.PrefsBucket prefs,
                                     final JsonSerializable toBeRestored,
                                     final int version,
                                     final long expiryMillis,
                                     final String withKeys
    )
            throws SerializationException, GeneralSecurityException, JSONException {
        // The crypt flag is required here, unlike in loadAs.
        if (!prefs.contains(withKeys) || !prefs.contains(VERSION_KEY) || !prefs.contains(CRYPT_KEY)) {
            throw new SerializationException("The saved model must contain \"version\", \"cryptography_enabled\" and the json \"object\"");
        }

        final int currentStoredVersion = prefs.getInt(VERSION_KEY, 0);
        if (version != currentStoredVersion) {
            throw new SerializationException("The saved model and the current model has different versions.");
        }
        enforceExpiry(prefs, withKeys, expiryMillis);

        final String modelJsonString = prefs.getString(withKeys, null);
        // A null payload returns false without throwing, so loadAs does not clear the bucket.
        if (modelJsonString == null) {
            return false;
        }

        final String decryptedString;
        if (prefs.getBoolean(CRYPT_KEY, false)) {
            decryptedString = decodeValue(prefs, modelJsonString);
        } else {
            decryptedString = modelJsonString;
        }

        final JSONObject jsonModel = new JSONObject(decryptedString);
        toBeRestored.fromJson(jsonModel);
        return true;
    }

    private static boolean saveModel(final LocalStorage.PrefsBucket prefs, JsonSerializable toBeSaved, int version, boolean shouldEncrypt, String forKey)
            throws SerializationException {
        // A toJson failure propagates before anything is written.
        final JSONObject serialized = toBeSaved.toJson();
        final String json = serialized.toString();
        final String resultString;
        final int encodingType;
        if (shouldEncrypt) {
            // If encryption fails, the data is stored as encoded text with the crypt flag set and
            // type ENCODED, so decodeValue picks StringCodec when reading.
            try {
                resultString = CryptoHelper.encryptWithRandomKey(json);
                encodingType = ENCODING_ENCRYPTED;
            } catch (final Throwable error) {
                String encodedStr = StringCodec.encodeText(json);
                return prefs
                        .putString(forKey, encodedStr)
                        .putLong(prefixedKey(forKey, SAVE_TIMESTAMP_KEY), System.currentTimeMillis())
                        .putInt(VERSION_KEY, version)
                        .putBoolean(CRYPT_KEY, true)
                        .putInt(ENCODING_TYPE_KEY, ENCODING_ENCODED)
                        .commit();
            }
        } else {
            resultString = json;
            encodingType = shouldEncrypt ? ENCODING_ENCRYPTED : ENCODING_NONE;
        }

        // Payload, timestamp, version, crypt flag and encoding type go in one commit. Only the
        // timestamp is per key; the version, flag and type are shared by every key in the bucket.
        return prefs
                .putString(forKey, resultString)
                .putLong(prefixedKey(forKey, SAVE_TIMESTAMP_KEY), System.currentTimeMillis())
                .putInt(VERSION_KEY, version)
                .putBoolean(CRYPT_KEY, shouldEncrypt)
                .putInt(ENCODING_TYPE_KEY, encodingType)
                .commit();
    }

    /**
     * Called when upgrading the version of the model.
     * <p>
     * A new instance of the model was created and then restored from the data saved in an earlier
     * version, in this case you can now update the new model using the given old model and the old version.
     *
     * @param previousVersion that was used to store the data and now must be handled.
     * @param previousData    to be migrated in this modelVersion
     */
    public abstract void onUpgrade(final int previousVersion, final String previousData);

    /**
     * Called when downgrading the version of the model.
     * <p>
     * A new instance of the new model was created and then this modelVersion was restored from the data saved,
     * it's time to downgrade this instance model with the respectively migration functions.
     *
     * @param previousVersion that was used to store the data.
     * @param previousData    to be migrated in this modelVersion.
     */
    public abstract void onDowngrade(final int previousVersion, final String previousData);
}
