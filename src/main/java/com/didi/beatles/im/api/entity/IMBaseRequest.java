package com.didi.beatles.im.api.entity;

import java.io.Serializable;

/**
 * The envelope of a request to the IM server: the command and its sequence number.
 */
public class IMBaseRequest implements Serializable {
    public int cmd;
    public int seq;

    public IMBaseRequest(int cmd, int seq) {
        this.cmd = cmd;
        this.seq = seq;
    }
}
