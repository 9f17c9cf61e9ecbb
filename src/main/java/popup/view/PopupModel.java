/*
 * Holder exposing a binder item through a public field and getter.
 */
package popup.view;

public class PopupModel<T extends PopupBinder> {

	public T getItem() {
		return item;
	}

	public T item;
}
