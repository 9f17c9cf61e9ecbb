/*
 * Mutable wrapper around one int, read and written through the public field or the accessors.
 */
package app.util.holder;

public class IntHolder {
    public int value;

    // Constructor
    public IntHolder(int value) {
        this.value = value;
    }

    // Getter method
    public int getValue() {
        return value;
    }

    // Setter method
    public void setValue(int value) {
        this.value = value;
    }
}
