/*
 * Holds one app's usage statistics over a time window, namely its foreground time, launch count,
 * last use and last event code, and moves them between processes as a Parcelable. writeToParcel
 * writes the fields as one string, four longs and two ints. Both the Parcel constructor, used by
 * CREATOR, and readFromParcel read them back in that order. readFromParcel refills an existing
 * object instead of creating a new one. toString lists every field for logging.
 */
package com.sunmi.tmsmaster.aidl.systemmanager;

import android.os.Parcel;
import android.os.Parcelable;

public class AppUsageState implements Parcelable {
    private String packageName;
    /**
     * The long fields are carried as raw numbers; nothing here checks that begin precedes end or
     * that lastTimeUsed lies between them.
     */
    private long beginTimeStamp;
    private long endTimeStamp;
    private long lastTimeUsed;
    private long totalTimeInForeground;
    private int launchCount;
    private int lastEvent;

    public AppUsageState() {
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public long getBeginTimeStamp() {
        return beginTimeStamp;
    }

    public void setBeginTimeStamp(long beginTimeStamp) {
        this.beginTimeStamp = beginTimeStamp;
    }

    public long getEndTimeStamp() {
        return endTimeStamp;
    }

    public void setEndTimeStamp(long endTimeStamp) {
        this.endTimeStamp = endTimeStamp;
    }

    public long getLastTimeUsed() {
        return lastTimeUsed;
    }

    public void setLastTimeUsed(long lastTimeUsed) {
        this.lastTimeUsed = lastTimeUsed;
    }

    public long getTotalTimeInForeground() {
        return totalTimeInForeground;
    }

    public void setTotalTimeInForeground(long totalTimeInForeground) {
        this.totalTimeInForeground = totalTimeInForeground;
    }

    public int getLaunchCount() {
        return launchCount;
    }

    public void setLaunchCount(int launchCount) {
        this.launchCount = launchCount;
    }

    public int getLastEvent() {
        return lastEvent;
    }

    public void setLastEvent(int lastEvent) {
        this.lastEvent = lastEvent;
    }

    @Override
    public String toString() {
        return "AppUsageState{" +
                "packageName='" + packageName + '\'' +
                ", beginTimeStamp=" + beginTimeStamp +
                ", endTimeStamp=" + endTimeStamp +
                ", lastTimeUsed=" + lastTimeUsed +
                ", totalTimeInForeground=" + totalTimeInForeground +
                ", launchCount=" + launchCount +
                ", lastEvent=" + lastEvent +
                '}';
    }

    /**
     * Must keep the same read order as the constructor below and writeToParcel. For example,
     * moving the launchCount read ahead of the longs would make it read four of beginTimeStamp's
     * eight bytes and misalign every later field.
     */
    public void readFromParcel(Parcel source) {
        this.packageName = source.readString();
        this.beginTimeStamp = source.readLong();
        this.endTimeStamp = source.readLong();
        this.lastTimeUsed = source.readLong();
        this.totalTimeInForeground = source.readLong();
        this.launchCount = source.readInt();
        this.lastEvent = source.readInt();
    }

    /**
     * Delegates to the Parcel constructor, so fields come back in the same order that
     * readFromParcel reads them.
     */
    public static final Creator<AppUsageState> CREATOR = new Creator<AppUsageState>() {
        @Override
        public AppUsageState createFromParcel(Parcel source) {
            return new AppUsageState(source);
        }

        @Override
        public AppUsageState[] newArray(int size) {
            return new AppUsageState[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because none of the fields is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeLong(this.beginTimeStamp);
        dest.writeLong(this.endTimeStamp);
        dest.writeLong(this.lastTimeUsed);
        dest.writeLong(this.totalTimeInForeground);
        dest.writeInt(this.launchCount);
        dest.writeInt(this.lastEvent);
    }

    /**
     * Mirrors readFromParcel line for line; a field change has to be made here, in readFromParcel
     * and in writeToParcel.
     */
    public AppUsageState(Parcel in) {
        this.packageName = in.readString();
        this.beginTimeStamp = in.readLong();
        this.endTimeStamp = in.readLong();
        this.lastTimeUsed = in.readLong();
        this.totalTimeInForeground = in.readLong();
        this.launchCount = in.readInt();
        this.lastEvent = in.readInt();
    }
}
