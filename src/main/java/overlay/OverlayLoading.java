/*
 * Declares a loading overlay that can be shown, hidden and asked whether it is showing.
 */
package overlay;

public interface OverlayLoading {

	boolean isShowing();

	void show();

	void hide();
}
