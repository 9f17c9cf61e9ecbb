package com.alvotia.core;

public final class RequestComponents {

    public static final class DeviceData {

        public static String title() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static int description() {
            return 49;
        }

        public static String errorDescription() {
            return CryptoHelper.decryptToString(new byte[]{});
        }

        public static int retryErrorDescription() {
            return 50;
        }
    }
}
