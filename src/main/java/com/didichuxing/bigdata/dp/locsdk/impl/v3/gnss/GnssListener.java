/*
 * Declares a final class with no members, so it registers and receives nothing.
 */
package com.didichuxing.bigdata.dp.locsdk.impl.v3.gnss;

public final class GnssListener {
}
