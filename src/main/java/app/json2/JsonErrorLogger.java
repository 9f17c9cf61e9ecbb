/*
 * Sends JSON error text to the sink set by JsonParser2.setLogger, or to standard output when no
 * sink is set.
 */
package app.json2;

public class JsonErrorLogger {

    public static final String tagParserError = "JSONParserError";

    public static final String errorJsonFormat = "ERROR_JSON_FORMAT";

    public static final String errorJsonField = "ERROR_JSON_FIELD";

    /**
     * 只打印错误日志
     */
    public static void logError(String msg) {
        // Read once into a local so that a concurrent setLogger(null) cannot clear it between the
        // check and the call.
        JsonLogSink logSink = JsonParser2.getLogger();
        if (logSink != null) {
            logSink.log(msg);
        } else {
            System.out.println(msg);
        }
    }

}
