/*
 * Carries an install-source record in a JSON-serialisable form and converts it to and from
 * InstallSourceData, with the JSON work delegated to EncryptedRecordJson. The static toMap builds
 * a map holding the package source and the encrypted package names of a record.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.security.GeneralSecurityException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class EncryptedRecord implements JsonSerializable {
    public String sealedKey;
    public String sealedValue;
    public Integer version;

    public EncryptedRecord() {
    }

    @Override // com.alvotia.core.JsonSerializable
    public JSONObject toJson() throws SerializationException {
        return EncryptedRecordJson.toJson(this);
    }

    public InstallSourceData toRecord() {
        return new InstallSourceData(this.sealedKey, this.sealedValue, this.version);
    }

    /**
     * Copies the three values as given; the package names are not encrypted here, unlike in toMap.
     */
    public EncryptedRecord(InstallSourceData installSourceData) {
        this.sealedKey = installSourceData.installingPackageName;
        this.sealedValue = installSourceData.initiatingPackageName;
        this.version = installSourceData.packageSource;
    }

    public static Map<String, Serializable> toMap(InstallSourceData installSourceData) {
        HashMap hashMap = new HashMap();
        // A null record yields an empty map. Each name is encrypted in its own try block, so a
        // GeneralSecurityException drops only that entry and keeps the others; a null name passes
        // null to putIfNotNull.
        if (installSourceData != null) {
            MapUtils.putIfNotNull(hashMap, PrefKeys8.keyFirst, installSourceData.packageSource);
            try {
                MapUtils.putIfNotNull(hashMap, PrefKeys8.keyThird, installSourceData.installingPackageName != null ? CryptoHelper.encryptString(installSourceData.installingPackageName) : null);
            } catch (GeneralSecurityException e) {
            }
            try {
                MapUtils.putIfNotNull(hashMap, PrefKeys8.keyFifth, installSourceData.initiatingPackageName != null ? CryptoHelper.encryptString(installSourceData.initiatingPackageName) : null);
            } catch (GeneralSecurityException e) {
            }
        }
        return hashMap;
    }

    public EncryptedRecord(JSONObject jsonObject) throws SerializationException {
        // Runs the no-argument constructor first and then fills the fields from JSON; a
        // SerializationException from parsing propagates to the caller.
        this();
        fromJson(jsonObject);
    }

    @Override // com.alvotia.core.JsonSerializable
    public void fromJson(JSONObject jsonObject) throws SerializationException {
        EncryptedRecordJson.fromJson(this, jsonObject);
    }
}
