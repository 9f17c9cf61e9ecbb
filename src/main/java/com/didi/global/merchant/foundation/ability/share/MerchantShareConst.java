/*
 * String keys for the share platforms used by MerchantShare. EMAIL is "Email" while the rest are
 * upper case, and parsePlatform matches them exactly. Platform is a source-retention annotation
 * with no members.
 */
package com.didi.global.merchant.foundation.ability.share;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class MerchantShareConst {
    public static final String EMAIL = "Email";
    public static final String FACEBOOK = "FACEBOOK";
    public static final String LINE = "LINE";
    public static final String MESSENGER = "MESSENGER";
    public static final String SYSTEM_MESSAGE = "SYSTEM_MESSAGE";
    public static final String WHATSAPP = "WHATSAPP";

    @Retention(RetentionPolicy.SOURCE)
    public @interface Platform {
    }
}
