/*
 * An empty final utility class with no fields or methods.
 */
package com.didi.flutter.uni_network.net;

public final class NetUtils {
}
