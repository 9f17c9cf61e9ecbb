/*
 * Empty marker type; its only shown use is as a constructor parameter.
 */
package com.didi.flutter.uni_logger.config;

/**
 * 类标识构造函数
 */
public final class LoggerConstructorTag {

  public LoggerConstructorTag() {

  }
}
