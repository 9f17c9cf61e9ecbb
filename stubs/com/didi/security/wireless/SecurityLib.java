// Stand-in for the security SDK's native library: its downgrade config comes from the risk server, a host that is absent here.
package com.didi.security.wireless;

import android.content.Context;

public final class SecurityLib {

    private SecurityLib() {
    }

    /** The risk server's downgrade config as JSON, or null when it gave no answer. */
    public static String nativeSyncRequestDowngradeConfig(Context context) {
        return null;
    }

    public static String nativeGetDowngradeApiError() {
        return "no risk server";
    }

    private static volatile String sessionId;

    /** The device session id the risk server last gave, or null. */
    public static String nativeGetSessionId() {
        return sessionId;
    }

    /** When the native layer was initialised; 0: never (no native library here). */
    public static long getInitTime() {
        return 0;
    }

    public static void nativeSetServerSessionId(String serverSessionId) {
        sessionId = serverSessionId;
    }

    public static void nativeUpdate2(String first, String second, String third, String currentSessionId) {
    }

    /** The risk server's address lives in the native library, which is absent. */
    public static String nativeGetHost() {
        throw new UnsatisfiedLinkError("no security native library");
    }

    public static void changNoInitState() {
    }

    public static String nativeGetRid() {
        return null;
    }
}
