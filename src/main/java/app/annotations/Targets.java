/*
 * Runtime-visible meta-annotation that records a list of ElementType values on an annotation type.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.ANNOTATION_TYPE)
@Documented
public @interface Targets {

    /**
     * Defaults to an empty array when no kinds are given.
     */
    public ElementType[] value() default {};
}
