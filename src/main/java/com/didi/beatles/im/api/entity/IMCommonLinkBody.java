package com.didi.beatles.im.api.entity;

import java.io.Serializable;

/**
 * A link of a message card, per platform.
 */
public class IMCommonLinkBody implements Serializable {
    public LinkInfo linkAndroid;

    public static class LinkInfo implements Serializable {
        public String link;
    }
}
