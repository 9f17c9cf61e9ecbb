/*
 * Holds a two-argument callback and an optional condition; run calls it with both values only if
 * the callback is non-null and the condition is absent or returns true.
 */
package app.callbacks;

public class GuardedTwoArgConsumer<T, K> {
    public TwoArgConsumer<T, K> consumer;
    public ResultSupplier<Boolean> condition;

    public GuardedTwoArgConsumer(TwoArgConsumer<T, K> consumer) {
        this(consumer, null);
    }

    public GuardedTwoArgConsumer(TwoArgConsumer<T, K> consumer, ResultSupplier<Boolean> condition) {
        this.consumer = consumer;
        this.condition = condition;
    }

    public final boolean isEnabled() {
        if (condition == null) {
            return true;
        }
        return condition.call();
    }

    public void run(T value1, K value2) {
        if (consumer != null && isEnabled()) {
            consumer.accept(value1, value2);
        }
    }
}
