/*
 * Both logging methods have empty bodies, so calls to them produce no output.
 */
package com.didichuxing.sofa.animation;

/**
 * 动画框架内的日志记录，当前不输出任何内容。
 */
public class AnimatorLog {

    public static void logInfo(String tag, String message) {
    }

    public static void logWarning(String tag, String message) {
    }
}
