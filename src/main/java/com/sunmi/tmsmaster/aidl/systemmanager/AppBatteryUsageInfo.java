/*
 * Carries one app's battery-usage figures across a Binder boundary as an Android Parcelable.
 * writeToParcel flattens the eight fields in a fixed order, and the Parcel constructor, reached
 * through CREATOR, reads them back in that same order. Both sides must therefore change together
 * whenever a field is added or moved. The getters and setters hold no logic of their own.
 */
package com.sunmi.tmsmaster.aidl.systemmanager;

import android.os.Parcel;
import android.os.Parcelable;

public class AppBatteryUsageInfo implements Parcelable {
    private int uid;
    private String appType;
    private String packageName;
    private String appName;
    private int usagePercent;
    private double totalPowerMah;
    /**
     * Kept as an int rather than a boolean; the parcel code moves it with readInt and writeInt, so
     * any flag value passes through unchanged.
     */
    private int shouldHide;
    private long usageTimeMs;

    public AppBatteryUsageInfo() {
    }

    /**
     * Reads must match writeToParcel one for one: the string reads sit between the int reads, and
     * shifting any of them misaligns every later field.
     */
    public AppBatteryUsageInfo(Parcel in) {
        uid = in.readInt();
        appType = in.readString();
        packageName = in.readString();
        appName = in.readString();
        usagePercent = in.readInt();
        totalPowerMah = in.readDouble();
        shouldHide = in.readInt();
        usageTimeMs = in.readLong();
    }

    /**
     * Parcel and AIDL code use this to rebuild instances; newArray only allocates, leaving every
     * slot null.
     */
    public static final Creator<AppBatteryUsageInfo> CREATOR = new Creator<AppBatteryUsageInfo>() {
        @Override
        public AppBatteryUsageInfo createFromParcel(Parcel in) {
            return new AppBatteryUsageInfo(in);
        }

        @Override
        public AppBatteryUsageInfo[] newArray(int size) {
            return new AppBatteryUsageInfo[size];
        }
    };

    public String getAppName() {
        return appName;
    }

    public String getAppType() {
        return appType;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getShouldHide() {
        return shouldHide;
    }

    public double getTotalPowerMah() {
        return totalPowerMah;
    }

    public int getUid() {
        return uid;
    }

    public int getUsagePercent() {
        return usagePercent;
    }

    public long getUsageTimeMs() {
        return usageTimeMs;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setShouldHide(int shouldHide) {
        this.shouldHide = shouldHide;
    }

    public void setTotalPowerMah(double totalPowerMah) {
        this.totalPowerMah = totalPowerMah;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsagePercent(int usagePercent) {
        this.usagePercent = usagePercent;
    }

    public void setUsageTimeMs(long usageTimeMs) {
        this.usageTimeMs = usageTimeMs;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor that needs special marshalling.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeString(appType);
        dest.writeString(packageName);
        dest.writeString(appName);
        dest.writeInt(usagePercent);
        dest.writeDouble(totalPowerMah);
        dest.writeInt(shouldHide);
        dest.writeLong(usageTimeMs);
    }
}
