/*
 * Runs one of two supplied functions, chosen by a setting read from AppUtils: the test-environment
 * flag, the brand string or the config value. Each method reads the setting again on every call
 * and invokes only the chosen function, so the other one never runs.
 */
package com.didi.global.merchant.foundation.utility.utils;

public class ChannelSwitch {

    /** The pad side where BiClientPageDispatcher chose its pad delegate, so a page's sub-pages match the delegate it got. */
    public static <Return, Param> Return biLogic(Param p, FuncUtils.Func1<Return, Param> pad, FuncUtils.Func1<Return, Param> app) {
        // Uses the same test as selectByAppFlag, so pad runs exactly when
        // AppUtils.isTestEnvironment() is true.
        if (AppUtils.isTestEnvironment()) {
            return pad.apply(p);
        } else {
            return app.apply(p);
        }
    }

    public static <Return, Param> Return selectByAppFlag(Param p, FuncUtils.Func1<Return, Param> test, FuncUtils.Func1<Return, Param> release) {
        if (AppUtils.isTestEnvironment()) {
            return test.apply(p);
        } else {
            return release.apply(p);
        }
    }

    public static <Return> Return selectReturnByChannel99(FuncUtils.FuncReturn1<Return> did, FuncUtils.FuncReturn1<Return> _99) {
        // Only the exact string "99" selects _99; "DiDi" and every other brand fall through to
        // did.
        switch (AppUtils.getBrand()) {
            case "99":
                return _99.apply();
            case "DiDi":
            default:
                return did.apply();
        }
    }

    public static <Return, Param> Return selectByChannel99(Param p, FuncUtils.Func1<Return, Param> did, FuncUtils.Func1<Return, Param> _99) {
        switch (AppUtils.getBrand()) {
            case "99":
                return _99.apply(p);
            case "DiDi":
            default:
                return did.apply(p);
        }
    }

    public static <Return, Param> Return selectByCountryBR(Param p, FuncUtils.Func1<Return, Param> br, FuncUtils.Func1<Return, Param> other) {
        // Matching is exact and case-sensitive, so only "BR" reaches br.
        switch (AppUtils.getConfigValue()) {
            case "BR":
                return br.apply(p);
            default:
                return other.apply(p);
        }
    }

}
