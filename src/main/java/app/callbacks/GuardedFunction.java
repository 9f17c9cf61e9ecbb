/*
 * Holds a one-argument function and an optional condition. apply returns null when the function is
 * missing or the condition yields false, so callers cannot tell a skipped call from a real null
 * result.
 */
package app.callbacks;

public class GuardedFunction<T, Response> {
    public ResultFunction<T, Response> function;
    public ResultSupplier<Boolean> condition;

    public GuardedFunction(ResultFunction<T, Response> function) {
        this(function, null);
    }

    public GuardedFunction(ResultFunction<T, Response> function, ResultSupplier<Boolean> condition) {
        this.function = function;
        this.condition = condition;
    }

    public final boolean isEnabled() {
        if (condition != null) {
            return condition.call();
        }
        return true;
    }

    public Response apply(T t) {
        if (function == null) return null;
        if (isEnabled()) {
            return function.call(t);
        }
        return null;
    }
}
