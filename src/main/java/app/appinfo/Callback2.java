/*
 * Callback run with its own CallbackEntry when CallbackManager disposes that entry.
 */
package app.appinfo;

public interface Callback2 {
  void invoke(CallbackEntry result);
}
