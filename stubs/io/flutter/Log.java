// Stand-in for the Flutter embedding's log: writes to the platform log.
package io.flutter;

public final class Log {

    private Log() {
    }

    public static void v(String tag, String message) {
        android.util.Log.v(tag, message);
    }
}
