/*
 * Integer severity constants spaced by factors of ten, plus an annotation for fields and
 * parameters meant to hold them.
 */
package com.didiglobal.lambo.trace;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public final class LogLevel {

    /**
     * SOURCE retention means the annotation is not kept in class files, so it affects only
     * source-level checks.
     */
    @Retention(RetentionPolicy.SOURCE)
    @Target({ElementType.FIELD, ElementType.PARAMETER})
    public @interface LogLevelDef {}

    public static final int LEVEL_LOW = 10;
    public static final int LEVEL_MEDIUM = 100;
    public static final int LEVEL_HIGH = 1000;

}
