/*
 * Holds a four-argument callback and an optional condition that gates it; run forwards all four
 * values unchanged and does nothing otherwise.
 */
package app.callbacks;

public class GuardedFourArgConsumer<T, K, M, P> {
    public FourArgConsumer<T, K, M, P> consumer;
    public ResultSupplier<Boolean> condition;

    public GuardedFourArgConsumer(FourArgConsumer<T, K, M, P> consumer) {
        this(consumer, null);
    }

    public GuardedFourArgConsumer(FourArgConsumer<T, K, M, P> consumer, ResultSupplier<Boolean> condition) {
        this.consumer = consumer;
        this.condition = condition;
    }

    public final boolean isEnabled() {
        if (condition == null) {
            return true;
        }
        return condition.call();
    }

    public void run(T t1, K k1, M m1, P p1) {
        // The null check comes first, so a missing callback leaves the condition uncalled.
        if (consumer != null && isEnabled()) {
            consumer.accept(t1, k1, m1, p1);
        }
    }
}
