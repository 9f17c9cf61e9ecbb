package com.alvotia.core;

public final class StringConstants11 {
  public static final String defaultKey = CryptoHelper.decryptToString(new byte[]{});
}
