/*
 * Callback that receives a non-null Exception describing a failure.
 */
package app.task2;

import androidx.annotation.NonNull;

public interface OnFailureListener2 {
  void onFailure(@NonNull Exception e);
}
