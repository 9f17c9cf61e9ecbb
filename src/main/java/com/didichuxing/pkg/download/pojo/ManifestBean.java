package com.didichuxing.pkg.download.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One resource of an offline package: the resource (url, or url regex when config.matchType is not 0)
 * and the file inside the package that serves it.
 */
public class ManifestBean implements Parcelable {
    public String resource;
    public String target;
    public Config config;

    public static class Config {
        public int matchType;
    }

    public ManifestBean() {
    }

    protected ManifestBean(Parcel in) {
        resource = in.readString();
        target = in.readString();
        if (in.readByte() == 1) {
            config = new Config();
            config.matchType = in.readInt();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(resource);
        dest.writeString(target);
        dest.writeByte((byte) (config != null ? 1 : 0));
        if (config != null) {
            dest.writeInt(config.matchType);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ManifestBean> CREATOR = new Creator<ManifestBean>() {
        @Override
        public ManifestBean createFromParcel(Parcel in) {
            return new ManifestBean(in);
        }

        @Override
        public ManifestBean[] newArray(int size) {
            return new ManifestBean[size];
        }
    };

    @Override
    public String toString() {
        return "ManifestBean{resource=" + resource + ", target=" + target + "}";
    }
}
