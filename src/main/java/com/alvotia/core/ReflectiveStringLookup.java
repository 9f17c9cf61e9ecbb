package com.alvotia.core;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;

public class ReflectiveStringLookup {

  @Nullable
  public String getKey1() {
    return readStaticString(EncodedKeys.encodedKey1);
  }

  @Nullable
  public String getKey2() {
    return readStaticString(EncodedKeys.encodedKey2);
  }

  @Nullable
  public String getKey3() {
    return readStaticString(EncodedKeys.encodedKey3);
  }

  @Nullable
  public String getKey4() {
    return readStaticString(EncodedKeys.encodedKey4);
  }

  @Nullable
  public String getKey5() {
    return readStaticString(EncodedKeys.encodedKey5);
  }

  @Nullable
  public String getKey6() {
    return readStaticString(EncodedKeys.encodedKey6);
  }

  @Nullable
  public String getKey7() {
    return readStaticString(EncodedKeys.encodedKey7);
  }

  @Nullable
  public String getKey8() {
    return readStaticString(EncodedKeys.encodedKey8);
  }

  @Nullable
  public String getKey9() {
    return readStaticString(EncodedKeys.encodedKey9);
  }

  @Nullable
  public String getKey10() {
    return readStaticString(EncodedKeys.encodedKey10);
  }

  @Nullable
  public String getKey11() {
    return readStaticString(EncodedKeys.encodedKey11);
  }

  @Nullable
  private String readStaticString(String fieldName) {
    try {
      final Class<?> clazz = Class.forName(EncodedKeys.encodedKey12);
      final Field field = clazz.getField(fieldName);
      return (String) field.get(null);
    } catch (Throwable ignored) {
      return null;
    }
  }
}
