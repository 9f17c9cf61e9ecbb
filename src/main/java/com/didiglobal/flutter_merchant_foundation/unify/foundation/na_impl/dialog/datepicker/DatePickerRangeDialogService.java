/*
 * Native contract for the date range picker; the implementation reports the picked range, or null,
 * through Result.success.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.dialog.datepicker;

import calendar.model.DateRangeModel;
import calendar.model.ActionDateModel;

public interface DatePickerRangeDialogService {

  void showDialog(DateRangeModel model, Result<ActionDateModel> result);

  interface Result<T> {

    void success(T data);
  }
}
