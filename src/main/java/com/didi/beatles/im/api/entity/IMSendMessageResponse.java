package com.didi.beatles.im.api.entity;

/**
 * The server's answer to a sent message: errno/errmsg, and on success the message's ids and a
 * recommendation for the next input.
 */
public class IMSendMessageResponse extends IMBaseResponse {
    public Body body;

    public static class Body implements java.io.Serializable {
        public long mid;
        public String recom;
    }
}
