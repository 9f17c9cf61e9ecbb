package com.alvotia.core;

public final class AccessibilityEvents {

    public static final String ACCESSIBILITY_FEATURES = CryptoHelper.decryptToString(new byte[]{});
}
