/*
 * Callback receiving only the new checked state, with no view argument.
 */
package sheet;

public interface CheckedChangeListener {

    void onCheckedChanged(boolean isChecked);
}
