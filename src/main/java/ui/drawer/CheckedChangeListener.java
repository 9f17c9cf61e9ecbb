/*
 * Callback that receives the new checked state when a toggle changes.
 */
package ui.drawer;

public interface CheckedChangeListener {
    void onCheckedChanged(boolean isChecked);
}
