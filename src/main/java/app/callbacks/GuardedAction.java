/*
 * Holds a no-argument callback and an optional condition; run skips a null callback, then asks the
 * condition afresh each time and calls the callback only on true.
 */
package app.callbacks;

public class GuardedAction {
    public VoidCallback action;
    public ResultSupplier<Boolean> condition;

    public GuardedAction(VoidCallback action) {
        this(action, null);
    }

    public GuardedAction(VoidCallback action, ResultSupplier<Boolean> condition) {
        this.action = action;
        this.condition = condition;
    }

    public final boolean isEnabled() {
        if (condition == null) {
            return true;
        }
        return condition.call();
    }

    public void run() {
        if (action != null && isEnabled()) {
            action.call();
        }
    }
}
