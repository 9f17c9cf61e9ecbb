/*
 * Documented, runtime-retained annotation whose meta-annotations are WhenNickname with When.ALWAYS
 * and the app's AnnotationMarker; it declares no elements.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.annotation.meta.When;

import app.annotations.AnnotationMarker;

@Documented
@Retention(RetentionPolicy.RUNTIME)
@WhenNickname(when = When.ALWAYS)
@AnnotationMarker
public @interface AlwaysNonNullNickname {
}
