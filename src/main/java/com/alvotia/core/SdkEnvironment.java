package com.alvotia.core;

public final class SdkEnvironment {

    public static final class Endpoints {
        public static String getBaseUrl() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getPrimaryPath() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static String getSecondaryPath() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }

    public static final class Storage {
        public static String getBucketName() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }
}
