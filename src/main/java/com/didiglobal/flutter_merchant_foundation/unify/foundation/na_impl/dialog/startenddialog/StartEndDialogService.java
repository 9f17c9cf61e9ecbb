package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.dialog.startenddialog;

import app.timepicker.PickerRangeModel;
import app.timepicker.SingleRangeModel;

public interface StartEndDialogService {
  /**
   * The channel replies only once success is called, and a null result is sent back as a null
   * "result".
   */
  void showDialog(PickerRangeModel model, Result<SingleRangeModel> result);
  /** Callback for an asynchronously delivered result. */
  public interface Result<T> {
    /** Success case callback method for handling returned result. */
    void success(T result);
  }
}
