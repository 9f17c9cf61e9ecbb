package com.didi.global.merchant.foundation.ability.env;

import java.util.regex.Pattern;

/**
 * Checks that a host typed for an environment is an http(s) URL.
 */
public final class HostValidator {

    private static final Pattern HTTP_PATTERN = Pattern.compile("((?:https?:\\/\\/)[-a-zA-Z0-9:@;?&=\\/%\\+\\.\\*!'\\(\\),\\$_\\{\\}\\^~\\[\\]`#|]+)");

    private HostValidator() {
    }

    public static boolean isValid(String host) {
        return host != null && HTTP_PATTERN.matcher(host).matches();
    }
}
