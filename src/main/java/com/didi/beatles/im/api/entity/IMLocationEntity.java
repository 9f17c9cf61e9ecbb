package com.didi.beatles.im.api.entity;

import java.io.Serializable;

/**
 * A place sent in a chat.
 */
public class IMLocationEntity implements Serializable {
    public String displayname;
    public int cityId;
    public String cityName;
    public double lat;
    public double lng;
    public String address;
    public String country_iso_code;
}
