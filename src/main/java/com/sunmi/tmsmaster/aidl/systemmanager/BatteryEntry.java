/*
 * Records the power drawn by one consumer, tagged with a user id and a DrainType. It crosses
 * processes as a Parcelable whose layout is an int, a double, then the enum's ordinal as an int.
 */
package com.sunmi.tmsmaster.aidl.systemmanager;

import android.os.Parcel;
import android.os.Parcelable;

public class BatteryEntry implements Parcelable {
    private static final String TAG = "BatteryEntry";

    public int userId;
    public double totalPowerMah;
    public DrainType drainType;

    public BatteryEntry() {
    }

    public BatteryEntry(Parcel in) {
        this.userId = in.readInt();
        this.totalPowerMah = in.readDouble();
        // The ordinal is turned back into a constant by indexing values(), so a number outside the
        // enum's range throws ArrayIndexOutOfBoundsException.
        this.drainType = DrainType.values()[in.readInt()];
    }

    public static final Creator<BatteryEntry> CREATOR = new Creator<BatteryEntry>() {
        @Override
        public BatteryEntry createFromParcel(Parcel in) {
            return new BatteryEntry(in);
        }

        @Override
        public BatteryEntry[] newArray(int size) {
            return new BatteryEntry[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "BatteryEntry{" +
                "userId=" + userId +
                ", totalPowerMah=" + totalPowerMah +
                ", drainType=" + drainType +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeDouble(totalPowerMah);
        dest.writeInt(drainType.ordinal());

    }

    /**
     * Constants are sent by ordinal, so adding new ones only at the end keeps existing numbers.
     * Reordering shifts their meaning on the receiving side; SCREEN is 6 here.
     */
    public enum DrainType {
        IDLE,
        CELL,
        PHONE,
        WIFI,
        BLUETOOTH,
        FLASHLIGHT,
        SCREEN,
        APP,
        USER,
        UNACCOUNTED,
        OVERCOUNTED,
        CAMERA,
    }
}
