package com.didichuxing.pkg.download.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * The data of a getUpdates answer: the packages to add, revert or delete.
 */
public class UpdateBean {
    public List<PkgsBean> pkgs;

    /**
     * One offline package. operate is add, revert or del; downloadMode "201" downloads at once;
     * incrementUrl holds the incremental package's url and hash.
     */
    public static class PkgsBean implements Parcelable {
        public String key;
        public String type;
        public String version;
        public String localVersion;
        public String operate;
        public String url;
        public String hash;
        public String downloadUrl;
        public String downloadMode;
        public Pair<String, String> incrementUrl;
        public Map<String, String> extra;
        public List<ManifestBean> manifest;

        public PkgsBean() {
        }

        protected PkgsBean(Parcel in) {
            key = in.readString();
            type = in.readString();
            version = in.readString();
            localVersion = in.readString();
            operate = in.readString();
            url = in.readString();
            hash = in.readString();
            downloadUrl = in.readString();
            downloadMode = in.readString();
            if (in.readByte() == 1) {
                incrementUrl = new Pair<>(in.readString(), in.readString());
            }
            if (in.readByte() == 1) {
                extra = new HashMap<>();
                in.readMap(extra, String.class.getClassLoader());
            }
            if (in.readByte() == 1) {
                manifest = new ArrayList<>();
                in.readTypedList(manifest, ManifestBean.CREATOR);
            }
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(key);
            dest.writeString(type);
            dest.writeString(version);
            dest.writeString(localVersion);
            dest.writeString(operate);
            dest.writeString(url);
            dest.writeString(hash);
            dest.writeString(downloadUrl);
            dest.writeString(downloadMode);
            dest.writeByte((byte) (incrementUrl != null ? 1 : 0));
            if (incrementUrl != null) {
                dest.writeString(incrementUrl.getFirst());
                dest.writeString(incrementUrl.getSecond());
            }
            dest.writeByte((byte) (extra != null ? 1 : 0));
            if (extra != null) {
                dest.writeMap(extra);
            }
            dest.writeByte((byte) (manifest != null ? 1 : 0));
            if (manifest != null) {
                dest.writeTypedList(manifest);
            }
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<PkgsBean> CREATOR = new Creator<PkgsBean>() {
            @Override
            public PkgsBean createFromParcel(Parcel in) {
                return new PkgsBean(in);
            }

            @Override
            public PkgsBean[] newArray(int size) {
                return new PkgsBean[size];
            }
        };

        @Override
        public String toString() {
            return "PkgsBean{key=" + key + ", type=" + type + ", version=" + version + ", localVersion=" + localVersion + "}";
        }
    }
}
