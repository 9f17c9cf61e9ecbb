/*
 * Configuration bean on BaseConfig that adds a local account flag. Its account id, init and prehot
 * setters only forward to the base class, and toString puts the local flag before the base
 * description.
 */
package com.didi.security.external.config.bean;

import androidx.annotation.Keep;

import com.didi.security.external.BaseConfig;
import com.didi.security.external.StringBuilderFactory;

/**
 * Holds the Alvotia init, prehot and account flags; needInit combines them.
 */
@Keep
public class AlvotiaConfig extends BaseConfig {
  private boolean setAccount;

  @Override
  public boolean needInit() {
    // True if any one of the three asks for it, so calling setSetAccount(true) alone is enough to
    // require init.
    return this.getInit() || this.needPreHot() || this.needSetAccount();
  }

  public boolean needSetAccount() {
    return this.setAccount;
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

  public void setSetAccount(boolean setAccount) {
    this.setAccount = setAccount;
  }

  @Override
  public String toString() {
    StringBuilder sb = StringBuilderFactory.newBuilder("AlvotiaConfig{setAccount='");
    sb.append(setAccount);
    sb.append('\'');
    sb.append("} ");
    sb.append(super.toString());
    return sb.toString();
  }
}
