package app.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Custom instrumentation annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TraceMethod {
    /**
     * @return Class class
     */
    Class traceableClass();

    /**
     * Key-value extra parameters.
     * The format is <code>@TraceMethod(key = {"key","value"}, traceableClass = XXXData.class)</code>.
     * @return key-value list
     */
    String[] key() default {};
}
