package com.alvotia.core;

public final class IntentActions {

    public static final class LOCATION_SERVICE {

        public static String getAction() {
            return CryptoHelper.decryptToString(new byte[]{});
        }
    }
}
