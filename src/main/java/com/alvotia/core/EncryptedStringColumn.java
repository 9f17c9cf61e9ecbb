package com.alvotia.core;

import android.database.Cursor;

import java.security.GeneralSecurityException;

import org.json.JSONObject;

public class EncryptedStringColumn extends EventStore {
    private EncryptedStringColumn(Builder builder) {
        super(builder);
    }

    @Override
    public String getNullableString(int index, Cursor data) throws GeneralSecurityException {
        // if the column is absent, return null (treat as if it were null in the DB)
        String value = index > -1 ? data.getString(index) : null;
        String decrypted = null;
        if (value != null) {
            decrypted = CryptoHelper.decryptString(value);
        }
        return decrypted;
    }

    @Override
    public String toJsonString(JSONObject jsonObject) throws GeneralSecurityException {
        return CryptoHelper.encryptWithRandomKey(jsonObject.toString());
    }

    public static class Builder extends EventStoreBuilder {
        @Override
        public EncryptedStringColumn build() {
            return new EncryptedStringColumn(this);
        }
    }
}
