/*
 * Defines the four environment type strings, plus a source-retained @StringDef annotation that
 * lets lint restrict annotated String values to them. EnvironmentRepo assigns only ONLINE.
 */
package com.didi.global.merchant.foundation.ability.env;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * <p>
 * 环境类型
 */
public class MerchantEnvironmentType {

    public static final String ONLINE = "online";
    public static final String PRE = "pre";
    public static final String QA = "qa";
    public static final String DEV = "dev";

    @StringDef({ONLINE, PRE, QA, DEV})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MerchantEnvType{

    }
}
