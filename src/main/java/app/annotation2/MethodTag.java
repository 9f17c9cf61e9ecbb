package app.annotation2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * MethodTag annotation.
 * Declares a key/value tag that can be annotated on a method.
 */
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface MethodTag {

    /**
     * key is required, and value defaults to an empty string.
     */
    String key();

    String value() default "";
}
