/*
 * Holds one app's network traffic, identified by package name and uid, with a single DataBucket of
 * counters, and moves it across processes as a Parcelable. addDataBucket folds further buckets
 * into the held one, so several readings for the same app end up as one total.
 */
package com.sunmi.tmsmaster.aidl.networkmanager;

import android.os.Parcel;
import android.os.Parcelable;

public class AppDataBucket implements Parcelable {
    private String              packageName;
    private int                 uid;
    private DataBucket          dataBucket;

    /**
     * The first bucket is stored by reference, not copied, so later additions also change the
     * caller's object. A null passed to an empty holder is stored, and the next non-null bucket is
     * then adopted. Only the four traffic counters are summed and the timestamps stay as the first
     * bucket's; for example, rx bytes of 100 and then 50 give 150.
     */
    public void addDataBucket( DataBucket dataBucket){
        if(this.dataBucket == null) {
            this.dataBucket = dataBucket;
        }else{
            if (dataBucket == null) return;
            this.dataBucket.setRxBytes(this.dataBucket.getRxBytes() + dataBucket.getRxBytes());
            this.dataBucket.setRxPackets(this.dataBucket.getRxPackets() + dataBucket.getRxPackets());
            this.dataBucket.setTxBytes(this.dataBucket.getTxBytes() + dataBucket.getTxBytes());
            this.dataBucket.setTxPackets(this.dataBucket.getTxPackets() + dataBucket.getTxPackets());
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public DataBucket getDataBucket() {
        return dataBucket;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getUid() {
        return uid;
    }

    /**
     * Reads in the same order writeToParcel writes: name, uid, then the nested bucket, which comes
     * back null if null was written.
     */
    public void readFromParcel(Parcel source)  {
        this.packageName = source.readString();
        this.uid = source.readInt();
        this.dataBucket = (DataBucket)source.readParcelable(DataBucket.class.getClassLoader());
    }

    public void setDataBucket(DataBucket dataBucket) {
        this.dataBucket = dataBucket;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "AppDataBucket{" +
                "packageName='" + packageName + '\'' +
                ", uid=" + uid +
                ", dataBucket=" + dataBucket +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.packageName);
        dest.writeInt(this.uid);
        dest.writeParcelable(this.dataBucket, flags);
    }

    public static final Creator<AppDataBucket> CREATOR = new Creator<AppDataBucket>() {
        @Override
        public AppDataBucket createFromParcel(Parcel source) {
            return new AppDataBucket(source);
        }

        @Override
        public AppDataBucket[] newArray(int size) {
            return new AppDataBucket[size];
        }
    };

    public AppDataBucket(Parcel in) {
        this.packageName = in.readString();
        this.uid = in.readInt();
        this.dataBucket = in.readParcelable(DataBucket.class.getClassLoader());
    }

    public AppDataBucket() {
    }
}
