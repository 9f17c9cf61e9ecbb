package com.alvotia.core;

import androidx.annotation.Nullable;

import java.lang.reflect.Field;

public class ReflectiveStringLookup {

  @Nullable
  public String getKey1() {
    return readStaticString(EncodedKeys.KEY_1);
  }

  @Nullable
  public String getKey2() {
    return readStaticString(EncodedKeys.KEY_2);
  }

  @Nullable
  public String getKey3() {
    return readStaticString(EncodedKeys.KEY_3);
  }

  @Nullable
  public String getKey4() {
    return readStaticString(EncodedKeys.KEY_4);
  }

  @Nullable
  public String getKey5() {
    return readStaticString(EncodedKeys.KEY_5);
  }

  @Nullable
  public String getKey6() {
    return readStaticString(EncodedKeys.KEY_6);
  }

  @Nullable
  public String getKey7() {
    return readStaticString(EncodedKeys.KEY_7);
  }

  @Nullable
  public String getKey8() {
    return readStaticString(EncodedKeys.KEY_8);
  }

  @Nullable
  public String getKey9() {
    return readStaticString(EncodedKeys.KEY_9);
  }

  @Nullable
  public String getKey10() {
    return readStaticString(EncodedKeys.KEY_10);
  }

  @Nullable
  public String getKey11() {
    return readStaticString(EncodedKeys.KEY_11);
  }

  @Nullable
  private String readStaticString(String fieldName) {
    try {
      final Class<?> clazz = Class.forName(EncodedKeys.CLASS_NAME);
      final Field field = clazz.getField(fieldName);
      return (String) field.get(null);
    } catch (Throwable ignored) {
      return null;
    }
  }
}
