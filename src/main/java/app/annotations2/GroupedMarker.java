/*
 * Memberless marker annotation kept at runtime and tagged with AnnotationGroupMarker; it declares
 * no target restriction.
 */
package app.annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@AnnotationGroupMarker
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface GroupedMarker {}
