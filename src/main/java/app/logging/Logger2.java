/*
 * Logging contract with five levels, v to e, each in a plain form and a form taking a Throwable;
 * every call returns an int.
 */
package app.logging;

public interface Logger2 {
    int v(String tag, String msg);

    int d(String tag, String msg);

    int i(String tag, String msg);

    int w(String tag, String msg);

    int e(String tag, String msg);

    int v(String tag, String msg, Throwable tr);

    int d(String tag, String msg, Throwable tr);

    int i(String tag, String msg, Throwable tr);

    int w(String tag, String msg, Throwable tr);

    int e(String tag, String msg, Throwable tr);
}
