/*
 * Implemented natively; openSignFloating receives the decoded CommissionInfo, or null, and answers
 * through Result.success with a Long.
 */
package com.didi.flutter_merchant_manager.merchant_uni_api.operation.pickup.service;

import dravitro.commission.CommissionInfo;

/**
 * 用户自提服务
 */
public interface PickupSignService {
  void openSignFloating(CommissionInfo model, Result<Long> result);
  interface Result<T> {
    void success(T reply);
  }
}
