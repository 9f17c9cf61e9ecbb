/*
 * Carries traffic counters for one time span (bytes and packets received and sent) between
 * processes as a Parcelable. The six long fields are written and read in one fixed order, so
 * writeToParcel and the Parcel constructor must change together.
 */
package com.sunmi.tmsmaster.aidl.networkmanager;

import android.os.Parcel;
import android.os.Parcelable;

public class DataBucket  implements Parcelable{
    private static final String TAG = "DataBucket";
    /**
     * Network type values, 0 for mobile and 1 for Wi-Fi; the bucket itself has no field that
     * records which type it counts.
     */
    public static final int TYPE_MOBILE = 0;
    public static final int TYPE_WIFI = 1;


    /**统计开始时间戳*/
    private long mBeginTimeStamp;
    /**统计结束时间戳*/
    private long mEndTimeStamp;
    /**接受字节数*/
    private long mRxBytes;
    /**接受数据包数*/
    private long mRxPackets;
    /**传送字节数*/
    private long mTxBytes;
    /**传送数据包数*/
    private long mTxPackets;

    @Override
    public int describeContents() {
        return 0;
    }

    public long getBeginTimeStamp() {
        return mBeginTimeStamp;
    }

    public long getEndTimeStamp() {
        return mEndTimeStamp;
    }

    public long getRxBytes() {
        return mRxBytes;
    }

    public long getRxPackets() {
        return mRxPackets;
    }

    public long getTxBytes() {
        return mTxBytes;
    }

    public long getTxPackets() {
        return mTxPackets;
    }

    public void setBeginTimeStamp(long mBeginTimeStamp) {
        this.mBeginTimeStamp = mBeginTimeStamp;
    }

    public void setEndTimeStamp(long mEndTimeStamp) {
        this.mEndTimeStamp = mEndTimeStamp;
    }

    /**
     * AppDataBucket.addDataBucket sums through these getters and setters, so a total past
     * Long.MAX_VALUE wraps to a negative value without any error.
     */
    public void setRxBytes(long mRxBytes) {
        this.mRxBytes = mRxBytes;
    }

    public void setRxPackets(long mRxPackets) {
        this.mRxPackets = mRxPackets;
    }

    public void setTxBytes(long mTxBytes) {
        this.mTxBytes = mTxBytes;
    }

    public void setTxPackets(long mTxPackets) {
        this.mTxPackets = mTxPackets;
    }

    @Override
    public String toString() {
        return "DataBucket{" +
                "mBeginTimeStamp=" + mBeginTimeStamp +
                ", mEndTimeStamp=" + mEndTimeStamp +
                ", mRxBytes=" + mRxBytes +
                ", mRxPackets=" + mRxPackets +
                ", mTxBytes=" + mTxBytes +
                ", mTxPackets=" + mTxPackets +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.mBeginTimeStamp);
        dest.writeLong(this.mEndTimeStamp);
        dest.writeLong(this.mRxBytes);
        dest.writeLong(this.mRxPackets);
        dest.writeLong(this.mTxBytes);
        dest.writeLong(this.mTxPackets);
    }

    public static final Creator<DataBucket> CREATOR = new Creator<DataBucket>() {
        @Override
        public DataBucket createFromParcel(Parcel in) {
            return new DataBucket(in);
        }

        @Override
        public DataBucket[] newArray(int size) {
            return new DataBucket[size];
        }
    };

    /**
     * Must read in exactly the order writeToParcel writes; swapping two reads would shift every
     * later counter into the wrong field.
     */
    public DataBucket(Parcel in) {
        this.mBeginTimeStamp = in.readLong();
        this.mEndTimeStamp = in.readLong();
        this.mRxBytes = in.readLong();
        this.mRxPackets = in.readLong();
        this.mTxBytes = in.readLong();
        this.mTxPackets = in.readLong();
    }

    public DataBucket() {
    }


}
