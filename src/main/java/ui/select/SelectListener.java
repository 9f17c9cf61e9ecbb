/*
 * Receives the data bound to a clicked CheckItemView row; that data may be null.
 */
package ui.select;

public interface SelectListener {

    void onSelect(Object data);

}
