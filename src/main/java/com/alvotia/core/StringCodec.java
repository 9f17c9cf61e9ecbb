package com.alvotia.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class StringCodec {

    public static String encodeBytes(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String encodeText(String text) {
        return encodeBytes(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String decodeText(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
