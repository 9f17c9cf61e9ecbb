/*
 * Provides a single static, argument-free reset entry point on a final class that has no other
 * members.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.gnss;

public final class GnssReset {

    public static void reset() {}
}
