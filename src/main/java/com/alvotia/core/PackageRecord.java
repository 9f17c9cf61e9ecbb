/*
 * Holds one package's name, installer package and installed flag, converting between this
 * JSON-backed form and TwoPartValue. JSON reading and writing go through SettingsJsonMapper, while
 * the static helpers turn TwoPartValue instances, or lists of them, into maps of Serializable
 * values under one of two key sets: literal keys or KeysB keys.
 */
package com.alvotia.core;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PackageRecord implements JsonSerializable
{
    
        
    /**
     * Mapped one-to-one to TwoPartValue: packageName to the primary value, installerPackage to the
     * secondary value, installed to the flag; installed is boxed and may be null.
     */
    public String packageName;
    public String installerPackage;
    public Boolean installed;
        
    
    
    /**
     * A null input gives an empty map rather than null, so list conversions keep one entry per
     * element. Null getter results are stored as null values, which HashMap allows.
     */
    public static Map<String, Serializable> toMap(final TwoPartValue apkInstallation) {
                HashMap<String, Serializable> hashMap = new HashMap<>();
                if (apkInstallation != null) {
                    hashMap.put("pkg", apkInstallation.getPrimaryValue());
                    hashMap.put("inst_pkg", apkInstallation.getSecondaryValue());
                    hashMap.put("", apkInstallation.getFlag());
                }
                return hashMap;
            }
        
            /**
             * Same three values as toMap, stored under the KeysB keys instead.
             */
            public static Map<String, Serializable> toKeyedMap(final TwoPartValue apkInstallation) {
                HashMap<String, Serializable> hashMap = new HashMap<>();
                if (apkInstallation != null) {
                    hashMap.put(KeysB.keyD, apkInstallation.getPrimaryValue());
                    hashMap.put(KeysB.keyF, apkInstallation.getFlag());
                    hashMap.put(KeysB.keyE, apkInstallation.getSecondaryValue());
                }
                return hashMap;
            }
        
            /**
             * Returns null for a null list, keeping null distinct from empty; null elements become
             * empty maps. Example: [x, null] gives two maps, the second empty.
             */
            public static ArrayList<Map<String, Serializable>> toMapList(final List<TwoPartValue> apkInstallationsEntry) {
                if (apkInstallationsEntry != null) {
                    ArrayList<Map<String, Serializable>> arrayList = new ArrayList<>();
                    for (final TwoPartValue apkInstallation : apkInstallationsEntry) {
                        arrayList.add(toMap(apkInstallation));
                    }
                    return arrayList;
                }
                return null;
            }

        
            /**
             * Keyed counterpart of toMapList, with the same null rules.
             */
            public static ArrayList<Map<String, Serializable>> toKeyedMapList(final List<TwoPartValue> apkInstallationsEntry) {
                if (apkInstallationsEntry != null) {
                    ArrayList<Map<String, Serializable>> arrayList = new ArrayList<>();
                    for (final TwoPartValue apkInstallation : apkInstallationsEntry) {
                        arrayList.add(toKeyedMap(apkInstallation));
                    }
                    return arrayList;
                }
                return null;
            }
    
    /**
     * Inverse of the TwoPartValue constructor, so a round trip keeps all three values.
     */
    public TwoPartValue toRecord() {
                return new TwoPartValue(packageName, installerPackage, installed);
            }

        
            
            
    @Override
    public void fromJson(final JSONObject json) throws SerializationException {
        SettingsJsonMapper.fromJson(this, json);
    }

    @Override
    public JSONObject toJson() throws SerializationException {
        return SettingsJsonMapper.toJson(this);
    }

    /**
     * Fields start at defaults through this() before fromJson fills them; a failing parse
     * propagates SerializationException.
     */
    public PackageRecord(final JSONObject json) throws SerializationException {
        this();

        fromJson(json);
    }

    public PackageRecord() { }
    
            /**
             * snapshot must be non-null, or this throws NullPointerException.
             */
            public PackageRecord(final TwoPartValue snapshot) {
                                                                                
            this.packageName = snapshot.getPrimaryValue();
                        this.installerPackage = snapshot.getSecondaryValue();
            this.installed = snapshot.getFlag();
            }

            
    
}
