/*
 * Empty contract that adds no methods of its own to ActionLoginView.
 */
package app.account.view;

import login.ActionLoginView;

public interface ReadOnlyView extends ActionLoginView {
}
