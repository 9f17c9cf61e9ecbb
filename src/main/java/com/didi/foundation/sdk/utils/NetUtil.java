/*
 * Returns a local IPv4 address: NetworkUtil lists non-loopback, non-virtual interfaces, and the
 * first Inet4Address of the first such interface is taken, else null.
 */
package com.didi.foundation.sdk.utils;

import com.didichuxing.foundation.util.NetworkUtil;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;

public class NetUtil {
    public static InetAddress getLocalAddress() {
        InetAddress inetAddress = null;
        NetworkInterface[] networkInterfaces = NetworkUtil.getNetworkInterfaces(new NetworkUtil.NetworkInterfaceFilter() {
            @Override
            public boolean accept(NetworkInterface ni) {
                try {
                    // An interface whose flags throw SocketException is skipped rather than
                    // failing the whole lookup.
                    return !ni.isLoopback() && !ni.isVirtual();
                } catch (SocketException e) {
                    return false;
                }
            }
        });
        if (networkInterfaces != null && networkInterfaces.length > 0) {
            // Only the first listed interface is searched, so an IPv4 address on a later interface
            // is never returned.
            InetAddress[] inetAddresses = NetworkUtil.getInetAddresses(networkInterfaces[0], new NetworkUtil.InetAddressFilter() {
                @Override
                public boolean accept(InetAddress address) {
                    return address instanceof Inet4Address;
                }

            });
            if (inetAddresses != null && inetAddresses.length > 0) {
                inetAddress = inetAddresses[0];
            }
        }
        return inetAddress;
    }
}
