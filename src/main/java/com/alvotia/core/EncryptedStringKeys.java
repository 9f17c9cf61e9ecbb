/*
 * Holds string constants that are each produced once, at class initialization, by passing a byte
 * array to CryptoHelper.decryptToString, so none of these names is written as a literal here. Many
 * names mirror the plain-text constants in LegacyMigrations, such as USER_KEY or
 * CONSENT_TYPES_KEY. Because the fields are static final and assigned in declaration order, an
 * exception thrown by decryptToString surfaces as a failure to initialize the class the first time
 * any of its fields is read.
 */
package com.alvotia.core;

public final class EncryptedStringKeys
{
    public static final String CONFIG_PREFS_NAME = CryptoHelper.decryptToString(new byte[] {});

    public static final String DEVICE_STATE_PREFS_NAME = CryptoHelper.decryptToString(new byte[] {});

    public static final String USER_PREFS_NAME = CryptoHelper.decryptToString(new byte[] {});

    public static final String USER_KEY = CryptoHelper.decryptToString(new byte[] {});

    public static final String USER_ID_KEY = CryptoHelper.decryptToString(new byte[] {});

    public static final String PUSH_PROVIDER_NAME_KEY = CryptoHelper.decryptToString(new byte[] {});

    public static final String PUSH_PROVIDER_TOKEN_KEY = CryptoHelper.decryptToString(new byte[] {});

    public static final String PUSH_NOTIFICATIONS_ENABLED_KEY = CryptoHelper.decryptToString(new byte[] {});

    public static final String PUSH_PROVIDER_KEY = CryptoHelper.decryptToString(new byte[] {});

    public static final String OBJECT_KEY = CryptoHelper.decryptToString(new byte[] {});

    public static final String PRIVACY_KEY = CryptoHelper.decryptToString(new byte[] {});

    /**
     * Used by LegacyMigrations as the only key of the opt-out payload it saves back into
     * RemoteConfigStore.
     */
    public static final String OPT_OUT_KEY = CryptoHelper.decryptToString(new byte[] {});

    public static final String USER_CONSENT_KEY = CryptoHelper.decryptToString(new byte[] {});

    public static final String CONSENT_TYPES_KEY = CryptoHelper.decryptToString(new byte[] {});

    public static final String EMPTY_STRING = CryptoHelper.decryptToString(new byte[] {});

    public static final String LAST_APP_OPEN_TIMESTAMP_KEY = CryptoHelper.decryptToString(new byte[] {});

    public static final String HEALTH_EVENT_SENT_KEY = CryptoHelper.decryptToString(new byte[] {});

    public static final String PUSH_NAME_KEY = CryptoHelper.decryptToString(new byte[] {});

    public static final String PUSH_TOKEN_KEY = CryptoHelper.decryptToString(new byte[] {});

    public static final String PUSH_NOTIFICATIONS_FLAG_KEY = CryptoHelper.decryptToString(new byte[] {});
    /**
     * The ten keys from here down have no counterpart among the plain-text constants of
     * LegacyMigrations.
     */
    public static final String LABEL_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String MAX_VERSION_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String MIN_VERSION_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String NAME_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String RETRIES_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String TIMEOUT_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String TOKEN_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String URL_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String VALUE_KEY = CryptoHelper.decryptToString(new byte[]{});
    public static final String VERSION_KEY = CryptoHelper.decryptToString(new byte[]{});
}
