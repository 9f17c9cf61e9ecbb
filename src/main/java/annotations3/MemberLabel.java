/*
 * Declares a string-valued annotation for fields and methods that is kept in class files but not
 * visible to run-time reflection.
 */
package annotations3;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.FIELD, ElementType.METHOD})
public @interface MemberLabel {
    // There is no default, so each use must supply a string.
    String value();
}
