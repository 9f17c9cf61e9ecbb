// Stands in for the network helpers of the foundation SDK: connectivity and local interfaces.
package com.didichuxing.foundation.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NetworkUtil {

    public interface NetworkInterfaceFilter {
        boolean accept(NetworkInterface ni);
    }

    public interface InetAddressFilter {
        boolean accept(InetAddress address);
    }

    private NetworkUtil() {
    }

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getNetworkType(Context context) {
        if (context == null) {
            return "";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected() || info.getTypeName() == null) {
            return "";
        }
        return info.getTypeName();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean c(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * The network interfaces the filter accepts, in system order; null when they can't be listed.
     */
    public static NetworkInterface[] getNetworkInterfaces(NetworkInterfaceFilter filter) {
        try {
            List<NetworkInterface> result = new ArrayList<>();
            for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (filter == null || filter.accept(ni)) {
                    result.add(ni);
                }
            }
            return result.toArray(new NetworkInterface[0]);
        } catch (SocketException | NullPointerException e) {
            return null;
        }
    }

    /**
     * The addresses of the interface the filter accepts.
     */
    public static InetAddress[] getInetAddresses(NetworkInterface ni, InetAddressFilter filter) {
        List<InetAddress> result = new ArrayList<>();
        for (InetAddress address : Collections.list(ni.getInetAddresses())) {
            if (filter == null || filter.accept(address)) {
                result.add(address);
            }
        }
        return result.toArray(new InetAddress[0]);
    }
}
