/*
 * Native contract behind the dialog channels. The two dialog methods report a string through
 * Result.success, while showUpgradeDialog has no callback and is answered on return.
 */
package com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.dialog.commondialog;

import uimodel.DialogModel;
import uimodel.PickerModel;
import app.update.AppUpdateInfo;

public interface CommonDialogService {

  /**
   * 通用Dialog
   */
  void showCommonDialog(DialogModel model, Result<String> result);

  void showDialogLoopSingle(PickerModel model, Result<String> result);

  void showUpgradeDialog(AppUpdateInfo entity);

  interface Result<T> {

    void success(T data);
  }
}
