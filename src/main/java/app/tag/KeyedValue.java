/*
 * Pairs an arbitrary value with a string key; both fields stay public and mutable.
 */
package app.tag;

public class KeyedValue {
    public Object value;
    public String key;

    public KeyedValue(Object value, String key) {
        this.value = value;
        this.key = key;
    }

}
