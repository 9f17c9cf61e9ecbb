/*
 * Implemented natively; editContactInfo receives the decoded ContactInfo, possibly null, and
 * answers through Result.success.
 */
package com.didi.flutter_merchant_manager.merchant_uni_api.operation.contact_info.service;

import contact.ContactInfo;

/**
 * 门店联系方式服务
 */
public interface ContactInfoService {
  void editContactInfo(ContactInfo contactInfo, Result<ContactInfo> result);
  interface Result<T> {
    void success(T reply);
  }
}
