/*
 * Holds a one-argument callback and an optional condition; run passes its value on only when the
 * callback is set and the condition is absent or true.
 */
package app.callbacks;

public class GuardedConsumer<T> {
    public OneArgConsumer<T> consumer;
    public ResultSupplier<Boolean> condition;

    public GuardedConsumer(OneArgConsumer<T> consumer) {
        this(consumer, null);
    }

    public GuardedConsumer(OneArgConsumer<T> consumer, ResultSupplier<Boolean> condition) {
        this.consumer = consumer;
        this.condition = condition;
    }

    public final boolean isEnabled() {
        if (condition == null) {
            return true;
        }
        // A null Boolean from the condition throws NullPointerException when unboxed here.
        return condition.call();
    }

    public void run(T value) {
        if (consumer != null && isEnabled()) {
            consumer.call(value);
        }
    }
}
