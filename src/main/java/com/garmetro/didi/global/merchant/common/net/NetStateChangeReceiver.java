/*
 * Tracks connectivity changes and turns each outage into one reported event. On a disconnect
 * broadcast it stores a NetErrorInfo in MerchantStorageManager (type 0, key
 * "storage.net.error.info") holding the start time and the current shop's status values. On a
 * connect broadcast it reports that record with the current time, then clears it. The stored
 * record is the state shared between broadcasts. Saving does nothing while a record exists, so
 * repeated disconnect broadcasts keep the earliest start time until a reconnect clears it.
 */
package com.garmetro.didi.global.merchant.common.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.didi.foundation.sdk.storage.BaseStorage;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.global.merchant.foundation.utility.utils.StabilityUtils;
import com.didichuxing.foundation.util.NetworkUtil;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;
import logging.Logger2;

public class NetStateChangeReceiver extends BroadcastReceiver {
    public static final String TAG = "NetStateChangeReceiver";

    public Logger2 logger = Logger2.getLogger("NetStateChangeReceiver");

    @Override
    public void onReceive(Context context, Intent intent) {
        // Connectivity is read from the app context, not from the intent, so the broadcast only
        // triggers a fresh check.
        boolean connect = NetworkUtil.isNetworkConnected(AppContextHolder.getAppContext());
        logger.info("NetWorkConnectStatus: " + connect);
        if (connect) {
            MerchantTrackHelper.trackStabilityEvent("net_state_connect");
            StabilityUtils.INSTANCE.runWithStability(this::reportAndClearNetErrorInfo);
        } else {
            MerchantTrackHelper.trackStabilityEvent("net_state_disconnect");
            saveNetErrorInfo();
        }
    }

    // Reports the stored disconnect record, if any, and removes it
    public final void reportAndClearNetErrorInfo() {
        NetErrorInfo netErrorInfo = getNetErrorInfo();
        if (netErrorInfo != null) {
            MerchantTrackHelper.trackNetDisconnected(netErrorInfo, System.currentTimeMillis());
            // Clearing is needed after reporting. Otherwise saveNetErrorInfo would find the old
            // record at the next outage, skip saving, and the old startTime would be reported
            // again.
            MerchantStorageManager.getInstance().clearStorage(0, "storage.net.error.info");
        }
    }

    // Stores the start of a disconnect unless one is already stored
    public final void saveNetErrorInfo() {
        NetErrorInfo netErrorInfo = getNetErrorInfo();
        // Keeps the earliest start. With disconnect broadcasts at t=1000 and t=5000, the stored
        // startTime stays 1000.
        if (netErrorInfo != null) {
            return;
        }
        netErrorInfo = new NetErrorInfo();
        netErrorInfo.startTime = System.currentTimeMillis();
        Shop shop = RepoFactory.get(MerchantRepo.class).getCurrentShop();
        // When there is no current shop, both status fields keep the int default of 0 from the
        // no-arg constructor.
        if (shop != null) {
            netErrorInfo.shopBizStatus = shop.getShopOnlineStatus();
            netErrorInfo.shopStatus = shop.status;
        }
        // The type (0) and key must match those used in getNetErrorInfo and in the clear call, or
        // the record would not be found or removed.
        MerchantStorageManager.getInstance().setDataForType(0, "storage.net.error.info", netErrorInfo);
    }

    public final NetErrorInfo getNetErrorInfo() {
        // Returns null when nothing is stored, which both callers use as the "no outage recorded"
        // case.
        return MerchantStorageManager.getInstance().getDataForType(0, "storage.net.error.info", NetErrorInfo.class);
    }

    @Deprecated
    public static class NetInfoStorage extends BaseStorage<NetErrorInfo> {

        public NetInfoStorage() {
            super("cache.net.error.info", NetErrorInfo.class, false);
        }
    }

    @JsonNullPolicy
    public static class NetErrorInfo implements Parcelable {
        @JsonField("startTime")
        public long startTime;
        @JsonField("shopStatus")
        public int shopStatus;
        @JsonField("shopBizStatus")
        public int shopBizStatus;

        public NetErrorInfo() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order (long, then shopStatus, then shopBizStatus) must match the read
            // order in the Parcel constructor, or the values come back swapped.
            dest.writeLong(this.startTime);
            dest.writeInt(this.shopStatus);
            dest.writeInt(this.shopBizStatus);
        }

        public NetErrorInfo(Parcel in) {
            this.startTime = in.readLong();
            this.shopStatus = in.readInt();
            this.shopBizStatus = in.readInt();
        }

        /**
         * Android needs this CREATOR field to rebuild instances and arrays from a Parcel.
         */
        public static final Creator<NetErrorInfo> CREATOR = new Creator<NetErrorInfo>() {
            @Override
            public NetErrorInfo createFromParcel(Parcel in) {
                return new NetErrorInfo(in);
            }

            @Override
            public NetErrorInfo[] newArray(int size) {
                return new NetErrorInfo[size];
            }
        };
    }
}
