package rx;

import logging.Logger2;

import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;

import org.reactivestreams.Publisher;

/**
 * A simple {@link FlowableTransformer} which prefix with the specified text and logs every emitted value on the console.
 *
 */
public class LoggingTransformer<T> implements FlowableTransformer<T, T> {
    public static final String TAG = "RxJava";

    public String prefix;

    public LoggingTransformer(String prefix) {
        this.prefix = prefix;
    }

    @Override
    public Publisher<T> apply(Flowable<T> upstream) {
        // Logs on the thread that emits each item and returns the same item, so the stream is
        // unchanged.
        return upstream.map(s -> {
            Logger2.log(TAG, prefix + ": " + s.toString());
            return s;
        });
    }
}
