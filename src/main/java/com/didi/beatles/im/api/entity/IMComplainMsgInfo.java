package com.didi.beatles.im.api.entity;

import java.io.Serializable;

/**
 * One message of the peer picked for a complaint.
 */
public class IMComplainMsgInfo implements Serializable {
    private String id;

    public IMComplainMsgInfo() {
    }

    public IMComplainMsgInfo(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
