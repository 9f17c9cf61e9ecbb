/*
 * Carries a Wi-Fi network setup between processes as a Parcelable with public fields: name,
 * security and certificate options, proxy, static IP and DNS settings. Callers fill the fields
 * directly. writeToParcel and the Parcel constructor then stream them in one shared order, which
 * differs from the declaration order, so a new field must be added at the same point in both.
 */
package com.sunmi.tmsmaster.aidl.networkmanager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class WifiConfigurationInfo implements Parcelable {
    /**
     * The int fields, such as security_type, method, sim and the *_settings flags, are passed
     * through unchecked, and this class gives no meaning to their values.
     */
    public String ssid;
    public int security_type;
    public int method;
    public int sim;
    public int phase2;
    public String ca_cert_upload_path;
    public String ca_cert_upload_name;
    public String ca_cert_upload_password;
    public int ca_cert;
    public String ca_cert_name;
    public int ocsp;
    public String domain;
    public String user_cert;
    public String identity;
    public String anonymous;
    public String pwd;
    public int hidden_settings;
    public int hidden_gbk_settings;
    public int metered_settings;
    public int proxy_settings;
    public String proxy_pac;
    public String proxy_hostname;
    public int proxy_port;
    /**
     * May be null: writeStringList writes a null marker and createStringArrayList then returns
     * null, while an empty list comes back as a new empty ArrayList.
     */
    public List<String> proxy_exclusionlist;
    public int ip_settings;
    public String ipaddress;
    public String gateway;
    public int network_prefix_length;
    public String dns1;
    public String dns2;
    public int privacy_settings;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The text starts with WifiConfiguration and includes every field except pwd and
     * ca_cert_upload_password, so printing this object does not show those two strings.
     */
    @Override
    public String toString() {
        return "WifiConfiguration{" +
                "ssid='" + ssid + '\'' +
                ", security_type=" + security_type +
                ", method=" + method +
                ", sim=" + sim +
                ", phase2=" + phase2 +
                ", ca_cert_upload_path='" + ca_cert_upload_path + '\'' +
                ", ca_cert_upload_name='" + ca_cert_upload_name + '\'' +
                ", ca_cert=" + ca_cert +
                ", ca_cert_name='" + ca_cert_name + '\'' +
                ", ocsp=" + ocsp +
                ", domain='" + domain + '\'' +
                ", user_cert='" + user_cert + '\'' +
                ", identity='" + identity + '\'' +
                ", anonymous='" + anonymous + '\'' +
                ", hidden_settings=" + hidden_settings +
                ", hidden_gbk_settings=" + hidden_gbk_settings +
                ", metered_settings=" + metered_settings +
                ", proxy_settings=" + proxy_settings +
                ", proxy_pac='" + proxy_pac + '\'' +
                ", proxy_hostname='" + proxy_hostname + '\'' +
                ", proxy_port=" + proxy_port +
                ", proxy_exclusionlist=" + proxy_exclusionlist +
                ", ip_settings=" + ip_settings +
                ", ipaddress='" + ipaddress + '\'' +
                ", gateway='" + gateway + '\'' +
                ", network_prefix_length=" + network_prefix_length +
                ", dns1='" + dns1 + '\'' +
                ", dns2='" + dns2 + '\'' +
                ", privacy_settings=" + privacy_settings +
                '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.ssid);
        dest.writeInt(this.security_type);
        dest.writeInt(this.method);
        dest.writeInt(this.sim);
        dest.writeInt(this.phase2);
        // ca_cert is written here, before the upload path, name and password, and the constructor
        // reads it at the same position.
        dest.writeInt(this.ca_cert);
        dest.writeString(this.ca_cert_upload_path);
        dest.writeString(this.ca_cert_upload_name);
        dest.writeString(this.ca_cert_upload_password);
        dest.writeString(this.ca_cert_name);
        dest.writeInt(this.ocsp);
        dest.writeString(this.domain);
        dest.writeString(this.user_cert);
        dest.writeString(this.identity);
        dest.writeString(this.anonymous);
        dest.writeString(this.pwd);
        dest.writeInt(this.hidden_settings);
        dest.writeInt(this.hidden_gbk_settings);
        dest.writeInt(this.metered_settings);
        dest.writeInt(this.proxy_settings);
        dest.writeString(this.proxy_pac);
        dest.writeString(this.proxy_hostname);
        dest.writeInt(this.proxy_port);
        dest.writeStringList(this.proxy_exclusionlist);
        dest.writeInt(this.ip_settings);
        dest.writeString(this.ipaddress);
        dest.writeString(this.gateway);
        dest.writeInt(this.network_prefix_length);
        dest.writeString(this.dns1);
        dest.writeString(this.dns2);
        dest.writeInt(this.privacy_settings);
    }

    public static final Creator<WifiConfigurationInfo> CREATOR = new Creator<WifiConfigurationInfo>() {
        @Override
        public WifiConfigurationInfo createFromParcel(Parcel in) {
            return new WifiConfigurationInfo(in);
        }

        @Override
        public WifiConfigurationInfo[] newArray(int size) {
            return new WifiConfigurationInfo[size];
        }
    };

    /**
     * Mirrors writeToParcel read for read. Strings and ints are read by position only, so an order
     * mismatch goes undetected and shifts later values into the wrong fields; for example, reading
     * ca_cert after the upload strings would take part of the path string's data as the ca_cert
     * int.
     */
    public WifiConfigurationInfo(Parcel in) {
        this.ssid = in.readString();
        this.security_type = in.readInt();
        this.method = in.readInt();
        this.sim = in.readInt();
        this.phase2 = in.readInt();
        this.ca_cert = in.readInt();
        this.ca_cert_upload_path = in.readString();
        this.ca_cert_upload_name = in.readString();
        this.ca_cert_upload_password = in.readString();
        this.ca_cert_name = in.readString();
        this.ocsp = in.readInt();
        this.domain = in.readString();
        this.user_cert = in.readString();
        this.identity = in.readString();
        this.anonymous = in.readString();
        this.pwd = in.readString();
        this.hidden_settings = in.readInt();
        this.hidden_gbk_settings = in.readInt();
        this.metered_settings = in.readInt();
        this.proxy_settings = in.readInt();
        this.proxy_pac = in.readString();
        this.proxy_hostname = in.readString();
        this.proxy_port = in.readInt();
        this.proxy_exclusionlist = in.createStringArrayList();
        this.ip_settings = in.readInt();
        this.ipaddress = in.readString();
        this.gateway = in.readString();
        this.network_prefix_length = in.readInt();
        this.dns1 = in.readString();
        this.dns2 = in.readString();
        this.privacy_settings = in.readInt();
    }

    public WifiConfigurationInfo() {
    }

}
