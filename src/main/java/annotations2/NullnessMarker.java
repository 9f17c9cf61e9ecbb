/*
 * Documented, runtime-retained marker annotation with no elements and no other meta-annotations.
 */
package annotations2;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface NullnessMarker {
}
