/*
 * Holds a supplier and an optional condition; get returns the supplier's value only when the
 * supplier is set and the condition is absent or true, else null.
 */
package app.callbacks;

public class GuardedSupplier<Response> {
    public ResultSupplier<Response> supplier;
    public ResultSupplier<Boolean> condition;

    public GuardedSupplier(ResultSupplier<Response> supplier) {
        this(supplier, null);
    }

    public GuardedSupplier(ResultSupplier<Response> supplier, ResultSupplier<Boolean> condition) {
        this.supplier = supplier;
        this.condition = condition;
    }

    public final boolean isEnabled() {
        if (condition != null) {
            return condition.call();
        }
        return true;
    }

    public Response get() {
        // Checked before the condition, so a missing supplier never calls the condition.
        if (supplier == null) return null;
        if (isEnabled()) {
            return supplier.call();
        }
        return null;
    }
}
