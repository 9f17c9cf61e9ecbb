/*
 * Configuration bean on BaseConfig with no fields of its own; its setters forward to the base
 * class and toString wraps the base description.
 */
package com.didi.security.external.config.bean;

import androidx.annotation.Keep;

import com.didi.security.external.BaseConfig;
import com.didi.security.external.StringBuilderFactory;

@Keep
public class SMConfig extends BaseConfig {

  @Override
  public boolean needInit() {
    // Unlike AlvotiaConfig, an account flag never triggers init here.
    return this.getInit() || this.needPreHot();
  }

  @Override
  public void setAccountId(String accountId) {
    super.setAccountId(accountId);
  }

  @Override
  public void setInit(Boolean init) {
    super.setInit(init);
  }

  @Override
  public void setPrehot(Boolean prehot) {
    super.setPrehot(prehot);
  }

  @Override
  public String toString() {
    // The fixed prefix is followed directly by the base text, since there is no local state to
    // print.
    StringBuilder sb = StringBuilderFactory.newBuilder("SMConfig{} ");
    sb.append(super.toString());
    return sb.toString();
  }
}
