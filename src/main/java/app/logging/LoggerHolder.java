/*
 * Holds one global Logger2, a DefaultLogger at start, replaceable via setInstance or the public
 * field.
 */
package app.logging;

public final class LoggerHolder{
    public static Logger2 instance = new DefaultLogger();

    public static Logger2 getInstance() {
        return instance;
    }

    public static void setInstance(Logger2 i) {
        instance = i;
    }
}
