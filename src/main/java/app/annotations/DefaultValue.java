/*
 * Runtime-visible meta-annotation for annotation types, with an applicableTo class that is
 * Object.class unless set.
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
public @interface DefaultValue {

     Class<?> applicableTo() default Object.class;
}
