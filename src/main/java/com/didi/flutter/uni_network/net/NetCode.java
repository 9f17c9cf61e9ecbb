/*
 * Result codes; the adapter reports FAILURE and CANCELED through onReceiveError.
 */
package com.didi.flutter.uni_network.net;

public class NetCode {
    public static final int SUCCESS = 0;
    public static final int FAILURE = -1;
    public static final int CANCELED = -999;
}
