package com.didi.beatles.im.utils;

import java.security.SecureRandom;

/**
 * Ids for messages this client makes up itself.
 */
public final class IMIdGenerator {
    private static final IMIdGenerator INSTANCE = new IMIdGenerator();

    private final SecureRandom random = new SecureRandom();

    public static IMIdGenerator getInstance() {
        return INSTANCE;
    }

    public long getRandId() {
        return random.nextLong() & Long.MAX_VALUE;
    }
}
