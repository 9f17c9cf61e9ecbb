/*
 * Wraps a possibly null value: isEmpty reports null, and getValue returns the value or throws
 * NoSuchElementException when it is null.
 */
package rx;

import androidx.annotation.Nullable;

import java.util.NoSuchElementException;

/**
 * 允许空值的NullableValue类
 */
public class NullableValue<M> {

    public final M value;

    public NullableValue(@Nullable M value) {
        this.value = value;
    }

    public M getValue() {
        if (!isEmpty()) {
            return value;
        } else {
            throw new NoSuchElementException("No value present");
        }
    }

    public boolean isEmpty() {
        return value == null;
    }
}
