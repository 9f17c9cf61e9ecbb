package com.didi.beatles.im.api.entity;

import java.io.Serializable;

/**
 * Global chat settings from the server.
 */
public class IMConfig implements Serializable {

    public static class EggsInfo implements Serializable {
        public String keyword;
        public String icon;
    }
}
