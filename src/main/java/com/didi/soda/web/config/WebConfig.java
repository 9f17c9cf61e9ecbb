package com.didi.soda.web.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * What a web page loads and how it shows it.
 */
public class WebConfig implements Parcelable {

    public String url;
    public String title;
    public boolean showTitleBar;
    public boolean useWebTitle;
    public boolean delayLoad;
    public boolean offlineEnabled;
    public boolean supportZoom;
    public boolean navBarVisible = true;
    public boolean transparent;
    /** Whether leaving the web page closes the page that opened it. */
    public boolean closePage;
    public Map<String, String> urlParams;
    public HashMap params;

    public WebConfig() {
    }

    @SuppressWarnings("unchecked")
    protected WebConfig(Parcel in) {
        url = in.readString();
        title = in.readString();
        boolean[] flags = new boolean[8];
        in.readBooleanArray(flags);
        showTitleBar = flags[0];
        useWebTitle = flags[1];
        delayLoad = flags[2];
        offlineEnabled = flags[3];
        supportZoom = flags[4];
        navBarVisible = flags[5];
        transparent = flags[6];
        closePage = flags[7];
        urlParams = (Map<String, String>) in.readSerializable();
        params = (HashMap) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeBooleanArray(new boolean[]{showTitleBar, useWebTitle, delayLoad, offlineEnabled, supportZoom,
                navBarVisible, transparent, closePage});
        dest.writeSerializable(urlParams == null ? null : new HashMap<>(urlParams));
        dest.writeSerializable(params);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WebConfig> CREATOR = new Creator<WebConfig>() {
        @Override
        public WebConfig createFromParcel(Parcel in) {
            return new WebConfig(in);
        }

        @Override
        public WebConfig[] newArray(int size) {
            return new WebConfig[size];
        }
    };
}
