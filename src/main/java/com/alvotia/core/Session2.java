/*
 * Read-only view of a session's id, token and timestamp.
 */
package com.alvotia.core;

public interface Session2 {

    String getId();

    String getToken();

    EventData getTimestamp();
}
