/*
 * A value object for one server environment: its type, API, H5, share, help and web-preload hosts,
 * push socket address, push URL, onboarding and manager URLs, and feature flags. Gson's
 * @SerializedName sets the JSON key for the annotated fields; the others use the field name. The
 * class implements Parcelable by hand, so writeToParcel and the Parcel constructor must keep the
 * same field order. EnvironmentRepo fills the fields in createEnvironment and persists whole
 * instances through its storage.
 */
package com.didi.global.merchant.foundation.ability.env;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class Environment implements Parcelable {

    //Environment Type
    @SerializedName("type")
    public String type;

    //Api host url
    @SerializedName("apiHost")
    public String apiHost;

    @SerializedName("shareUrl")
    public String shareUrl;

    //H5 url
    @SerializedName("h5Host")
    public String h5Host;

    //long connection ip
    @SerializedName("liveConnectionIp")
    public String liveConnectionIp;

    //long connection port
    @SerializedName("liveConnectionPort")
    public String liveConnectionPort;

    @SerializedName("pushUrl")
    public String pushUrl;

    @SerializedName("isPassportDebug")
    public boolean isPassportDebug;

    @SerializedName("isOnline")
    public boolean isOnline;

    //help center
    public String helpHost;

    public String webPreloadHost;

    public boolean isAudioEnable;

    /**
     * Leaves every string null and every flag false until something assigns them, for example
     * createEnvironment or a JSON deserializer.
     */
    public Environment() {
    }

    /**
     * Parcelable requires this static field; it rebuilds instances through the Parcel constructor
     * below.
     */
    public static final Creator<Environment> CREATOR = new Creator<Environment>() {
        @Override
        public Environment createFromParcel(Parcel source) {
            return new Environment(source);
        }

        @Override
        public Environment[] newArray(int size) {
            return new Environment[size];
        }
    };

    /**
     * Declared after CREATOR, but in the parcel this flag is written right after isAudioEnable.
     */
    @SerializedName("isRequestTagEnabled")
    public boolean isRequestTagEnabled;

    @SerializedName("didiFoodManagerUrl")
    public String managerUrl; // ToB H5链接

    @SerializedName("merchantOnboardUrl")
    public String merchantOnboardUrl; // 商家入驻h5地址

    @SerializedName("merchantOnboardContinueUrl")
    public String merchantOnboardContinueUrl; // 未完成入驻h5地址

    @NonNull
    @Override
    public String toString() {
        // Prints all sixteen fields, labelled with m-prefixed names that differ from the field
        // names.
        return "Environment{" +
                "mType='" + type + '\'' +
                ", mApiHost='" + apiHost + '\'' +
                ", mShareUrl='" + shareUrl + '\'' +
                ", mH5Host='" + h5Host + '\'' +
                ", mLiveConnectionIp='" + liveConnectionIp + '\'' +
                ", mLiveConnectionPort='" + liveConnectionPort + '\'' +
                ", mPushUrl='" + pushUrl + '\'' +
                ", mIsPassportDebug=" + isPassportDebug +
                ", mIsOnline=" + isOnline +
                ", mManagerUrl='" + managerUrl + '\'' +
                ", mMerchantOnboardUrl='" + merchantOnboardUrl + '\'' +
                ", mMerchantOnBoardContinueUrl='" + merchantOnboardContinueUrl + '\'' +
                ", mHelpHost='" + helpHost + '\'' +
                ", mWebPreloadHost='" + webPreloadHost + '\'' +
                ", mIsAudioEnable=" + isAudioEnable +
                ", mIsRequestTagEnabled=" + isRequestTagEnabled +
                '}';
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is: seven strings, two flag bytes, helpHost and webPreloadHost, two more
        // flag bytes, then three URLs. The Parcel constructor must read in exactly this order, or
        // the fields would be misread.
        dest.writeString(type);
        dest.writeString(apiHost);
        dest.writeString(shareUrl);
        dest.writeString(h5Host);
        dest.writeString(liveConnectionIp);
        dest.writeString(liveConnectionPort);
        dest.writeString(pushUrl);

        // Booleans go out as one byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (isPassportDebug ? 1 : 0));
        dest.writeByte((byte) (isOnline ? 1 : 0));
        dest.writeString(helpHost);
        dest.writeString(webPreloadHost);
        dest.writeByte((byte) (isAudioEnable ? 1 : 0));
        dest.writeByte((byte) (isRequestTagEnabled ? 1 : 0));
        dest.writeString(managerUrl);
        dest.writeString(merchantOnboardUrl);
        dest.writeString(merchantOnboardContinueUrl);
    }

    public Environment(Parcel in) {
        type = in.readString();
        apiHost = in.readString();
        shareUrl = in.readString();
        h5Host = in.readString();
        liveConnectionIp = in.readString();
        liveConnectionPort = in.readString();
        pushUrl = in.readString();
        // Any non-zero byte reads back as true, matching the 1/0 written above.
        isPassportDebug = in.readByte() != 0;
        isOnline = in.readByte() != 0;
        helpHost = in.readString();
        webPreloadHost = in.readString();
        isAudioEnable = in.readByte() != 0;
        isRequestTagEnabled = in.readByte() != 0;
        managerUrl = in.readString();
        merchantOnboardUrl = in.readString();
        merchantOnboardContinueUrl = in.readString();
    }
}
