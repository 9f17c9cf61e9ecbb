/*
 * Empty marker type; its only shown use is as a constructor parameter.
 */
package com.didi.flutter.uni_location.config;

/**
 * 类标识构造函数
 */
public final class LocationConstructorTag {

  public LocationConstructorTag() {

  }
}
