package com.alvotia.core;

import androidx.annotation.Nullable;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

public class NetworkAddressCollector {
    @Nullable
    public List<TagSet> collectAddresses() {
        try {
            ArrayList<TagSet> list = new ArrayList<>();

            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();

            while (interfaces.hasMoreElements()) {
                NetworkInterface intf = interfaces.nextElement();
                List<String> addrs = addressesOf(intf);
                list.add(new TagSet(intf.getName(), addrs));
            }
            return list;
        } catch (Throwable ignored) {
        }

        return null;
    }

    private static List<String> addressesOf(NetworkInterface intf) {
        ArrayList<String> list = new ArrayList<>();
        Enumeration<InetAddress> addresses = intf.getInetAddresses();

        while (addresses.hasMoreElements()) {
            InetAddress addr = addresses.nextElement();
            list.add(addr.getHostAddress());
        }

        return list;
    }
}
