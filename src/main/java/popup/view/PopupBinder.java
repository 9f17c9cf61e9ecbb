/*
 * Callback that fills a PopupView with data from a matching PopupModel.
 */
package popup.view;

import rui.widget.popup.PopupView;

public interface PopupBinder<M extends PopupModel> {
	void bind(PopupView view, M model);
}
