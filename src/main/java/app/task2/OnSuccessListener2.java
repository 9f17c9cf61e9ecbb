/*
 * Callback that receives the TResult value produced on success.
 */
package app.task2;

public interface OnSuccessListener2<TResult> {
  void onSuccess(TResult result);
}
