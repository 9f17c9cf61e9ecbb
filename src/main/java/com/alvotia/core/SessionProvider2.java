/*
 * Contract to fetch a session, optionally forced, and test expiry and retry.
 */
package com.alvotia.core;

public interface SessionProvider2 {
    StringSetHolder fetchSession(boolean pForce);
    boolean isExpired(long pLastL);

    boolean shouldRetry(boolean pFoo);
}
