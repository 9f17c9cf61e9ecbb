/*
 * Tracks whether the device has network connectivity and passes each change to the registered
 * BooleanListener instances. The constructor picks one mechanism through
 * FeatureFlags.isApi28OrAbove: a default-network callback or a CONNECTIVITY_ACTION broadcast
 * receiver. addListener registers that mechanism when the first listener arrives, and
 * removeListener drops it after the last one leaves, with the registered flag guarding both
 * transitions. getErrorInfo takes a one-shot snapshot of the active network as category, severity
 * and message codes. isEnabled separately reports whether a VPN or tunnel interface is active.
 */
package com.alvotia.core;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConnectivityMonitor2 implements StateProvider2 {
    @VisibleForTesting
    public AtomicBoolean registered;
    @VisibleForTesting
    public CopyOnWriteArraySet<BooleanListener> listeners;
    private final ConnectivityManager connectivityManager;
    /**
     * Only one of networkCallback and connectivityReceiver is created, chosen by the same API
     * check that addListener and removeListener use, so the other stays null.
     */
    private NetworkCallbackImpl networkCallback;
    private ConnectivityReceiver connectivityReceiver;

    public ConnectivityMonitor2(Context context) {
        AppContextHolder.init(context);
        // The service comes from the application context held by AppContextHolder, which is the
        // same context later used to register and unregister the receiver.
        connectivityManager = (ConnectivityManager) AppContextHolder.getAppContext().getSystemService( Context.CONNECTIVITY_SERVICE );
        listeners = new CopyOnWriteArraySet<>();
        registered = new AtomicBoolean(false);
        if (FeatureFlags.isApi28OrAbove()) {
            networkCallback = new NetworkCallbackImpl();
        } else {
            connectivityReceiver = new ConnectivityReceiver();
        }
    }

    // 6 = connected, 7 = disconnected
    @SuppressLint("NewApi")
    private static int capabilitiesToStatus(@NonNull NetworkCapabilities networkCapabilities) {
        // Only the transport types are checked, so a network whose only transport is Ethernet or
        // VPN maps to 7.
        return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) ?
                6 : 7;
    }

    // 2 = wifi, 3 = cellular, 4 = bluetooth, 1 = other
    @SuppressLint("NewApi")
    private static int capabilitiesToTransport(@NonNull NetworkCapabilities networkCapabilities) {
        // Wi-Fi is tested first, so a network reporting both Wi-Fi and cellular transports maps to
        // 2.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return 2;
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return 3;
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            return 4;
        }

        return 1;
    }

    private static int infoToStatus(@NonNull NetworkInfo networkInfo) {
        NetworkInfo.State networkState = networkInfo.getState();
        if (networkState == NetworkInfo.State.CONNECTED) {
            return 6;
        }
        if (networkState == NetworkInfo.State.DISCONNECTED) {
            return 7;
        }


        // Any state other than CONNECTED or DISCONNECTED, such as CONNECTING or SUSPENDED, yields
        // 5.
        return 5;
    }

    /**
     * Legacy counterpart of capabilitiesToTransport that maps the NetworkInfo type onto the same
     * codes.
     */
    private static int infoToType(@NonNull NetworkInfo networkInfo) {
        int type = networkInfo.getType();
        if (type == ConnectivityManager.TYPE_WIFI) {
            return 2;
        }
        if (type == ConnectivityManager.TYPE_MOBILE) {
            return 3;
        }
        if (type == ConnectivityManager.TYPE_BLUETOOTH) {
            return 4;
        }

        return 1;
    }

    @Override
    public ErrorInfo getErrorInfo() {
        // Returns null when there is no manager, when the ServiceLocator toggle is off, or when
        // there is no active NetworkInfo. The NetworkInfo is required on both paths because its
        // subtype name becomes the message.
        if (connectivityManager != null && ServiceLocator.getToggle().isEnabled()) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                ErrorInfo.Builder connectionBuilder;

                if (FeatureFlags.isApi28OrAbove()) {
                    Network network = connectivityManager.getActiveNetwork();
                    // On the newer path, a missing active Network or missing capabilities ends the
                    // snapshot with null even though a NetworkInfo exists.
                    if (network == null) {
                        return null;
                    }
                    NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(network);
                    if (networkCapabilities == null) {
                        return null;
                    }
                    connectionBuilder = new ErrorInfo.Builder()
                            .setCategory(capabilitiesToTransport(networkCapabilities))
                            .setSeverity(capabilitiesToStatus(networkCapabilities));
                } else {
                    connectionBuilder = new ErrorInfo.Builder()
                            .setCategory(infoToType(networkInfo))
                            .setSeverity(infoToStatus(networkInfo));

                }

                // Example: an active Wi-Fi network on the newer path gives category 2 and severity
                // 6, with the NetworkInfo subtype name as the message.
                return connectionBuilder.setMessage(networkInfo.getSubtypeName())
                        .build();
            }
        }
        return null;
    }

    @Override
    public Boolean isEnabled(){
        // Reports TRUE or FALSE for VPN detection and null when any Throwable escapes, so callers
        // must treat null as unknown rather than false.
        boolean result = false;
        ArrayList<String> networkList = new ArrayList<>();
        try {
            if (FeatureFlags.isReady()) {
                Network activeNetwork = connectivityManager.getActiveNetwork();
                NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
                // Only the active network is inspected, so a VPN that is not the active network
                // leaves result false.
                if (capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                    result = true;
                }
            } else {
                // Look for active tunnel interfaces
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface netInterface : interfaces)
                    if (netInterface.isUp()) {
                        networkList.add(netInterface.getName());
                    }
                // Only interfaces that are up are counted, and only the exact names tun0 and ppp0
                // match.
                if (networkList.contains("tun0") || networkList.contains("ppp0"))
                    result = true;
            }
        } catch (Throwable throwable) {
            return null;
        }
        return result;
    }

    @Override
    public void removeListener(BooleanListener lc) {
        try {
            listeners.remove(lc);

            // isEmpty is checked first, so the flag is cleared only when the last listener leaves,
            // and getAndSet(false) lets a single caller perform the unregister. Android throws
            // IllegalArgumentException when asked to unregister a callback or receiver it does not
            // hold; the catch absorbs it so removeListener does not throw.
            if (listeners.isEmpty() && registered.getAndSet(false)) {
                if (FeatureFlags.isApi28OrAbove()) {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                } else {
                    AppContextHolder.getAppContext().unregisterReceiver(connectivityReceiver);
                }
            }
        } catch (IllegalArgumentException iae) {
        }
    }

    @Override
    public void addListener(BooleanListener lc, Handler handler) {

        // The listener is added before registration so it is already in the set when the first
        // system event arrives.
        listeners.add(lc);
        try {
            // getAndSet(true) lets only the first caller register. The handler is used only on the
            // receiver path; the default-network callback does not take it.
            if (!registered.getAndSet(true)) {
                if (FeatureFlags.isApi28OrAbove()) {
                    connectivityManager.registerDefaultNetworkCallback(networkCallback);
                } else {
                    IntentFilter filter = new IntentFilter();
                    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    // When isApi33OrAbove holds, the receiver is registered with
                    // RECEIVER_NOT_EXPORTED so it is not exported to other apps.
                    if (FeatureFlags.isApi33OrAbove()) {
                        AppContextHolder.getAppContext().registerReceiver(
                                connectivityReceiver, filter, "", handler, Context.RECEIVER_NOT_EXPORTED
                        );
                    } else {
                        AppContextHolder.getAppContext().registerReceiver(connectivityReceiver, filter, "", handler);
                    }
                }
            }
        } catch (Throwable throwable){
        }
    }

    /**
     * Receiver for the legacy path; its private constructor means only the enclosing monitor
     * creates it.
     */
    public class ConnectivityReceiver extends BroadcastReceiver {
        private ConnectivityReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                for (BooleanListener lc : listeners
                ) {
                    // EXTRA_NO_CONNECTIVITY defaults to false, so a broadcast without that extra
                    // reports true to every listener.
                    lc.onChanged(!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
                }
            }
        }
    }

    @SuppressLint("NewApi")
    public class NetworkCallbackImpl extends ConnectivityManager.NetworkCallback {
        private NetworkCallbackImpl() {
        }

        @Override
        public void onAvailable(Network network) {
            for (BooleanListener lc : listeners
            ) {
                lc.onChanged(true);
            }
        }

        @Override
        public void onLost(Network network) {
            for (BooleanListener lc : listeners
            ) {
                lc.onChanged(false);
            }
        }
    }
}
