/*
 * Callback that receives error text from JsonErrorLogger once it is installed through
 * JsonParser2.setLogger.
 */
package app.json2;

public interface JsonLogSink {
    void log(String content);
}
