/*
 * Marker meta-annotation allowed only on annotation types, kept with default class-file retention.
 */
package app.annotations;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target(ElementType.ANNOTATION_TYPE)
@Documented
public @interface AnnotationMarker {
}
