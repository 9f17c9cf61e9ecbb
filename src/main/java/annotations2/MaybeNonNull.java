/*
 * Documented, runtime-retained annotation carrying JSR-305 @Nonnull with When.MAYBE and the app's
 * AnnotationMarker as meta-annotations; it declares no elements.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.Nonnull;
import javax.annotation.meta.When;

import app.annotations.AnnotationMarker;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@Nonnull(when = When.MAYBE)
@AnnotationMarker
public @interface MaybeNonNull {
}
