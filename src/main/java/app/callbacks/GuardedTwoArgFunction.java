/*
 * Holds a two-argument function and an optional condition; apply returns the function's result
 * when the function is set and the condition is absent or true, otherwise null.
 */
package app.callbacks;

public class GuardedTwoArgFunction<T, P, Response> {
    public TwoArgFunction<T, P, Response> function;
    public ResultSupplier<Boolean> condition;

    public GuardedTwoArgFunction(TwoArgFunction<T, P, Response> function) {
        this(function, null);
    }

    public GuardedTwoArgFunction(TwoArgFunction<T, P, Response> function, ResultSupplier<Boolean> condition) {
        this.function = function;
        this.condition = condition;
    }

    public final boolean isEnabled() {
        if (condition != null) {
            return condition.call();
        }
        return true;
    }

    public Response apply(T t, P p) {
        if (function == null) return null;
        if (isEnabled()) {
            return function.apply(t, p);
        }
        // This is the same null as for a missing function, so a null result alone does not show
        // that the function ran.
        return null;
    }
}
