/*
 * Runtime annotation tagged with AnnotationMarker, carrying one string value that defaults to the
 * empty string.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@AnnotationMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface Labeled {
    String value() default "";
}
