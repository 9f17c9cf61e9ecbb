/*
 * Shows a toast with the given text and a duration.
 */
package flutter.toast;

public interface ToastHandler {
  void showToast(String text, long duration);
}
