package app.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Instrumentation annotation.
 */

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface TimedTrace {
    /**
     * @return time
     */
    boolean time() default false;

    /**
     * Instrumentation identifier; required.
     *
     * @return operation name
     */
    String value();

    /**
     * Extra attributes carried with this instrumentation.
     *
     * @return trace attributes
     */
    MethodTag[] attr() default {};

}
