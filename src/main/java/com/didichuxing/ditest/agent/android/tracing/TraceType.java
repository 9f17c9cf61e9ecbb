/*
 * Two trace kinds: a general trace and a network trace.
 */
package com.didichuxing.ditest.agent.android.tracing;

public enum TraceType {
    TRACE, NETWORK
}
