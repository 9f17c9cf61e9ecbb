package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.floating.common_input;

import app.form.InputFieldModel;

public interface CommonInputFloatingService {
  /**
   * The channel replies only once success is called, and the String goes back unchanged, null
   * included.
   */
  void showFloatingWithValidation(InputFieldModel model, Result<String> result);
  void showFloating(InputFieldModel model, Result<String> result);
  /** Callback for an asynchronously delivered result. */
  public interface Result<T> {
    /** Success case callback method for handling returned result. */
    void success(T result);
  }
}
