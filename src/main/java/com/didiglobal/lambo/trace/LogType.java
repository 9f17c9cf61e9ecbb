/*
 * String constants for log type values, plus a source-retention annotation for fields, local
 * variables and parameters meant to hold them.
 */
package com.didiglobal.lambo.trace;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class LogType {

    /**
     * Unlike LogLevelDef, this annotation can also mark local variables. It carries no value list,
     * so by itself it does not limit which strings are allowed.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.LOCAL_VARIABLE, ElementType.PARAMETER})
    public @interface LogTypeDef {}

    /**
     * Each constant is the literal string stored in a span's logType. Changing one changes the
     * value stored by every caller that uses it.
     */
    public static final String NL = "nl";
    public static final String CK = "ck";
    public static final String SW = "sw";
    public static final String SD = "sd";
    public static final String EN = "en";
    public static final String EX = "ex";
    public static final String BG = "bg";
    public static final String NET = "net";
    public static final String IN_PUSH = "in_push";
    public static final String OUT_PUSH = "out_push";
    public static final String INPUT = "input";
    public static final String OMG_BH = "omg_bh";
    public static final String BLANK = "blank";
    public static final String FUSION = "fusion";
    public static final String ERROR_SCENE = "error_scene";
    public static final String RS = "rs";
    public static final String GS = "gs";
    public static final String GE = "ge";
    public static final String GEA = "gea";
}
