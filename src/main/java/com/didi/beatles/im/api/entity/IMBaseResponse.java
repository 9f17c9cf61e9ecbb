package com.didi.beatles.im.api.entity;

import java.io.Serializable;

/**
 * The envelope of an IM server answer: errno 0 is success, errmsg says why not.
 */
public class IMBaseResponse implements Serializable {
    public int errno;
    public String errmsg;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public boolean isSuccess() {
        return errno == 0;
    }
}
