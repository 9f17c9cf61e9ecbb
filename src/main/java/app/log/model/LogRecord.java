/*
 * Plain data holder for one timed operation: start, end and duration values, a success flag, a
 * source type that starts as "unknown", and a detail string that starts empty.
 */
package app.log.model;

public class LogRecord {

    public static final String SOURCE_UNKNOWN = "unknown";

    public static final String SOURCE_RESOURCE = "resource";

    public static final String SOURCE_FILE = "file";

    public static final String SOURCE_NETWORK = "network";

    public long startTime;

    public long endTime;

    public long duration;

    public boolean success;

    public String type = SOURCE_UNKNOWN;

    public String detail = "";
}
