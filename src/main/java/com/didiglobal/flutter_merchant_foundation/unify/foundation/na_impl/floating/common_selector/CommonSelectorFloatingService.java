package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.floating.common_selector;

import selector.SelectorAction;
import selector.SelectorFloatingModel;

public interface CommonSelectorFloatingService {
  /**
   * The channel replies only once success is called, and a null action is sent back as a null
   * "result".
   */
  void showFloating(SelectorFloatingModel data, Result<SelectorAction> result);
  /** Callback for an asynchronously delivered result. */
  public interface Result<T> {
    /** Success case callback method for handling returned result. */
    void success(T result);
  }
}
