/*
 * Confirmation callback: subclasses must implement onConfirmed, while onCanceled does nothing
 * unless overridden.
 */
package dialog2;

public abstract class ConfirmCallback {

    public void onCanceled() {

    }

    public abstract void onConfirmed();
}
