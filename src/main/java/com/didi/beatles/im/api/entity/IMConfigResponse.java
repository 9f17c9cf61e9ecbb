package com.didi.beatles.im.api.entity;

import java.io.Serializable;

/**
 * The server's global chat settings.
 */
public class IMConfigResponse extends IMBaseResponse {

    /** What a helper chat says when its notices are switched off or on again. */
    public static class ForbidConfig implements Serializable {
        public String forbidTip;
        public String forbidToast;
        public String cancelForbidToast;
    }
}
