/*
 * Declares an empty final utility class with no fields or methods.
 */
package com.didi.flutter.uni_network.network.config;

public final class NetworkConfigUtil {
}
