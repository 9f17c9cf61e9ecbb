package com.didi.beatles.im.api.entity;

import java.io.Serializable;

/**
 * What the server tells about a chat besides its id: the order it is about.
 */
public class IMSessionExtendInfo implements Serializable {
    public String orderId;
}
