/*
 * Documented marker annotation with no elements, retained at runtime for reflection.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PlainMarker {
}
