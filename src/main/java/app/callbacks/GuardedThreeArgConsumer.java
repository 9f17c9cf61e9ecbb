/*
 * Holds a three-argument callback and an optional condition; run forwards the three values in
 * order only when the callback is set and the condition is absent or true.
 */
package app.callbacks;

public class GuardedThreeArgConsumer<T, K, M> {
    public ThreeArgConsumer<T, K, M> consumer;
    public ResultSupplier<Boolean> condition;

    public GuardedThreeArgConsumer(ThreeArgConsumer<T, K, M> consumer) {
        this(consumer, null);
    }

    public GuardedThreeArgConsumer(ThreeArgConsumer<T, K, M> consumer, ResultSupplier<Boolean> condition) {
        this.consumer = consumer;
        this.condition = condition;
    }

    public final boolean isEnabled() {
        if (condition == null) {
            return true;
        }
        // Re-evaluated on every call; a null result throws on unboxing.
        return condition.call();
    }

    public void run(T value1, K value2, M value3) {
        if (consumer != null && isEnabled()) {
            consumer.accept(value1, value2, value3);
        }
    }
}
