package com.alvotia.core;

public final class Constants2 {

    public static final String encodedValue1 = CryptoHelper.decryptToString(new byte[] { });

    public static final String encodedValue2 = CryptoHelper.decryptToString(new byte[] { });

    public static final String encodedValue3 = CryptoHelper.decryptToString(new byte[] { });

    public static final String encodedValue4 = CryptoHelper.decryptToString(new byte[] { });

    public static final String encodedValue5 = CryptoHelper.decryptToString(new byte[] { });

    public static final String encodedValue6 = CryptoHelper.decryptToString(new byte[] { });

    public static final String encodedValue7 = CryptoHelper.decryptToString(new byte[] { });

    public static final String encodedValue8 = CryptoHelper.decryptToString(new byte[] { });

    public static final String encodedValue9 = CryptoHelper.decryptToString(new byte[] { });

    public static final String encodedValue10 = CryptoHelper.decryptToString(new byte[] { } );

    public static final String encodedValue11 = CryptoHelper.decryptToString(new byte[] { });

    public static final String encodedValue12 = CryptoHelper.decryptToString(new byte[] { });

    public static final String encodedValue13 = CryptoHelper.decryptToString(new byte[] { });

    public static final String encodedValue14 = CryptoHelper.decryptToString(new byte[] { });

    public static final class ALARM_INTENT {
        public static String action() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static int requestCode() {
            return 35;
        }
    }

    public static final class ENDPOINTS {
        public static String configsBase() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String eventsBase() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String eventsV3Base() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class ExtraKeys {
        public static String getJobKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class JobIds {
        public static int getId() {
            return 34;
        }
    }

    public static final class REMOTE_CONFIG_PREFS {
        public static String getValue() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class SDK_NAMES {
        public static String prefix() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class TIMING_KEYS {
        public static String priorityKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String sourceKey() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class STORE_NAMES {
        public static String prefix() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class TransitionResult {
        public static String getResultAction() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getTransitionAction() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }
}
