/*
 * Base for log entries; subclasses supply tag, payload, title and message, while callers assign
 * the public sink and level fields, and getLevel returns level.
 */
package logging.entry;

import androidx.annotation.RestrictTo;

import com.didi.sdk.logging.Level;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public abstract class LogEntry {

    public abstract String getTag();

    public abstract byte[] getPayload();

    public abstract String getTitle();

    public abstract String getMessage();

    public com.didi.sdk.logging.LogSink sink;

    public Level level;

    public Level getLevel() {
        return level;
    }

}
