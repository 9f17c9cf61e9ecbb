/*
 * Describes one network connection (its type code, connection state, ssid and strength or bssid
 * and addresses, plus a timestamp) and turns it into a map of keyed values. Instances come from
 * the static factories of, ofWifi and ofMobile, and setTimestamp is the only mutator after that.
 * toMap emits only the fields that carry information and writes type and state as constants chosen
 * by code. equals and hashCode include the timestamp, while equalsIgnoringTimestamp compares
 * everything else.
 */
package com.alvotia.core;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkState2 implements Describable {
    private List<String> addresses;
    private String bssid;
    private long timestamp;
    private int strength;
    private String ssid;
    /**
     * The default 1 reads as NONE in typeName, where 2 is WIFI, 3 is MOBILE and any other value is
     * BLUETOOTH; toMap writes a type entry only for 1 to 4.
     */
    private int type = 1;
    /**
     * The default 5 reads as UNKNOWN in stateName, where 6 is CONNECTED and any other value is
     * DISCONNECTED; toMap writes a state entry only for 5, 6 and 7.
     */
    private int state = 5;

    /**
     * Sets only type and state; ssid, bssid and addresses stay null and strength and timestamp
     * stay 0, so toMap emits at most the type and state entries.
     */
    public static NetworkState2 of(int type, int state) {
        NetworkState2 networkState = new NetworkState2();
        networkState.type = type;
        networkState.state = state;
        return networkState;
    }

    private String typeName() {
        int type = this.type;
        if (type != 1) {
            if (type != 2) {
                return type != 3 ? "BLUETOOTH" : "MOBILE";
            }
            return "WIFI";
        }
        return "NONE";
    }

    public String getBssid() {
        return this.bssid;
    }

    public String getSsid() {
        return this.ssid;
    }

    public int getStrength() {
        return this.strength;
    }

    public int getType() {
        return this.type;
    }

    public List<String> getAddresses() {
        return this.addresses;
    }

    private String stateName() {
        int state = this.state;
        return state != 5 ? state != 6 ? "DISCONNECTED" : "CONNECTED" : "UNKNOWN";
    }

    public Map<String, Serializable> toMap() {
        HashMap hashMap = new HashMap();
        int strength = this.strength;
        // Zero or negative strength is left out, so ofWifi with strength 0 produces no strength
        // entry.
        if (strength > 0) {
            hashMap.put(StringKeys5.KEY_F, Integer.valueOf(strength));
        }
        if (!FeatureFlags.isNullOrEmpty(this.ssid)) {
            hashMap.put(StringKeys5.KEY_C, this.ssid);
        }
        if (!FeatureFlags.isNullOrEmpty(this.bssid)) {
            hashMap.put(StringKeys5.KEY_D, this.bssid);
        }
        if (!FeatureFlags.isNullOrEmpty(this.addresses)) {
            // The addresses are copied into a new ArrayList, so the map does not share the list
            // held by this object.
            hashMap.put(StringKeys5.KEY_E, new ArrayList(this.addresses));
        }
        // Example: ofWifi(6, "home", 40) yields the strength 40, the ssid "home", type SECOND_KEY
        // and state secondKey, with no bssid or address entries.
        int type = this.type;
        if (type != 1) {
            if (type != 2) {
                if (type != 3) {
                    if (type == 4) {
                        hashMap.put(StringKeys5.KEY_A, EncryptedStringsB.FOURTH_KEY);
                    }
                } else {
                    hashMap.put(StringKeys5.KEY_A, EncryptedStringsB.THIRD_KEY);
                }
            } else {
                hashMap.put(StringKeys5.KEY_A, EncryptedStringsB.SECOND_KEY);
            }
        } else {
            hashMap.put(StringKeys5.KEY_A, EncryptedStringsB.FIRST_KEY);
        }
        int state = this.state;
        if (state != 5) {
            if (state != 6) {
                if (state == 7) {
                    hashMap.put(StringKeys5.KEY_B, StringConstants9.thirdKey);
                }
            } else {
                hashMap.put(StringKeys5.KEY_B, StringConstants9.secondKey);
            }
        } else {
            hashMap.put(StringKeys5.KEY_B, StringConstants9.firstKey);
        }
        return hashMap;
    }

    /**
     * Forces type 3 and leaves ssid null and strength 0; the address list is stored by reference.
     */
    public static NetworkState2 ofMobile(int state, String bssid, List<String> addresses) {
        NetworkState2 networkState = new NetworkState2();
        networkState.type = 3;
        networkState.state = state;
        networkState.bssid = bssid;
        networkState.addresses = addresses;
        return networkState;
    }

    /**
     * Forces type 2 and leaves bssid and addresses null.
     */
    public static NetworkState2 ofWifi(int state, String ssid, int strength) {
        NetworkState2 networkState = new NetworkState2();
        networkState.type = 2;
        networkState.state = state;
        networkState.ssid = ssid;
        networkState.strength = strength;
        return networkState;
    }

    /**
     * equals and hashCode read the timestamp, so changing it on an object already used as a
     * HashSet element or HashMap key changes its hash there.
     */
    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Runs the same checks as equals without the timestamp, so two readings of the same network
     * taken at different times match here but not in equals; hashCode includes the timestamp and
     * cannot be used to group objects by this test.
     */
    public boolean equalsIgnoringTimestamp(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NetworkState2 other = (NetworkState2) obj;
        if (this.type != other.type || this.state != other.state || this.strength != other.strength) {
            return false;
        }
        String ssid = this.ssid;
        if (ssid != null ? !ssid.equals(other.ssid) : other.ssid != null) {
            return false;
        }
        List<String> addresses = this.addresses;
        if (addresses != null ? !addresses.equals(other.addresses) : other.addresses != null) {
            return false;
        }
        String bssid = this.bssid;
        String otherBssid = other.bssid;
        if (bssid != null ? !bssid.equals(otherBssid) : otherBssid != null) {
            return false;
        }
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        NetworkState2 other = (NetworkState2) obj;
        if (this.type != other.type || this.state != other.state || this.strength != other.strength || this.timestamp != other.timestamp) {
            return false;
        }
        String ssid = this.ssid;
        if (ssid != null ? !ssid.equals(other.ssid) : other.ssid != null) {
            return false;
        }
        List<String> addresses = this.addresses;
        if (addresses != null ? !addresses.equals(other.addresses) : other.addresses != null) {
            return false;
        }
        String bssid = this.bssid;
        String otherBssid = other.bssid;
        if (bssid != null ? !bssid.equals(otherBssid) : otherBssid != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = ((this.type * 31) + this.state) * 31;
        String ssid = this.ssid;
        result = (((result + (ssid != null ? ssid.hashCode() : 0)) * 31) + this.strength) * 31;
        List<String> addresses = this.addresses;
        result = (result + (addresses != null ? addresses.hashCode() : 0)) * 31;
        String bssid = this.bssid;
        result = (result + (bssid != null ? bssid.hashCode() : 0)) * 31;
        long timestamp = this.timestamp;
        // Folds the 64-bit timestamp into 32 bits the way Long.hashCode does. With all defaults
        // (type 1, state 5, everything else null or 0) the result is (1*31+5)*31 = 1116, then
        // times 31^4, giving 1030649436.
        return result + ((int) (timestamp ^ (timestamp >>> 32)));
    }

    @Override // java.lang.Object
    @NonNull
    public String toString() {
        // Object.toString prints the class name, '@' and the hex of the overridden hashCode(), so
        // objects that are equal under equals print the same text.
        return super.toString();
    }
}
