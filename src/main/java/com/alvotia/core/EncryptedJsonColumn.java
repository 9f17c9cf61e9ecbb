/*
 * Storage variant that keeps JSON columns encrypted. serializeJson encrypts the JSON text through
 * CryptoHelper, and readStringColumn decrypts a stored column value back to text.
 */
package com.alvotia.core;

import android.database.Cursor;

import java.security.GeneralSecurityException;

import org.json.JSONObject;

public class EncryptedJsonColumn extends StateStorage {

    private EncryptedJsonColumn(Builder builder) {
        super(builder);
    }

    @Override
    public String serializeJson(JSONObject json) throws GeneralSecurityException {
        return CryptoHelper.encryptWithRandomKey(json.toString());
    }

    @Override
    public String readStringColumn(int columnIndex, Cursor cursor) throws GeneralSecurityException {
        // A negative index, such as the -1 that getColumnIndex returns for an absent column,
        // yields null without decrypting, and so does a null cell.
        String colValue = (columnIndex > -1) ? cursor.getString(columnIndex) : null;
        if (colValue != null) {
            return CryptoHelper.decryptString(colValue);
        }
        return null;
    }

    public static class Builder extends StateStorage.Builder {
        @Override
        public EncryptedJsonColumn build() {
            return new EncryptedJsonColumn(this);
        }
    }
}
