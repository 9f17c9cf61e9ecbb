/*
 * One more-action entry for a business: label, icon id, and either an invoker or a plugin method
 * name used when no invoker is set.
 */
package com.didi.flutter.uni_im.config;

public class MoreActionConfig {
    public String title;
    public int icon;
    public String methodName;
    public ActionInvoker invoker;
}
