/*
 * Groups a list of per-app battery entries with two totals, a usage percentage and a power figure.
 * The list crosses processes as a typed list of AppBatteryUsageInfo.
 */
package com.sunmi.tmsmaster.aidl.systemmanager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class BatteryUsageInfo implements Parcelable {
    private List<AppBatteryUsageInfo> appBatteryUsageInfos;
    private double totalUsagePercent;
    private double totalUsagePower;

    public BatteryUsageInfo() {
    }

    public BatteryUsageInfo(Parcel in) {
        // createTypedArrayList rebuilds each element through AppBatteryUsageInfo.CREATOR. It pairs
        // with writeTypedList below, which writes a count and then each item; a null list written
        // there comes back as null.
        appBatteryUsageInfos = in.createTypedArrayList(AppBatteryUsageInfo.CREATOR);
    }

    public static final Creator<BatteryUsageInfo> CREATOR = new Creator<BatteryUsageInfo>() {
        @Override
        public BatteryUsageInfo createFromParcel(Parcel in) {
            return new BatteryUsageInfo(in);
        }

        @Override
        public BatteryUsageInfo[] newArray(int size) {
            return new BatteryUsageInfo[size];
        }
    };

    public List<AppBatteryUsageInfo> getAppBatteryUsageInfos() {
        return appBatteryUsageInfos;
    }

    public double getTotalUsagePercent() {
        return totalUsagePercent;
    }
    public double getTotalUsagePower() {
        return totalUsagePower;
    }

    public void setAppBatteryUsageInfos(List<AppBatteryUsageInfo> appBatteryUsageInfos) {
        this.appBatteryUsageInfos = appBatteryUsageInfos;
    }

    public void setTotalUsagePercent(double totalUsagePercent) {
        this.totalUsagePercent = totalUsagePercent;
    }

    public void setTotalUsagePower(double totalUsagePower) {
        this.totalUsagePower = totalUsagePower;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The element layout comes from AppBatteryUsageInfo.writeToParcel, so that method and the
        // AppBatteryUsageInfo constructor must stay in step.
        dest.writeTypedList(appBatteryUsageInfos);
    }
}
