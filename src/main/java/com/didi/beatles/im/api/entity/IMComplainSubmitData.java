package com.didi.beatles.im.api.entity;

import java.io.Serializable;

/**
 * The session a complaint is about: its product, session id, the peer's name and the city.
 */
public class IMComplainSubmitData implements Serializable {
    private int productId;
    private long sid;
    private String name;
    private int cityId;

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public long getSid() {
        return sid;
    }

    public void setSid(long sid) {
        this.sid = sid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }
}
